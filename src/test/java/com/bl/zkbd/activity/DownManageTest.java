/*
 * Exercises BLDownManageActivity, whose ViewPager holds two pages: recorded courses in
 * BLLuBoDownFragment and live replays in BLLiveBackDownFragment. DownloadRecords seeds one
 * finished file of each kind for user 8. The test then drives the tab buttons, the edit toggle and
 * the back image, checking the current page, each fragment's first row and the intent that a
 * tapped row starts.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.zkbd.R;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadRecords;
import com.bl.zkbd.fragment.BLLiveBackDownFragment;
import com.bl.zkbd.fragment.BLLuBoDownFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownManageTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after each click lets posted UI updates settle before anything is asserted.
     */
    private void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Finds the page by fragment class, not by pager index, returns the first child of its root
     * view as the first row, and fails with the class name when no such fragment is attached.
     */
    private static View row(BLDownManageActivity activity, Class<?> page) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return ((ViewGroup) fragment.getView()).getChildAt(0);
            }
        }
        throw new AssertionError(page);
    }

    private static int checkBox(View row) {
        return row.findViewById(R.id.item_file_check).getVisibility();
    }

    @Test
    public void pagesBetweenTheListsAndEditsBothWithoutSwitching() throws Exception {
        UserConfig.login("8");
        DownloadRecords.finished("8-1", "21", "8-7", "第一讲", "技术实务", "消防工程师");
        DownloadRecords.finished("8-5", "21", "live", "直播回放一", null, null);
        BLDownManageActivity activity = Robolectric.buildActivity(BLDownManageActivity.class).setup().get();
        idle();

        assertEquals(0, activity.studyViewpager.getCurrentItem());
        // A course row shows the column's title and, when tapped, starts BLDownSuccessListActivity
        // with columnid 21 and that title.
        View column = row(activity, BLLuBoDownFragment.class);
        assertEquals("消防工程师", ((TextView) column.findViewById(R.id.item_file_name)).getText().toString());
        click(column);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BLDownSuccessListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("21", started.getStringExtra("columnid"));
        assertEquals("消防工程师", started.getStringExtra("title"));

        click(activity.studyQuanbucollection);
        assertEquals(1, activity.studyViewpager.getCurrentItem());
        View live = row(activity, BLLiveBackDownFragment.class);
        assertEquals("直播回放一", ((TextView) live.findViewById(R.id.item_file_name)).getText().toString());

        // Edit mode shows check boxes on both pages at once, and while editing a tab tap leaves
        // the pager on page 1.
        click(activity.downManageBianji);
        assertEquals("取消", activity.downManageBianji.getText().toString());
        assertEquals(View.VISIBLE, checkBox(row(activity, BLLiveBackDownFragment.class)));
        assertEquals(View.VISIBLE, checkBox(row(activity, BLLuBoDownFragment.class)));
        click(activity.studyNewcollection);
        assertEquals(1, activity.studyViewpager.getCurrentItem());

        // Leaving edit mode hides the boxes and the tabs page again, returning to page 0.
        click(activity.downManageBianji);
        assertEquals("编辑", activity.downManageBianji.getText().toString());
        assertEquals(View.GONE, checkBox(row(activity, BLLiveBackDownFragment.class)));
        click(activity.studyQuanbucollection);
        click(activity.studyNewcollection);
        assertEquals(0, activity.studyViewpager.getCurrentItem());

        // The back image finishes the activity.
        click(activity.studyImageBc);
        assertTrue(activity.isFinishing());
    }
}
