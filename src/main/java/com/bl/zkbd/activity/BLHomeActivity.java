package com.bl.zkbd.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.bl.zkbd.R;
import com.bl.zkbd.fragment.BLStudyFragment;

/**
 * The launcher: the home with its bottom tabs.
 */
public class BLHomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private static final int[] TABS = {R.id.home_tab_study, R.id.home_tab_class, R.id.home_tab_live};
    private RadioGroup homeTabs;
    private final Fragment[] fragments = {new BLStudyFragment(), new Fragment(), new Fragment()};

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        homeTabs = findViewById(R.id.home_tabs);
        homeTabs.setOnCheckedChangeListener(this);
        switchTab(0);
    }

    public void switchTab(int index) {
        homeTabs.check(TABS[index]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragments[i]).commit();
            }
        }
    }
}
