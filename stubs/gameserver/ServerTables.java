/*
 * Stand-in for the game's server (not rebuilt): the table logic of the plain loopback server
 * StandInGameServer, kept free of sockets so that it can also run in process. It answers each
 * request from what the client sent and from its own accounts, lobby pages and tables; it has no
 * rules engine and no AI: it deals, passes turns and shows what the players do.
 *
 * Frames are those of com.bf.sgs.common.MsgFrame: int body length, int opcode, body, all
 * little-endian; strings are fixed-width, NUL-padded GB2312. Requests (client) and answers:
 *   20201 login, 20304 guest login  -> 20207 mode list, 20202 login reply (result 0 ok, 1 wrong
 *                                      password, 2 no role yet, 3 nickname taken), 20817 quick-buy
 *                                      offers [count]{[int base id][int price]}, 20814 goods
 *   20206 create role               -> 20207, 20202        20205 logout: the link closes
 *   20401 enter page                -> 20402, then 20404 per table (show type 2: tables with a
 *                                      free seat only)             20403 leave page
 *   20407 find room                 -> 20408, 20404 per table found
 *   20501 sit down                  -> 20502, then 20516 setting, 20519 seat states, 20503 seats
 *   20504 leave table               -> 20505 to the others (20512 new master, 21228 if in game)
 *   20508 ready                     -> 20509     20510 start (master) -> 20506 or 20210 tip
 *   20513 open/close/move/kick seat -> 20514     20515 table setting (master) -> 20516
 *   20517 player info               -> 20518     20534 player address -> 20535
 *   20811 use goods -> 20812, 20814             20815 buy -> 20816 refused
 *   20611 chat [int 0][short length][GB2312 text] -> 20613 to the table [int id][short length]
 *   [int 0][nick, 40][40][text], or 20612 to the sender where the table allows no chat
 *   20820, 20822 tasks -> 20821 (no tasks)      20830 usage report: no answer
 *   in game: 21225 pick character -> 21227, 21216 (all picked: 21208, dealing 21209, a turn);
 *   21210 use card, 21212 use skill, 21209 discard -> shown to all; an equipment card (type 3..6)
 *   goes to the equipment zone instead (21209, the one of its type before to the discard pile);
 *   顺手牵羊 (spell 4) and 过河拆桥 (5) on one target holding cards -> 21215 [seat][short card]
 *   [short spell][1][target], and the user's pick (21209 zones 0 to 0, short card: 0 a hand card
 *   at random, else that equipment card) -> 21209 the card to the user's hand (4) or the discard
 *   pile (5); 五谷丰登 (6) -> 21209 one deck card per player to the shown zone 7, then from its
 *   user on round the table 21234 [seat][short 6][seconds] asks each to pick (21209 zones 0 to 0,
 *   spell 6, the card) -> 21209 the card to that hand; what is left goes to the discard pile;
 *   21220 answer to a skill prompt -> shown to all;
 *   21256 [seat][short character][kingdom] chosen -> 21257 [1][seat][short character][kingdom];
 *   21219 end of play -> the turn passes; 21229 trusteeship and 21223 figure -> shown to all; a
 *   player in trusteeship (state 2) ends each turn at once; another pick (a skill screen's answer)
 *   and 观星's arrangement (21209 from zone 8 to the deck) are shown to all.
 *   30000 [seat][int opcode][body], the stand-in's own: the body goes to that seat of the sender's
 *   table as that opcode. With no rules engine, a run plays the server's asks and states this way,
 *   e.g. 21217 [seat][type][short spell][short spell][seat][int 0][count][short ids] asks a skill
 *   (the ids: the cards its screen shows) and 21252 [seat][kind][int value] sets a seat's state.
 *   A turn: 21213 phase (3 draw, 4 play, 6 end), 21209 deck to hand, 21214 play request.
 * Goods: each account's (none unless a run gives some), kept by base id (which is also the item's
 * id): 20814 [count]{[int id][int base id][int count]} at login and after each change. A use
 * (20811 [int id][int base id][short kind]) spends one, a 手气卡 (kind 2) in a game deals a new
 * hand (and asks the play again in its user's turn); a buy (20815 [int base id][int count]) is
 * refused: no account has 元宝 (0 at login); after the deal a holder of a 手气卡 is offered it
 * (20810 [seat][seconds]).
 * Record: counted from each player's games (played, won, left early; experience +1 a game won, -1
 * a game left), it follows the base data of 20202 and 20518: [int experience]x3 (文功, 勇武, 武勋),
 * then win and escape rates in hundredths of a percent, [short]x3 each (identity, 1v1, 3v3); the
 * stand-in has one kind of game, so the three are the same. A game's end sends each of its players
 * everyone's 20518. A notice (notice): 20211 [GB2312 text] to everyone logged in.
 */
