/*
 * Looks up the paper detail screen's views by id, stores them in the activity's fields, then hooks
 * the start button and the back image to the activity's onViewClicked. Every lookup is required,
 * so the constructor must run after the activity has its content view. unbind later reverses each
 * step and may run only once.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.zkbd.R;

/**
 * Butter Knife binding for the paper detail views, with debounced clicks on back and start.
 */
public class BLPaperDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private BLPaperDetailActivity target;

    /**
     * Kept only so unbind can take the listener back off these views; the back image has no field
     * in the activity.
     */
    private View titleBackImageView;
    private View paperStartButtonView;

    @UiThread
    public BLPaperDetailActivity_ViewBinding(BLPaperDetailActivity target) {
        // Binds against the whole window, so the activity's layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BLPaperDetailActivity_ViewBinding(final BLPaperDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once, naming the field in its message, when the layout
        // lacks the id or the view is of another type, rather than leaving a null field for later.
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        target.paperDetailsNameTextview = Utils.findRequiredViewAsType(source, R.id.paper_details_name_textview, "field 'paperDetailsNameTextview'", TextView.class);
        target.paperDetailsCountTextview = Utils.findRequiredViewAsType(source, R.id.paper_details_count_textview, "field 'paperDetailsCountTextview'", TextView.class);
        target.paperDetailsTimeTextview = Utils.findRequiredViewAsType(source, R.id.paper_details_time_textview, "field 'paperDetailsTimeTextview'", TextView.class);
        target.paperDetailsManfenTextview = Utils.findRequiredViewAsType(source, R.id.paper_details_manfen_textview, "field 'paperDetailsManfenTextview'", TextView.class);
        target.zypaperStarLayout = Utils.findRequiredViewAsType(source, R.id.zypaper_star_layout, "field 'zypaperStarLayout'", LinearLayout.class);
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.paperMPaperDec = Utils.findRequiredViewAsType(source, R.id.paper_mPaperDec, "field 'paperMPaperDec'", TextView.class);
        target.paperCareful = Utils.findRequiredViewAsType(source, R.id.paper_careful, "field 'paperCareful'", TextView.class);
        // The start button is both a field and a click source, so it is found once as a plain
        // View, cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.paper_start_button, "field 'paperStartButton' and method 'onViewClicked'");
        target.paperStartButton = Utils.castView(view, R.id.paper_start_button, "field 'paperStartButton'", TextView.class);
        paperStartButtonView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Uses the same handler as the start button; onViewClicked receives the clicked view and
        // can tell the two apart by it.
        view = Utils.findRequiredView(source, R.id.title_backImage, "method 'onViewClicked'");
        titleBackImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BLPaperDetailActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tileText = null;
        target.paperDetailsNameTextview = null;
        target.paperDetailsCountTextview = null;
        target.paperDetailsTimeTextview = null;
        target.paperDetailsManfenTextview = null;
        target.zypaperStarLayout = null;
        target.linearLayout2 = null;
        target.paperMPaperDec = null;
        target.paperCareful = null;
        target.paperStartButton = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, so these
        // views no longer keep it reachable.
        paperStartButtonView.setOnClickListener(null);
        paperStartButtonView = null;
        titleBackImageView.setOnClickListener(null);
        titleBackImageView = null;
    }
}
