/*
 * Binds BLLookPlayerActivity's view fields, including the ZPlayer video view, from a root view.
 * Clicks on the back image and the download image go to its onViewClicked. unbind reverses this:
 * it clears every bound field, detaches the two listeners and refuses a second call.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.zkbd.R;
import com.bl.zkbd.mediaplayer.ZPlayer;

/**
 * Butter Knife binding for the online player's views, with debounced clicks on back and the
 * download icon.
 */
public class BLLookPlayerActivity_ViewBinding implements Unbinder {
    private BLLookPlayerActivity target;

    /**
     * Only the two clickable views are kept here, so unbind can remove their listeners.
     */
    private View freeBackImageView;
    private View downImageView;

    /**
     * The one-argument form searches the window's decor view, so the content view must be set
     * first.
     */
    @UiThread
    public BLLookPlayerActivity_ViewBinding(BLLookPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BLLookPlayerActivity_ViewBinding(final BLLookPlayerActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws IllegalStateException naming this
        // field.
        view = Utils.findRequiredView(source, R.id.free_backImage, "field 'freeBackImage' and method 'onViewClicked'");
        target.freeBackImage = Utils.castView(view, R.id.free_backImage, "field 'freeBackImage'", ImageView.class);
        freeBackImageView = view;
        // The listener captures the final target; debouncing ignores a rapid repeat tap, and the
        // clicked view lets onViewClicked tell back from download.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.freeImageBg = Utils.findRequiredViewAsType(source, R.id.free_image_bg, "field 'freeImageBg'", ImageView.class);
        // The layout must use ZPlayer or a subclass for this id, or the cast fails.
        target.viewSuperPlayer = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'viewSuperPlayer'", ZPlayer.class);
        target.freeVideoLoading = Utils.findRequiredViewAsType(source, R.id.free_video_loading, "field 'freeVideoLoading'", ProgressBar.class);
        target.freeRecycle = Utils.findRequiredViewAsType(source, R.id.free_recycle, "field 'freeRecycle'", RecyclerView.class);
        target.freeActivityImage = Utils.findRequiredViewAsType(source, R.id.free_activity_image, "field 'freeActivityImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.down_image, "field 'downImage' and method 'onViewClicked'");
        target.downImage = Utils.castView(view, R.id.down_image, "field 'downImage'", ImageView.class);
        downImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.downNumberText = Utils.findRequiredViewAsType(source, R.id.down_number_text, "field 'downNumberText'", TextView.class);
        target.titleAuditions = Utils.findRequiredViewAsType(source, R.id.title_auditions, "field 'titleAuditions'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BLLookPlayerActivity target = this.target;
        // A cleared target means unbind already ran; failing here keeps the listener views from
        // being used after they were nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.freeBackImage = null;
        target.freeImageBg = null;
        target.viewSuperPlayer = null;
        target.freeVideoLoading = null;
        target.freeRecycle = null;
        target.freeActivityImage = null;
        target.downImage = null;
        target.downNumberText = null;
        target.titleAuditions = null;

        // Dropping the listeners releases the anonymous classes that hold the activity.
        freeBackImageView.setOnClickListener(null);
        freeBackImageView = null;
        downImageView.setOnClickListener(null);
        downImageView = null;
    }
}
