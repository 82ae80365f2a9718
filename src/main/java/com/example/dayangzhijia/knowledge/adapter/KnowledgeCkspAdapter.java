/*
 * Adds nothing to KnowledgeJbyyAdapter and passes its arguments straight through, so any change to
 * that adapter also changes this list.
 */
package com.example.dayangzhijia.knowledge.adapter;

import android.content.Context;

import com.example.dayangzhijia.knowledge.bean.KnowledgeErBean;

import java.util.List;

/**
 * 参考食谱的分类列表：与疾病营养的列表一样（分类名、拼音，点击进入该分类的文章）
 */
public class KnowledgeCkspAdapter extends KnowledgeJbyyAdapter {

    public KnowledgeCkspAdapter(Context context, List<KnowledgeErBean.DataBean> listData) {
        super(context, listData);
    }
}
