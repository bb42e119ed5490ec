/*
 * Binds BLDownSuccessListActivity's view fields from its layout and routes four clicks to its
 * onViewClicked. The constructor looks up each id under a root view, casts the view and stores it
 * on the target, and keeps the clickable views in its own fields. unbind later nulls the target's
 * fields and detaches those listeners. Binding must come after the content view is set, and unbind
 * may run only once.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.zkbd.R;

/**
 * Butter Knife binding for the finished-downloads views, with debounced clicks on edit, back,
 * select all and delete.
 */
public class BLDownSuccessListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding was already released.
     */
    private BLDownSuccessListActivity target;
    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View titleBackImageView;
    private View tileBaocunView;
    private View myDownloadAllElectionView;
    private View myDownloadCancelSelectionView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be in place.
     */
    @UiThread
    public BLDownSuccessListActivity_ViewBinding(BLDownSuccessListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BLDownSuccessListActivity_ViewBinding(final BLDownSuccessListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field when the id is absent,
        // and castView throws when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.title_backImage, "field 'titleBackImage' and method 'onViewClicked'");
        target.titleBackImage = Utils.castView(view, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        titleBackImageView = view;
        // The debouncing listener ignores a rapid second tap, and the clicked view is passed on so
        // one handler can tell the four buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
        target.tileText = Utils.findRequiredViewAsType(source, R.id.tile_text, "field 'tileText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tile_baocun, "field 'tileBaocun' and method 'onViewClicked'");
        target.tileBaocun = Utils.castView(view, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
        tileBaocunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
        target.downsuccessRecyclerview = Utils.findRequiredViewAsType(source, R.id.downsuccess_recyclerview, "field 'downsuccessRecyclerview'", RecyclerView.class);
        // Select all and cancel selection get the same kind of listener and the same handler as
        // back and edit.
        view = Utils.findRequiredView(source, R.id.my_download_all_election, "field 'myDownloadAllElection' and method 'onViewClicked'");
        target.myDownloadAllElection = Utils.castView(view, R.id.my_download_all_election, "field 'myDownloadAllElection'", TextView.class);
        myDownloadAllElectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection' and method 'onViewClicked'");
        target.myDownloadCancelSelection = Utils.castView(view, R.id.my_download_cancel_selection, "field 'myDownloadCancelSelection'", TextView.class);
        myDownloadCancelSelectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views are bound without listeners; findRequiredViewAsType does the lookup
        // and the cast in one call.
        target.myDownloadSelector = Utils.findRequiredViewAsType(source, R.id.my_download_selector, "field 'myDownloadSelector'", LinearLayout.class);
        target.successCacheSizeText = Utils.findRequiredViewAsType(source, R.id.success_cache_size_text, "field 'successCacheSizeText'", TextView.class);
        target.downSuccessProgressBar = Utils.findRequiredViewAsType(source, R.id.down_success_progressBar, "field 'downSuccessProgressBar'", ProgressBar.class);
        target.downSuccessRelavicelayout = Utils.findRequiredViewAsType(source, R.id.down_success_relavicelayout, "field 'downSuccessRelavicelayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and clearing the field first makes a second unbind fail
        // with IllegalStateException instead of touching nulled views.
        BLDownSuccessListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding its views after unbinding.
        target.titleBackImage = null;
        target.tileImage = null;
        target.tileText = null;
        target.tileBaocun = null;
        target.titleRelativelayout = null;
        target.downsuccessRecyclerview = null;
        target.myDownloadAllElection = null;
        target.myDownloadCancelSelection = null;
        target.myDownloadSelector = null;
        target.successCacheSizeText = null;
        target.downSuccessProgressBar = null;
        target.downSuccessRelavicelayout = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        titleBackImageView.setOnClickListener(null);
        titleBackImageView = null;
        tileBaocunView.setOnClickListener(null);
        tileBaocunView = null;
        myDownloadAllElectionView.setOnClickListener(null);
        myDownloadAllElectionView = null;
        myDownloadCancelSelectionView.setOnClickListener(null);
        myDownloadCancelSelectionView = null;
    }
}
