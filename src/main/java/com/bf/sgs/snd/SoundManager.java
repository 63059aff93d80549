package com.bf.sgs.snd;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.bf.sgs.dialog.GameSetting;
import com.bf.sgs.hdexp.MainActivity;

import java.util.ArrayList;

/**
 * Plays sounds from the assets, each on its own MediaPlayer, at the volumes of the game
 * settings. Nothing plays in the background or when muted. Music loops and replaces the music
 * playing before; effects release themselves when done. releasePlayerList stops everything.
 */
public class SoundManager {
	static Context context;
	private static final ArrayList<MediaPlayer> playerList = new ArrayList<MediaPlayer>();
	private static MediaPlayer music;

	public static void setContext(Context c) {
		context = c;
	}

	public static synchronized void playSound(String path, boolean loop, boolean isMusic) {
		if (context == null || MainActivity.onBackGround || MainActivity.bSilentMode || MainActivity.silentFlag) {
			return;
		}
		if (isMusic && music != null) {
			release(music);
		}
		final MediaPlayer mp = new MediaPlayer();
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(path);
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			float volume = (isMusic ? GameSetting.getMusicValue() : GameSetting.getSoundValue()) / 100.0F;
			mp.setVolume(volume, volume);
			mp.setLooping(loop);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					release(player);
				}
			});
			mp.prepare();
			mp.start();
			playerList.add(mp);
			if (isMusic) {
				music = mp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			mp.release();
		}
	}

	private static synchronized void release(MediaPlayer mp) {
		if (playerList.remove(mp)) {
			mp.release();
		}
		if (mp == music) {
			music = null;
		}
	}

	public static synchronized void releasePlayerList() {
		for (MediaPlayer mp : playerList) {
			mp.release();
		}
		playerList.clear();
		music = null;
	}
}
