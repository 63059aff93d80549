/*
 * Stand-in for the single-player engine, whose native library "game" can't be had. It plays the
 * server's part in process on the stand-in game server's table logic (gameserver.ServerTables):
 * CreateGame turns the chosen mode into MsgSingleCreateGame's 210-byte record and builds the
 * table that record describes, the player at it as master and the server's seats in the others.
 * Those seats take the first figure offered, pick the first card of 五谷丰登 and end each turn at
 * once (no rules engine, no AI).
 * From the game start on, what the table sends the player goes out of RunOnce, in order, to
 * MsgFrame's handler as server packets do (the start 20506 in the form proccessSingleGameStart
 * reads); the player's sends reach the table through SendPacket (MsgFrame.SendPacket while
 * Def.isSingleGame). A server seat's move waits MOVE_MS divided by the AI speed. pauseGame is
 * answered with 21248; while paused the feed stops, the packet it stopped at held in msgBuff,
 * which GameTable hands on at the 21248 that resumes.
 */
package com.bf.sgs.single;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.bf.sgs.GameTable;
import com.bf.sgs.PlayCard;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.SgsModeInfo;
import com.bf.sgs.info.SgsSectionInfo;
import com.bf.sgs.utils.ByteTools;

import gameserver.ServerTables;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

public class SingleGame {
	static final int MOVE_MS = 1000;

	public static volatile boolean isSinglePause;
	public static volatile long mTimeRecMsg;
	public static volatile Message msgBuff;

	static float sAiSpeed = 1;
	static Handler sHandler;
	static ServerTables sTables;
	static Seat[] sSeats;
	/** Packets for the player (target set) and the server seats' moves (no target, arg1 = seat index). */
	static final ArrayDeque<Message> sFeed = new ArrayDeque<Message>();
	static long sMoveAt;

	/** One seat's end of the in-process link; sSeats[0] is the player's. */
	static class Seat implements ServerTables.Link {
		final int index;
		int seat = -1, tableId;
		boolean started;
		final ArrayList<Short> shown = new ArrayList<Short>();

		Seat(int index) {
			this.index = index;
		}

		public void send(int op, byte[] b) {
			if (op == 20502 && ByteTools.getShortFromPack(b, 0) == 0) {
				tableId = ByteTools.getIntFromPack(b, 2);
				seat = b[6];
			}
			if (index == 0) {
				if (op == 20506) {
					started = true;
					b = singleStart(b);
				}
				if (started)
					sFeed.add(Message.obtain(sHandler, op, b));
			} else if (op == 21224) {
				sFeed.add(Message.obtain(null, 21225, index, 0, Arrays.copyOfRange(b, 2, 4)));
			} else if (op == 21214 && b[0] == seat) {
				sFeed.add(Message.obtain(null, 21219, index, 0, new byte[] { (byte) seat, 1, 0 }));
			} else if (op == 21209 && (b[0] == 7 || b[1] == 7)) { // 五谷丰登's cards shown or taken
				for (int i = 0; i < ByteTools.getShortFromPack(b, 13); i++) {
					Short c = ByteTools.getShortFromPack(b, 15 + 2 * i);
					if (b[1] == 7)
						shown.add(c);
					else
						shown.remove(c);
				}
			} else if (op == 21234 && b[0] == seat && ByteTools.getShortFromPack(b, 1) == 6 && !shown.isEmpty()) {
				byte[] pick = new byte[17];
				pick[2] = pick[3] = pick[6] = (byte) seat;
				ByteTools.insertShortToPack((short) 6, pick, 9);
				ByteTools.insertShortToPack((short) 1, pick, 11);
				ByteTools.insertShortToPack((short) 1, pick, 13);
				ByteTools.insertShortToPack(shown.get(0), pick, 15);
				sFeed.add(Message.obtain(null, 21209, index, 0, pick));
			}
		}

		/** The table's start (count, then tempId and seat per player) as [my seat, count, seats]. */
		byte[] singleStart(byte[] b) {
			byte[] p = new byte[2 + b[0]];
			p[0] = (byte) seat;
			p[1] = b[0];
			for (int i = 0; i < b[0]; i++)
				p[2 + i] = b[5 + i * 5];
			return p;
		}

		public void close() {
		}

		public String address() {
			return "127.0.0.1";
		}
	}

	public static synchronized void Init() {
		sTables = null;
		sFeed.clear();
		sMoveAt = 0;
		msgBuff = null;
		isSinglePause = false;
	}

