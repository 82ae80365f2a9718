/*
 * Gives activities that extend it two navigation helpers: one starts another activity with
 * optional extras, the other also finishes the current one.
 */
package com.example.dayangzhijia.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    //跳转到另一个页面
    public void gotoActivity(Class<?> clz, Bundle extras) {
        Intent intent = new Intent(this, clz);
        // A null bundle is allowed and simply adds nothing.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    //跳转到另一个页面并关闭当前页面
    public void gotoDelActivity(Class<?> clz, Bundle extras) {
        gotoActivity(clz, extras);
        finish();
    }
}
