/*
 * Builds each screen as a vertical LinearLayout that holds the optional title bar and then the
 * body, and calls the subclass's loadData only after setContentView, when findViewById can see the
 * views.
 */
package vip.qqf.clean_lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen built from getLayoutId(), below the title bar of getTitleBarLayoutId() unless that is
 * 0. loadData() runs once the views are there.
 */
public abstract class BaseActivity extends Activity {

    public abstract int getLayoutId();

    public abstract int getTitleBarLayoutId();

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        if (getTitleBarLayoutId() != 0) {
            // Inflating with a parent attaches the views to page, which stacks them in the order
            // of the calls.
            getLayoutInflater().inflate(getTitleBarLayoutId(), page);
        }
        getLayoutInflater().inflate(getLayoutId(), page);
        setContentView(page);
        loadData();
    }

    public TextView setTextWithId(int id, CharSequence text) {
        // findViewById returns null for an id that is not in the layout, and setText then throws.
        TextView view = findViewById(id);
        view.setText(text);
        return view;
    }
}
