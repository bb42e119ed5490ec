/*
 * Lets the user pick an exam category from a two-level list. initData asks LivePresenter to load
 * the categories, and onHttpResult fills the ExpandableListView with them and opens the group
 * matching "groupId". A child tap, reported through ClassificationAdapter's listener, saves the
 * choice and returns it to the caller. onHttpResult relies on listView, which is set in initViews.
 */
package com.bl.zkbd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bl.zkbd.R;
import com.bl.zkbd.adapter.ClassificationAdapter;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.httpbean.BLClassificationBean;
import com.bl.zkbd.httpbean.BaseHttpBean;
import com.bl.zkbd.presenter.LivePresenter;

import java.util.List;

/**
 * Category choice: the column tree, opened at the group of "groupId". Tapping a child stores its
 * column as the user's and returns its "Group(Child)" title ("title"), "groupId" and "id".
 */
public class BLClassificationActivity extends BaseActivity implements ClassificationAdapter.ChildClickListener {
    private ExpandableListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classification;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tile_text)).setText("选择考试");
        findViewById(R.id.title_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView = findViewById(R.id.classification_list);
    }

    @Override
    public void initData() {
        new LivePresenter(this).load();
    }

    @Override
    public void onHttpResult(BaseHttpBean bean) {
        // Any other response type is ignored, so the list stays empty.
        if (bean instanceof BLClassificationBean) {
            List<BLClassificationBean.DataBean.ListBeanX> groups = ((BLClassificationBean) bean).getData().getList();
            ClassificationAdapter adapter = new ClassificationAdapter(context, groups, true);
            adapter.setItemListener(this);
            listView.setAdapter(adapter);
            // Every group whose column id equals the "groupId" extra is expanded; with no extra
            // the comparison is against null and no group opens.
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getColumn_id().equals(getIntent().getStringExtra("groupId"))) {
                    listView.expandGroup(i);
                }
            }
        }
    }

    @Override
    public void onChildClick(String title, String groupId, String childId) {
        // The column is stored before the result is set, so UserConfig already holds the new id
        // when the caller resumes.
        UserConfig.setColumnId(childId);
        setResult(RESULT_OK, new Intent().putExtra("title", title).putExtra("groupId", groupId).putExtra("id", childId));
        finish();
    }
}
