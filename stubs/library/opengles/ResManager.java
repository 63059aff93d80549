package library.opengles;

import java.util.HashMap;

/**
 * Stand-in for the native renderer's image table: image id to texture and rectangle, filled by
 * CTexture.initWithBBM. A rectangle is {x, y, w, h, 0, 0, left, top, right, bottom} in texture
 * pixels.
 */
public class ResManager {
	private static final ResManager instance = new ResManager();
	private final HashMap<Integer, CTexture> textures = new HashMap<Integer, CTexture>();
	private final HashMap<Integer, int[]> rects = new HashMap<Integer, int[]>();

	public static ResManager Instance() {
		return instance;
	}

	public synchronized CTexture getTexture(int id) {
		return textures.get(id);
	}

	public synchronized int[] getRect(int id) {
		return rects.get(id);
	}

	public synchronized int[] getRectInfo(int id) {
		return rects.get(id);
	}

	synchronized void put(int id, CTexture texture, int[] rect) {
		textures.put(id, texture);
		rects.put(id, rect);
	}

	synchronized void remove(CTexture texture) {
		for (Integer id : textures.keySet().toArray(new Integer[0])) {
			if (textures.get(id) == texture) {
				textures.remove(id);
				rects.remove(id);
			}
		}
	}
}
