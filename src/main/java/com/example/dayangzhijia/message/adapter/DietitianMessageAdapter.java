/*
 * Adds nothing to SystemMessageAdapter and passes context and data straight through, so changes to
 * that adapter apply here too.
 */
package com.example.dayangzhijia.message.adapter;

import android.content.Context;

import com.example.dayangzhijia.message.bean.MessageTableBean;

import java.util.List;

/**
 * 营养师活动消息列表：与系统消息的列表一样（内容、时间）
 */
public class DietitianMessageAdapter extends SystemMessageAdapter {

    public DietitianMessageAdapter(Context context, List<MessageTableBean.DataBean> datas) {
        super(context, datas);
    }
}
