/*
 * File helpers built on commons-io and java.util.zip. They cover quiet close and delete, directory
 * copy, whole-file reads and writes, classpath resource reads, and reads from inside zip or jar
 * archives. The archive methods share trimSlash, so callers may pass entry names and folders with
 * or without leading and trailing slashes. loadJarFileData and readResourceFile return null on
 * missing data or I/O failure. copyDir and loadJarFileNames raise BaseException instead.
 */
package com.lorrilio.framework.boot.utils.utils.files;

import com.lorrilio.framework.boot.utils.exception.BaseException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * 关闭流，忽略异常
	 */
	public static void close(Closeable closeable) {
		if (null == closeable) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// ignore
		}
	}

	/**
	 * 复制目录内容到目标目录（覆盖同名文件）
	 */
	public static void copyDir(String srcDir, String destDir) {
		try {
			// copyDirectory creates destDir when needed and overwrites files with the same name.
			FileUtils.copyDirectory(new File(srcDir), new File(destDir));
		} catch (IOException e) {
			BaseException.throwException("复制目录[{}]失败：{}", srcDir, e.getMessage());
		}
	}

	public static void delFile(String filePath) {
		// The boolean result of delete is ignored, so a file that cannot be removed is passed over
		// silently.
		new File(filePath).delete();
	}

	/**
	 * 删除目录及其内容，忽略异常
	 */
	public static void deleteDir(String dir) {
		FileUtils.deleteQuietly(new File(dir));
	}

	/**
	 * 读取压缩包中的文件
	 * @param zipPath 压缩包路径
	 * @param entryName 包内文件名，如/info.json
	 * @return 文件内容，不存在或读取失败时返回null
	 */
	public static byte[] loadJarFileData(String zipPath, String entryName) {
		try (ZipFile zip = new ZipFile(zipPath)) {
			// "/info.json" is looked up as the entry "info.json".
			ZipEntry entry = zip.getEntry(trimSlash(entryName));
			if (null == entry) {
				return null;
			}
			try (InputStream in = zip.getInputStream(entry)) {
				return IOUtils.toByteArray(in);
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 列出压缩包中某目录下直接包含的文件
	 * @param zipPath 压缩包路径
	 * @param folder 包内目录，如/、/run-pack、/BOOT-INF/lib
	 * @param suffix 文件名结尾，如.jar
	 * @return 包内完整文件名（不以/开头），如run-pack/gusenrun-1.0.jar
	 */
	public static List<String> loadJarFileNames(String zipPath, String folder, String suffix) {
		String prefix = trimSlash(folder);
		// The root folder "/" trims to an empty string, giving an empty prefix that every name
		// matches.
		prefix = prefix.isEmpty() ? "" : prefix + "/";
		List<String> names = new ArrayList<>();
		try (ZipFile zip = new ZipFile(zipPath)) {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (!name.startsWith(prefix) || !name.endsWith(suffix)) {
					continue;
				}
				String rest = name.substring(prefix.length());
				// Only direct children qualify. With the prefix "run-pack/", "run-pack/a.jar" is
				// kept but "run-pack/sub/b.jar" is not, and a name equal to the prefix is skipped.
				if (!rest.isEmpty() && !rest.contains("/")) {
					names.add(name);
				}
			}
		} catch (IOException e) {
			BaseException.throwException("读取压缩文件[{}]失败：{}", zipPath, e.getMessage());
		}
		return names;
	}

	private static String trimSlash(String path) {
		// The loops strip repeated slashes, so "//a//" becomes "a".
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	public static byte[] readFile(File file) throws IOException {
		return FileUtils.readFileToByteArray(file);
	}

	public static byte[] readFile(String filePath) throws IOException {
		return readFile(new File(filePath));
	}

	public static byte[] readFileToByteArray(File file) throws IOException {
		return FileUtils.readFileToByteArray(file);
	}

	/**
	 * 以UTF-8读取文本文件
	 */
	public static String readFileToString(File file) throws IOException {
		return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
	}

	public static String readFileToString(File file, Charset charset) throws IOException {
		return FileUtils.readFileToString(file, charset);
	}

	public static String readFileToString(File file, String charsetName) throws IOException {
		return FileUtils.readFileToString(file, charsetName);
	}

	/**
	 * 读取classpath资源
	 * @param path 资源路径，如/menus.json
	 * @return 内容，资源不存在时返回null
	 */
	public static byte[] readResourceFile(String path) {
		// A leading / resolves from the classpath root; without it, the path is relative to this
		// class's package.
		try (InputStream in = FileUtil.class.getResourceAsStream(path)) {
			return null == in ? null : IOUtils.toByteArray(in);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 保存文件，自动创建上级目录
	 */
	public static void saveFile(String filePath, byte[] data) throws IOException {
		// Creates missing parent directories and overwrites any existing file.
		FileUtils.writeByteArrayToFile(new File(filePath), data);
	}

	public static void writeByteArrayToFile(File file, byte[] data, boolean append) throws IOException {
		FileUtils.writeByteArrayToFile(file, data, append);
	}
}
