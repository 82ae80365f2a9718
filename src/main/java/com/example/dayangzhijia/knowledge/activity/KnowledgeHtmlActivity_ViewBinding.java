package com.example.dayangzhijia.knowledge.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.dayangzhijia.R;

public class KnowledgeHtmlActivity_ViewBinding implements Unbinder {
    private KnowledgeHtmlActivity target;

    public KnowledgeHtmlActivity_ViewBinding(KnowledgeHtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KnowledgeHtmlActivity_ViewBinding(KnowledgeHtmlActivity target, View source) {
        this.target = target;

        target.wvHtml = Utils.findRequiredViewAsType(source, R.id.wv_html, "field 'wvHtml'", WebView.class);
        target.vvVidoe = Utils.findRequiredViewAsType(source, R.id.vv_vidoe, "field 'vvVidoe'", VideoView.class);
    }

    @Override
    public void unbind() {
        KnowledgeHtmlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvHtml = null;
        target.vvVidoe = null;
    }
}
