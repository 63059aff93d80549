package org.cocos2dx.lua;

import android.os.Bundle;

import com.obvivex.comlib.CommUtils;
import com.renvanex.sgs.PushReceiver;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNetwork;

/**
 * The engine's game activity: it hands itself to the shell's bridges so that script can reach
 * them.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommUtils.init(this, null);
        PSNetwork.init(this);
        PushReceiver.init(this);
    }
}
