package com.dravibex.ebank.main.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files on external storage: the offline copies under rootPath + "/VtcID/".
 */
public final class FileUtils {

	/**
	 * Read once, when the class loads. Paths are appended to it without a separator.
	 */
	public static String rootPath = Environment.getExternalStorageDirectory().getPath();

	public static boolean exists(String root, String path) {
		// root and path are joined as given, so path has to start with a separator.
		return new File(root + path).exists();
	}

	/**
	 * Writes text as UTF-8 to rootPath + path, creating the folders on the way.
	 */
	public static void writeToFile(String text, String path) throws IOException {
		File file = new File(rootPath + path);
		// The mkdirs result is ignored; if the folder is still missing, the FileOutputStream below
		// throws.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			// The stream is closed even when the write fails.
			out.close();
		}
	}
}
