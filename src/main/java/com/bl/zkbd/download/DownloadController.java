package com.bl.zkbd.download;

import java.util.List;

/**
 * What a screen of finished downloads hears from its lists.
 */
public class DownloadController {

    public interface DownloadListener {
        void onDownloadStart(String lessonId, String courseId);

        void onDownloadUpdate(String lessonId, String percent, boolean completed);

        /** The ids checked in edit mode. */
        void onSelectionChanged(List<String> selectedLessonIds);

        /** A file was opened for playing: its watch progress is to be reloaded on return. */
        void markNeedRefresh();
    }
}
