/*
 * startDownLoad runs download on a new thread, which probes the URL with an open range, sizes the
 * target file and starts one thread per part. Each part seeks to its own offset in that file and
 * writes its bytes there, adding to the shared nDone counter and stopping early once bStop is set.
 * The starting thread waits on the parts in turn, sending progress meanwhile, then posts exactly
 * one result through finish.
 */
package com.bf.sgs.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.bf.sgs.zym;
import com.bf.sgs.hdexp.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Downloads the update file over HTTP, in nThreadNum parts when the server serves ranges. The
 * handler gets 999 with the percent (arg1) and speed in K/s (arg2) while it runs, then one result:
 * 7 done, 1 no room, 4 cancelled (nDownLoadResult set before stopDownLoad), anything else an error.
 * A finished apk (downLoadType other than 2, a patch) is handed to the installer.
 */
public class DownLoad {

	public int nDownLoadResult;
	String sUrl, savePath, fileName;
	MainActivity mActivity;
	Handler mHandler;
	int downLoadType;
	int nThreadNum = 1;
	/**
	 * Volatile so the part threads see a stopDownLoad made on another thread; each stops after its
	 * current read.
	 */
	volatile boolean bStop;
	AtomicLong nDone = new AtomicLong();

	public DownLoad(String url, String savePath, String fileName, MainActivity activity, Handler handler, int downLoadType) {
		sUrl = url;
		this.savePath = savePath;
		this.fileName = fileName;
		mActivity = activity;
		mHandler = handler;
		this.downLoadType = downLoadType;
	}

	public void setThreadNum(int n) {
		// A count of zero or less becomes one part.
		nThreadNum = Math.max(1, n);
	}

	public void startDownLoad() {
		new Thread(new Runnable() {
			public void run() {
				download();
			}
		}).start();
	}

	public void stopDownLoad() {
		bStop = true;
	}

	HttpURLConnection open(long from, long to) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(sUrl).openConnection();
		c.setConnectTimeout(12000);
		c.setReadTimeout(12000);
		// A negative to leaves the range open ("bytes=from-"), asking for everything from from
		// onward.
		c.setRequestProperty("Range", "bytes=" + from + "-" + (to >= 0 ? String.valueOf(to) : ""));
		return c;
	}

	void download() {
		try {
			HttpURLConnection probe = open(0, -1);
			long len = probe.getContentLengthLong();
			// Only a 206 answer with a known length shows that the server serves ranges; otherwise
			// the file comes in one part.
			boolean ranges = probe.getResponseCode() == HttpURLConnection.HTTP_PARTIAL && len > 0;
			probe.disconnect();
			File dir = new File(savePath);
			dir.mkdirs();
			// An unknown length skips the space check.
			if (len > 0 && dir.getUsableSpace() < len) {
				finish(1);
				return;
			}
			final File file = new File(dir, fileName);
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			// Presizing lets the parts write their regions in any order; an unknown length starts
			// at zero and grows as the single part writes.
			raf.setLength(Math.max(len, 0));
			raf.close();
			// Capped at len so no part is empty: 3 bytes with 5 threads gives 3 parts.
			int n = ranges ? (int) Math.min(nThreadNum, len) : 1;
			Thread[] parts = new Thread[n];
			final boolean[] failed = new boolean[1];
			for (int i = 0; i < n; i++) {
				// For len 1000 and n 3 the parts are 0-332, 333-665 and 666-999, together covering
				// every byte once.
				final long from = ranges ? len * i / n : 0, to = ranges ? len * (i + 1) / n - 1 : -1;
				parts[i] = new Thread(new Runnable() {
					public void run() {
						if (!downloadPart(file, from, to)) {
							failed[0] = true;
						}
					}
				});
				parts[i].start();
			}
			long start = System.currentTimeMillis();
			for (Thread t : parts) {
				while (t.isAlive()) {
					// Joining with a timeout sends progress every half second; secs is at least 1
					// so the speed never divides by zero, e.g. 2048000 bytes after 4 s gives 500
					// K/s.
					t.join(500);
					long secs = Math.max(1, (System.currentTimeMillis() - start) / 1000);
					int percent = len > 0 ? (int) (nDone.get() * 100 / len) : 0;
					mHandler.sendMessage(mHandler.obtainMessage(999, percent, (int) (nDone.get() / 1024 / secs)));
				}
			}
			// Checked first because stopped parts report success.
			if (bStop) {
				finish(nDownLoadResult == 0 ? 4 : nDownLoadResult);
			} else if (failed[0]) {
				finish(2);
			} else {
				finish(7);
				if (downLoadType != 2) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mActivity.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish(2);
		}
	}

	/** Writes bytes from..to (to -1: to the end) into their place in the file. */
	boolean downloadPart(File file, long from, long to) {
		HttpURLConnection c = null;
		InputStream in = null;
		RandomAccessFile raf = null;
		try {
			c = open(from, to);
			in = c.getInputStream();
			raf = new RandomAccessFile(file, "rw");
			raf.seek(from);
			byte[] buf = new byte[8192];
			int r;
			long got = 0, want = to >= 0 ? to - from + 1 : c.getContentLengthLong();
			while (!bStop && (r = in.read(buf)) > 0) {
				raf.write(buf, 0, r);
				nDone.addAndGet(r);
				got += r;
			}
			raf.close();
			in.close();
			c.disconnect();
			// A short read fails the part unless stopped or the length was unknown.
			return bStop || want < 0 || got == want;
		} catch (Exception e) {
			zym.pt("分段下载失败: " + e);
			return false;
		} finally {
			try { if (raf != null) raf.close(); } catch (Exception ignored) {}
			try { if (in != null) in.close(); } catch (Exception ignored) {}
			if (c != null) c.disconnect();
		}
	}

	void finish(int result) {
		nDownLoadResult = result;
		Message msg = Message.obtain();
		msg.what = result;
		mHandler.sendMessage(msg);
	}
}
