/*
 * Binds the activity's six views by id, searching the window's decor view when no source view is
 * passed. Clicks on study_image_bc and down_manage_bianji go to onViewClicked through
 * ButterKnife's DebouncingOnClickListener, which suppresses rapid repeated clicks. The two
 * clickable views are kept in fields so that unbind can detach their listeners after it nulls the
 * target's fields. A second unbind throws IllegalStateException.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.zkbd.R;
import com.bl.zkbd.utils.ViewPagerUtils;

public class BLDownManageActivity_ViewBinding implements Unbinder {
    private BLDownManageActivity target;

    /**
     * Held only so unbind can remove the click listeners once the target's own fields are null.
     */
    private View studyImageBcView;
    private View downManageBianjiView;

    @UiThread
    public BLDownManageActivity_ViewBinding(BLDownManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BLDownManageActivity_ViewBinding(final BLDownManageActivity target, View source) {
        this.target = target;

        View view;
        // The view is needed both as a typed field and as a click target, so it is found once and
        // cast separately.
        view = Utils.findRequiredView(source, R.id.study_image_bc, "field 'studyImageBc' and method 'onViewClicked'");
        target.studyImageBc = Utils.castView(view, R.id.study_image_bc, "field 'studyImageBc'", ImageView.class);
        studyImageBcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.studyNewcollection = Utils.findRequiredViewAsType(source, R.id.study_newcollection, "field 'studyNewcollection'", RadioButton.class);
        target.studyQuanbucollection = Utils.findRequiredViewAsType(source, R.id.study_quanbucollection, "field 'studyQuanbucollection'", RadioButton.class);
        target.studyRadiogroup = Utils.findRequiredViewAsType(source, R.id.study_radiogroup, "field 'studyRadiogroup'", RadioGroup.class);
        target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPagerUtils.class);
        view = Utils.findRequiredView(source, R.id.down_manage_bianji, "field 'downManageBianji' and method 'onViewClicked'");
        target.downManageBianji = Utils.castView(view, R.id.down_manage_bianji, "field 'downManageBianji'", TextView.class);
        downManageBianjiView = view;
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
        BLDownManageActivity target = this.target;
        // The target is nulled first, so a repeated unbind fails here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.studyImageBc = null;
        target.studyNewcollection = null;
        target.studyQuanbucollection = null;
        target.studyRadiogroup = null;
        target.studyViewpager = null;
        target.downManageBianji = null;

        // Detaching goes through the saved references because the target's fields were already
        // cleared above.
        studyImageBcView.setOnClickListener(null);
        studyImageBcView = null;
        downManageBianjiView.setOnClickListener(null);
        downManageBianjiView = null;
    }
}
