/*
 * Builds the binary create-game request that the single-player code sends. The constants list
 * login-type codes, extension flag bits, table section kinds and seat modes. Callers store these
 * values in the package-private fields. toBytes then writes every field in a fixed order, so each
 * field's offset in the output depends only on the fields written before it. Changing a field's
 * size or moving a write shifts every later offset in the packet.
 */
package com.bf.sgs.single;

import android.util.Log;

import com.bf.sgs.zym;

import java.io.ByteArrayOutputStream;

class MsgSingleCreateGame {

	// 登录类型
	public static final byte lm_teach = 49;	// 训练模式
	public static final byte lm_match = 50;	// 实战模式
	public static final byte lm_sigle_stroy = 51;	// 开始任务
	public static final byte lm_sigle_challenge = 52;	// 挑战模式

	public static final byte lm_guozhan_first = 28;// 过关斩将

	
	public static final byte lm_happy8_happy = 12;//欢乐升级
	public static final byte lm_happy8_chaos = 13;//混战升级

	public static final byte lm_happy3v3_chaos = 14;//三国QQ等级赛

	public static final byte lm_figure_8_junzheng = 15;//君臻天下
	public static final byte lm_figure_5_junzheng = 16;//君霸天下

	public static final byte lm_instance_1v3 = 18;//一挑三
	
	public static final byte lm_normal_end = 29;

	public static final byte lm_ath_1v3 = 17;//一挑三

	public static final byte lm_ath_1v1_select = 9;
	public static final byte lm_ath_1v1_simple = 11;
	public static final byte lm_ath_3v3_simple = 10;
	public static final byte lm_ath_3v3_select = 8;
	public static final byte lm_figure5_1n_simple = 6;
	public static final byte lm_figure5_1n = 5;
	public static final byte lm_figure6_1n = 4;
	public static final byte lm_figure7_1n = 3;
	public static final byte lm_figure8_1n = 1;
	public static final byte lm_figure8_2n = 2;
	public static final byte lm_figure9_2n = 7;
	/**
	 * At 53, this sits above every lm_ code declared here; the highest is 52. It marks the upper
	 * bound of the login-type range.
	 */
	public static final byte label_model_end = 53;// 不要越过此编号

	public static final byte lm_ath_1v1_tongqian = 19;
	public static final byte lm_ath_3v3_select_tongqian = 20;
	public static final byte lm_ath_3v3_simple_tongqian = 21;

	public static final byte lm_figure_shenhuazailin = 22;//神话再临
	public static final byte lm_ath_new_3v3 = 23;//神将3v3
	public static final byte lm_training_figure5_1n_s = 24;//新手训练
	

	public static final byte lm_ttrank_1v1 = 25;//1v1天梯赛
	public static final byte lm_ttrank_3v3 = 26;//3v3天梯赛
	public static final byte lm_ttrank_shenfen = 27;//三国身据赛
	
	/**
	 * Each TB_EX flag is a distinct single bit, so several can be combined with OR. TB_EX_ALL,
	 * 0x000FFFFF, sets bits 0 to 19, which covers every flag here up to 0x00080000.
	 */
	public static final int TB_EX_NORMAL = 0x00000001;
	public static final int TB_EX_EX = 0x00000002;
	public static final int TB_EX_FENG = 0x00000004;
	public static final int TB_EX_ALL = 0x000FFFFF;
	
	public static final int TB_EX_JUN = 0x00000008;
	public static final int TB_EX_HUO = 0x00000010;
	public static final int TB_EX_LIN = 0x00000020;
	public static final int TB_EX_SHAN = 0x00000040;

	public static final int TB_EX_YIJIANG_A = 0x00000200;
	public static final int TB_EX_YIJIANG_B = 0x00000400;
	public static final int TB_EX_SHEN = 0x00000080;
	

	public static final int TB_EX_ONLINE = 0x00000100;//网络连接
	public static final int TB_EX_BLANK = 0x00000800;//空城

	public static final int TB_EX_HU = 0x00001000;//虎牢关
	public static final int TB_EX_SHEN_FENG = 0x00002000;//神·国界
	public static final int TB_EX_SHEN_HUO = 0x00004000;
	public static final int TB_EX_SHEN_LIN = 0x00008000;
	public static final int TB_EX_SHEN_SHAN = 0x00010000;
	
