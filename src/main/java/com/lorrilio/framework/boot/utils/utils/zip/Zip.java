/*
 * Unzips an archive into a directory, and zips a directory's contents into an archive whose entry
 * names are relative to that directory. unzip logs failures and returns false, while zipDir raises
 * BaseException.
 */
package com.lorrilio.framework.boot.utils.utils.zip;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * zip压缩、解压
 */
@Slf4j
public class Zip {

	/**
	 * 解压到目标目录
	 * @param zipFile 压缩文件
	 * @param destDir 目标目录
	 * @return 是否成功
	 */
	public static boolean unzip(String zipFile, String destDir) {
		new File(destDir).mkdirs();
		// The normalized absolute form of the destination; every entry path is checked against it.
		Path destPath = Paths.get(destDir).toAbsolutePath().normalize();
		try (ZipFile zip = new ZipFile(zipFile)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(destDir, entry.getName());
				// An entry such as "../x" normalizes outside destPath and aborts the whole unzip,
				// but entries written before it stay on disk.
				if (!file.toPath().toAbsolutePath().normalize().startsWith(destPath)) {
					throw new IOException("压缩条目路径超出目标目录：" + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// copyInputStreamToFile creates parent folders and closes the entry stream.
					FileUtils.copyInputStreamToFile(zip.getInputStream(entry), file);
				}
			}
			return true;
		} catch (IOException e) {
			log.error("解压文件[{}]失败：{}", zipFile, e.getMessage());
			return false;
		}
	}

	/**
	 * 压缩目录，目录中的内容位于压缩包根下
	 * @param dir 源目录
	 * @param zipFile 压缩文件
	 */
	public static void zipDir(String dir, String zipFile) {
		Path root = Paths.get(dir);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
				Stream<Path> paths = Files.walk(root)) {
			Iterator<Path> it = paths.iterator();
			while (it.hasNext()) {
				Path path = it.next();
				// Files.walk yields the root first; skipping it avoids an entry with an empty
				// name.
				if (path.equals(root)) {
					continue;
				}
				// Backslashes become / so entry names use the zip separator: "lib\a.jar" is
				// written as "lib/a.jar".
				String name = root.relativize(path).toString().replace('\\', '/');
				if (Files.isDirectory(path)) {
					// A trailing / marks a directory entry, which keeps empty folders in the
					// archive.
					out.putNextEntry(new ZipEntry(name + "/"));
				} else {
					out.putNextEntry(new ZipEntry(name));
					Files.copy(path, out);
				}
				out.closeEntry();
			}
		} catch (IOException e) {
			BaseException.throwException("压缩目录[{}]失败：{}", dir, e.getMessage());
		}
	}
}
