/*
 * Base fragment whose onCreateView runs a fixed sequence: mark the view as created, build the root
 * with createView, let setupViews wire the children, then call loadData. So loadData runs each
 * time the view is created, after setupViews has finished. viewCreated is cleared in onDestroy,
 * not when only the view is destroyed.
 */
package com.calnelor.video.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Desc --> 通用Fragment
 */
public abstract class BaseFragment extends RxFragment {
    private boolean initPending = true;// Fragment是否待初始化
    protected boolean viewCreated = false;// 视图是否加载完毕

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        View view = createView(inflater);
        setupViews(view);
        initFragment();
        return view;
    }

    public abstract View createView(LayoutInflater inflater);

    protected abstract void setupViews(View view);

    private synchronized void initFragment() {
        loadData();
    }

    public abstract void loadData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
        this.initPending = true;
    }
}
