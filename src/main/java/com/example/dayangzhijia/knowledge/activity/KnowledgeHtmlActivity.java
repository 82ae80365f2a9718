/*
 * Displays one uploaded resource named by the "htmlName" Intent extra. The name is appended to the
 * same upload2 base path in both cases. Names ending in ".html" load in the WebView, and any other
 * name is treated as a video and streamed into the VideoView, which starts at once. Touching the
 * video toggles between pause and play and shows a toast of the playing state.
 */
package com.example.dayangzhijia.knowledge.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.dayangzhijia.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class KnowledgeHtmlActivity extends AppCompatActivity {

    @BindView(R.id.wv_html)
    WebView wvHtml;
    @BindView(R.id.vv_vidoe)
    VideoView vvVidoe;
    private HtmlTextView htmlTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_html);
        ButterKnife.bind(this);

        htmlTextView = (HtmlTextView) findViewById(R.id.html_text);

        String htmlName = getIntent().getStringExtra("htmlName");

        // An empty name loads nothing, so both views keep the visibility the layout gives them.
        if (!htmlName.equals("")) {
            StringBuffer name = new StringBuffer(htmlName);
            // The last five characters decide the branch. For example, "a.html" yields ".html" and
            // goes to the WebView, while "clip.mp4" yields "p.mp4" and goes to the video branch.
            String houZui = name.substring(name.length() - 5, name.length());
            if (houZui.equals(".html")) {
                Log.e("HTML", houZui);
                wvHtml.setVisibility(View.VISIBLE);
                wvHtml.loadUrl("http://203.0.113.10:9012/OHES0502-web/upload2/" + htmlName);

            } else {
                Log.e("video", houZui);
                vvVidoe.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse("http://203.0.113.10:9012/OHES0502-web/upload2/" + htmlName);
                vvVidoe.setVideoPath(uri.toString());
                vvVidoe.start();

            }
        }

        vvVidoe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The toast shows the isPlaying value from before the toggle below, so "true"
                // means the video is about to pause.
                Toast.makeText(getApplication(), vvVidoe.isPlaying()+"", Toast.LENGTH_SHORT).show();
                if(vvVidoe.isPlaying()){
                    vvVidoe.pause();
                }else{
                    vvVidoe.start();
                }
                // Returning false leaves the event unconsumed, so the VideoView's own touch
                // handling also runs.
                return false;
            }
        });
    }
}
