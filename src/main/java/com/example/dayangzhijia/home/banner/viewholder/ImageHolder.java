/*
 * Holds a banner item whose root view must be an ImageView, cast once so binders can set its
 * image.
 */
package com.example.dayangzhijia.home.banner.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
