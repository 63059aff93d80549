package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.renvanex.sgs.PushReceiver;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNetwork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The shell's script bridges, started by AppActivity and called the way script calls them. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void networkTypeAndReachabilityOnLoopback() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertEquals("NETWORK_WIFI", PSNetwork.getInternetWorkType());
        assertEquals(1, PSNetwork.getInternetConnectionStatus());

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertTrue(PSNetwork.isHostNameReachable(base + "/ok"));
            assertFalse(PSNetwork.isHostNameReachable(base + "/gone"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void ipAddressesReachTheScriptFunction() throws Exception {
        start();
        List<String> expected = new ArrayList<>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                if (!address.isLoopbackAddress()) {
                    expected.add(address.getHostAddress());
                }
            }
        }
        PSNetwork.getIpAddress(11);
        assertEquals(expected, Cocos2dxLuaJavaBridge.getResults(11));
        assertTrue(Cocos2dxLuaJavaBridge.isReleased(11));
    }

    @Test
    public void networkChangeMarksTheFreeFlowCheck() throws Exception {
        AppActivity activity = start();
        PSNetwork.setNetChange(false);
        PSNetwork.registerNetMonitor();
        shadowOf(Looper.getMainLooper()).idle();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 50 && !PSNetwork.getNetIsChange(); i++) {
            Thread.sleep(100);
        }
        assertTrue(PSNetwork.getNetIsChange());
    }

    @Test
    public void notificationPayloadReachesPushReceiver() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("payload", "mail:7");
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        assertEquals("mail:7", PushReceiver.getPayLoad());
    }
}