	public static final int TB_EX_SPECIAL = 0x00040000;//特殊活动

	public static final int TB_EX_YI_JIANG_2012 = 0x00080000;
	
	public static final int TB_EX_NEW_3V3_PLAYCARD = 0x00020000;//新3v3出牌阶段
	
	//桌子状态
	public static final byte section_kind_no = 1;	
	public static final byte section_kind_freshman = 2;	// 新手场
	public static final byte section_kind_free = 3;	// 自由场
	public static final byte section_kind_intermediate = 4;	// 中级场
	public static final byte section_kind_advance = 5;	// 高级场
	public static final byte section_kind_supremacy = 6;	// 至尊场
	
	//座位模式
	public static final byte em_game_model_fix = 2;	// 固定位置
	public static final byte em_game_model_grouprandom = 3;	// 按阵营按当前位置随机(不是随机位置)
	public static final byte em_game_model_random = 1;	// 随机位置

	//桌子模式
	public static final byte label_model_no = 0;
	
	/**
	 * These buffers are written whole, so their lengths of 48, 40, 50 and 16 bytes are part of the
	 * packet layout. Text must fit inside them, and any unused tail bytes go out as zeros.
	 */
	byte[] userAccount = new byte[48];
	byte[] userNickName = new byte[40];
	byte[] tableName = new byte[50];
	byte[] tablePasswd = new byte[16];
	int user_gateway_server_id;
	int user_dbs_server_id;
	int user_friend_server_id;
	int table_id;
	int[] page_id_array = new int[4];
	byte table_section;
	byte table_model;
	byte game_seatmodel;
	byte user_defined_maxcount;
	byte user_defined_mincount;
	byte ref_page_count;
	byte face_id;
	byte logintype;
	byte loginfrom;
	byte sex_id;
	byte difficulty;//3v3游戏AI难度	
	
	int mintongqian;
	short m_ExType;
	short minlevel;
	short level;
	boolean ismaylookon;
	boolean is_two_treacherous;
	boolean b_1v1_ban_4char;
	
	
	/**
	 * Field sizes add up as follows: the four buffers take 154 bytes, the eight ints 32, the
	 * thirteen single bytes 13, mintongqian 4, the three shorts 6 and difficulty 1. With 4-byte
	 * ints and 2-byte shorts, the packet totals 210 bytes.
	 */
	byte[] toBytes() {
		try {
			Log.i("tracer", "loginfrom"+ loginfrom);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(userAccount);
			baos.write(userNickName);
			baos.write(tableName);
			baos.write(tablePasswd);
			baos.write(zym.intToBytes(user_gateway_server_id));
			baos.write(zym.intToBytes(user_dbs_server_id));
			baos.write(zym.intToBytes(user_friend_server_id));
			baos.write(zym.intToBytes(table_id));
			// page_id_array is created with length 4, so this loop always emits 16 bytes.
			for (int i = 0; i < page_id_array.length; i++) {
				baos.write(zym.intToBytes(page_id_array[i]));
			}
			// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each byte field takes
			// exactly one byte.
			baos.write(table_section);
			baos.write(table_model);
			baos.write(game_seatmodel);
			baos.write(user_defined_maxcount);
			baos.write(user_defined_mincount);
			// Booleans are encoded as a single byte, 1 for true and 0 for false.
			baos.write(ismaylookon?1:0);
			baos.write(ref_page_count);
			baos.write(is_two_treacherous?1:0);
			baos.write(b_1v1_ban_4char?1:0);

			baos.write(face_id);//新账户结构
			baos.write(logintype);
			baos.write(loginfrom);
			baos.write(sex_id);

			baos.write(zym.intToBytes(mintongqian));
			baos.write(zym.shortToBytes(m_ExType));
			baos.write(zym.shortToBytes(minlevel));
			baos.write(zym.shortToBytes(level));
			baos.write(difficulty);
			Log.i("tracer", "loginfrom"+ loginfrom);
			return baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fallback is 210 zero bytes, the same length as a normal packet, so the size a
		// receiver expects does not change.
		return new byte[210];
	}
	
}
