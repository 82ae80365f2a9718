/*
 * Shows local image files, given as path strings, as square thumbnails in an AbsListView, loading
 * each file through Glide.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.dayangzhijia.home.utils.ScreenUtils;

import java.io.File;
import java.util.List;

//选中的本地图片，显示在GridView里
public class ImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each entry must be a file path, since getView wraps it in a File; the list is held by
     * reference.
     */
    private List<String> urls;

    public ImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast back to ImageView, which holds because this adapter returns
        // nothing else.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Set only when a view is created; recycled views keep these. Width and height both
            // use ScreenUtils.dp2px(100), so cells are square.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ScreenUtils.dp2px(100), ScreenUtils.dp2px(100)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loading into a reused view replaces its earlier Glide request, so the cell ends up with
        // this position's file.
        Glide.with(context).load(new File(urls.get(position))).into(imageView);
        return imageView;
    }
}
