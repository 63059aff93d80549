/*
 * Abstract bottom-sheet dialog fragment. Subclasses supply a content layout and a view setup step,
 * and onCreateView wraps them once inside a shared rounded frame and reuses that frame on later
 * calls. onStart makes the window transparent and undimmed, full width and pinned to the bottom.
 * show adds the fragment through a transaction that tolerates state loss and subscribes it to
 * CloseDialogEvent on the RxBus, so any poster can close it. onDismiss removes that subscription,
 * tells the optional listener and clears the pending-show flag, so show and onDismiss must
 * alternate before the instance can be shown again.
 */
package com.calnelor.video.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calnelor.video.R;
import com.calnelor.video.base.ActivityQueueManager;
import io.reactivex.functions.Consumer;
import com.calnelor.video.model.event.CloseDialogEvent;
import com.calnelor.video.utils.RxBus;
import com.calnelor.video.widgets.RoundRectFrameLayout;

public abstract class BaseBottomDialog extends AppCompatDialogFragment {

    /**
     * Kept across onCreateView calls: it is built once from the base layout and then reused, so a
     * subclass's setupViews runs only on the first inflation.
     */
    public ViewGroup rootView;
    /**
     * Rounded container inside rootView that holds the subclass layout; subclasses can set its
     * corner radius.
     */
    RoundRectFrameLayout contentFrame;
    private OnDismissListener dismissListener;
    /**
     * Set in show before the add transaction commits and cleared in onDismiss; it blocks a second
     * add while the asynchronous commit has not yet made isAdded true.
     */
    private boolean showRequested;

    public abstract int getLayoutResId();

    public abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.dailog_bottom_base, container, false);
            contentFrame = rootView.findViewById(R.id.root);
            // Inflated against rootView for its layout params but not attached, then added to
            // contentFrame explicitly.
            final ViewGroup contentView = (ViewGroup) inflater.inflate(getLayoutResId(), rootView, false);
            getDialog().setCanceledOnTouchOutside(true);
            contentFrame.addView(contentView);
            setupViews();
        } else {
            // A reused rootView may still sit in the previous dialog's container, and Android
            // throws when a view that already has a parent is attached again, so it is detached
            // first.
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background plus a transparent parent for contentFrame leaves only
        // the rounded frame visible; a failed cast is only logged.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            ((ViewGroup) contentFrame.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        window.setDimAmount(0f);
        DisplayMetrics dm = new DisplayMetrics();
        // Without an activity or a window manager the method returns before gravity and width are
        // set, leaving the default window placement.
        if (getActivity() != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                defaultDisplay.getMetrics(dm);
            } else {
                return;
            }
        } else {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();

        // Bottom gravity with MATCH_PARENT width gives a full-width sheet on the screen's bottom
        // edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public final void showDialog(FragmentManager manager) {
        // The concrete class's simple name becomes the fragment tag, for example CommentDialog.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded() || showRequested) {
            return;
        }
        showRequested = true;
        // The subscription, keyed on this instance, dismisses only while the dialog is showing,
        // and it stays registered until onDismiss.
        RxBus.getDefault().register(this, CloseDialogEvent.class, new Consumer<CloseDialogEvent>() {
            @Override
            public void accept(CloseDialogEvent closeDialogEvent) throws Exception {
                if (getDialog()!= null && getDialog().isShowing()) {
                    dismiss();
                }
            }
        });
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this,tag);
        // Allowing state loss lets show run after the host has saved its state; in that case the
        // add is not kept on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // Does nothing once the fragment is detached from a fragment manager; otherwise it
        // dismisses with state loss allowed, matching how show adds it.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Unregistering here and resetting the flag let the same instance be shown again later.
        RxBus.getDefault().unregister(this);
        showRequested = false;
    }

    @Override
    public Context getContext() {
        // When the fragment is detached from an activity, returns the top activity from
        // ActivityQueueManager instead of the framework value.
        if (getActivity() == null) {
            return ActivityQueueManager.getInstance().getTopActivity();
        }
        return super.getContext();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
