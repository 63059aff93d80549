/*
 * Turns the client's login, lobby and table traffic into bytes and back. Each send method packs
 * its fields at fixed offsets into a byte array with the zym insert helpers, which return the
 * offset after the field written, and passes it with an opcode to MsgFrame.SendPacket. dealPacket
 * reads each reply at fixed offsets and then either updates MainActivity's static data or calls
 * the login, lobby or table-inside screen that SwitchView holds, skipping screens that are null.
 * State shared between requests and replies: mBuyHandlers pairs a quick buy with its 20816 answer
 * by base id, and MainActivity.myGood (filled by 20814) feeds getGoodsByName and the 点将 count.
 */
package com.bf.sgs.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bf.sgs.zym;
import com.bf.sgs.dialog.CreatRole;
import com.bf.sgs.dialog.PromptDialog;
import com.bf.sgs.hdexp.MainActivity;
import com.bf.sgs.info.QuestInfo;
import com.bf.sgs.info.QuickBuyGoods;
import com.bf.sgs.info.SgsModeInfo;
import com.bf.sgs.info.SgsSectionInfo;
import com.bf.sgs.info.TableListRowInfo;
import com.bf.sgs.info.TableSetting;
import com.bf.sgs.info.ToolsInfo;
import com.bf.sgs.info.UserBaseData;
import com.bf.sgs.view.Login;
import com.bf.sgs.view.Login_Entry;
import com.bf.sgs.view.SwitchView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.Vector;

/**
 * Login, lobby and table protocol: the send_*_Req builders and the dispatch of each server reply
 * to the screen that shows it. In-game packets go on to GameTable.recPack2. Bodies are
 * little-endian with fixed-width GB2312 strings; the stand-in server (stubs/gameserver) lists the
 * opcodes.
 */
public class DealLogicFrame {
	/**
	 * Set by a successful room search (20408) just before the lobby's table list is rebuilt.
	 */
	public static boolean bSearchRoom = false;
	public static String sRoomNumberPrefix;

	/**
	 * Parallel to GOODS_BASE_IDS, index for index: 手气卡 matches only a good whose baseid is 1003,
	 * so both arrays must keep the same length and order.
	 */
	static final String[] GOODS_NAMES = { "点将卡", "手气卡", "身份卡" };
	static final int[] GOODS_BASE_IDS = { 1002, 1003, 1800 };

	public int currentView;
	public Timer time;
	public boolean bAutoRefresh_flag;
	public boolean bBreak_flag;
	public boolean bClick;
	public boolean bHasCancelLoginShop;
	public boolean bHasDianJiang;
	public boolean bHasDianShenfen;
	public boolean bHasPingover;
	public boolean bNeedShowQuest;
	public int nReloginCount;
	public int rememberSelectMode = -1;
	public PingMin cPingMin = new PingMin();
	public PromptDialog mQuestDialog;
	public TableSetting mTableSetting;

	Context mContext;
	MainActivity mActivity;
	Handler mHandler = new Handler(Looper.getMainLooper());
	Toast mToast;
	CreatRole mCreatRole;
	/**
	 * Quest state by quest id, rebuilt from scratch by each 20821 reply.
	 */
	HashMap<Integer, QuestInfo> mTasks = new HashMap<Integer, QuestInfo>();
	/**
	 * One waiting handler per base id: a second doQuickBuy for the same id before the reply
	 * replaces the first, and the 20816 reply removes it.
	 */
	HashMap<Integer, Handler> mBuyHandlers = new HashMap<Integer, Handler>();
	/** The server's quick-buy offers (20817) by base id. */
	HashMap<Integer, QuickBuyGoods> mQuickBuy = new HashMap<Integer, QuickBuyGoods>();

	/** The fastest area found by the area list's pings. */
	public static class PingMin {
		public int pos;
		public float nPingMinSpeed = 999;
	}

	public DealLogicFrame(Context context, MainActivity activity) {
		mContext = context;
		mActivity = activity;
	}

