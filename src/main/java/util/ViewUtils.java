/*
 * Walks a view tree depth first and hooks a touch listener onto every Button, which dims it while
 * it is pressed.
 */
package util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ViewUtils {
    /** Gives each button in the tree a pressed look while it is touched; its click still goes through. */
    public static void setUp(View view) {
        if (view instanceof Button) {
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // CANCEL restores the look too; otherwise a touch taken over by a scrolling
                    // parent would leave the button dimmed.
                    v.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so the button's own click handling
                // still runs.
                return false;
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setUp(group.getChildAt(i));
            }
        }
    }
}
