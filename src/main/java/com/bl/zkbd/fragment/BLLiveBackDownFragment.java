/*
 * Lists the user's finished live replays, reloading them from DownloadManager on every resume into
 * a new FileListAdapter. The stored edit mode is passed to setShowCheckBox.
 */
package com.bl.zkbd.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.adapter.FileListAdapter;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.download.DownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished live replays: a tap plays one; in edit mode the rows show check boxes instead.
 */
public class BLLiveBackDownFragment extends BaseFragment {
    private RecyclerView list;
    private FileListAdapter adapter;
    private boolean editMode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downlist;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The layout's root view is itself the RecyclerView.
        list = (RecyclerView) view;
        list.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        List<DownloadFile> files = UserConfig.isLogin()
                ? DownloadManager.getInstance(context).queryFiles(DownloadService.LIVE, "4", UserConfig.getUserId())
                : new ArrayList<>();
        adapter = new FileListAdapter(context, files);
        // An edit mode set while the fragment was paused, or before its view existed, is applied
        // here.
        adapter.setShowCheckBox(editMode);
        list.setAdapter(adapter);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Before the first resume there is no adapter, so only the flag is kept.
        if (adapter != null) {
            adapter.setShowCheckBox(editMode);
        }
    }
}
