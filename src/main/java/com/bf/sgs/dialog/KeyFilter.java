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
		for (String key : m_keys) {
			if (key.length() == 0) {
				continue;
			}
			for (int i = 0; i + key.length() <= text.length(); i++) {
				if (text.regionMatches(true, i, key, 0, key.length())) {
					for (int j = i; j < i + key.length(); j++) {
						sb.setCharAt(j, '*');
					}
					i += key.length() - 1;
				}
			}
		}
		return sb.toString();
	}
}
