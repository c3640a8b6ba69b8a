/*
 * Ties a button's enabled state to a checkbox: checked makes the button usable at full opacity,
 * unchecked disables it at 0.45 alpha.
 */
package app.wallet.ui;

import android.widget.Button;
import android.widget.CompoundButton;

// Enables the button only while the box is checked, and dims it otherwise.
public final class EnableOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Button view;

    public EnableOnCheckListener(Button view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches do the same thing, so the mode value has no effect on behaviour.
        switch (mode) {
            default: {
                view.setEnabled(isChecked);
                // 0.45 matches the dimmed look the removal sheet gives its button before the box
                // is first touched.
                view.setAlpha(isChecked ? 1f : 0.45f);
                break;
            }
            case 1: {
                view.setEnabled(isChecked);
                view.setAlpha(isChecked ? 1f : 0.45f);
                break;
            }
        }
    }
}
