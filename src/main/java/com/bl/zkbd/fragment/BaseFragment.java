/*
 * Gives each page the same start-up order: onCreateView saves the host activity, inflates the
 * subclass's layout without attaching it, binds the views with ButterKnife, then calls initViews
 * and refreshData. Subclasses supply only the layout id and override the hooks they need.
 */
package com.bl.zkbd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bl.zkbd.httpbean.BaseHttpBean;
import com.bl.zkbd.presenter.HttpView;

/**
 * The pages' base: inflates getLayoutId, binds its views, runs initViews, then loads with
 * refreshData. Presenter results arrive in onHttpResult.
 */
public abstract class BaseFragment extends Fragment implements HttpView {
    /**
     * The host activity, taken in onCreateView; it is null until the first onCreateView call.
     */
    protected Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initViews and refreshData, so overrides of either can use the bound
        // view fields.
        ButterKnife.bind(this, view);
        initViews();
        refreshData();
        return view;
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void refreshData() {
    }

    @Override
    public void onHttpResult(BaseHttpBean bean) {
    }
}
