/*
 * Hosts the home screen, where a RadioGroup of three tabs swaps fragments in home_container. TABS
 * and fragments are parallel arrays, so the radio id at index i selects fragments[i]. initViews
 * opens tab 0.
 */
package com.bl.zkbd.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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

    /**
     * index must be 0 to 2. The swap itself happens in onCheckedChanged, which RadioGroup calls
     * only when the checked id changes, so checking the current tab again does nothing.
     */
    public void switchTab(int index) {
        homeTabs.check(TABS[index]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab's fragment is added once, then shown and hidden, so it comes back as it was left.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.home_container, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the transaction at once, so the fragment is shown before this callback
        // returns.
        transaction.commitNow();
    }
}
