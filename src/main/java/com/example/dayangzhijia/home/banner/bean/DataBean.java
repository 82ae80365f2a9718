/*
 * One banner page holding a drawable resource id, plus a factory for the built-in pages.
 */
package com.example.dayangzhijia.home.banner.bean;

import com.example.dayangzhijia.R;

import java.util.ArrayList;
import java.util.List;

//轮播图的一页
public class DataBean {

    public Integer imageRes;

    public DataBean(Integer imageRes) {
        this.imageRes = imageRes;
    }

    //本地的轮播图
    public static List<DataBean> getTestData() {
        // A new list on each call, three pages in fixed order, so callers may change it freely.
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.drawable.banner1));
        list.add(new DataBean(R.drawable.banner2));
        list.add(new DataBean(R.drawable.banner3));
        return list;
    }
}
