package com.lorrivik.PushUpsChampionLite;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File helpers used by the database restore.
 */
public class FileUtils {

	/**
	 * Copies the whole source stream into the destination and closes both.
	 */
	public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException {
		FileChannel fromChannel = fromFile.getChannel();
		FileChannel toChannel = toFile.getChannel();
		try {
			fromChannel.transferTo(0, fromChannel.size(), toChannel);
		} finally {
			fromChannel.close();
			toChannel.close();
		}
	}
}
