/*
 * Keeps download records in two SQLite tables. download_file has one row per key, with its status
 * and watch progress. download_group has one row per user and child id, with the titles shown for
 * finished files. One instance, tied to the application context, holds a writable connection for
 * its lifetime. The package-private writers follow a download's life: addFile records it as
 * waiting, updateStatus moves it along, and finishFile marks it finished and creates its group.
 */
package com.bl.zkbd.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bl.zkbd.config.UserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The download records, kept in the SQLite database "download.db" of the application: the files
 * (one row per key "userId-rawId") and the groups that hold finished files.
 */
public class DownloadManager {
    /**
     * These statements run only when download.db is first created; with version 1 and an empty
     * onUpgrade, an existing database keeps the tables it was made with. The primary key on id
     * lets addFile replace a row, and UNIQUE (user_id, child_id) lets finishFile keep one group
     * per section.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE download_file (id TEXT PRIMARY KEY, user_id TEXT, column_id TEXT, child_id TEXT,"
                    + " name TEXT, url TEXT, path TEXT, status INTEGER, position INTEGER, class_type INTEGER,"
                    + " watch_time INTEGER DEFAULT 0, progress TEXT DEFAULT '0')",
            "CREATE TABLE download_group (group_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, column_id TEXT,"
                    + " child_id TEXT, title TEXT, column_title TEXT, UNIQUE (user_id, child_id))"
    };
    private static DownloadManager instance;
    private final Context context;
    private final SQLiteDatabase db;

    private DownloadManager(Context context) {
        this.context = context;
        db = new SQLiteOpenHelper(context, "download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /**
     * Contexts are compared by identity. A call that yields a different application context object
     * builds a new instance with its own connection; otherwise every caller shares one.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DownloadManager(app);
        }
        return instance;
    }

    /** The groups of a column. */
    public List<DownloadGroup> queryGroups(String columnId, String userId) {
        return groups("SELECT * FROM download_group WHERE column_id = ? AND user_id = ? ORDER BY group_id",
                columnId, userId);
    }

    /** One group for each column that holds finished files of the user. */
    public List<DownloadGroup> queryColumns(String userId) {
        // A group counts when its child id has at least one file of the user with status 4, and
        // GROUP BY column_id then folds each column to one row. Example: groups for children x and
        // y, both in column 9 and both holding finished files, give a single row for column 9,
        // with its other fields taken from one of them.
        return groups("SELECT * FROM download_group WHERE user_id = ? AND child_id IN (SELECT child_id FROM"
                + " download_file WHERE user_id = ? AND status = 4) GROUP BY column_id ORDER BY group_id", userId, userId);
    }

    /** The files of a group in the given status ("4": finished). */
    public List<DownloadFile> queryFiles(String childId, String status, String userId) {
        // The status arrives as text, and SQLite converts it to a number when comparing it with
        // the INTEGER column, so "4" matches finished rows. Rows with the same position keep
        // insertion order through rowid.
        return files("SELECT * FROM download_file WHERE child_id = ? AND status = ? AND user_id = ? ORDER BY position, rowid",
                childId, status, userId);
    }

    public DownloadFile queryFile(String id, String userId) {
        List<DownloadFile> files = files("SELECT * FROM download_file WHERE id = ? AND user_id = ?", id, userId);
        // Returns null when the user has no row with this key.
        return files.isEmpty() ? null : files.get(0);
    }

    public void deleteFile(String id) {
        // Removes only the row; the file at its path stays on disk.
        db.delete("download_file", "id = ?", new String[]{id});
    }

    public void deleteGroup(String groupId) {
        db.delete("download_group", "group_id = ?", new String[]{groupId});
    }

    public void updateWatchProgress(String id, int watchTime, String progress) {
        db.execSQL("UPDATE download_file SET watch_time = ?, progress = ? WHERE id = ?", new Object[]{watchTime, progress, id});
    }

    /** All downloads of the user in a column, in the order they were added. */
    public List<DownloadFile> queryDownloads(String userId, String columnId) {
        // INSERT OR REPLACE deletes the old row and inserts a new one, so a re-added key gets a
        // new rowid and moves to the end.
        return files("SELECT * FROM download_file WHERE user_id = ? AND column_id = ? ORDER BY rowid", userId, columnId);
    }

    /** The current user's download of the raw id in a column. */
    public DownloadFile findDownload(String rawId, String columnId) {
        // Example: user id 7 and raw id 12 look up the key "7-12".
        List<DownloadFile> files = files("SELECT * FROM download_file WHERE id = ? AND column_id = ?",
                UserConfig.getUserId() + "-" + rawId, columnId);
        return files.isEmpty() ? null : files.get(0);
    }

    /** Records a new download as waiting, replacing an unfinished record of the same key. */
    void addFile(String id, String userId, String columnId, String childId, String name, String url, String path,
                 int position, int classType) {
        // Replacing a row also resets watch_time and progress to their defaults, 0 and '0',
        // because the new row omits them.
        db.execSQL("INSERT OR REPLACE INTO download_file (id, user_id, column_id, child_id, name, url, path, status,"
                        + " position, class_type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{id, userId, columnId, childId, name, url, path, DownloadFile.WAITING, position, classType});
    }

    void updateStatus(String id, int status) {
        db.execSQL("UPDATE download_file SET status = ? WHERE id = ?", new Object[]{status, id});
    }

    /** Marks the file finished and makes sure its group exists (live replays have none). */
    void finishFile(String id, String userId, String columnId, String childId, String title, String columnTitle) {
        // INSERT OR IGNORE keeps the first title and column title for a user's child id, so later
        // finishes in the same section change nothing.
        updateStatus(id, DownloadFile.FINISHED);
        if (title != null) {
            db.execSQL("INSERT OR IGNORE INTO download_group (user_id, column_id, child_id, title, column_title)"
                    + " VALUES (?, ?, ?, ?, ?)", new Object[]{userId, columnId, childId, title, columnTitle});
        }
    }

    private List<DownloadGroup> groups(String sql, String... args) {
        List<DownloadGroup> groups = new ArrayList<>();
        // The cursor closes when the block ends, even on an exception; a query with no rows gives
        // an empty list.
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                groups.add(DownloadGroup.from(cursor));
            }
        }
        return groups;
    }

    private List<DownloadFile> files(String sql, String... args) {
        List<DownloadFile> files = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                files.add(DownloadFile.from(cursor));
            }
        }
        return files;
    }
}
