/*
 * Connects the engine activity to the shell's helper classes: onCreate initializes each bridge
 * with this activity, and the lifecycle overrides forward start, resume, pause, state saving and
 * destroy to them.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.obvivex.comlib.CommUtils;
import com.renvanex.sgs.BfsdkHelper;
import com.renvanex.sgs.CommHelper;
import com.renvanex.sgs.PushReceiver;
import com.renvanex.sgs.SDKTool;
import com.renvanex.sgs.SdkHelper;
import com.renvanex.sgs.WeiXinShare;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.LifeHelper;
import org.cocos2dx.utils.PSNetwork;
import org.cocos2dx.utils.SimStateChangeReceiver;

/**
 * The engine's game activity: it starts the shell's SDK bridges, receivers and lifecycle hooks,
 * so that script can reach them.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Built at field initialization, before onCreate, and handed the start, resume and pause
     * events.
     */
    private final LifeHelper mLifeHelper = new UnityTools();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the engine's own setup finishes before any bridge
        // starts.
        CommUtils.init(this, CommHelper.getInstance());
        SdkHelper.init(this);
        SDKTool.init(this);
        PSNetwork.init(this);
        PushReceiver.init(this);
        WeiXinShare.setContext(this);
        // Paired with the unregister call that opens onDestroy.
        SimStateChangeReceiver.registerReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifeHelper.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifeHelper.onResume();
        SDKTool.onResume(this);
    }

    @Override
    protected void onPause() {
        // The pause hooks run before super.onPause, the reverse of onResume, where super goes
        // first.
        mLifeHelper.onPause();
        SDKTool.onPause(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the activity has written its own state into outState.
        SdkHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        SimStateChangeReceiver.unRegisterReceiver(this);
        SDKTool.onDestroy();
        BfsdkHelper.onDestroy();
        super.onDestroy();
    }
}
