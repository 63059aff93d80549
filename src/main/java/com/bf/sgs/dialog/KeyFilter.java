package com.bf.sgs.dialog;

/**
 * Masks the filtered words in a chat text: each occurrence becomes as many '*' as it has
 * characters. Words are matched case-insensitively, longest first.
 */
public class KeyFilter {

	String[] m_keys;

	public KeyFilter(String[] keys) {
		m_keys = keys.clone();
		java.util.Arrays.sort(m_keys, (a, b) -> b.length() - a.length());
	}

	public String replace(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text);
		String lower = text.toLowerCase();
		for (String key : m_keys) {
			if (key.length() == 0) {
				continue;
			}
			String k = key.toLowerCase();
			for (int i = lower.indexOf(k); i >= 0; i = lower.indexOf(k, i + k.length())) {
				for (int j = i; j < i + k.length(); j++) {
					sb.setCharAt(j, '*');
				}
			}
		}
		return sb.toString();
	}
}
