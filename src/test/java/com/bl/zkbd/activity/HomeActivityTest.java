/*
 * Builds BLHomeActivity and checks that it opens with the study tab checked, and that switchTab
 * moves the RadioGroup's checked button: index 2 to the live tab and 1 to the class tab.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import com.bl.zkbd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void opensOnTheFirstTabAndSwitchesTabs() {
        BLHomeActivity home = Robolectric.buildActivity(BLHomeActivity.class).setup().get();
        RadioGroup tabs = home.findViewById(R.id.home_tabs);
        assertEquals(R.id.home_tab_study, tabs.getCheckedRadioButtonId());
        home.switchTab(2);
        assertEquals(R.id.home_tab_live, tabs.getCheckedRadioButtonId());
        home.switchTab(1);
        assertEquals(R.id.home_tab_class, tabs.getCheckedRadioButtonId());
    }
}
