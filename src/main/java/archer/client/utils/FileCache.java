/*
 * Maps URLs to files in one cache directory and can empty it; the directory is created on
 * construction, on external storage when mounted, else in the app's cache directory.
 */
package archer.client.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public final File getCacheFile(final String url) {
		// Distinct URLs with equal hashCode share one file, and a negative hash gives a name like
		// "-42".
		String filename = String.valueOf(url.hashCode());
		File file = new File(cacheDir, filename);
		return file;
	}

	public final void clearCache() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}
}
