/*
 * Part of the phone's stand-in: a plain activity that shows one fragment, named by the string extra
 * "fragment" (its class name), filling the screen; for pages that no activity of the app hosts yet.
 * The fragment comes once the window has its size, and its view is laid out at once, as on a phone
 * the first frame comes before any answer from the network.
 */
package driver;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class FragmentHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        setContentView(frame);
        frame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (frame.getWidth() == 0) {
                    return;
                }
                frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment()).commitNow();
                frame.measure(View.MeasureSpec.makeMeasureSpec(frame.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(frame.getHeight(), View.MeasureSpec.EXACTLY));
                frame.layout(frame.getLeft(), frame.getTop(), frame.getRight(), frame.getBottom());
            }
        });
    }

    private Fragment fragment() {
        try {
            return (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no such fragment: " + getIntent().getStringExtra("fragment"), e);
        }
    }
}
