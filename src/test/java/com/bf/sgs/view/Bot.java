package com.bf.sgs.view;

import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.utils.ByteTools;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import launch.Launch;

/** A second player for the lobby and table tests: a plain client of the stand-in game server, in MsgFrame's frames. */
public class Bot implements AutoCloseable {
	final Socket s = new Socket("127.0.0.1", 41000);
	/** The opcodes the server sent, in order. */
	public final List<Integer> got = new CopyOnWriteArrayList<>();
	/** The last body of each opcode. */
	public final Map<Integer, byte[]> last = new ConcurrentHashMap<>();

	/** Logs in as a new account with a role named nick, then enters the page of section. */
	public Bot(String nick, int section) throws Exception {
		Thread t = new Thread(() -> {
			try {
				DataInputStream in = new DataInputStream(s.getInputStream());
				byte[] head = new byte[8];
				while (true) {
					in.readFully(head);
					byte[] body = new byte[ByteTools.readInt(head, 0)];
					in.readFully(body);
					last.put(ByteTools.readInt(head, 4), body);
					got.add(ByteTools.readInt(head, 4));
				}
			} catch (IOException e) {
			}
		});
		t.setDaemon(true);
		t.start();
		byte[] login = new byte[100];
		ByteTools.insertStringToPack(nick, 48, login, 4);
		ByteTools.insertStringToPack("pw", 48, login, 52);
		send(20201, login);
		byte[] role = new byte[49];
		ByteTools.insertStringToPack(nick, 48, role, 1);
		send(20206, role);
		send(20401, (byte) 2, (byte) section, (byte) 8, (byte) 0, (byte) 1);
	}

	public void send(int op, byte... body) throws IOException {
		OutputStream o = s.getOutputStream();
		o.write(ByteTools.intToBytes(body.length));
		o.write(ByteTools.intToBytes(op));
		o.write(body);
		o.flush();
	}

	/** Quick start: a seat at the first open table of the section, or a new table. */
	public void sit() throws IOException {
		byte[] p = new byte[54];
		p[0] = 2;
		p[53] = (byte) 255;
		send(20501, p);
	}

	public void close() throws IOException {
		s.close();
	}

	/** Runs the looper while the server's answers arrive in real time, until c holds (10 s at most). */
	public static void until(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
			Launch.idle(100);
			Thread.sleep(50);
		}
		if (!c.getAsBoolean())
			throw new AssertionError("not reached");
	}

	/** From the start to the lobby as the program goes: area row, guest login and its prompt, the mode screen's button. */
	public static void toLobby(MainActivity act) throws InterruptedException {
		for (String step : "wait 3000; tap 330 95; wait 1000; tap 551 246; key ENTER".split("; "))
			Launch.play(act, step);
		until(() -> MainActivity.mSwitchView.mLoginModule.nStep == 2);
		Launch.play(act, "key DPAD_CENTER");
		until(() -> MainActivity.mSwitchView.currentView == SwitchView.LOBBYVIEW);
	}

	/** The server's part played for seat: the body goes to it as opcode op (the stand-in's 30000). */
	public void toSeat(int seat, int op, byte... body) throws IOException {
		byte[] b = new byte[5 + body.length];
		b[0] = (byte) seat;
		System.arraycopy(ByteTools.intToBytes(op), 0, b, 1, 4);
		System.arraycopy(body, 0, b, 5, body.length);
		send(30000, b);
	}
}