	public static boolean IsBitFlagSet(int value, int flag) {
		return (value & flag) != 0;
	}

	public void ShowTip(final String text, final int duration) {
		// Posted to the main looper so it may be called from any thread; the old toast is
		// cancelled first so tips replace each other instead of queueing. A duration of 0 is
		// Toast.LENGTH_SHORT.
		mHandler.post(new Runnable() {
			public void run() {
				closeTip();
				mToast = Toast.makeText(mContext, text, duration);
				mToast.show();
			}
		});
	}

	public void closeTip() {
		if (mToast != null)
			mToast.cancel();
	}

	public float getTextScal() {
		return MainActivity.scaled;
	}

	/** A section is open to players whose experience in the current mode reaches its nExp. */
	public boolean canIn(SgsSectionInfo info) {
		if (info == null)
			return false;
		UserBaseData d = MainActivity.MySelfData;
		SgsModeInfo m = MainActivity.m_CurrentInModeInfo;
		// 1v1 modes use pk, 3v3 modes mili, all others civilian; with no user data or no current
		// mode the experience is 0, so only sections with nExp of 0 or less are open.
		int exp = d == null || m == null ? 0 : m.is1v1() ? d.pk : m.is3v3() ? d.mili : d.civilian;
		return exp >= info.nExp;
	}

