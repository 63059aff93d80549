/*
 * Holds the fields of a create-game request and packs them into a fixed-order, little-endian byte
 * packet. The constructor sizes the four fixed-width text buffers and the four-entry page id
 * array. toBytes then writes every field in declaration order, with no separators or length
 * prefixes. The constants are the values these fields take: one-bit extension pack flags, label,
 * section and game mode codes, and seat modes. The static helpers convert ints and shorts to
 * little-endian bytes and copy data into a preallocated packet at a given offset, returning the
 * next offset so calls can be chained.
 */
package com.renvanex.sgs;

import java.io.ByteArrayOutputStream;

public class MsgSingleCreateGame {
	// 武将扩展包标志位
	public final static int TB_EX_NORMAL                  = 0x00000001;
	public final static int TB_EX_EX                      = 0x00000002;
	public final static int TB_EX_FENG                    = 0x00000004;
	public final static int TB_EX_JUN                     = 0x00000008;
	public final static int TB_EX_HUO                     = 0x00000010;
	public final static int TB_EX_LIN                     = 0x00000020;
	public final static int TB_EX_SHAN                    = 0x00000040;
	public final static int TB_EX_SHEN                    = 0x00000080;
	public final static int TB_EX_ONLINE                  = 0x00000100;
	public final static int TB_EX_YIJIANG_A               = 0x00000200;
	public final static int TB_EX_YIJIANG_B               = 0x00000400;
	public final static int TB_EX_BLANK                   = 0x00000800;	// 白板
	public final static int TB_EX_HU                      = 0x00001000;	// 虎
	public final static int TB_EX_SHEN_FENG               = 0x00002000;	// 神风
	public final static int TB_EX_SHEN_HUO                = 0x00004000;	// 神火
	public final static int TB_EX_SHEN_LIN                = 0x00008000;	// 神林
	public final static int TB_EX_SHEN_SHAN               = 0x00010000;	// 神山
	public final static int TB_EX_NEW_3V3_PLAYCARD        = 0x00020000;	// 新3v3玩法
	public final static int TB_EX_SPECIAL                 = 0x00040000;
	public final static int TB_EX_YI_JIANG_2012           = 0x00080000;	// 2012新将
	public final static int TB_EX_ALL                     = 0x000FFFFF;	// 所有武将

	/**
	 * Label model codes 49 to 53 sit above the game mode range; the section_kind values 1 to 6
	 * share this block but describe the table section.
	 */
	public final static byte label_model_no                      = 0;
	public final static byte lm_match                            = 50;   // 比赛练习
	public final static byte lm_teach                            = 49;  // 新手教学
	public final static byte section_kind_no                           = 1;           // 不分场
	public final static byte section_kind_freshman                     = 2;           // 新手场
	public final static byte section_kind_free                         = 3;           // 自由场
	public final static byte section_kind_intermediate                 = 4;           // 中级场
	public final static byte section_kind_advance                      = 5;           // 高级场
	public final static byte section_kind_supremacy                    = 6;
	public final static byte lm_sigle_stroy                      = 51;
	public final static byte lm_sigle_challenge                  = 52;
	public final static byte label_model_end                     = 53;

	/************************************************************************/
	/*游戏模式                                                                      */
	/************************************************************************/
	public final static byte lm_figure8_1n                       = 1;
	/**
	 * Game modes run from 1 to 28, with lm_normal_end at 29 as the bound one past the last mode.
	 */
	public final static byte lm_figure8_2n                       = 2;
	public final static byte lm_figure7_1n                       = 3;
	public final static byte lm_figure6_1n                       = 4;
	public final static byte lm_figure5_1n                       = 5;
	public final static byte lm_figure5_1n_simple                = 6;
	public final static byte lm_figure9_2n                       = 7;
	public final static byte lm_ath_3v3_select                   = 8;
	public final static byte lm_ath_1v1_select                   = 9;
	public final static byte lm_ath_3v3_simple                   = 10;
	public final static byte lm_ath_1v1_simple                   = 11;
	public final static byte lm_happy8_happy                     = 12;
	public final static byte lm_happy8_chaos                     = 13;
	public final static byte lm_happy3v3_chaos                   = 14;
	public final static byte lm_figure_8_junzheng                = 15;
	public final static byte lm_figure_5_junzheng                = 16;
	public final static byte lm_ath_1v3                          = 17;
	public final static byte lm_instance_1v3                     = 18;
	public final static byte lm_ath_1v1_tongqian                 = 19;
	public final static byte lm_ath_3v3_select_tongqian          = 20;
	public final static byte lm_ath_3v3_simple_tongqian          = 21;
	public final static byte lm_figure_shenhuazailin             = 22;
	public final static byte lm_ath_new_3v3                      = 23;
	public final static byte lm_training_figure5_1n_s            = 24;      // 5人武将培训
	public final static byte lm_ttrank_1v1                       = 25;      // 1v1天梯竞技
	public final static byte lm_ttrank_3v3                       = 26;      // 3v3天梯竞技
	public final static byte lm_ttrank_shenfen                   = 27;      // 身份天梯竞技
	public final static byte lm_guozhan_first                    = 28;      // 国战模式
	public final static byte lm_normal_end                       = 29;      // 结束


	/************************************************************************/
	/*座位模式                                                             */
	/************************************************************************/

	public final static byte em_game_model_random = 1;
	public final static byte em_game_model_fix = 2;
	public final static byte em_game_model_grouprandom = 3;


