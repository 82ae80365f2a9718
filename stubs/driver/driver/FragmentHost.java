/*
 * Part of the phone's stand-in: a plain activity that shows one fragment, named by the string extra
 * "fragment" (its class name), filling the screen; for pages that no activity of the app hosts yet.
 */
package driver;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class FragmentHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        setContentView(frame);
        try {
            Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra("fragment")).newInstance();
            getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no such fragment: " + getIntent().getStringExtra("fragment"), e);
        }
    }
}
