package com.bf.sgs.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownLoadTest {

	@Test
	public void partsFetchedInRangesMakeTheWholeFileAndTheEndIsReported() throws Exception {
		final byte[] data = new byte[100003];
		new Random(7).nextBytes(data);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/sgs.patch", ex -> { // serves "Range: bytes=from-[to]"
			String[] r = ex.getRequestHeaders().getFirst("Range").substring(6).split("-", -1);
			int from = Integer.parseInt(r[0]), to = r[1].isEmpty() ? data.length - 1 : Integer.parseInt(r[1]);
			ex.sendResponseHeaders(206, to - from + 1);
			ex.getResponseBody().write(data, from, to - from + 1);
			ex.close();
		});
		server.start();
		final Vector<Integer> whats = new Vector<Integer>();
		Handler h = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				whats.add(msg.what);
			}
		};
		File dir = Files.createTempDirectory("dl").toFile();
		DownLoad dl = new DownLoad("http://127.0.0.1:" + server.getAddress().getPort() + "/sgs.patch", dir.getPath(), "sgs.patch", null, h, 2);
		dl.setThreadNum(4);
		dl.startDownLoad();
		for (int i = 0; i < 500 && !whats.contains(7); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);
		assertEquals(Integer.valueOf(7), whats.lastElement());
		assertEquals(7, dl.nDownLoadResult);
		assertArrayEquals(data, Files.readAllBytes(new File(dir, "sgs.patch").toPath()));
	}
}
