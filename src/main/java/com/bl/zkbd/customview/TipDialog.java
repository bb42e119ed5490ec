/*
 * A title-less prompt built by chaining: each setter fills one view of dialog_tip and returns the
 * dialog, and the caller then shows it.
 */
package com.bl.zkbd.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bl.zkbd.R;

/**
 * A prompt with a title, a message and two buttons; the buttons' listeners close it themselves.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
    }

    public TipDialog title(String title) {
        text(R.id.tip_title).setText(title);
        return this;
    }

    public TipDialog message(String message) {
        text(R.id.tip_message).setText(message);
        return this;
    }

    public TipDialog messageColor(int color) {
        text(R.id.tip_message).setTextColor(color);
        return this;
    }

    public TipDialog positiveButton(String label, View.OnClickListener listener) {
        return button(R.id.tip_positive, label, listener);
    }

    public TipDialog negativeButton(String label, View.OnClickListener listener) {
        return button(R.id.tip_negative, label, listener);
    }

    private TipDialog button(int id, String label, View.OnClickListener listener) {
        text(id).setText(label);
        // The given listener is the button's only click handling, so unless it dismisses the
        // dialog, the dialog stays open.
        text(id).setOnClickListener(listener);
        return this;
    }

    private TextView text(int id) {
        // The generic findViewById types the result by the return type, so every id passed here
        // must be a TextView in dialog_tip.
        return findViewById(id);
    }
}
