/*
 * Collects the replies of up to eight seats to a request of action type 10. Each seat's row holds
 * a reply type plus up to three card ids. SetSeatReply writes a row, and the getters read it back
 * with seat and slot bounds checks that return NO_REPLY, 0 or -1 when out of range. The action
 * also carries an hp value, murder and destination seat ids, and an over flag.
 */
package com.bf.sgs.action;

import com.bf.sgs.Action;

public class Action_AskForTao extends Action {	
	public static int       NO_REPLY = 0;
	public static int       REPLY_NOT = 1;
	public static int       REPLY_TAO = 2;

	int			m_IncHp;
	// per seat: [0] reply type, [1..3] replied card ids (-1 = empty)
	int[][]		m_reply = new int[8][4];
	int 		m_replyCount;
	int			m_murderSeatId;
	int			m_destSeatId;
	
	boolean		m_over;
	int         m_hp;
	

	public Action_AskForTao() { 
		m_type = 10;
		for (int i = 0; i < 8; i++) {
			m_reply[i][0] = NO_REPLY;
			m_reply[i][1] = -1;
			m_reply[i][2] = -1;
			m_reply[i][3] = -1;
		}
		m_over = false;
		m_hp   = 0;
	}
	
	@Override
	public void SetHpForHelp(int hp){
		m_hp = hp; 
	}

	@Override
	public int GetHpForHelp(){
		return m_hp; 
	}
	
	   void SetSeatReply(int SeatID, int TaoCardId) {
		if (SeatID<0 || SeatID>=8) return;
		// A card id of 0 or -1 means the seat declined. Earlier stored ids are left in place, but
		// the count and id getters ignore them because the type is no longer REPLY_TAO.
		if(TaoCardId==0||TaoCardId==-1){
			m_reply[SeatID][0] = REPLY_NOT;
			return;
		}
		
		m_reply[SeatID][0] = REPLY_TAO;
		
		// Fills the first free slot. For example, ids 5 then 9 give slots [5, 9, -1] and a count
		// of 2. A fourth card for the same seat is dropped, while the type stays REPLY_TAO.
		for(int i=1; i<4; i++) {
			if(m_reply[SeatID][i] == -1) {
				m_reply[SeatID][i] = TaoCardId;
				return;
			}
		}
	   }

	   @Override
	   public int GetSeatReplyType(int SeatID){
		   int type = NO_REPLY;
		   if (SeatID<0 || SeatID>=8) {
			   return type;
		   }
		  return m_reply[SeatID][0];
	   }
	   
	   @Override
	   public int GetSeatReplyTaoCnt(int SeatID) {
			int tao_cnt = 0;
		   int replyType = NO_REPLY;
		   if (SeatID<0 || SeatID>=8) {
			   return tao_cnt;
		   }
		   replyType = m_reply[SeatID][0];
		   if(replyType == REPLY_TAO) {
				for(int i=1; i<4; i++) {
					if(m_reply[SeatID][i] != -1) {
						tao_cnt++;
					}
				}
		   }
		   return tao_cnt;
	   }
		/**
		 * tao_idx is 1-based (1 to 3), matching the slot layout of the row.
		 */
		public int GetSeatReplyTaoId(int SeatID, int tao_idx) {
	 	   int replyType = NO_REPLY;
	 	   if (SeatID<0 
	 			  || SeatID>=8
	 			  || tao_idx < 1 || tao_idx >= 4){
	 		   return -1;
	 	   }
	 	   replyType = m_reply[SeatID][0];
	 	   if(replyType == REPLY_TAO) {
				return m_reply[SeatID][tao_idx];
	 	   }
	 	   return -1;
		}
	   
	   
	 public int GetReplyCount() { return m_replyCount; }
	 public void SetOver(boolean over) { m_over = over; } 
	 @Override
	public boolean IsOver() { return m_over; }
	 
	 int GetMurderSeatId() {  return m_murderSeatId; }
	 public void SetMurderSeatId(int seatId) { m_murderSeatId = seatId; }


	 int GetIncHp() { return m_IncHp; }
	 
	 @Override
	public void SetDestSeatId(int seatId) { m_destSeatId = seatId; }
	 @Override
	public int GetDestSeatId() { return m_destSeatId; }

}