	public static void CreateGame(SgsModeInfo mode) {
		SgsSectionInfo s = mode.SectionVec.elementAt(0);
		MsgSingleCreateGame rec = new MsgSingleCreateGame();
		rec.table_model = (byte) mode.getModel();
		rec.table_section = (byte) s.nSection;
		rec.user_defined_maxcount = (byte) s.nTableUserCntMax;
		rec.user_defined_mincount = (byte) s.nTableUserCntMin;
		rec.m_ExType = (short) s.nGameExMax;
		rec.game_seatmodel = MsgSingleCreateGame.em_game_model_random;
		createTable(rec.toBytes());
	}

	/**
	 * Seats the record's table as its players would: each logs in as a guest, enters the record's
	 * section and model and sits; the player first, who then sets the table (seat model, two
	 * traitors, expansions, name and password from the record); the server's seats, up to the
	 * record's most players, get ready, and the player starts the game.
	 */
	static synchronized void createTable(byte[] rec) {
		Init();
		sHandler = MainActivity.mSwitchView.msgframe.mHandler;
		int[] spells = new int[GameTable.PlayCardList.size() + 1], types = new int[spells.length];
		for (PlayCard c : GameTable.PlayCardList)
			if (c.GetCardId() < spells.length) {
				spells[c.GetCardId()] = c.GetSpellId();
				types[c.GetCardId()] = c.GetType();
			}
		sTables = new ServerTables(spells, types);
		sSeats = new Seat[Math.max(1, (int) rec[189])];
		byte[] page = { 1, rec[186], rec[187], 0, 0 };
		byte[] sit = new byte[54];
		sit[0] = 2;
		System.arraycopy(rec, 138, sit, 5, 16);
		sit[53] = (byte) 255;
		for (int i = 0; i < sSeats.length; i++) {
			Seat s = sSeats[i] = new Seat(i);
			sTables.onPacket(s, 20304, new byte[8]);
			sTables.onPacket(s, 20401, page);
			sTables.onPacket(s, 20501, sit);
			if (i == 0) {
				byte[] set = new byte[104];
				set[0] = rec[188];
				set[1] = 1;
				set[2] = rec[193];
				ByteTools.insertIntToPack(ByteTools.getShortFromPack(rec, 203), set, 3);
				set[7] = 15;
				System.arraycopy(rec, 88, set, 8, 47);
				System.arraycopy(rec, 138, set, 56, 16);
				sTables.onPacket(s, 20515, set);
				sit[0] = 1;
				ByteTools.insertIntToPack(s.tableId, sit, 1);
			} else {
				sTables.onPacket(s, 20508, new byte[] { 1 });
			}
		}
		sTables.onPacket(sSeats[0], 20510, new byte[0]);
	}

	/** The player's packet, to the table in process. */
	public static synchronized void SendPacket(byte[] body, int opcode) {
		if (sTables != null)
			sTables.onPacket(sSeats[0], opcode, body == null ? new byte[0] : body);
	}

	/** Hands the player what is due: the packets in order, up to a server seat's move not yet due. */
	public static synchronized void RunOnce() {
		if (sFeed.isEmpty() || isSinglePause)
			mTimeRecMsg = System.currentTimeMillis(); // the table waits on the player
		while (!sFeed.isEmpty()) {
			Message m = sFeed.peek();
			if (isSinglePause) {
				if (msgBuff == null && m.getTarget() != null)
					msgBuff = sFeed.poll();
				return;
			}
			if (m.getTarget() != null) {
				sFeed.poll().sendToTarget();
				mTimeRecMsg = System.currentTimeMillis();
				continue;
			}
			long now = SystemClock.uptimeMillis();
			if (sMoveAt == 0)
				sMoveAt = now + (long) (MOVE_MS / sAiSpeed);
			if (now < sMoveAt)
				return;
			sMoveAt = 0;
			sFeed.poll();
			sTables.onPacket(sSeats[m.arg1], m.what, (byte[]) m.obj);
		}
	}

	public static void SetAiSpeed(float speed) {
		sAiSpeed = speed;
	}

	public static void pauseGame(boolean pause) {
		sHandler.obtainMessage(21248, new byte[] { (byte) (pause ? 1 : 0) }).sendToTarget();
		if (!pause)
			sHandler.post(new Runnable() {
				public void run() {
					msgBuff = null; // GameTable has handed it on at the 21248 before
				}
			});
	}
}
