/*
 * Stand-in for the game's server (not rebuilt): a plain TCP server on this machine's loopback
 * address that speaks MsgFrame's frames (int body length, int opcode, body, little-endian) and
 * leaves every answer to ServerTables. Start: java gameserver.StandInGameServer [port], port
 * 41000 by default, the port of the area row. The deck is the game's src/main/assets/Cards.xml
 * (run from the project's folder).
 */
package gameserver;

import com.bf.sgs.utils.ByteTools;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class StandInGameServer implements Runnable {
	final ServerSocket server;
	public final ServerTables tables = ServerTables.deck(new File("src/main/assets/Cards.xml"));

	public StandInGameServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public StandInGameServer start() {
		Thread t = new Thread(this, "StandInGameServer");
		t.setDaemon(true);
		t.start();
		return this;
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				Thread t = new Thread(new Runnable() {
					public void run() {
						serve(s);
					}
				}, "StandInGameServer-" + s.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	void serve(final Socket s) {
		ServerTables.Link link = new ServerTables.Link() {
			public void send(int opcode, byte[] body) {
				try {
					OutputStream out = s.getOutputStream();
					synchronized (out) {
						out.write(ByteTools.intToBytes(body.length));
						out.write(ByteTools.intToBytes(opcode));
						out.write(body);
						out.flush();
					}
				} catch (IOException e) {
					close();
				}
			}

			public void close() {
				try {
					s.close();
				} catch (IOException e) {
				}
			}

			public String address() {
				return s.getInetAddress().getHostAddress();
			}
		};
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] head = new byte[8];
			while (true) {
				in.readFully(head);
				byte[] body = new byte[ByteTools.readInt(head, 0)];
				in.readFully(body);
				tables.onPacket(link, ByteTools.readInt(head, 4), body);
			}
		} catch (IOException e) {
			tables.onClose(link);
			link.close();
		}
	}

	public static void main(String[] args) throws IOException {
		StandInGameServer s = new StandInGameServer(args.length > 0 ? Integer.parseInt(args[0]) : 41000);
		System.out.println("stand-in game server on 127.0.0.1:" + s.getPort());
		s.run();
	}
}
