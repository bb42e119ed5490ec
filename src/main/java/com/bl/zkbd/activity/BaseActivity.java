/*
 * Builds every screen in a fixed order: window features, content view, view binding, then the
 * subclass hooks initViews and initData. Subclasses supply only the layout id and override the
 * hooks they need; each hook does nothing by default.
 */
package com.bl.zkbd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.bl.zkbd.httpbean.BaseHttpBean;
import com.bl.zkbd.presenter.HttpView;

/**
 * The screens' base: sets the layout of getLayoutId, binds its views, then runs initViews and
 * initData. Presenter results arrive in onHttpResult.
 */
public abstract class BaseActivity extends FragmentActivity implements HttpView {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Window features must be requested before setContentView, so the title and navigation bar
        // checks come first.
        if (!shouldShowTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!shouldShowNavBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        setContentView(getLayoutId());
        // Binding runs after the layout is set and before the hooks, so both hooks can use bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void initData() {
    }

    public boolean shouldShowTitle() {
        return true;
    }

    public boolean shouldShowNavBar() {
        return true;
    }

    @Override
    public void onHttpResult(BaseHttpBean bean) {
    }
}
