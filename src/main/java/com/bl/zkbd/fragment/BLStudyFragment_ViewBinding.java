/*
 * Binds the study page's views to a BLStudyFragment. The constructor finds each required view in
 * source, checks its type and stores it in the fragment's field. It sends clicks on five views to
 * the fragment's onViewClicked through debouncing listeners. Those five views are also kept here,
 * so unbind can detach their listeners after nulling every field it set. unbind may run once; a
 * second call throws.
 */
package com.bl.zkbd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bl.zkbd.R;
import com.bl.zkbd.utils.PtrClassicRefreshLayout;
import com.youth.banner.Banner;

/**
 * Butter Knife binding for the study page's views, with debounced clicks on the title, its icon,
 * the service icon and the two tab buttons.
 */
public class BLStudyFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as released.
     */
    private BLStudyFragment target;

    /**
     * The clickable views, held here so unbind can remove their listeners even though the
     * fragment's own fields are already null by then.
     */
    private View studyClasstypeBtnView;
    private View studyJinqiBtnView;
    private View tileTextView;
    private View tileIamgeView;
    private View tileImageView;

    /**
     * Each lookup throws an exception naming the field when an id is missing from source or its
     * view has another type, so a layout without any of these ids cannot be bound.
     */
    @UiThread
    public BLStudyFragment_ViewBinding(final BLStudyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tile_text, "field 'tileText' and method 'onViewClicked'");
        target.tileText = Utils.castView(view, R.id.tile_text, "field 'tileText'", TextView.class);
        tileTextView = view;
        // Butter Knife's DebouncingOnClickListener runs doClick for a click. It then ignores
        // further clicks on any debounced view until a runnable it posts to the view has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on, since all five listeners call the same method.
                target.onViewClicked(clicked);
            }
        });
        // tile_iamge and tile_image are separate ids, each bound to its own field and click
        // listener.
        view = Utils.findRequiredView(source, R.id.tile_iamge, "field 'tileIamge' and method 'onViewClicked'");
        target.tileIamge = Utils.castView(view, R.id.tile_iamge, "field 'tileIamge'", ImageView.class);
        tileIamgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound without a listener, so clicks on it do not reach onViewClicked through this class.
        target.tileBaocun = Utils.findRequiredViewAsType(source, R.id.tile_baocun, "field 'tileBaocun'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tile_image, "field 'tileImage' and method 'onViewClicked'");
        target.tileImage = Utils.castView(view, R.id.tile_image, "field 'tileImage'", ImageView.class);
        tileImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The fields from here to the class-type button are only looked up and type-checked.
        target.titleBackImage = Utils.findRequiredViewAsType(source, R.id.title_backImage, "field 'titleBackImage'", ImageView.class);
        target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.title_relativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
        target.studyRefreshlayout = Utils.findRequiredViewAsType(source, R.id.study_refreshlayout, "field 'studyRefreshlayout'", PtrClassicRefreshLayout.class);
        target.studyBanner = Utils.findRequiredViewAsType(source, R.id.study_banner, "field 'studyBanner'", Banner.class);
        target.studyZhiboRecycleriview = Utils.findRequiredViewAsType(source, R.id.study_zhibo_recycleriview, "field 'studyZhiboRecycleriview'", RecyclerView.class);
        target.studyZhiboRecycleriviewImage = Utils.findRequiredViewAsType(source, R.id.study_zhibo_recycleriview_image, "field 'studyZhiboRecycleriviewImage'", LinearLayout.class);
        target.studyRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.study_recommend_recyclerView, "field 'studyRecommendRecyclerView'", RecyclerView.class);
        target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
        target.studyPagerYuanOne = Utils.findRequiredViewAsType(source, R.id.study_PagerYuanOne, "field 'studyPagerYuanOne'", ImageView.class);
        target.studyPagerYuanTne = Utils.findRequiredViewAsType(source, R.id.study_PagerYuanTne, "field 'studyPagerYuanTne'", ImageView.class);
        // The two tab buttons use the same click path as the title views.
        view = Utils.findRequiredView(source, R.id.study_classtype_btn, "field 'studyClasstypeBtn' and method 'onViewClicked'");
        target.studyClasstypeBtn = Utils.castView(view, R.id.study_classtype_btn, "field 'studyClasstypeBtn'", TextView.class);
        studyClasstypeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_jinqi_btn, "field 'studyJinqiBtn' and method 'onViewClicked'");
        target.studyJinqiBtn = Utils.castView(view, R.id.study_jinqi_btn, "field 'studyJinqiBtn'", TextView.class);
        studyJinqiBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views need no click handling.
        target.studyZhiboDividing = Utils.findRequiredViewAsType(source, R.id.study_zhibo_dividing, "field 'studyZhiboDividing'", TextView.class);
        target.studyZhiboLinearlayout = Utils.findRequiredViewAsType(source, R.id.study_zhibo_linearlayout, "field 'studyZhiboLinearlayout'", LinearLayout.class);
        target.studyRecommendRecyclerViewLine = Utils.findRequiredViewAsType(source, R.id.study_recommend_recyclerView_line, "field 'studyRecommendRecyclerViewLine'", TextView.class);
        target.studyRecommendText = Utils.findRequiredViewAsType(source, R.id.study_recommend_text, "field 'studyRecommendText'", TextView.class);
        target.studyAdvantageCardView = Utils.findRequiredViewAsType(source, R.id.study_advantage_cardView, "field 'studyAdvantageCardView'", CardView.class);
        target.studyAdvantageLinearlayout = Utils.findRequiredViewAsType(source, R.id.study_advantage_linearlayout, "field 'studyAdvantageLinearlayout'", LinearLayout.class);
        target.studyAdvantageLine = Utils.findRequiredViewAsType(source, R.id.study_advantage_line, "field 'studyAdvantageLine'", TextView.class);
        target.studyAdvantageImage = Utils.findRequiredViewAsType(source, R.id.study_advantage_image, "field 'studyAdvantageImage'", ImageView.class);
        target.studyServiceCardView = Utils.findRequiredViewAsType(source, R.id.study_service_cardView, "field 'studyServiceCardView'", CardView.class);
        target.studyServiceLinearlayout = Utils.findRequiredViewAsType(source, R.id.study_service_linearlayout, "field 'studyServiceLinearlayout'", LinearLayout.class);
        target.studyServiceLine = Utils.findRequiredViewAsType(source, R.id.study_service_line, "field 'studyServiceLine'", TextView.class);
        target.studyServiceImage = Utils.findRequiredViewAsType(source, R.id.study_service_image, "field 'studyServiceImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BLStudyFragment target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so only one unbind gets past the check.
        this.target = null;

        // Every field the constructor set is nulled, so the fragment keeps no view after
        // unbinding.
        target.tileText = null;
        target.tileIamge = null;
        target.tileBaocun = null;
        target.tileImage = null;
        target.titleBackImage = null;
        target.titleRelativelayout = null;
        target.studyRefreshlayout = null;
        target.studyBanner = null;
        target.studyZhiboRecycleriview = null;
        target.studyZhiboRecycleriviewImage = null;
        target.studyRecommendRecyclerView = null;
        target.studyViewpager = null;
        target.studyPagerYuanOne = null;
        target.studyPagerYuanTne = null;
        target.studyClasstypeBtn = null;
        target.studyJinqiBtn = null;
        target.studyZhiboDividing = null;
        target.studyZhiboLinearlayout = null;
        target.studyRecommendRecyclerViewLine = null;
        target.studyRecommendText = null;
        target.studyAdvantageCardView = null;
        target.studyAdvantageLinearlayout = null;
        target.studyAdvantageLine = null;
        target.studyAdvantageImage = null;
        target.studyServiceCardView = null;
        target.studyServiceLinearlayout = null;
        target.studyServiceLine = null;
        target.studyServiceImage = null;

        // Listeners are removed through the references kept here, and then those references are
        // dropped too.
        studyClasstypeBtnView.setOnClickListener(null);
        studyClasstypeBtnView = null;
        studyJinqiBtnView.setOnClickListener(null);
        studyJinqiBtnView = null;
        tileTextView.setOnClickListener(null);
        tileTextView = null;
        tileIamgeView.setOnClickListener(null);
        tileIamgeView = null;
        tileImageView.setOnClickListener(null);
        tileImageView = null;
    }
}