	/**账号*/
	byte[] userAccount;
	/***昵称**/
	byte[] userNickName;
	/**桌子名称**/
	byte[] tableName;
	/**密码**/
	byte[] tablePasswd     ;
	/**用户GATEWAY 服务ID***/
	int user_gateway_server_id;
	/**用户DBS 服务ID***/
	int user_dbs_server_id;
	/**用户FRIEND 服务ID**/
	int user_friend_server_id;
	/*****桌子ID*****/
	int table_id;
	/*场号列表*****/
	int[] page_id_array;
	byte table_section;  // 场次，见section_kind_*
	/**桌子模式******/
	byte table_model;
	/*****座位模式，见em_game_model_* *****/
	byte game_seatmodel;
	byte user_defined_maxcount;	  // 用户预定人员数最大值
	byte user_defined_mincount;	  // 用户预定人员数最小值
	boolean ismaylookon;		 // 是否允许旁观
	byte ref_page_count;		  // 参考场数
	boolean is_two_treacherous;      // 是否双内奸
	boolean	b_1v1_ban_4char;		  // 1v1是否禁4字
	/**用户头像ID******/
	byte face_id    ;
	/**用户 登陆类型**/
	byte logintype	 ;
	/**用户 登陆来源**/
	byte loginfrom	 ;
	/**用户 性别**/
	byte sex_id		 ;
	/**最小通钱数**/
	int  mintongqian;
	/**扩展包标志，见TB_EX_****/

	short 		m_ExType;
	/**玩家最小等级****/
	short  minlevel;
	/**玩家等级****/
	short level     ;
	/**难度******/
	byte difficulty		;
	/**
	 * With the constructor's sizes the packet is 210 bytes: 48 + 40 + 50 + 16 text bytes, four
	 * server and table ints (16), four page ids (16), thirteen single bytes, one int (4), three
	 * shorts (6) and the difficulty byte.
	 */
	byte[] toBytes(){
		try{
			ByteArrayOutputStream packbuf = new ByteArrayOutputStream();

			// Each byte array is written whole, so its width on the wire equals its length;
			// replacing one with an array of another size shifts every later field.
			packbuf.write(userAccount);
			packbuf.write(userNickName);
			packbuf.write(tableName);
			packbuf.write(tablePasswd);
			// Ints go out little-endian through intToBytes, lowest byte first.
			packbuf.write(intToBytes(user_gateway_server_id));
			packbuf.write(intToBytes(user_dbs_server_id));
			packbuf.write(intToBytes(user_friend_server_id));
			packbuf.write(intToBytes(table_id));
			for(int i =0;i<page_id_array.length;i++){
				packbuf.write(intToBytes(page_id_array[i]));
			}
			// write(int) keeps only the low 8 bits, so a byte value such as -1 goes out as 0xFF.
			packbuf.write(table_section);
			packbuf.write(table_model);
			packbuf.write(game_seatmodel);
			packbuf.write(user_defined_maxcount);
			packbuf.write(user_defined_mincount);
			// Booleans are encoded as one byte, 1 for true and 0 for false.
			packbuf.write(ismaylookon?1:0);
			packbuf.write(ref_page_count);
			packbuf.write(is_two_treacherous?1:0);
			packbuf.write(b_1v1_ban_4char?1:0);
			packbuf.write(face_id);
			packbuf.write(logintype);
			packbuf.write(loginfrom);
			packbuf.write(sex_id);
			packbuf.write(intToBytes(mintongqian));
			// m_ExType is a short, so only flags within its 16 bits, up to TB_EX_SHEN_LIN at
			// 0x8000, can be carried; each short takes two little-endian bytes.
			packbuf.write(shortToBytes(m_ExType));
			packbuf.write(shortToBytes(minlevel));
			packbuf.write(shortToBytes(level));
			packbuf.write(difficulty);

			return packbuf.toByteArray();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any exception, such as one caused by a null array field, yields 210 zero bytes, the same
		// length as a normal packet with the default sizes.
		return new byte[210];
	}
	public MsgSingleCreateGame(){
		userAccount = new byte[48];
		userNickName = new byte[40];
		tableName = new byte[50];
		tablePasswd = new byte[16];
		page_id_array =new int[4];

	}

	/**
	 * Shifts n right by 0 and then 8 bits and keeps the low byte of each, giving little-endian
	 * order: 0x1234 becomes {0x34, 0x12}.
	 */
	public static byte[] shortToBytes(short n)
	{
		byte[] b = new byte[2];
		for (short i = 0; i < 2; i++)
		{
			b[i] = (byte)(n >>> (i * 8));
		}

		return b;
	}
	/**
	 * Copies the four bytes of nDatas into data at pos and returns pos + 4, so writes chain:
	 * starting at 0, the next offset is 4, then 8. data must have four free bytes at pos, or
	 * arraycopy throws.
	 */
	public static int insertIntToPack(int nDatas, byte[] data, int pos) {
		System.arraycopy(intToBytes(nDatas), 0, data, pos, 4);
		pos += 4;

		return pos;
	}
	/**
	 * Same shifting as shortToBytes over four bytes: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
	 */
	public static byte[] intToBytes(int n)
	{
		byte[] b = new byte[4];
		for (int i = 0; i < 4;i++)
		{
			b[i] = (byte)(n >>> (i * 8));
		}

		return b;
	}
	/**
	 * Two-byte counterpart of insertIntToPack, returning pos + 2.
	 */
	public static int insertShortToPack(short nDatas, byte[] data, int pos) {

		System.arraycopy(shortToBytes(nDatas), 0, data, pos, 2);
		pos += 2;

		return pos;
	}
	/**
	 * Copies all of a into b starting at pos and returns pos + a.length; b must have that much
	 * room after pos.
	 */
	public static int insertByteArray(byte[]a ,  byte[]b, int pos){

		System.arraycopy(a, 0, b, pos, a.length);
		pos += a.length;
		return pos;
	}
}
