/*
 * Hosts two download-list fragments in a pager switched by a two-button radio group, plus an edit
 * toggle that puts both fragments into edit mode together. While editing, a tab change is refused
 * by restoring the button that matches the current page. The edit state is kept twice: in
 * isEditing, and in the label text of downManageBianji, which toggleEdit reads to decide which way
 * to switch.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.zkbd.R;
import com.bl.zkbd.adapter.TabFragmentAdapter;
import com.bl.zkbd.fragment.BLLiveBackDownFragment;
import com.bl.zkbd.fragment.BLLuBoDownFragment;
import com.bl.zkbd.utils.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

public class BLDownManageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.study_image_bc)
    ImageView studyImageBc;
    @BindView(R.id.study_newcollection)
    RadioButton studyNewcollection;
    @BindView(R.id.study_quanbucollection)
    RadioButton studyQuanbucollection;
    @BindView(R.id.study_radiogroup)
    RadioGroup studyRadiogroup;
    @BindView(R.id.study_viewpager)
    ViewPagerUtils studyViewpager;
    @BindView(R.id.down_manage_bianji)
    TextView downManageBianji;
    /**
     * Read by onCheckedChanged to lock the tabs while both fragments are in edit mode.
     */
    private boolean isEditing = false;
    private BLLuBoDownFragment luboFragment;
    private BLLiveBackDownFragment liveBackFragment;

    @Override
    public void initData() {
        studyRadiogroup.setOnCheckedChangeListener(this);
        List<Fragment> fragments = new ArrayList<>();
        luboFragment = new BLLuBoDownFragment();
        liveBackFragment = new BLLiveBackDownFragment();
        // Fragment order fixes the page numbers: page 0 is luboFragment and page 1 is
        // liveBackFragment, matching the setCurrentItem calls below.
        fragments.add(luboFragment);
        fragments.add(liveBackFragment);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        studyViewpager.setAdapter(adapter);
        studyViewpager.setScanScroll(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_manage;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.study_newcollection:
                if (isEditing) {
                    // The page does not change. The group is re-checked to the button for the
                    // current page: page 0 gives study_newcollection, any other page gives
                    // study_quanbucollection.
                    group.check(studyViewpager.getCurrentItem() == 0 ? R.id.study_newcollection : R.id.study_quanbucollection);
                    return;
                }
                // The other button is unchecked explicitly before the page is switched.
                studyQuanbucollection.setChecked(false);
                studyViewpager.setCurrentItem(0);
                break;
            case R.id.study_quanbucollection:
                if (isEditing) {
                    group.check(studyViewpager.getCurrentItem() == 0 ? R.id.study_newcollection : R.id.study_quanbucollection);
                    return;
                }
                studyNewcollection.setChecked(false);
                studyViewpager.setCurrentItem(1);
                break;
        }
    }

    @OnClick({R.id.study_image_bc, R.id.down_manage_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.study_image_bc:
                finish();
                break;
            case R.id.down_manage_bianji:
                toggleEdit();
                break;
        }
    }

    /**
     * The label text is the source of truth: "编辑" switches to "取消" and enables edit mode in both
     * fragments, and any other text turns it off and restores "编辑".
     */
    public void toggleEdit() {
        if (downManageBianji.getText().equals("编辑")) {
           downManageBianji.setText("取消");
            isEditing = true;
            luboFragment.setEditMode(true);
            liveBackFragment.setEditMode(true);
        } else {
            luboFragment.setEditMode(false);
            liveBackFragment.setEditMode(false);
            downManageBianji.setText("编辑");
            isEditing = false;
        }
    }

}
