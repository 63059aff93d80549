package library.opengles;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the native renderer's file access: keeps the context whose assets the textures
 * are read from.
 */
public class FileManager {
	static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	static InputStream open(String path) throws IOException {
		return context.getAssets().open(path);
	}
}
