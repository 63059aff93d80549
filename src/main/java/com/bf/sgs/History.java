package com.bf.sgs;

import java.util.Vector;

/** The game's log: one line per event, with the seat it came from and its colour (-1: default). */
public class History {
	public Vector<String> m_lines = new Vector<String>();
	public Vector<Integer> m_seats = new Vector<Integer>();
	public Vector<Integer> m_colors = new Vector<Integer>();

	public void add(int seatId, String text, int color) {
		m_seats.add(seatId);
		m_lines.add(text);
		m_colors.add(color);
	}

	public void clean() {
		m_seats.clear();
		m_lines.clear();
		m_colors.clear();
	}
}
