/*
 * Stand-in for html-textview's HtmlTextView (org.sufficientlysecure:html-textview), which is not
 * served here: a TextView that layouts can name. The app only finds it by id and calls nothing on it.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
