package com.bf.sgs.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bf.sgs.Def;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.single.SingleGame;
import com.bf.sgs.zym;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TCP link to the game server. Every packet, both ways, is one frame: the body length (int),
 * the opcode (int), both little-endian, then the little-endian body. A reader thread posts each
 * received packet to mHandler as a Message (what = opcode, obj = body), which hands it to
 * DealLogicFrame on the main thread. Sends go out in order on one writer thread.
 */
public class MsgFrame {
	public static final int HEAD_LEN = 8;
	public static AgEncrypt m_Ag = new AgEncrypt(com.bf.sgs.hdexp.BuildConfig.APPLICATION_ID.getBytes());
	private static MsgFrame sFrame;
	private static final ExecutorService sWriter = Executors.newSingleThreadExecutor();

	public boolean m_bServiceStop = true;
	public Handler mHandler;
	String mIP;
	int mPort;
	Socket mSocket;
	OutputStream mOut;

	public MsgFrame(Context context, MainActivity activity) {
		sFrame = this;
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				MainActivity.mSwitchView.mDealLogicFrame.dealPacket(msg.what, (byte[]) msg.obj);
			}
		};
	}

	public void setIPAndPort(String ip, int port) {
		mIP = ip;
		mPort = port;
	}

	/** Connects to the address set by setIPAndPort; false when it cannot. */
	public boolean CreatSocket() {
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(mIP, mPort), 10000);
			s.setTcpNoDelay(true);
			mSocket = s;
			mOut = s.getOutputStream();
			m_bServiceStop = false;
			return true;
		} catch (Exception e) {
			zym.pt("连接" + mIP + ":" + mPort + "失败: " + e);
			return false;
		}
	}

	public void StartService() {
		final Socket s = mSocket;
		if (s == null)
			return;
		new Thread(new Runnable() {
			public void run() {
				try {
					DataInputStream in = new DataInputStream(s.getInputStream());
					while (!m_bServiceStop) {
						byte[][] f = readFrame(in);
						mHandler.obtainMessage(zym.getIntFromPack(f[0], 4), f[1]).sendToTarget();
					}
				} catch (IOException e) {
					zym.pt("连接断开: " + e);
				}
			}
		}, "MsgFrame").start();
	}

	public void StopService() {
		m_bServiceStop = true;
		Socket s = mSocket;
		mSocket = null;
		mOut = null;
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** Sends one packet; body may be null (no body). Single-player: to SingleGame's table. Dropped when there is no link. */
	public static void SendPacket(byte[] body, int opcode) {
		if (Def.isSingleGame) {
			SingleGame.SendPacket(body, opcode);
			return;
		}
		final MsgFrame f = sFrame;
		final OutputStream out = f == null ? null : f.mOut;
		if (out == null) {
			zym.pt("未连接, 丢弃消息" + opcode);
			return;
		}
		final byte[] frame = frame(body, opcode);
		sWriter.execute(new Runnable() {
			public void run() {
				try {
					out.write(frame);
					out.flush();
				} catch (IOException e) {
					zym.pt("发送消息" + zym.getIntFromPack(frame, 4) + "失败: " + e);
				}
			}
		});
	}

	/** The whole frame: header and body. */
	public static byte[] frame(byte[] body, int opcode) {
		int len = body == null ? 0 : body.length;
		byte[] p = new byte[HEAD_LEN + len];
		int index = zym.insertIntToPack(len, p, 0);
		index = zym.insertIntToPack(opcode, p, index);
		if (len > 0)
			zym.insertByteArray(body, p, index);
		return p;
	}

	/** Reads one frame: [0] its header, [1] its body. */
	public static byte[][] readFrame(InputStream in) throws IOException {
		DataInputStream din = new DataInputStream(in);
		byte[] head = new byte[HEAD_LEN];
		din.readFully(head);
		byte[] body = new byte[zym.getIntFromPack(head, 0)];
		din.readFully(body);
		return new byte[][] { head, body };
	}
}