package gameserver;

import com.bf.sgs.utils.ByteTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerTables {

	/** One client's end of the link. */
	public interface Link {
		void send(int opcode, byte[] body);

		void close();

		String address();
	}

	/** Card zones of 21209: deck, discard pile, hand. */
	static final int ZONE_DECK = 1, ZONE_DISCARD = 2, ZONE_HAND = 5;
	/** The one mode offered: a tournament-class (2) mode, the class the mode screen enters by its left button. */
	static final int MODEL = 8, MODEL_CLASS = 2;
	/** Seats at a table: the client lays out six for model 8. */
	static final int SEATS = 6;
	static final int[] SECTIONS = { 2, 3 };
	/** Figures of the players beside the lord (1), in seat order: rebel, loyalist, rebel, traitor. */
	static final int[] FIGURES = { 3, 2, 3, 4 };

	/** Card zones of 21209: equipment, cards on show (五谷丰登), the cards 观星 arranges. */
	static final int ZONE_EQUIP = 6, ZONE_SHOWN = 7, ZONE_GUANXIN = 8;
	/** Shuffles the deck; a test may seed it. */
	public static Random random = new Random();

	final int deckSize;
	/** Spell and type of each card id (index), 0 where unknown. */
	final int[] spells, types;
	final Map<String, User> accounts = new HashMap<String, User>();
	final Map<Link, User> users = new HashMap<Link, User>();
	final Map<Integer, Table> tables = new LinkedHashMap<Integer, Table>();
	/** Goods per account (base id to count). */
	final Map<String, Map<Integer, Integer>> goods = new HashMap<String, Map<Integer, Integer>>();
	/** The goods on sale: base ids (点将卡, 手气卡, 身份卡) and their prices in 元宝. */
	static final int[] GOODS = { 1002, 1003, 1800 }, PRICES = { 20, 10, 20 };
	int nextTempId = 10001;
	int nextTableId = 1001;

	/** deckSize: card ids 1..deckSize make the deck. */
	public ServerTables(int deckSize) {
		this(new int[deckSize + 1], new int[deckSize + 1]);
	}

	public ServerTables(int[] spells, int[] types) {
		this.deckSize = spells.length - 1;
		this.spells = spells;
		this.types = types;
	}

	/** The deck of a cards file (the game's Cards.xml), or 104 unknown cards without it. */
	public static ServerTables deck(File cards) {
		try {
			String xml = new String(Files.readAllBytes(cards.toPath()), "UTF-8");
			Matcher m = Pattern.compile("<card id=\"(\\d+)\" spell=\"(\\d+)\" type=\"(\\d+)\"").matcher(xml);
			int[] spells = new int[1], types = new int[1];
			while (m.find()) {
				int id = Integer.parseInt(m.group(1));
				if (id >= spells.length) {
					spells = Arrays.copyOf(spells, id + 1);
					types = Arrays.copyOf(types, id + 1);
				}
				spells[id] = Integer.parseInt(m.group(2));
				types[id] = Integer.parseInt(m.group(3));
			}
			return new ServerTables(spells, types);
		} catch (IOException e) {
			return new ServerTables(104);
		}
	}

	static class User {
		Link link;
		String account, password, nick;
		int tempId, sex = 1;
		boolean guest, inPage, ready, trusted;
		int section;
		Table table;
		int seat = -1;
		int charId, figure;
		int exp, played, won, left;
		List<Short> hand = new ArrayList<Short>();
		List<Short> equips = new ArrayList<Short>();
	}

	static class Table {
		int id, section, master, gamemode = 1, exType, step = 15;
		boolean chat = true, twoTraitor, playing;
		String name, pwd = "";
		User[] seats = new User[SEATS];
		boolean[] closed = new boolean[SEATS];
		ArrayDeque<Short> deck;
		int turn = -1;
		/** A card effect waiting for the turn's player to pick a card of pickFrom: its spell. */
		int pick;
		User pickFrom;
		/** 五谷丰登's cards on show, and the seat whose pick it is. */
		List<Short> wuGu = new ArrayList<Short>();
		int wuGuSeat;
	}

	public synchronized void onPacket(Link link, int op, byte[] b) {
		User u = users.get(link);
		if (u == null && op != 20201 && op != 20304)
			return;
		switch (op) {
		case 20201: login(link, ByteTools.getShortFromPack(b, 2) == 4, str(b, 4, 48).toLowerCase(), str(b, 52, 48)); break;
		case 20304: login(link, true, null, null); break;
		case 20206: createRole(u, b[0], str(b, 1, 48)); break;
		case 20205: onClose(link); link.close(); break;
		case 20401: enterPage(u, b[0], b[1], b[4] == 2); break;
		case 20403: u.inPage = false; break;
		case 20407: findRoom(u, str(b, 4, 48)); break;
		case 20501: sitDown(u, b[0], ByteTools.getIntFromPack(b, 1), str(b, 5, 48), b[53] & 0xff); break;
		case 20504: leaveTable(u); break;
		case 20508: ready(u, b[0] != 0); break;
		case 20510: startGame(u); break;
		case 20513: operateSeat(u, b[0], b[1]); break;
		case 20515: modifySetting(u, b); break;
		case 20517: userInfo(u, str(b, 0, 48)); break;
		case 20534: address(u, ByteTools.getIntFromPack(b, 4)); break;
		case 20811: useGoods(u, b); break;
		case 20815: buy(u, ByteTools.getIntFromPack(b, 0)); break;
		case 20611: chat(u, b); break;
		case 20820:
		case 20822: u.link.send(20821, new byte[] { 0 }); break;
		case 21225: pickCharacter(u, ByteTools.getShortFromPack(b, 0)); break;
		case 21210:
		case 21212: shown(u, op, b); break;
		case 21209: discard(u, b); break;
		case 21219: if (ByteTools.getShortFromPack(b, 1) == 1) endTurn(u); break;
		case 21229:
			u.trusted = b[1] == 2;
			inGame(u, 21229, new byte[] { (byte) u.seat, b[1] });
			if (u.trusted && u.table != null && u.table.turn == u.seat)
				endTurn(u);
			break;
		case 21223: inGame(u, 21223, new byte[] { (byte) u.seat, b[0] }); break;
		case 21220:
			b[0] = (byte) u.seat;
			inGame(u, 21220, b);
			break;
		case 21256: inGame(u, 21257, new Out().b(1).b(u.seat).raw(Arrays.copyOfRange(b, 1, 4)).get()); break;
		case 30000:
			if (u.table != null && b[0] >= 0 && b[0] < SEATS && u.table.seats[b[0]] != null)
				u.table.seats[b[0]].link.send(ByteTools.getIntFromPack(b, 1), Arrays.copyOfRange(b, 5, b.length));
			break;
		default: break;
		}
	}

	/** The link is gone: the player leaves table and page. */
	public synchronized void onClose(Link link) {
		User u = users.remove(link);
		if (u != null) {
			leaveTable(u);
			u.link = null;
		}
	}

	// ---- login ----

	void login(Link link, boolean guest, String account, String pwd) {
		User u;
		if (guest) {
			u = new User();
			u.guest = true;
			u.tempId = nextTempId++;
			u.nick = "游客" + u.tempId;
		} else {
			u = accounts.get(account);
			if (u == null) {
				u = new User();
				u.account = account;
				u.password = pwd;
				u.tempId = nextTempId++;
				accounts.put(account, u);
			} else if (!u.password.equals(pwd)) {
				link.send(20202, loginReply(1, null));
				return;
			}
			Link old = u.link;
			if (old != null && old != link) {
				onClose(old);
				old.close();
			}
		}
		u.link = link;
		users.put(link, u);
		if (u.nick == null)
			link.send(20202, loginReply(2, u));
		else
			loggedIn(u);
	}

	void createRole(User u, int sex, String nick) {
		for (User o : accounts.values())
			if (o != u && nick.equals(o.nick)) {
				u.link.send(20202, loginReply(3, u));
				return;
			}
		u.nick = nick;
		u.sex = sex;
		loggedIn(u);
	}

	void loggedIn(User u) {
		Out o = new Out().b(1).s(MODEL).b(MODEL_CLASS).i(0).str("锦标赛", 48).b(SECTIONS.length);
		for (int s : SECTIONS)
			o.b(s).i(0).str(s == 2 ? "新手场" : "自由场", 48).b(1).b(SEATS).i(0).i(0).str("", 96);
		u.link.send(20207, o.get());
		u.link.send(20202, loginReply(0, u));
		Out offers = new Out().b(GOODS.length);
		for (int i = 0; i < GOODS.length; i++)
			offers.i(GOODS[i]).i(PRICES[i]);
		u.link.send(20817, offers.get());
		sendGoods(u);
	}

	byte[] loginReply(int result, User u) {
		Out o = new Out().s(result);
		if (u != null)
			record(o.i(u.tempId).str(u.nick, 48).b(u.sex).s(1).b(0).i(0).i(0), u);
		return o.get();
	}

	/** The player's record: experience, then win and escape rates (see the top). */
	static Out record(Out o, User u) {
		int win = u.played == 0 ? 0 : u.won * 10000 / u.played, run = u.played == 0 ? 0 : u.left * 10000 / u.played;
		return o.i(u.exp).i(u.exp).i(u.exp).s(win).s(win).s(win).s(run).s(run).s(run);
	}

	// ---- lobby ----

	/** freeOnly: only tables that are waiting and have a seat left. */
	void enterPage(User u, int type, int section, boolean freeOnly) {
		u.section = section;
		u.inPage = true;
		u.link.send(20402, new Out().s(0).b(type).get());
		for (Table t : tables.values())
			if (t.section == section && !(freeOnly && (t.playing || freeSeat(t, 255) < 0)))
				u.link.send(20404, row(t));
	}

	void findRoom(User u, String number) {
		List<Table> found = new ArrayList<Table>();
		for (Table t : tables.values())
			if (number.length() > 0 && String.valueOf(t.id).endsWith(number))
				found.add(t);
		u.link.send(20408, new Out().s(found.size()).get());
		for (Table t : found)
			u.link.send(20404, row(t));
	}

	byte[] row(Table t) {
		return new Out().i(t.id).str(t.name, 48).b(t.pwd.length() > 0 ? 1 : 0).b(t.twoTraitor ? 1 : 0)
				.i(t.exType).b(t.playing ? 2 : 1).b(count(t)).b(t.seats.length).get();
	}

	/** Tells the players on the table's page about it (20404), or that it is gone (20405). */
	void tableChanged(Table t) {
		boolean gone = count(t) == 0;
		if (gone)
			tables.remove(t.id);
		for (User o : users.values())
			if (o.inPage && o.table == null && o.section == t.section)
				o.link.send(gone ? 20405 : 20404, gone ? new Out().i(t.id).get() : row(t));
	}

	// ---- table ----

	void sitDown(User u, int type, int tableId, String pwd, int seat) {
		if (u.table != null)
			leaveTable(u);
		Table t = null;
		if (type == 1) {
			t = tables.get(tableId);
			if (t != null && t.pwd.length() > 0 && !t.pwd.equals(pwd)) {
				u.link.send(20502, new Out().s(2).i(tableId).b(0).b(0).get());
				return;
			}
		} else {
			for (Table c : tables.values())
				if (c.section == u.section && !c.playing && c.pwd.length() == 0 && freeSeat(c, 255) >= 0) {
					t = c;
					break;
				}
			if (t == null) {
				t = new Table();
				t.id = nextTableId++;
				t.section = u.section;
				t.name = u.nick + "的房间";
				tables.put(t.id, t);
			}
		}
		int s = t == null || t.playing ? -1 : freeSeat(t, seat);
		if (s < 0) {
			u.link.send(20502, new Out().s(1).i(tableId).b(0).b(0).get());
			return;
		}
		if (count(t) == 0)
			t.master = s;
		t.seats[s] = u;
		u.table = t;
		u.seat = s;
		u.ready = false;
		u.link.send(20502, new Out().s(0).i(t.id).b(s).b(t.master == s ? 1 : 0).get());
		u.link.send(20516, setting(t));
		Out closed = new Out();
		for (boolean c : t.closed)
			closed.b(c ? 1 : 0);
		u.link.send(20519, closed.get());
		for (User o : t.seats)
			if (o != null) {
				u.link.send(20503, seatInfo(t, o));
				if (o != u)
					o.link.send(20503, seatInfo(t, u));
			}
		tableChanged(t);
	}

	int freeSeat(Table t, int wanted) {
		if (wanted >= 0 && wanted < t.seats.length)
			return t.seats[wanted] == null && !t.closed[wanted] ? wanted : -1;
		for (int i = 0; i < t.seats.length; i++)
			if (t.seats[i] == null && !t.closed[i])
				return i;
		return -1;
	}

	int count(Table t) {
		int n = 0;
		for (User o : t.seats)
			if (o != null)
				n++;
		return n;
	}

	byte[] seatInfo(Table t, User o) {
		return new Out().i(o.tempId).str(o.nick, 48).b(o.sex).b(o.seat).b(t.master == o.seat ? 1 : 0).b(o.ready ? 1 : 0).get();
	}

	byte[] setting(Table t) {
		return new Out().i(t.id).b(t.gamemode).b(t.chat ? 0 : 1).b(t.twoTraitor ? 1 : 0).i(t.exType).b(t.step)
				.str(t.name, 48).str(t.pwd, 48).get();
	}

	void toTable(Table t, User except, int op, byte[] body) {
		for (User o : t.seats)
			if (o != null && o != except && o.link != null)
				o.link.send(op, body);
	}

	void leaveTable(User u) {
		Table t = u.table;
		if (t == null)
			return;
		t.seats[u.seat] = null;
		u.table = null;
		toTable(t, null, 20505, new Out().b(0).i(u.tempId).b(u.seat).get());
		if (t.playing)
			gameOver(t, u);
		if (t.master == u.seat)
			for (User o : t.seats)
				if (o != null) {
					t.master = o.seat;
					toTable(t, null, 20512, new byte[] { (byte) o.seat });
					break;
				}
		u.seat = -1;
		tableChanged(t);
	}

	void ready(User u, boolean ready) {
		if (u.table == null || u.table.playing)
			return;
		u.ready = ready;
		toTable(u.table, null, 20509, new byte[] { (byte) u.seat, (byte) (ready ? 1 : 0) });
	}

	void operateSeat(User u, int oper, int seat) {
		Table t = u.table;
		if (t == null || t.playing || seat < 0 || seat >= t.seats.length)
			return;
		User at = t.seats[seat];
		String name = u.nick;
		int src = u.seat;
		if ((oper == 1 || oper == 2) && u.seat == t.master && at == null) {
			t.closed[seat] = oper == 1;
		} else if (oper == 3 && at == null && !t.closed[seat]) {
			t.seats[u.seat] = null;
			t.seats[seat] = u;
			if (t.master == u.seat)
				t.master = seat;
			u.seat = seat;
		} else if (oper == 4 && u.seat == t.master && at != null && at != u) {
			name = at.nick;
			src = seat;
			toTable(t, null, 20514, new Out().b(oper).str(name, 48).b(seat).b(src).get());
			t.seats[seat] = null;
			at.table = null;
			at.seat = -1;
			tableChanged(t);
			return;
		} else {
			return;
		}
		toTable(t, null, 20514, new Out().b(oper).str(name, 48).b(seat).b(src).get());
	}

	void modifySetting(User u, byte[] b) {
		Table t = u.table;
		if (t == null || u.seat != t.master)
			return;
		t.gamemode = b[0];
		t.chat = b[1] == 0; // the client's byte bans chat
		t.twoTraitor = b[2] != 0;
		t.exType = ByteTools.getIntFromPack(b, 3);
		t.step = b[7];
		t.name = str(b, 8, 48);
		t.pwd = str(b, 56, 48);
		toTable(t, null, 20516, setting(t));
		tableChanged(t);
	}

	void userInfo(User u, String nick) {
		for (User o : users.values())
			if (nick.equals(o.nick))
				u.link.send(20518, info(o));
	}

	byte[] info(User o) {
		return record(new Out().str(o.nick, 48).i(o.tempId).s(1).b(o.sex).b(0), o).get();
	}

	void address(User u, int tempId) {
		for (User o : users.values())
			if (o.tempId == tempId && o.link != null)
				u.link.send(20535, new Out().i(tempId).str(o.link.address(), 16).get());
	}

	/** A chat line to the table: relayed to each seat, or refused where the table allows no chat. */
	void chat(User u, byte[] b) {
		Table t = u.table;
		int len = ByteTools.getShortFromPack(b, 4);
		if (t == null || !t.chat || b.length < 6 + len) {
			u.link.send(20612, new byte[0]);
			return;
		}
		toTable(t, null, 20613, new Out().i(u.tempId).s(len).i(0).str(u.nick, 40).str("", 40).raw(Arrays.copyOfRange(b, 6, 6 + len)).get());
	}

	// ---- game ----

	void startGame(User u) {
		Table t = u.table;
		if (t == null || t.playing || u.seat != t.master)
			return;
		for (User o : t.seats)
			if (o != null && o != u && !o.ready) {
				u.link.send(20210, new Out().str("还有玩家没有准备", 96).get());
				return;
			}
		t.playing = true;
		List<Short> ids = new ArrayList<Short>();
		for (int i = 1; i <= deckSize; i++)
			ids.add((short) i);
		Collections.shuffle(ids, random);
		t.deck = new ArrayDeque<Short>(ids);
		t.turn = -1;
		Out start = new Out().b(count(t));
		int n = 0, others = 0;
		for (User o : t.seats)
			if (o != null) {
				start.i(o.tempId).b(o.seat);
				o.figure = o.seat == t.master ? 1 : FIGURES[others++ % FIGURES.length];
				o.charId = 0;
				o.trusted = false;
				o.hand.clear();
				o.equips.clear();
				n++;
			}
		for (; n < 8; n++)
			start.i(0).b(0);
		toTable(t, null, 20506, start.get());
		toTable(t, null, 21223, new byte[] { (byte) t.master, 1 });
		for (User o : t.seats)
			if (o != null) {
				if (o.seat != t.master)
					o.link.send(21223, new byte[] { (byte) o.seat, (byte) o.figure });
				Out choices = new Out().b(o.seat).b(3);
				for (int i = 1; i <= 3; i++)
					choices.s(o.seat * 3 + i);
				o.link.send(21224, choices.get());
			}
		tableChanged(t);
	}

	void pickCharacter(User u, int charId) {
		Table t = u.table;
		if (t == null || !t.playing || u.charId != 0)
			return;
		u.charId = charId;
		int hp = u.figure == 1 ? 5 : 4;
		toTable(t, null, 21227, new Out().b(u.seat).s(charId).get());
		toTable(t, null, 21216, new byte[] { (byte) u.seat, (byte) hp, (byte) hp });
		for (User o : t.seats)
			if (o != null && o.charId == 0)
				return;
		toTable(t, null, 21208, new byte[] { 1 });
		for (User o : t.seats)
			if (o != null)
				draw(t, o, 4);
		for (User o : t.seats)
			if (o != null && goods(o).getOrDefault(1003, 0) > 0)
				o.link.send(20810, new byte[] { (byte) o.seat, (byte) t.step });
		turn(t, t.master);
	}

	void draw(Table t, User o, int n) {
		Out cards = new Out();
		int drawn = 0;
		for (; drawn < n && !t.deck.isEmpty(); drawn++) {
			short c = t.deck.poll();
			o.hand.add(c);
			cards.s(c);
		}
		toTable(t, null, 21209, move(ZONE_DECK, ZONE_HAND, 0, o.seat, o.seat, drawn, cards.get()));
	}

	static byte[] move(int from, int to, int fromId, int toId, int src, int cnt, byte[] cards) {
		return new Out().b(from).b(to).b(fromId).b(toId).s(0).s(0).b(src).s(0).s(cnt).s(cnt).raw(cards).get();
	}

	void turn(Table t, int seat) {
		t.turn = seat;
		User o = t.seats[seat];
		toTable(t, null, 21213, new byte[] { (byte) seat, 3 });
		draw(t, o, 2);
		toTable(t, null, 21213, new byte[] { (byte) seat, 4 });
		askPlay(t);
		if (o.trusted && !allTrusted(t))
			endTurn(o);
	}

	boolean allTrusted(Table t) {
		for (User o : t.seats)
			if (o != null && !o.trusted)
				return false;
		return true;
	}

	void askPlay(Table t) {
		toTable(t, null, 21214, new byte[] { (byte) t.turn, 1, (byte) t.step });
	}

	/** A played card or skill: the cards leave the hand and everyone is shown the play. */
	void shown(User u, int op, byte[] b) {
		Table t = u.table;
		if (t == null || !t.playing || t.turn != u.seat)
			return;
		short card = ByteTools.getShortFromPack(b, 1);
		if (op == 21210 && !u.hand.remove((Short) card))
			return;
		for (int i = 0; op == 21212 && i < b[2]; i++)
			u.hand.remove((Short) ByteTools.getShortFromPack(b, 13 + 2 * (b[1] + i)));
		int spell = op == 21210 && card < spells.length ? spells[card] : 0;
		if (op == 21210 && card < types.length && types[card] >= 3) {
			for (Short old : u.equips)
				if (types[old] == types[card]) {
					u.equips.remove(old);
					toTable(t, null, 21209, move(ZONE_EQUIP, ZONE_DISCARD, u.seat, 0, u.seat, 1, new Out().s(old).get()));
					break;
				}
			u.equips.add(card);
			toTable(t, null, 21209, move(ZONE_HAND, ZONE_EQUIP, u.seat, u.seat, u.seat, 1, new Out().s(card).get()));
		} else {
			toTable(t, null, op, b);
		}
		if (spell == 6) {
			Out cards = new Out();
			for (User o : t.seats)
				if (o != null && !t.deck.isEmpty()) {
					t.wuGu.add(t.deck.peek());
					cards.s(t.deck.poll());
				}
			toTable(t, null, 21209, move(ZONE_DECK, ZONE_SHOWN, 0, 0, u.seat, t.wuGu.size(), cards.get()));
			t.wuGuSeat = u.seat;
			toTable(t, null, 21234, new Out().b(u.seat).s(6).b(t.step).get());
			return;
		}
		User target = (spell == 4 || spell == 5) && b[3] == 1 && b[5] >= 0 && b[5] < t.seats.length ? t.seats[b[5]] : null;
		if (target != null && target.hand.size() + target.equips.size() > 0) {
			t.pick = spell;
			t.pickFrom = target;
			toTable(t, null, 21215, new Out().b(u.seat).s(card).s(spell).b(1).b(target.seat).get());
			return;
		}
		askPlay(t);
	}

	/** The turn's player picked a card of the player its card aims at. */
	void pick(User u, Table t, short card) {
		User from = t.pickFrom;
		boolean equip = card != 0 && from.equips.remove((Short) card);
		if (!equip) {
			if (from.hand.isEmpty())
				return;
			card = from.hand.remove(random.nextInt(from.hand.size()));
		}
		boolean take = t.pick == 4;
		if (take)
			u.hand.add(card);
		t.pick = 0;
		toTable(t, null, 21209, move(equip ? ZONE_EQUIP : ZONE_HAND, take ? ZONE_HAND : ZONE_DISCARD, from.seat,
				take ? u.seat : 0, u.seat, 1, new Out().s(card).get()));
		askPlay(t);
	}

	/** A card of 五谷丰登 picked: the next seat round the table picks, up to its user again. */
	void wuGu(User u, Table t, short card) {
		if (!t.wuGu.remove((Short) card))
			return;
		u.hand.add(card);
		toTable(t, null, 21209, move(ZONE_SHOWN, ZONE_HAND, 0, u.seat, u.seat, 1, new Out().s(card).get()));
		for (int i = 1; i < t.seats.length; i++) {
			User o = t.seats[(u.seat + i) % t.seats.length];
			if (o != null && !t.wuGu.isEmpty() && o.seat != t.turn) {
				t.wuGuSeat = o.seat;
				toTable(t, null, 21234, new Out().b(o.seat).s(6).b(t.step).get());
				return;
			} else if (o != null) {
				break;
			}
		}
		Out rest = new Out();
		for (Short c : t.wuGu)
			rest.s(c);
		if (!t.wuGu.isEmpty())
			toTable(t, null, 21209, move(ZONE_SHOWN, ZONE_DISCARD, 0, 0, t.turn, t.wuGu.size(), rest.get()));
		t.wuGu.clear();
		askPlay(t);
	}

	void discard(User u, byte[] b) {
		Table t = u.table;
		if (t != null && t.playing && (b[0] == 0 && b[1] == 0 || b[0] == ZONE_GUANXIN)) { // a pick, or 观星's
			int spell = ByteTools.getShortFromPack(b, 9);
			if (spell == 6 && t.wuGuSeat == u.seat && !t.wuGu.isEmpty())
				wuGu(u, t, ByteTools.getShortFromPack(b, 15));
			else if (t.pick != 0 && t.turn == u.seat)
				pick(u, t, ByteTools.getShortFromPack(b, 15));
			else if (spell != 6)
				toTable(t, null, 21209, b);
			return;
		}
		if (t == null || !t.playing || b[0] != ZONE_HAND || b[1] != ZONE_DISCARD)
			return;
		int cnt = ByteTools.getShortFromPack(b, 13);
		for (int i = 0; i < cnt; i++)
			if (!u.hand.remove((Short) ByteTools.getShortFromPack(b, 15 + i * 2)))
				return;
		toTable(t, null, 21209, b);
	}

	void endTurn(User u) {
		Table t = u.table;
		if (t == null || !t.playing || t.turn != u.seat)
			return;
		toTable(t, null, 21213, new byte[] { (byte) u.seat, 6 });
		for (int i = 1; i <= t.seats.length; i++) {
			int s = (u.seat + i) % t.seats.length;
			if (t.seats[s] != null) {
				turn(t, s);
				return;
			}
		}
	}

	void inGame(User u, int op, byte[] body) {
		if (u.table != null && u.table.playing)
			toTable(u.table, null, op, body);
	}

	/** A player left a running game: it ends, the leaver escaped and lost. */
	void gameOver(Table t, User leaver) {
		Out o = new Out().i(t.id).b(count(t) + 1);
		List<User> all = new ArrayList<User>();
		for (User p : t.seats)
			if (p != null)
				all.add(p);
		all.add(leaver);
		for (User p : all) {
			boolean left = p == leaver;
			o.b(p.seat).b(p.figure).b(1).b(left ? 1 : 0).b(left ? 1 : 0).b(0).s(left ? -1 : 1).s(0).s(0).b(0).s(0);
		}
		toTable(t, null, 21228, o.get());
		for (User p : all) {
			p.played++;
			p.won += p == leaver ? 0 : 1;
			p.left += p == leaver ? 1 : 0;
			p.exp = Math.max(0, p.exp + (p == leaver ? -1 : 1));
		}
		for (User p : all)
			if (p.link != null && users.get(p.link) == p)
				for (User q : all)
					p.link.send(20518, info(q));
		t.playing = false;
		t.turn = -1;
		for (User p : t.seats)
			if (p != null)
				p.ready = false;
	}

	// ---- goods and notices ----

	/** Gives an account count goods of a base id; a run sets its players up with it. */
	public synchronized void give(String account, int baseId, int count) {
		Map<Integer, Integer> g = goods.computeIfAbsent(account.toLowerCase(), k -> new TreeMap<Integer, Integer>());
		g.put(baseId, g.getOrDefault(baseId, 0) + count);
		User u = accounts.get(account.toLowerCase());
		if (u != null && u.link != null)
			sendGoods(u);
	}

	/** Sends a notice to everyone logged in. */
	public synchronized void notice(String text) {
		sendToAll(20211, text.getBytes(Charset.forName("GB2312")));
	}

	/** Sends a packet to everyone logged in: a run plays the server's asks and states with it, as with 30000. */
	public synchronized void sendToAll(int opcode, byte[] body) {
		for (User u : users.values())
			u.link.send(opcode, body);
	}

	/** The player's goods; a guest has none. */
	Map<Integer, Integer> goods(User u) {
		return u.guest ? new TreeMap<Integer, Integer>() : goods.computeIfAbsent(u.account, k -> new TreeMap<Integer, Integer>());
	}

	void sendGoods(User u) {
		Map<Integer, Integer> g = goods(u);
		Out o = new Out().b(g.size());
		for (Map.Entry<Integer, Integer> e : g.entrySet())
			o.i(e.getKey()).i(e.getKey()).i(e.getValue());
		u.link.send(20814, o.get());
	}

	void useGoods(User u, byte[] b) {
		int id = ByteTools.getIntFromPack(b, 0);
		Map<Integer, Integer> g = goods(u);
		boolean ok = g.getOrDefault(id, 0) > 0;
		u.link.send(20812, new Out().s(ok ? 0 : 1).i(id).get());
		if (!ok)
			return;
		g.put(id, g.get(id) - 1);
		sendGoods(u);
		Table t = u.table;
		if (b.length >= 10 && ByteTools.getShortFromPack(b, 8) == 2 && t != null && t.playing) { // 手气卡: a new hand
			Out cards = new Out();
			for (Short c : u.hand)
				cards.s(c);
			int n = u.hand.size();
			u.hand.clear();
			toTable(t, null, 21209, move(ZONE_HAND, ZONE_DISCARD, u.seat, 0, u.seat, n, cards.get()));
			draw(t, u, n);
			if (t.turn == u.seat) // in its turn, the play is asked for again with the new hand
				askPlay(t);
		}
	}

	/** Every buy is refused: no account has 元宝. */
	void buy(User u, int baseId) {
		String tip = "该道具暂不出售";
		for (int i = 0; i < GOODS.length; i++)
			if (GOODS[i] == baseId)
				tip = "元宝不足";
		u.link.send(20816, new Out().s(1).i(baseId).str(tip, 96).get());
	}

	// ---- packing ----

	static String str(byte[] b, int off, int len) {
		return ByteTools.getStringFromPack(b, len, off);
	}

	/** Little-endian body builder. */
	static class Out {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		Out b(int v) {
			out.write(v);
			return this;
		}

		Out s(int v) {
			return raw(ByteTools.shortToBytes((short) v));
		}

		Out i(int v) {
			return raw(ByteTools.intToBytes(v));
		}

		Out str(String v, int len) {
			byte[] f = new byte[len];
			try {
				byte[] s = (v == null ? "" : v).getBytes("GB2312");
				System.arraycopy(s, 0, f, 0, Math.min(s.length, len - 1));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
			return raw(f);
		}

		Out raw(byte[] v) {
			out.write(v, 0, v.length);
			return this;
		}

		byte[] get() {
			return out.toByteArray();
		}
	}
}
