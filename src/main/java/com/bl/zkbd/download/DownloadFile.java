package com.bl.zkbd.download;

import android.database.Cursor;

/**
 * One download record: its key "userId-rawId", where the file is kept, its state (0 waiting,
 * 1 downloading, 2 paused, 3 failed, 4 finished) and how far it has been watched.
 */
public class DownloadFile {
    static final int WAITING = 0;
    static final int DOWNLOADING = 1;
    static final int PAUSED = 2;
    static final int FAILED = 3;
    static final int FINISHED = 4;

    private String id;
    private String childId;
    private String name;
    private String path;
    private int status;
    private int classType;
    private int watchTime;
    private String progress;

    static DownloadFile from(Cursor cursor) {
        DownloadFile file = new DownloadFile();
        file.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        file.childId = cursor.getString(cursor.getColumnIndexOrThrow("child_id"));
        file.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        file.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        file.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        file.classType = cursor.getInt(cursor.getColumnIndexOrThrow("class_type"));
        file.watchTime = cursor.getInt(cursor.getColumnIndexOrThrow("watch_time"));
        file.progress = cursor.getString(cursor.getColumnIndexOrThrow("progress"));
        return file;
    }

    public String getId() {
        return id;
    }

    /** The group the file belongs to ("live" for live replays). */
    public String getChildId() {
        return childId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    /** The play type the file was downloaded with. */
    public int getClassType() {
        return classType;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public String getProgress() {
        return progress;
    }
}
