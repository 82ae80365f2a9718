/*
 * Supplies chat rows to an AdapterView from a list owned by the caller, inflating one row layout
 * and styling each row by who sent it. Rows are recycled, so getView resets text, background and
 * alignment on every call rather than only after inflating.
 */
package com.example.dayangzhijia.home.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dayangzhijia.R;
import com.example.dayangzhijia.home.bean.ChatMessageBean;

import java.util.List;

/**
 * 与营养师的聊天列表：我发的消息靠右，营养师的回复靠左
 */
public class ChatMessageAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Held by reference, not copied; changes to it show once notifyDataSetChanged is called.
     */
    private final List<ChatMessageBean> datas;

    public ChatMessageAdapter(Context context, List<ChatMessageBean> datas) {
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row's root must be a LinearLayout, because getView casts it to set gravity.
            convertView = mInflater.inflate(R.layout.chat_message_item, parent, false);
        }
        // Only isMeSend == 1 counts as mine; 0 or any other value is aligned left with the other
        // colour.
        boolean isMe = datas.get(position).getIsMeSend() == 1;
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        tvContent.setText(datas.get(position).getContent());
        // ARGB colour ints with full alpha.
        tvContent.setBackgroundColor(isMe ? 0xffc8e6c9 : 0xffeeeeee);
        ((LinearLayout) convertView).setGravity(isMe ? Gravity.RIGHT : Gravity.LEFT);
        return convertView;
    }
}
