package com.bl.zkbd.download;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The finished downloads of one course section (its child id) in a column, under the course's
 * title; the column keeps the title it had when the first file of the group finished.
 */
public class DownloadGroup {
    private String groupId;
    private String childId;
    private String title;
    private String columnId;
    private String columnTitle;
    private List<DownloadFile> files = new ArrayList<>();

    static DownloadGroup from(Cursor cursor) {
        DownloadGroup group = new DownloadGroup();
        group.groupId = cursor.getString(cursor.getColumnIndexOrThrow("group_id"));
        group.childId = cursor.getString(cursor.getColumnIndexOrThrow("child_id"));
        group.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        group.columnId = cursor.getString(cursor.getColumnIndexOrThrow("column_id"));
        group.columnTitle = cursor.getString(cursor.getColumnIndexOrThrow("column_title"));
        return group;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getChildId() {
        return childId;
    }

    public String getTitle() {
        return title;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public List<DownloadFile> getFiles() {
        return files;
    }

    public void setFileList(List<DownloadFile> files) {
        this.files = files;
    }
}
