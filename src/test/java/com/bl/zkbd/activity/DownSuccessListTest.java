/*
 * Tests BLDownSuccessListActivity, which lists one column's finished downloads grouped by parent
 * section. Each test seeds files for user 8 with DownloadRecords and opens the screen for a column
 * id. It then works the edit mode: select-all, checks on single files, the delete count, and
 * deletion, which must remove both the file on disk and its DownloadManager record. Other tests
 * check the storage bar against StorageUtils, the player intent for a tapped file, reloading on
 * resume, and the refusal to edit an empty list.
 */
package com.bl.zkbd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bl.zkbd.R;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.download.DownloadRecords;
import com.bl.zkbd.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownSuccessListTest {
    /**
     * Kept so that a test can pause and resume the very same activity.
     */
    private ActivityController<BLDownSuccessListActivity> controller;
    private BLDownSuccessListActivity activity;

    @Before
    public void login() {
        UserConfig.login("8");
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only columnid and title are passed, and the title becomes the header text.
     */
    private void open(String columnId) {
        Intent intent = new Intent().putExtra("columnid", columnId).putExtra("title", "消防工程师");
        controller = Robolectric.buildActivity(BLDownSuccessListActivity.class, intent).setup();
        activity = controller.get();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Groups are read straight from the RecyclerView's children, so index i is the i-th group laid
     * out, and each group holds its own list of file rows.
     */
    private View group(int index) {
        return activity.downsuccessRecyclerview.getChildAt(index);
    }

    private ViewGroup files(int group) {
        return group(group).findViewById(R.id.item_successdown_list);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsGroupsSelectsAndDeletesCheckedFiles() throws Exception {
        // Seeds three finished files in column 21 under parents 8-7 and 8-9, one waiting file, and
        // one file in column 33; only the three finished ones in 21 should show, in two groups of
        // 2 and 1.
        File a1 = DownloadRecords.finished("8-1", "21", "8-7", "第一讲", "技术实务", "消防工程师");
        File a2 = DownloadRecords.finished("8-2", "21", "8-7", "第二讲", "技术实务", "消防工程师");
        File b1 = DownloadRecords.finished("8-3", "21", "8-9", "第三讲", "综合能力", "消防工程师");
        DownloadRecords.waiting("8-4", "21", "8-9");
        DownloadRecords.finished("8-5", "33", "8-11", "他栏", "案例分析", "安全工程师");
        open("21");

        assertEquals("消防工程师", activity.tileText.getText().toString());
        assertEquals("编辑", activity.tileBaocun.getText().toString());
        assertEquals(2, activity.downsuccessRecyclerview.getChildCount());
        assertEquals("技术实务", text(group(0), R.id.item_successdown_title));
        assertEquals("综合能力", text(group(1), R.id.item_successdown_title));
        assertEquals(2, files(0).getChildCount());
        assertEquals(1, files(1).getChildCount());
        assertEquals("第二讲", text(files(0).getChildAt(1), R.id.item_file_name));
        // The bar's maximum is the total space in whole megabytes (bytes divided by 1048576), and
        // its progress, the used share, must be positive.
        long total = StorageUtils.toMegabytes(RuntimeEnvironment.getApplication().getFilesDir().getTotalSpace());
        assertTrue(total > 0);
        assertEquals(total, activity.downSuccessProgressBar.getMax());
        assertTrue(activity.downSuccessProgressBar.getProgress() > 0);
        // Real sizes vary, so the regex accepts any number with an optional K, M, G or T prefix
        // for both the used and the free size.
        assertTrue(activity.successCacheSizeText.getText().toString().matches("已使用[\\d.]+ [KMGT]?B，剩余[\\d.]+ [KMGT]?B可用"));

        // Edit mode swaps the storage area for the selector bar and shows the check boxes.
        click(activity.tileBaocun);
        assertEquals("完成", activity.tileBaocun.getText().toString());
        assertEquals(View.VISIBLE, activity.myDownloadSelector.getVisibility());
        assertEquals(View.GONE, activity.downSuccessRelavicelayout.getVisibility());
        assertEquals(View.VISIBLE, files(0).getChildAt(0).findViewById(R.id.item_file_check).getVisibility());

        // Select-all toggles: the first tap checks all three files across both groups and the
        // count reads 3, and the second tap clears it to 0.
        click(activity.myDownloadAllElection);
        assertEquals("取消全选", activity.myDownloadAllElection.getText().toString());
        assertEquals("删除(3)", activity.myDownloadCancelSelection.getText().toString());
        click(activity.myDownloadAllElection);
        assertEquals("全选", activity.myDownloadAllElection.getText().toString());
        assertEquals("删除(0)", activity.myDownloadCancelSelection.getText().toString());

        click(activity.myDownloadAllElection);
        assertTrue(((CheckBox) files(0).getChildAt(1).findViewById(R.id.item_file_check)).isChecked());
        // In edit mode a tapped row toggles its box instead of playing, so unchecking 8-3 leaves 2
        // checked.
        click(files(1).getChildAt(0));
        assertFalse(((CheckBox) files(1).getChildAt(0).findViewById(R.id.item_file_check)).isChecked());
        assertEquals("删除(2)", activity.myDownloadCancelSelection.getText().toString());
        // Deleting removes the two checked files and their records; the emptied 8-7 group
        // disappears, leaving one group, and the screen leaves edit mode.
        click(activity.myDownloadCancelSelection);

        assertFalse(a1.exists());
        assertFalse(a2.exists());
        assertTrue(b1.exists());
        DownloadManager manager = DownloadManager.getInstance(activity);
        assertEquals(null, manager.queryFile("8-1", "8"));
        assertEquals(null, manager.queryFile("8-2", "8"));
        assertEquals(1, manager.queryGroups("21", "8").size());
        assertEquals(1, activity.downsuccessRecyclerview.getChildCount());
        assertEquals("综合能力", text(group(0), R.id.item_successdown_title));
        assertEquals("编辑", activity.tileBaocun.getText().toString());
        assertEquals(View.GONE, activity.myDownloadSelector.getVisibility());
        assertEquals(View.VISIBLE, activity.downSuccessRelavicelayout.getVisibility());
    }

    @Test
    public void checksSurviveARebindAndOnlyTheCheckedFileIsDeleted() throws Exception {
        File a1 = DownloadRecords.finished("8-1", "21", "8-7", "第一讲", "技术实务", "消防工程师");
        File a2 = DownloadRecords.finished("8-2", "21", "8-7", "第二讲", "技术实务", "消防工程师");
        open("21");
        // Leaving and re-entering edit mode keeps the check on 8-1, so the count still reads 1 and
        // only that file is deleted.
        click(activity.tileBaocun);
        click(files(0).getChildAt(0));
        click(activity.tileBaocun);
        click(activity.tileBaocun);
        assertTrue(((CheckBox) files(0).getChildAt(0).findViewById(R.id.item_file_check)).isChecked());
        assertEquals("删除(1)", activity.myDownloadCancelSelection.getText().toString());
        click(activity.myDownloadCancelSelection);
        assertFalse(a1.exists());
        assertTrue(a2.exists());
        assertEquals(1, files(0).getChildCount());
    }

    @Test
    public void aTappedFilePlaysAndTheListReloadsOnReturn() throws Exception {
        DownloadRecords.finished("8-1", "21", "8-7", "第一讲", "技术实务", "消防工程师");
        DownloadRecords.finished("8-2", "21", "8-7", "第二讲", "技术实务", "消防工程师");
        // The stored 90 s and progress 45 must reach the player as extras.
        DownloadManager.getInstance(RuntimeEnvironment.getApplication()).updateWatchProgress("8-2", 90, "45");
        open("21");

        // Tapping the second file of group 0 starts the offline player with its parent, id, path
        // under filesDir/download, name, stored time and progress, and with postion 1, its row
        // within the group.
        click(files(0).getChildAt(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bl.zkbd.activity.BLDownLoadPlayerActivity", started.getComponent().getClassName());
        assertEquals("8-7", started.getStringExtra("childid"));
        assertEquals("8-2", started.getStringExtra("id"));
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/8-2.mp4").getPath(), started.getStringExtra("url"));
        assertEquals("第二讲", started.getStringExtra("name"));
        assertEquals(90, started.getIntExtra("watchtime", 0));
        assertEquals("45", started.getStringExtra("progress"));
        assertEquals(1, started.getIntExtra("postion", 0));
        assertEquals(1, started.getIntExtra("pastyeartype", 0));

        // A file added while the screen is away shows after pause and resume: the new 8-9 group
        // makes two.
        DownloadRecords.finished("8-3", "21", "8-9", "第三讲", "综合能力", "消防工程师");
        controller.pause().resume();
        idle();
        assertEquals(2, activity.downsuccessRecyclerview.getChildCount());
    }

    @Test
    public void editIsRefusedWithNothingDownloaded() {
        open("21");
        // With nothing downloaded, edit only shows a toast and leaves the label as it was.
        click(activity.tileBaocun);
        assertEquals("当前没有缓存视频", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", activity.tileBaocun.getText().toString());
    }
}
