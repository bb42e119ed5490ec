/*
 * Checks that DownloadManager's queries filter by user, column, group and status. The records come
 * from DownloadRecords, which writes them for user 8 under the app's files directory. Four records
 * are made: two finished files and one waiting file in column 21, and one finished file in column
 * 33. One of the column-21 finished files is a live replay with no title and so no group. The test
 * then switches the logged-in user through UserConfig, updates watch progress, and deletes a file
 * and a group, checking each result.
 */
package com.bl.zkbd.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bl.zkbd.config.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static List<String> ids(List<DownloadFile> files) {
        List<String> ids = new ArrayList<>();
        for (DownloadFile file : files) {
            ids.add(file.getId());
        }
        return ids;
    }

    @Test
    public void queriesKeepToTheUserColumnGroupAndStatus() throws Exception {
        // findDownload depends on the logged-in user, so the test logs in as 8 before the lookups.
        UserConfig.login("8");
        DownloadRecords.finished("8-1", "21", "8-7", "第一讲", "技术实务", "消防工程师");
        DownloadRecords.waiting("8-2", "21", "8-7");
        DownloadRecords.finished("8-3", "33", "8-9", "第三讲", "案例分析", "安全工程师");
        DownloadRecords.finished("8-4", "21", "live", "直播", null, null);
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());

        List<DownloadGroup> groups = manager.queryGroups("21", "8");
        // 8-1 and 8-2 share child 8-7, which makes one group; 8-4 has a null title and forms no
        // group.
        assertEquals(1, groups.size());
        assertEquals("8-7", groups.get(0).getChildId());
        assertEquals(0, manager.queryGroups("21", "9").size());
        assertEquals(List.of("21", "33"), List.of(manager.queryColumns("8").get(0).getColumnId(), manager.queryColumns("8").get(1).getColumnId()));
        // Status "4" returns the finished file and "0" the waiting file of the same child.
        assertEquals(List.of("8-1"), ids(manager.queryFiles("8-7", "4", "8")));
        assertEquals(List.of("8-2"), ids(manager.queryFiles("8-7", "0", "8")));
        assertEquals(List.of("8-4"), ids(manager.queryFiles("live", "4", "8")));
        // Listing a column's downloads ignores status and grouping, so all three records of column
        // 21 come back.
        assertEquals(List.of("8-1", "8-2", "8-4"), ids(manager.queryDownloads("8", "21")));

        // Logged in as 8, id 3 in column 33 finds 8-3, while the same id in column 21 finds
        // nothing.
        assertEquals("8-3", manager.findDownload("3", "33").getId());
        assertNull(manager.findDownload("3", "21"));
        UserConfig.login("9");
        // After logging in as 9, the lookup for id 1 finds nothing because every record belongs to
        // user 8, and queryFile for user 9 misses 8-1 too.
        assertNull(manager.findDownload("1", "21"));
        assertNull(manager.queryFile("8-1", "9"));

        // Watch time is stored as an int and progress as a string.
        manager.updateWatchProgress("8-1", 90, "45");
        assertEquals(90, manager.queryFile("8-1", "8").getWatchTime());
        assertEquals("45", manager.queryFile("8-1", "8").getProgress());
        manager.deleteFile("8-1");
        assertNull(manager.queryFile("8-1", "8"));
        // deleteGroup takes the group id from the earlier query and leaves column 21 with no
        // groups.
        manager.deleteGroup(groups.get(0).getGroupId());
        assertEquals(0, manager.queryGroups("21", "8").size());
    }
}
