/*
 * Provides a do-nothing set of activity lifecycle and input callbacks that subclasses override
 * selectively. Every input hook returns false, which by Android convention means the event was not
 * handled. isUnityGame returns false and sdkExcuteResult ignores its argument, so an unmodified
 * LifeHelper acts as a plain non-UNITY3D helper.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class LifeHelper {

    public void onStart(Activity activity) {



    }

    public void onRestart(Activity activity) {

    }

    public void onStop(Activity activity) {



    }

    public void onDestroy(Activity activity) {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onNewIntent(Activity activity, Intent intent) {


    }


    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event){
        return false;
    }

    public boolean onTouchEvent(MotionEvent event){
        return false;
    }

    public boolean onGenericMotionEvent(MotionEvent event){
        return false;
    }

    public void onWindowFocusChanged(boolean hasFocus){



    }

    public void onConfigurationChanged(Configuration newConfig){

    }

    public boolean isUnityGame(){
        return false;
    }

    public void sdkExcuteResult(String jsonObj){

    }


}
