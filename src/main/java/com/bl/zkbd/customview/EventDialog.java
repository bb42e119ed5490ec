/*
 * A title-less dialog holding one image. showImage loads the cover with Picasso and shows the
 * dialog; a tap on the image dismisses it and opens the event page with the title and url given to
 * setTarget.
 */
package com.bl.zkbd.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bl.zkbd.R;
import com.bl.zkbd.activity.BLEleventActivity;
import com.squareup.picasso.Picasso;

/**
 * Shows an event's cover; tapping it opens the event's page.
 */
public class EventDialog extends Dialog {
    private String goUrl;
    private String title;

    public EventDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_event);
        findViewById(R.id.event_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                getContext().startActivity(new Intent(getContext(), BLEleventActivity.class)
                        .putExtra("title", title).putExtra("go_url", goUrl));
            }
        });
    }

    /**
     * Call this before the user can tap the image; until then both extras are null.
     */
    public void setTarget(String goUrl, String title) {
        this.goUrl = goUrl;
        this.title = title;
    }

    public void showImage(String coverUrl) {
        // The light gray colour fills the image both while it loads and when loading fails.
        Picasso.with(getContext()).load(coverUrl).placeholder(R.color.lightgray).error(R.color.lightgray)
                .into((ImageView) findViewById(R.id.event_image));
        show();
    }
}
