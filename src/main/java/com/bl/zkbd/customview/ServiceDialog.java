/*
 * A title-less dialog with three choice views whose setters can be chained. Each setter wraps the
 * given listener so the dialog closes before that listener runs.
 */
package com.bl.zkbd.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.bl.zkbd.R;

/**
 * The customer service choices of a column group: call, online service and answers. A choice
 * closes the dialog, then runs its listener.
 */
public class ServiceDialog extends Dialog {
    private String groupId;

    public ServiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_service);
    }

    public ServiceDialog setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public ServiceDialog setOnCallClickListener(View.OnClickListener listener) {
        return onChoice(R.id.service_call, listener);
    }

    public ServiceDialog setOnServiceClickListener(View.OnClickListener listener) {
        return onChoice(R.id.service_online, listener);
    }

    public ServiceDialog setOnAnswerClickListener(View.OnClickListener listener) {
        return onChoice(R.id.service_answer, listener);
    }

    /**
     * Calling a setter again replaces that view's earlier listener.
     */
    private ServiceDialog onChoice(int id, final View.OnClickListener listener) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener can open another screen or dialog without
                // this one staying open.
                dismiss();
                listener.onClick(view);
            }
        });
        return this;
    }
}
