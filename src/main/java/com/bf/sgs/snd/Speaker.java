package com.bf.sgs.snd;

/**
 * The game's voices and music, as assets under snd/: music_out.ogg (menus and lobby),
 * music_in.ogg (at the table), card_<spell>_<m|w>.ogg, skill_<skill>_<n>.ogg, dead_<warrior>.ogg.
 */
public class Speaker {
	public static void playMusicOutGame() {
		SoundManager.playSound("snd/music_out.ogg", true, true);
	}

	public static void playMusicInGame() {
		SoundManager.playSound("snd/music_in.ogg", true, true);
	}

	public static void playCardSnd(int spellId, boolean isMan) {
		SoundManager.playSound(String.format("snd/card_%03d_%s.ogg", spellId, isMan ? "m" : "w"), false, false);
	}

	public static void playSkillSnd(int skillId, int index) {
		SoundManager.playSound(String.format("snd/skill_%03d_%d.ogg", skillId, index), false, false);
	}

	public static void playDeadWords(int warriorId) {
		SoundManager.playSound(String.format("snd/dead_%03d.ogg", warriorId), false, false);
	}
}