	public boolean checkNicNamePass(String name) {
		// Checks run in order and the first failure shows its tip: blank, over 14 GB2312 bytes,
		// then any character besides CJK ideographs, ASCII letters, digits and underscore.
		// Example: 张三abc is 2*2+3 = 7 bytes and passes; eight Chinese characters are 16 bytes and
		// fail.
		String tip = null;
		if (name == null || name.trim().length() == 0)
			tip = "昵称不能为空";
		else if (gbLength(name) > 14)
			tip = "昵称不能超过7个汉字或14个字母";
		else if (!name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+"))
			tip = "昵称中不能有空格或特殊字符";
		if (tip != null)
			ShowTip(tip, 0);
		return tip == null;
	}

	static int gbLength(String s) {
		try {
			// GB2312 takes two bytes per Chinese character and one per ASCII character; if the
			// charset is unsupported every character counts as two.
			return s.getBytes("GB2312").length;
		} catch (UnsupportedEncodingException e) {
			return s.length() * 2;
		}
	}

	/** Guest accounts get their nickname from the server, which starts it with 游客. */
	public boolean isTouristLogin(String name) {
		return name != null && name.startsWith("游客");
	}

	public ToolsInfo getGoodsByName(String name) {
		// The first owned good whose base id belongs to the given name; null for an unknown name
		// or before the goods list (20814) has arrived.
		if (MainActivity.myGood != null)
			for (ToolsInfo t : MainActivity.myGood)
				for (int i = 0; i < GOODS_NAMES.length; i++)
					if (GOODS_NAMES[i].equals(name) && GOODS_BASE_IDS[i] == t.baseid)
						return t;
		return null;
	}

	/** The server's quick-buy offer of a base id, null when it offers none. */
	public QuickBuyGoods getQuickBuyGoodsByType(int type) {
		return mQuickBuy.get(type);
	}

	public boolean needQuickBuy(int type) {
		return getQuickBuyGoodsByType(type) != null;
	}

	/** Buys one of baseId; handler gets what 0 (arg1 baseId) on success, 1 with a tip otherwise. */
	public void doQuickBuy(int baseId, Handler handler) {
		// The handler is stored before sending so the reply can find it; the body is the base id
		// and a count of 1, on the same opcode as send_buyTools.
		mBuyHandlers.put(baseId, handler);
		byte[] p = new byte[8];
		int index = zym.insertIntToPack(baseId, p, 0);
		zym.insertIntToPack(1, p, index);
		MsgFrame.SendPacket(p, 20815);
	}

	public QuestInfo getTaskById(int id) {
		return mTasks.get(id);
	}

	// ---- requests ----

	public boolean send_EnterPage_Req(int type, int section, int model, int showType) {
		// Five bytes: type, section, model as a short at 2 and 3, showType at 4. The result is
		// read after sending and is false once the message service has stopped.
		byte[] p = new byte[5];
		p[0] = (byte) type;
		p[1] = (byte) section;
		int index = zym.insertShortToPack((short) model, p, 2);
		p[index] = (byte) showType;
		MsgFrame.SendPacket(p, 20401);
		return !MainActivity.mSwitchView.msgframe.m_bServiceStop;
	}

	public void send_Leave_Page() {
		MsgFrame.SendPacket(null, 20403);
	}

	public void send_SitDown_Req(int type, int tableId, String pwd, int seat) {
		// 54 bytes: type 1, table id 4, password 48, seat 1.
		byte[] p = new byte[54];
		p[0] = (byte) type;
		int index = zym.insertIntToPack(tableId, p, 1);
		index = zym.insertStringToPack(pwd, 48, p, index);
		p[index] = (byte) seat;
		MsgFrame.SendPacket(p, 20501);
	}

	public void send_LeaveTable_Req(int inGame, int kind, int changeTable, boolean isDisconnect) {
		// Four one-byte fields; isDisconnect becomes 1 or 0.
		MsgFrame.SendPacket(new byte[] { (byte) inGame, (byte) kind, (byte) changeTable, (byte) (isDisconnect ? 1 : 0) }, 20504);
	}

	public void send_Ready_Req(int ready) {
		MsgFrame.SendPacket(new byte[] { (byte) ready }, 20508);
	}

	public void send_Start_Game_Req() {
		MsgFrame.SendPacket(null, 20510);
	}

	public void send_Operate_TableSeat_Req(int operType, byte seat) {
		MsgFrame.SendPacket(new byte[] { (byte) operType, seat }, 20513);
	}

	public void send_Master_Modify_Tablesetting_Req(TableSetting ts, String name, String pwd) {
		// 104 bytes: three flag bytes, the extension type int at 3, the step interval at 7, then
		// name and password at 48 bytes each.
		byte[] p = new byte[104];
		p[0] = (byte) ts.gamemode;
		p[1] = (byte) (ts.is_chat ? 1 : 0);
		p[2] = (byte) (ts.is_two_treacherous ? 1 : 0);
		int index = zym.insertIntToPack(ts.m_new_ExType, p, 3);
		p[index++] = (byte) ts.step_inverval;
		index = zym.insertStringToPack(name, 48, p, index);
		zym.insertStringToPack(pwd, 48, p, index);
		MsgFrame.SendPacket(p, 20515);
	}

	public void send_Userbaseinfo_Req(String name) {
		byte[] p = new byte[48];
		zym.insertStringToPack(name, 48, p, 0);
		MsgFrame.SendPacket(p, 20517);
	}

	public void send_CreatRole_Req(int sex, String nickName, String city, String birthday, int supplement, int[] extra) {
		int n = extra == null ? 0 : extra.length;
		// 71 fixed bytes: sex 1, nickname 48, city 4, birthday 16, supplement 1, extra count 1,
		// then 4 per extra int. Integer.parseInt throws NumberFormatException when city is not a
		// number.
		byte[] p = new byte[71 + n * 4];
		p[0] = (byte) sex;
		int index = zym.insertStringToPack(nickName, 48, p, 1);
		index = zym.insertIntToPack(Integer.parseInt(city), p, index);
		index = zym.insertStringToPack(birthday, 16, p, index);
		p[index++] = (byte) supplement;
		p[index++] = (byte) n;
		for (int i = 0; i < n; i++)
			index = zym.insertIntToPack(extra[i], p, index);
		MsgFrame.SendPacket(p, 20206);
	}

	public void send_GetTaskList_Req() {
		MsgFrame.SendPacket(null, 20820);
	}

	public void send_GetUserTaskDate_Req(int type) {
		MsgFrame.SendPacket(new byte[] { (byte) type }, 20822);
	}

	public void send_Using_Goods_Req(String name, int flag, int count) {
		ToolsInfo gi = getGoodsByName(name);
		if (gi == null) {
			ShowTip("道具『" + name + "』不足", 0);
			return;
		}
		// 18 bytes: good id, base id, a zero short, flag, count.
		byte[] p = new byte[18];
		int index = zym.insertIntToPack(gi.ID, p, 0);
		index = zym.insertIntToPack(gi.baseid, p, index);
		index = zym.insertShortToPack((short) 0, p, index);
		index = zym.insertIntToPack(flag, p, index);
		zym.insertIntToPack(count, p, index);
		MsgFrame.SendPacket(p, 20811);
	}

	public void send_buyTools(ToolsInfo tool) {
		byte[] p = new byte[8];
		// The quantity is tool.count and no handler is stored, so its 20816 reply shows a tip
		// unless a doQuickBuy for the same base id is waiting.
		int index = zym.insertIntToPack(tool.baseid, p, 0);
		zym.insertIntToPack(tool.count, p, index);
		MsgFrame.SendPacket(p, 20815);
	}

	public void doSendDataCollect(int kind) {
		MsgFrame.SendPacket(new byte[] { (byte) kind }, 20830);
	}

	// ---- replies ----

	/** Called on the main thread with each packet the server sent. */
	public void dealPacket(int op, byte[] p) {
		// The login screen may be null, hence the checks before each use below.
		SwitchView sv = MainActivity.mSwitchView;
		Login login = sv.mLoginModule;
		switch (op) {
		case 20207: {
			// Modes: a count byte, then per mode 56 bytes (short model, class byte, match id,
			// 48-byte description, section count) followed by 159 bytes per section. p[0] is a
			// signed byte, so a count above 127 reads as negative and no mode is read.
			if (MainActivity.mSgsModeInfo == null)
				MainActivity.mSgsModeInfo = new Vector<SgsModeInfo>();
			MainActivity.mSgsModeInfo.clear();
			int index = 1;
			for (int i = 0; i < p[0]; i++) {
				SgsModeInfo m = new SgsModeInfo();
				m.nModel = zym.getShortFromPack(p, index);
				m.nModelClass = p[index + 2];
				m.matchId = zym.getIntFromPack(p, index + 3);
				m.sModelDesc = zym.getStringFromPack(p, 48, index + 7);
				int sections = p[index + 55];
				index += 56;
				m.SectionVec = new Vector<SgsSectionInfo>();
				for (int j = 0; j < sections; j++, index += 159) {
					SgsSectionInfo s = new SgsSectionInfo();
					s.nSection = p[index];
					s.nExp = zym.getIntFromPack(p, index + 1);
					s.Title = zym.getStringFromPack(p, 48, index + 5);
					s.nTableUserCntMin = p[index + 53];
					s.nTableUserCntMax = p[index + 54];
					s.nGameExMin = zym.getIntFromPack(p, index + 55);
					s.nGameExMax = zym.getIntFromPack(p, index + 59);
					s.sErrorTips = zym.getStringFromPack(p, 96, index + 63);
					m.SectionVec.add(s);
				}
				MainActivity.mSgsModeInfo.add(m);
			}
			break;
		}
		case 20202: {
			// The login timer is cancelled whatever the result. Result 0 logs in, 2 means no role
			// exists yet and opens role creation, 3 means the nickname is taken, and anything else
			// is treated as a wrong name or password.
			if (Login_Entry.logintime != null)
				Login_Entry.logintime.cancel();
			short result = zym.getShortFromPack(p, 0);
			if (login != null)
				login.closeDialog();
			if (result == 0) {
				UserBaseData d = new UserBaseData();
				// Temp id at 2, nickname 6 to 53, sex 54, level short 55, VIP 57, two currency
				// ints at 58 and 62, and the record from 66.
				d.nickname_usertempid = zym.getIntFromPack(p, 2);
				d.nickname = zym.getStringFromPack(p, 48, 6);
				d.sex = p[54];
				d.level = zym.getShortFromPack(p, 55);
				d.vip = p[57];
				d.yuanBao = zym.getIntFromPack(p, 58);
				d.dianJuan = zym.getIntFromPack(p, 62);
				readRecord(d, p, 66);
				MainActivity.MySelfData = d;
				putUser(d.nickname_usertempid, d.nickname);
				if (mCreatRole != null)
					mCreatRole.closeDialog();
				mCreatRole = null;
				if (login != null) {
					if (login.mLoginEntry != null)
						login.mLoginEntry.dealAccount(MainActivity.m_tempStr);
					login.showLoginSelMode();
				}
			} else if (result == 2) {
				mCreatRole = new CreatRole(mContext, 0, 0);
				mCreatRole.showDialog();
			} else if (result == 3) {
				ShowTip("该昵称已被使用", 0);
			} else if (login != null) {
				login.showDialog("用户名或密码错误", false, 1);
				if (login.mLoginEntry != null)
					login.mLoginEntry.visibleView();
			}
			break;
		}
		case 20210:
			ShowTip(zym.getStringFromPack(p, 96, 0), 0);
			break;
		case 20211: { // the server's notice to everyone, its text the whole body
			StringExpand se = new StringExpand();
			// The notice's text spans the whole body, so its length is p.length.
			se.string = zym.getStringFromPack(p, p.length, 0);
			mActivity.addGlobalNotice(se);
			break;
		}
		case 20402:
			// Any nonzero short is a failure. Success reads m_CurrentInModeInfo and
			// nSectionPos_InArray, which must already hold the mode and section asked for.
			if (zym.getShortFromPack(p, 0) != 0) {
				ShowTip("进入频道失败", 0);
				break;
			}
			if (login != null)
				login.closeDialog();
			sv.showLobbyScreen();
			sv.mLobby.setEnterPageSuccess(0);
			MainActivity.ModeName = MainActivity.m_CurrentInModeInfo.sModelDesc;
			MainActivity.SectionName = MainActivity.m_CurrentInModeInfo.SectionVec.elementAt(MainActivity.nSectionPos_InArray).Title;
			break;
		case 20404:
			if (sv.mLobby != null) {
				TableListRowInfo t = new TableListRowInfo();
				// A 61-byte row: id 4, name 48, then password, two-traitor and state bytes around
				// the game_ex int, and the current and maximum user counts at 59 and 60.
				t.tableid = zym.getIntFromPack(p, 0);
				t.tableName = zym.getStringFromPack(p, 48, 4);
				t.ishavepw = p[52];
				t.istwo_treacherous = p[53];
				t.game_ex = zym.getIntFromPack(p, 54);
				t.tablestate = p[58];
				t.curusercount = p[59];
				t.maxusercount = p[60];
				sv.mLobby.addTableList(t);
			}
			break;
		case 20405:
			if (sv.mLobby != null)
				sv.mLobby.delTable(zym.getIntFromPack(p, 0));
			break;
		case 20408:
			if (sv.mLobby == null)
				break;
			// A zero short means no room matched; otherwise the flag is set before the list
			// reload.
			if (zym.getShortFromPack(p, 0) == 0) {
				ShowTip("没有找到该房间", 0);
			} else {
				bSearchRoom = true;
				sv.mLobby.InitTableList();
			}
			break;
		case 20502:
			if (zym.getShortFromPack(p, 0) == 0) {
				// On success my seat is at 6 and p[7] decides how the table screen opens; the 点将
				// count is set again because the table screen now exists.
				MainActivity.MySelfData.seatPos = p[6];
				sv.showTableInsideScreen(p[7] != 0);
				setDianjiangCount(sv);
			} else {
				if (sv.mLobby != null)
					sv.mLobby.closeDialog();
				ShowTip(zym.getShortFromPack(p, 0) == 2 ? "房间密码错误" : "房间已满或不存在", 0);
			}
			break;
		case 20503: {
			int id = zym.getIntFromPack(p, 0);
			String name = zym.getStringFromPack(p, 48, 4);
			putUser(id, name);
			if (sv.mTableInside != null)
				sv.mTableInside.setTableInsideSeat(id, name, p[52], p[53], p[54] != 0, p[55] != 0);
			// Only other seats are asked for; my own base data came with login.
			if (id != MainActivity.getMySelfTempID())
				send_Userbaseinfo_Req(name); // the seat's level, VIP, escape rate and title come with 20518
			break;
		}
		case 20505:
			if (sv.mTableInside != null)
				sv.mTableInside.setLeaveTable(p[0], zym.getIntFromPack(p, 1), p[5]);
			break;
		case 20506:
			sv.showGameTableScreen(p);
			break;
		case 20509:
			if (sv.mTableInside != null)
				sv.mTableInside.setSeatState(p[0], p[1] != 0);
			break;
		case 20512:
			if (sv.mTableInside != null)
				sv.mTableInside.setMaster(p[0]);
			break;
		case 20514: {
			String name = zym.getStringFromPack(p, 48, 1);
			if (sv.mTableInside == null)
				break;
			sv.mTableInside.dealTableSeatChange(p[0], name, p[49], p[50]);
			// Operation 4 naming me removes me from the table: tip, then back to the lobby.
			if (p[0] == 4 && name.equals(MainActivity.MySelfData.nickname)) {
				ShowTip("您已被请出房间", 0);
				sv.mTableInside.backToLobby(false);
			}
			break;
		}
		case 20516: {
			// The same layout as the settings request, four bytes later because the table id comes
			// first; it is kept in mTableSetting even when no table screen is open.
			TableSetting ts = new TableSetting();
			ts.tbl_id = zym.getIntFromPack(p, 0);
			ts.gamemode = p[4];
			ts.is_chat = p[5] != 0;
			ts.is_two_treacherous = p[6] != 0;
			ts.m_new_ExType = zym.getIntFromPack(p, 7);
			ts.step_inverval = p[11];
			ts.tbl_new_name = zym.getStringFromPack(p, 48, 12);
			ts.tbl_new_pw = zym.getStringFromPack(p, 48, 60);
			mTableSetting = ts;
			if (sv.mTableInside != null)
				sv.mTableInside.doTableSetting(false, ts);
			break;
		}
		case 20518:
			// Nickname 0 to 47, temp id 48, level short 52, sex 54, VIP 55, record 56. My own
			// record updates MySelfData in place, while the table screen gets a fresh object for
			// any player, me included.
			if (zym.getIntFromPack(p, 48) == MainActivity.getMySelfTempID()) {
				readRecord(MainActivity.MySelfData, p, 56); // my own record, which the lobby shows
				if (sv.mLobby != null)
					sv.mLobby.dealLevelDescribeAndWinnPercentage();
			}
			if (sv.mTableInside != null) {
				UserBaseData d = new UserBaseData();
				d.nickname = zym.getStringFromPack(p, 48, 0);
				d.nickname_usertempid = zym.getIntFromPack(p, 48);
				d.level = zym.getShortFromPack(p, 52);
				d.sex = p[54];
				d.vip = p[55];
				readRecord(d, p, 56);
				sv.mTableInside.setTableState(d);
			}
			break;
		case 20519:
			if (sv.mTableInside != null)
				sv.mTableInside.doTableSeatState(p);
			break;
		case 20535:
			if (sv.mTableInside != null)
				sv.mTableInside.setTableInsideSeatIP(zym.getStringFromPack(p, 16, 4), zym.getIntFromPack(p, 0));
			break;
		case 20816: {
			// Result short at 0, base id at 2, a 96-byte tip at 6. Removing the handler makes it
			// answer once: what 0 on success or 1 otherwise, arg1 the base id, obj the tip.
			int baseId = zym.getIntFromPack(p, 2);
			String tip = zym.getStringFromPack(p, 96, 6);
			Handler h = mBuyHandlers.remove(baseId);
			if (h != null)
				h.obtainMessage(zym.getShortFromPack(p, 0) == 0 ? 0 : 1, baseId, 0, tip).sendToTarget();
			else
				ShowTip(tip, 0);
			break;
		}
		case 20814: // the player's goods: [count]{[int id][int base id][int count]}
			// The whole goods list is replaced, 12 bytes per entry after the count byte.
			MainActivity.myGood = new Vector<ToolsInfo>();
			for (int i = 0; i < p[0]; i++) {
				ToolsInfo t = new ToolsInfo();
				t.ID = zym.getIntFromPack(p, 1 + i * 12);
				t.baseid = zym.getIntFromPack(p, 5 + i * 12);
				t.count = zym.getIntFromPack(p, 9 + i * 12);
				MainActivity.myGood.add(t);
			}
			setDianjiangCount(sv);
			break;
		case 20817: // quick-buy offers: [count]{[int base id][int price]}
			// Cleared first so offers the server drops disappear; 8 bytes per entry after the
			// count byte.
			mQuickBuy.clear();
			for (int i = 0; i < p[0]; i++) {
				QuickBuyGoods g = new QuickBuyGoods();
				g.goodsPrices = zym.getIntFromPack(p, 5 + i * 8);
				mQuickBuy.put(zym.getIntFromPack(p, 1 + i * 8), g);
			}
			break;
		case 20821:
			// Three bytes per entry: quest id short, then state. The first state-2 entry builds
			// the prompt once while mQuestDialog is null; it is only created here, not shown.
			mTasks.clear();
			if (MainActivity.mSgsQuest != null)
				MainActivity.mSgsQuest.clear();
			for (int i = 0; i < p[0]; i++) {
				QuestInfo q = new QuestInfo();
				q.state = p[i * 3 + 3];
				mTasks.put((int) zym.getShortFromPack(p, i * 3 + 1), q);
				if (MainActivity.mSgsQuest != null)
					MainActivity.mSgsQuest.add(q);
				if (q.state == 2 && mQuestDialog == null)
					mQuestDialog = new PromptDialog(mContext, "您有已完成的任务，请领取奖励", false, 1);
			}
			break;
		default:
			mActivity.mGameTable.recPack2(op, p);
			break;
		}
	}

	/**
	 * The record after a player's base data: experience (文功, 勇武, 武勋) as ints, then the win
	 * and the escape rates of the identity, 1v1 and 3v3 modes in hundredths of a percent, as shorts.
	 */
	static void readRecord(UserBaseData d, byte[] p, int i) {
		// 24 bytes from i. Example: a win-rate short of 5000 is 50.00%.
		d.civilian = zym.getIntFromPack(p, i);
		d.pk = zym.getIntFromPack(p, i + 4);
		d.mili = zym.getIntFromPack(p, i + 8);
		d.wpctshenfen = zym.getShortFromPack(p, i + 12);
		d.wpct1v1 = zym.getShortFromPack(p, i + 14);
		d.wpct3v3 = zym.getShortFromPack(p, i + 16);
		d.runshenfen = zym.getShortFromPack(p, i + 18);
		d.run1v1 = zym.getShortFromPack(p, i + 20);
		d.run3v3 = zym.getShortFromPack(p, i + 22);
	}

	/** The table's 点将 dialog counts the player's 点将卡. */
	void setDianjiangCount(SwitchView sv) {
		// A player with no 点将卡 gets a count of 0.
		ToolsInfo t = getGoodsByName("点将卡");
		if (sv.mTableInside != null)
			sv.mTableInside.setDianjiangCardCount(t == null ? 0 : t.count);
	}

	static void putUser(int tempId, String name) {
		// Keyed by the temp id as a string; a later name for the same id overwrites the earlier
		// one.
		if (MainActivity.User == null)
			MainActivity.User = new HashMap<String, String>();
		MainActivity.User.put(String.valueOf(tempId), name);
	}
}
