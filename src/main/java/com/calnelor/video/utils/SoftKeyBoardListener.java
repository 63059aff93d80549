/*
 * Detects the soft keyboard opening and closing on an activity. It watches the height of the
 * visible window frame of the decor view on each global layout pass and reports shrinks or growths
 * of more than 200 px to the listener.
 */
package com.calnelor.video.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘状态显示隐藏 监听器
 */
public class SoftKeyBoardListener {

    private View decorView;//activity最外层的view

    //之前记录的可见区域高度
    int previousHeight;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();//最外层
        //最外层的view 可以监听到整个页面的布局变化，不论点击哪个输入框，键盘弹起都可以监听到
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    /**
     * Field initialisers run before the constructor body, so this listener exists when the
     * constructor registers it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //获取页面的可见区域
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);//Rect负责储存上下左右四个点的坐标

            int currentHeight = rect.height();//1.当前的值

            //若之前没有值，先记录下来
            if (previousHeight == 0) {
                // The first layout pass only records a baseline height.
                previousHeight = currentHeight;
                return;
            }
            if (previousHeight == currentHeight) {
                return;
            }


            //2.计算距离 前-后
            if (previousHeight - currentHeight > 200) {
                // Example: a drop from 1800 to 1100 is 700, more than 200, so keyBoardShow(700) is
                // called.
                if (listener != null) {
                    listener.keyBoardShow(previousHeight - currentHeight);
                }
                // The baseline updates even when no listener is set. Changes of 200 px or less
                // leave it untouched, so small shifts add up until one crosses the threshold.
                previousHeight = currentHeight;
                return;
            }
            //如果是键盘隐藏
            if (currentHeight - previousHeight > 200) {
                if (listener != null) {
                    // Example: a rise from 1100 to 1800 calls keyBoardHide(700).
                    listener.keyBoardHide(currentHeight - previousHeight);
                }
                previousHeight = currentHeight;
            }
        }
    };

    private OnSoftKeyBoardChangeListener listener;

    public final void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        //注销
        if(listener==null&&decorView!=null){
            // Only setting a null listener detaches the layout listener. Setting a new one keeps
            // the same observer registration.
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public interface OnSoftKeyBoardChangeListener{

        void keyBoardShow(int height);
        void keyBoardHide(int height);

    }

}
