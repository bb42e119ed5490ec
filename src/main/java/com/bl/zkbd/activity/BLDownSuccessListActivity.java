/*
 * Lists the completed downloads of one column, grouped by DownloadGroup, shows storage use as a
 * bar and a text line, and offers an edit mode for selecting and deleting files. initData queries
 * the column's groups for the current user and attaches each group's files queried with status
 * "4", collecting every file id into allLessonIds; deleteSelected and onResume repeat that load.
 * The adapter reports checkbox changes through onSelectionChanged and asks for a reload through
 * markNeedRefresh, which onResume acts on. Deleting removes each file from disk and from
 * DownloadManager, then drops groups left without files.
 */
package com.bl.zkbd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.zkbd.R;
import com.bl.zkbd.adapter.DownloadSuccessAdapter;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.customview.ToastHelper;
import com.bl.zkbd.download.DownloadController;
import com.bl.zkbd.download.DownloadFile;
import com.bl.zkbd.download.DownloadGroup;
import com.bl.zkbd.download.DownloadManager;
import com.bl.zkbd.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BLDownSuccessListActivity extends BaseActivity implements DownloadController.DownloadListener {
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.downsuccess_recyclerview)
    RecyclerView downsuccessRecyclerview;
    @BindView(R.id.my_download_all_election)
    TextView myDownloadAllElection;
    @BindView(R.id.my_download_cancel_selection)
    TextView myDownloadCancelSelection;
    @BindView(R.id.my_download_selector)
    LinearLayout myDownloadSelector;
    @BindView(R.id.success_cache_size_text)
    TextView successCacheSizeText;
    @BindView(R.id.down_success_progressBar)
    ProgressBar downSuccessProgressBar;
    @BindView(R.id.down_success_relavicelayout)
    RelativeLayout downSuccessRelavicelayout;
    /**
     * The id of every listed file. Select-all uses it, and it is rebuilt after each reload.
     */
    private ArrayList<String> allLessonIds = new ArrayList<>();
    private DownloadSuccessAdapter successAdapter;
    private List<DownloadGroup> downloadGroups;
    private String columnId;
    /**
     * Set by the adapter through markNeedRefresh; once set, onResume reloads the list.
     */
    private boolean needRefresh = false;

    @Override
    public void initData() {
        columnId = getIntent().getStringExtra("columnid");
        String title = getIntent().getStringExtra("title");
        tileText.setText(title);
        tileBaocun.setText("编辑");
        downloadGroups = DownloadManager.getInstance(context).queryGroups(columnId, UserConfig.getUserId());
        if (downloadGroups != null && downloadGroups.size() > 0) {
            for (int i = 0; i < downloadGroups.size(); i++) {
                DownloadGroup group = downloadGroups.get(i);
                List<DownloadFile> fileList = DownloadManager.getInstance(context).queryFiles(group.getChildId(), "4", UserConfig.getUserId());
                // A group with no files keeps whatever file list it had, and unlike in
                // deleteSelected it stays in the list.
                if (fileList != null && fileList.size() > 0) {
                    for (int j = 0; j < fileList.size(); j++) {
                        allLessonIds.add(fileList.get(j).getId());
                    }
                    group.setFileList(fileList);
                }
            }
        }

        successAdapter = new DownloadSuccessAdapter(downloadGroups, context, BLDownSuccessListActivity.this);
        downsuccessRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        downsuccessRecyclerview.setAdapter(successAdapter);
        long usedSize = StorageUtils.getTotalSize() - StorageUtils.getAvailableSize();
        // The bar's max and progress are both derived in megabytes so they share units, while the
        // text uses the byte values. For example, 64000 MB total and 20000 MB free gives max 64000
        // and progress 44000.
        int usedMegabytes = (int) (StorageUtils.toMegabytes(StorageUtils.getTotalSize()) - StorageUtils.toMegabytes(StorageUtils.getAvailableSize()));
        downSuccessProgressBar.setMax((int) StorageUtils.toMegabytes(StorageUtils.getTotalSize()));
        downSuccessProgressBar.setProgress(usedMegabytes);
        successCacheSizeText.setText("已使用" + StorageUtils.formatSize(usedSize, false) + "，剩余" + StorageUtils.formatSize(StorageUtils.getAvailableSize(), false) + "可用");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downsuccess;
    }

    @OnClick({R.id.tile_baocun, R.id.title_backImage, R.id.my_download_all_election, R.id.my_download_cancel_selection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tile_baocun:                    //编辑
                // Edit mode is refused, with a toast, when the adapter has no rows.
                if(successAdapter.getItemCount()==0){
                    ToastHelper.show("当前没有缓存视频");
                    return;
                }

                // The label text holds the mode. "编辑" enters edit mode, showing the selector bar
                // and checkboxes and hiding the storage bar; "完成" reverses all three.
                if (tileBaocun.getText().equals("编辑")) {
                    tileBaocun.setText("完成");
                    myDownloadSelector.setVisibility(View.VISIBLE);
                    downSuccessRelavicelayout.setVisibility(View.GONE);
                    successAdapter.setShowCheckBox(true);
                } else {
                    tileBaocun.setText("编辑");
                    myDownloadSelector.setVisibility(View.GONE);
                    downSuccessRelavicelayout.setVisibility(View.VISIBLE);
                    successAdapter.setShowCheckBox(false);

                }
                break;
            case R.id.title_backImage:
                finish();
                break;
            case R.id.my_download_all_election:       //全选
                // Select-all passes every listed id to the adapter, and the delete label shows
                // their count: 5 files give "删除(5)".
                if (myDownloadAllElection.getText().equals("全选")) {
                    myDownloadAllElection.setText("取消全选");
                    successAdapter.updateSelection(allLessonIds, true);
                    myDownloadCancelSelection.setText("删除(" + allLessonIds.size() + ")");
                } else {
                    myDownloadAllElection.setText("全选");
                    successAdapter.updateSelection(allLessonIds, false);
                    myDownloadCancelSelection.setText("删除(0)");
                }
                break;
            case R.id.my_download_cancel_selection:   //删除选中
                // Only the ids the adapter reports as checked.
                List<String> selectedLessonIds = successAdapter.getSelectedIds();
                // With nothing checked the tap does nothing. Otherwise edit mode is left before
                // deleting, and afterwards the deleted ids are also unchecked in the adapter.
                if (selectedLessonIds != null && selectedLessonIds.size() > 0) {
                    myDownloadSelector.setVisibility(View.GONE);
                    downSuccessRelavicelayout.setVisibility(View.VISIBLE);
                    tileBaocun.setText("编辑");
                    deleteSelected(selectedLessonIds);
                    successAdapter.setShowCheckBox(false);
                    successAdapter.updateSelection(selectedLessonIds, false);
                }
                break;
        }
    }


    private void deleteSelected(List<String> selectedLessonIds) {
        for (int i = 0; i < selectedLessonIds.size(); i++) {
            // Each id is resolved to its record for the file path. The file on disk is removed if
            // it exists, then the record is deleted by its id.
            DownloadFile downloadFile = DownloadManager.getInstance(context).queryFile(selectedLessonIds.get(i), UserConfig.getUserId());
            File file = new File(downloadFile.getPath());
            if (file.exists()) {
                file.delete();
            }
            DownloadManager.getInstance(context).deleteFile(downloadFile.getId());
        }
        downloadGroups.clear();
        // allLessonIds is rebuilt from scratch so that select-all and its count match the files
        // that remain.
        allLessonIds.clear();
        downloadGroups = DownloadManager.getInstance(context).queryGroups(columnId, UserConfig.getUserId());
        if (downloadGroups != null && downloadGroups.size() > 0) {
            for (int i = 0; i < downloadGroups.size(); i++) {
                DownloadGroup group = downloadGroups.get(i);
                List<DownloadFile> fileList = DownloadManager.getInstance(context).queryFiles(group.getChildId(), "4", UserConfig.getUserId());
                if (fileList != null && fileList.size() > 0) {
                    for (int j = 0; j < fileList.size(); j++) {
                        allLessonIds.add(fileList.get(j).getId());
                    }
                    group.setFileList(fileList);
                } else {
                    // An emptied group is deleted from DownloadManager and from the list. Stepping
                    // i back keeps the next group from being skipped: with [A, B, C] and B empty,
                    // i returns to 1 and C is checked.
                    DownloadManager.getInstance(context).deleteGroup(group.getGroupId());
                    downloadGroups.remove(i);
                    i--;
                }
            }
        }
        successAdapter.setItems(downloadGroups);
        // Storage figures are recomputed because the deletions freed space.
        long usedSize = StorageUtils.getTotalSize() - StorageUtils.getAvailableSize();
        int usedMegabytes = (int) (StorageUtils.toMegabytes(StorageUtils.getTotalSize()) - StorageUtils.toMegabytes(StorageUtils.getAvailableSize()));
        downSuccessProgressBar.setMax((int) StorageUtils.toMegabytes(StorageUtils.getTotalSize()));
        downSuccessProgressBar.setProgress(usedMegabytes);
        successCacheSizeText.setText("已使用" + StorageUtils.formatSize(usedSize, false) + "，剩余" + StorageUtils.formatSize(StorageUtils.getAvailableSize(), false) + "可用");
    }

    @Override
    public void onDownloadStart(String lessonId, String courseId) {
    }

    @Override
    public void onDownloadUpdate(String lessonId, String percent, boolean completed) {
    }

    @Override
    public void onSelectionChanged(List<String> selectedLessonIds) {
        // The adapter passes the full current selection, so the label shows its size, not a
        // running total.
        myDownloadCancelSelection.setText("删除(" + selectedLessonIds.size() + ")");
    }

    @Override
    public void markNeedRefresh() {
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Same load as initData: empty groups stay listed and are not deleted here, unlike in
            // deleteSelected.
            downloadGroups.clear();
            allLessonIds.clear();
            downloadGroups = DownloadManager.getInstance(context).queryGroups(columnId, UserConfig.getUserId());
            if (downloadGroups != null && downloadGroups.size() > 0) {
                for (int i = 0; i < downloadGroups.size(); i++) {
                    DownloadGroup group = downloadGroups.get(i);
                    List<DownloadFile> fileList = DownloadManager.getInstance(context).queryFiles(group.getChildId(), "4", UserConfig.getUserId());
                    if (fileList != null && fileList.size() > 0) {
                        for (int j = 0; j < fileList.size(); j++) {
                            allLessonIds.add(fileList.get(j).getId());
                        }
                        group.setFileList(fileList);
                    }
                }
            }
            successAdapter.setItems(downloadGroups);
        }
    }
}
