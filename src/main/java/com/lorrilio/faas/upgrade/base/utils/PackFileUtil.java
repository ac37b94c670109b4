/*
 * Unpacks a deployment zip into a scratch folder and reads its settings into a GusenSystemInfo.
 * The public loadPackFile copies the main jar, the two properties files and the routeconfig files
 * into a temp folder under the working directory. It then decides from what was copied whether the
 * pack is basic or run, and hands the folder to the private loadPackFile. That method fills the
 * result from the properties files, from a DES-decrypted and deserialized GdSystem list, and from
 * version files taken out of the main jar and a jar nested inside it. Every loader takes the same
 * folder path, and the folder is deleted when the public call returns or fails.
 */
package com.lorrilio.faas.upgrade.base.utils;

import com.lorrilio.faas.basic.domain.model.basesetup.GdSystem;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenDataBaseInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenFileServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenNacosInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenRedisInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.io.props.PropsTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;
import com.lorrilio.framework.boot.utils.utils.tools.SignTools;
import com.google.common.collect.Lists;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 导出jar包文件
 */
public class PackFileUtil {

	/**
	 * Positions of characters taken from the MD5 string of the system id to build the DES key, in
	 * this order; each must lie within that string.
	 */
	public static List<Integer> macseqs = Arrays.asList(31, 3, 11, 23, 17, 7, 13, 27);


	/**
	 * Ad-hoc runner: loads one pack from a fixed path, prints the result as JSON, then prints the
	 * elapsed milliseconds.
	 */
	public static void main(String[] args) throws Exception {

		String packPath = "d:/gusenrun-SYS-CFC8-4344-D5F84C5C-20211124163740.zip";

		long st = System.currentTimeMillis();

		//通过运行jar包来获取数据
		GusenSystemInfo systemInfo = loadPackFile(packPath);
		System.out.println(StringUtil.toJson(systemInfo));

		System.out.println(System.currentTimeMillis()-st);
	}

	/**
	 * Throws BaseException for an empty path or a missing file. Each call works in its own
	 * GUID-named temp folder, which the finally block removes even when loading fails.
	 */
	public static GusenSystemInfo loadPackFile(String packPath){

		if(StringUtil.isNull(packPath)){
			BaseException.throwException("请传值打包文件");
		}
		File packFile = new File(packPath);
		if(!packFile.exists()){
			BaseException.throwException("打包文件不存在");
		}
		String tempDir=System.getProperty("user.dir");
		// For example, with user.dir "/app" this gives "/app/temp/<guid>", so concurrent loads
		// never share files.
		tempDir = String.format("%s/temp/%s", tempDir, StringUtil.GUID());
		try {
			//首先导出从打包文件中导出资源文件
			String runName = exportFile(packPath, tempDir);

			//获取包类型：基本定好程或运行包
			int packType = getPackType(tempDir);

			//通过运行jar包来获取数据
			return loadPackFile(tempDir,runName,PACK_TYPE.BASIC==packType);

		} finally {
			//删除临时文件
			FileUtil.deleteDir(tempDir);
		}
	}

	/**
	 * 导出文件
	 * @param packPath
	 * @param tempDir
	 * @return
	 */
	private static String exportFile(String packPath,String tempDir){

		// The layout is detected by listing jars at the pack root; an empty listing means a run
		// pack, whose jars sit under run-pack.
		boolean isBasic = true;

		List<String> list = FileUtil.loadJarFileNames(packPath,"/",".jar");
		if(list.isEmpty()){

			isBasic = false;
			list = FileUtil.loadJarFileNames(packPath,"/run-pack",".jar");
		}

		//1.导出基本定好程序
		String gusenFileName = null;
		// Takes the first name with the expected prefix; if none matches, gusenFileName stays null
		// and new File(null) throws NullPointerException.
		for(String name:list){

			if(isBasic&&name.startsWith("gusenbasic-")){

				gusenFileName=name;
				break;

			}else if(!isBasic&&name.startsWith("run-pack/gusenrun-")){

				gusenFileName=name;
				break;

			}
		}
		File gusenFile = new File(gusenFileName);
		exportFile(packPath, gusenFileName, tempDir, gusenFile.getName());

		String ymlName = "application-conf.properties";
		String bootName = "bootstrap.properties";

		//2.导出其他配置文件
		if(isBasic){

			//基本定好程
			exportFile(packPath, String.format("libs/%s", ymlName), tempDir, ymlName);
			exportFile(packPath, String.format("libs/%s", bootName), tempDir, bootName);
			//包含SystemId文件
			exportFile(packPath,"routeconfig/systemId",tempDir,"routeconfig/systemId");
			//包含GdSystem文件
			exportFile(packPath,"routeconfig/GdSystem",tempDir,"routeconfig/GdSystem");

		}else{

			//执行定好程
			exportFile(packPath, String.format("run-pack/libs/%s", ymlName), tempDir, ymlName);
			exportFile(packPath, String.format("run-pack/libs/%s", bootName), tempDir, bootName);
			//包含基本包
			exportFile(packPath, "basic-pack.zip", tempDir, "basic-pack.zip");

			// The nested basic pack must be written out first, because the two routeconfig files
			// below are read from inside it.
			String basicPackFile = String.format("%s/basic-pack.zip",tempDir);

			//包含SystemId文件
			exportFile(basicPackFile,"routeconfig/systemId",tempDir,"routeconfig/systemId");
			//包含GdSystem文件
			exportFile(basicPackFile,"routeconfig/GdSystem",tempDir,"routeconfig/GdSystem");
		}

		// Only the bare name is returned, e.g. "run-pack/gusenrun-x.jar" gives "gusenrun-x.jar",
		// matching where the jar was written in tempDir.
		return gusenFile.getName();
	}

	/**
	 * 导出文件
	 * @param packPath
	 * @param fileInPackPath
	 * @param localRoot
	 * @param localPath
	 */
	private static void exportFile(String packPath, String fileInPackPath, String localRoot,String localPath) {
		// Builds a jar URL to one entry, e.g. "d:/p.zip" and "libs/a.properties" give
		// "jar:file:/d:/p.zip!/libs/a.properties". The entry is copied to localRoot/localPath,
		// creating parent folders. Any failure, including a missing entry, is rethrown as
		// BaseException carrying the original message.
		final String zipUrl = "jar:%s!/%s";
		String url = String.format(zipUrl, new File(packPath).toURI(), fileInPackPath);
		try {
			URL packURL = new URL(url);
			String realPath = String.format("%s/%s", localRoot, localPath);
			File file = new File(realPath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			exportFile(packURL, file);
		} catch (Exception e) {
			BaseException.throwException("导出文件失败：{}", e.getMessage());
		}
	}

	/**
	 * get file from url
	 *
	 * @param url
	 * @param targetFile
	 *            File
	 */
	private static void exportFile(URL url, File targetFile) throws IOException {
		// A non-jar URL or one without "!" returns quietly and writes nothing.
		if (null == url || (!"jar".equals(url.getProtocol()))) {
			return;
		}
		String urlPath = url.toString();
		int index = urlPath.indexOf("!");
		if (index < 0) {
			return;
		}
		// The part after "!", e.g. "/libs/a.properties", is used only when the URL points at a
		// directory entry.
		String filePath = urlPath.substring(index + 1);
		InputStream in = null;
		JarURLConnection conn = null;
		JarFile jarFile = null;
		FileOutputStream out = null;
		try {
			// The output file is created before the entry is opened, so an empty target file can
			// remain if opening fails.
			out = new FileOutputStream(targetFile);
			conn = (JarURLConnection) url.openConnection();
			JarEntry jarEntry = conn.getJarEntry();
			jarFile = conn.getJarFile();
			JarEntry entry = getJarEntry(jarEntry, jarFile, filePath);
			in = jarFile.getInputStream(entry);
			while (true) {
				// Copies in blocks of up to 100 KB until read returns -1, or 0 for an empty read.
				byte[] buff = new byte[100 * 1024];
				int len = in.read(buff);
				if (len <= 0) {
					break;
				}
				out.write(buff, 0, len);
			}
		} finally {
			if (null != in) {
				in.close();
			}
			if (null != jarFile) {
				jarFile.close();
			}
			if (null != out) {
				out.close();
			}
		}
	}

	/**
	 * A file entry is returned unchanged. For a directory entry, it scans the archive for the
	 * first entry under that directory whose name ends with filePath. With no match, the directory
	 * entry itself is returned.
	 */
	private static JarEntry getJarEntry(JarEntry jarEntry, JarFile jarFile, String filePath) {
		if (!jarEntry.isDirectory()) {
			return jarEntry;
		}
		Enumeration<JarEntry> enums = jarFile.entries();
		while (enums.hasMoreElements()) {
			JarEntry entry = enums.nextElement();
			String name = entry.getName();
			if (name.startsWith(jarEntry.getName())) {
				if (null != filePath && name.endsWith(filePath)) {
					jarEntry = entry;
					break;
				}
			}
		}
		return jarEntry;
	}

	/**
	 * 通过运行jar包来获取数据
	 *
	 * @param packDir
	 * @param mainJarName
	 * @param isBasic
	 * @return
	 */
	private static GusenSystemInfo loadPackFile(String packDir, String mainJarName, boolean isBasic){

		// loadCurSystemInfo runs first because it fails fast when routeconfig is absent. The
		// system id it stores is also the key source for decrypting GdSystem.
		GusenSystemInfo gusenSystemInfo = new GusenSystemInfo();
		gusenSystemInfo.setBasic(isBasic);

		String routeDir = String.format("%s/routeconfig",packDir);
		//获取当前环境的SystemId，SystemName
		loadCurSystemInfo(gusenSystemInfo,routeDir);

		//设置Nacos信息
		gusenSystemInfo.setNacos(loadNacosInfo(packDir));

		//设置Redis信息
		gusenSystemInfo.setRedis(loadRedisInfo(packDir));

		//读取文件服务器信息
		gusenSystemInfo.setFileService(loadFileServiceInfo(packDir));

		//读取数据库信息
		gusenSystemInfo.setDatabase(loadDataBaseInfo(packDir));

		// These three values stay null when their keys are absent; no check is made here.
		Map<String,String> prop = loadPropertieFile(packDir,"application-conf.properties");

		//基本定好程编码
		gusenSystemInfo.setMasterSystemId(prop.get("golden.system.master-system-id"));
		//设置ServerPath
		gusenSystemInfo.setServletPath(prop.get("server.servlet.context-path"));
		//getWebsocket
		gusenSystemInfo.setNamespace(prop.get("golden.websocket.service.namespace"));


		//起始只有一个Server节点
		gusenSystemInfo.setServers(Lists.newArrayList());
		// The servlet path read just above is passed down so the single server entry carries it
		// too.
		gusenSystemInfo.getServers().add(loadServerInfo(packDir,mainJarName,isBasic,gusenSystemInfo.getServletPath()));

		return gusenSystemInfo;
	}

	/**
	 * 读取数据库信息
	 * @param packDir
	 * @return
	 */
	public static GusenDataBaseInfo loadDataBaseInfo(String packDir) {

		// Only url and username are required. Password and driver class may come back null.
		Map<String,String> prop = loadPropertieFile(packDir,"application-conf.properties");

		GusenDataBaseInfo database = new GusenDataBaseInfo();
		database.setUrl(prop.get("spring.datasource.url"));
		database.setUserName(prop.get("spring.datasource.username"));
		database.setPassword(prop.get("spring.datasource.password"));

		database.setDriverClassName(prop.get("spring.datasource.driver-class-name"));

		if(StringUtil.isNull(database.getUrl())||StringUtil.isNull(database.getUserName())){
			BaseException.throwException("打包文件格式错误：数据库配置信息不存在");
		}

		return database;
	}

	/**
	 * 获取当前环境的SystemId，SystemName
	 * @param gusenSystemInfo
	 * @param routeDir
	 */
	private static void loadCurSystemInfo(GusenSystemInfo gusenSystemInfo, String routeDir) {

		// The id is stored as read from the file, and the same text seeds the GdSystem decryption
		// key.
		File systemIdFile = new File(routeDir, "systemId");
		String systemId = null;

		try {
			systemId = FileUtil.readFileToString(systemIdFile, StandardCharsets.UTF_8);

			gusenSystemInfo.setSystemId(systemId);

		}catch (IOException e){

			BaseException.throwException("打包文件格式错误：不存在routeconfig文件");
		}


		List<GdSystem> gdSystemList = loadFile(systemId, routeDir, "GdSystem", GdSystem.class);
		if (null == gdSystemList || gdSystemList.isEmpty()) {

			BaseException.throwException("打包文件格式错误：不存在GdSystem文件");
		}
		// Only the first GdSystem in the list supplies the system name, taken from its logoName.
		GdSystem gdSystem = gdSystemList.get(0);
		gusenSystemInfo.setSystemName(gdSystem.getLogoName());

	}

	/**
	 * 读取server信息
	 * @param packDir
	 * @param mainJarName
	 * @param isBasic
	 * @param servletPath
	 * @return
	 */
	public static GusenServiceInfo loadServerInfo(String packDir,String mainJarName, boolean isBasic,String servletPath) {

		// An absent port leaves the port field unset; a value that does not parse as an int throws
		// NumberFormatException.
		Map<String,String> prop = loadPropertieFile(packDir,"application-conf.properties");
		GusenServiceInfo serverInfo = new GusenServiceInfo();
		serverInfo.setServletPath(servletPath);
		String port = prop.get("server.port");
		if(StringUtil.isNotNull(port)){

			// Placeholder form: "${PORT:8080}" becomes "8080}" after the colon, then "8080" once
			// the last character is dropped. A colon at position 0 skips this branch.
			if(port.indexOf(":")>0){

				port=port.substring(port.indexOf(":")+1);
				port=port.substring(0,port.length()-1);
			}
			serverInfo.setPort(Integer.parseInt(port));
		}

		//解析版本信息
		parseVersion(serverInfo,packDir,mainJarName,isBasic);

		return serverInfo;
	}

	/**
	 * 解析版本信息
	 * @param serverInfo
	 * @param packDir
	 * @param mainJarName
	 * @param isBasic
	 */
	private static void parseVersion(GusenServiceInfo serverInfo, String packDir, String mainJarName, boolean isBasic) {

		//设置jar包文件名
		serverInfo.setMainRunJarPackFile(mainJarName);

		// The release-date version is read from BOOT-INF/classes/version inside the main jar,
		// copied to packDir/version.
		String mainJarFile = String.format("%s/%s",packDir,mainJarName);
		//设置发布版本
		String dateFileName = "BOOT-INF/classes/version";
		exportFile(mainJarFile,dateFileName,packDir,"version");
		try {
			String datePath = String.format("%s/version",packDir);
			String dateVersion = FileUtil.readFileToString(new File(datePath),StandardCharsets.UTF_8);
			serverInfo.setDateVersion(dateVersion);

		}catch (IOException e){

			BaseException.throwException("打包文件格式错误：未找到发布版本声明文件");
		}
		//设置主版本号
		String mainVersion = parseMainVersion(mainJarFile,packDir);
		serverInfo.setMainVersion(mainVersion);
	}

	private static String parseMainVersion(String mainJarFile,String packDir){

		// Two levels of extraction: the golden-faas-run jar is copied out of the main jar, then
		// application-gusen.properties is copied out of that jar. The build version is read from
		// the copied properties file.
		String runJarFileName = getRunJarFile(mainJarFile);
		if(null==runJarFileName){
			BaseException.throwException("获取运行包信息失败");
		}

		String dateFileName = "BOOT-INF/classes/version";
		exportFile(mainJarFile,dateFileName,packDir,"version");

		File runJarFile = new File(runJarFileName);
		String fileName = runJarFile.getName();
		// E.g. "BOOT-INF/lib/golden-faas-run-2.0.0.jar" is written as
		// packDir/golden-faas-run-2.0.0.jar, which the next step opens as a pack.
		exportFile(mainJarFile,runJarFileName,packDir,fileName);

		fileName=String.format("%s/%s",packDir,fileName);
		String gsFileName="application-gusen.properties";
		exportFile(fileName,gsFileName,packDir,gsFileName);

		Map<String,String> prop = loadPropertieFile(packDir,"application-gusen.properties");

		String gsMainVersion = prop.get("golden.build.version");
		if(StringUtil.isNull(gsMainVersion)){
			BaseException.throwException("打包文件格式错误：版本声明文件中未包含主版本号");
		}

		return gsMainVersion;
	}

	/**
	 * Returns the first library whose name continues with a digit after the prefix, or null.
	 * "golden-faas-run-2.0.0.jar" matches, while "golden-faas-run-api-1.0.jar" is skipped because
	 * the next character is 'a'.
	 */
	private static String getRunJarFile(String mainJarFile) {

		List<String> jarNames = FileUtil.loadJarFileNames(mainJarFile,"/BOOT-INF/lib",".jar");

		String find = "BOOT-INF/lib/golden-faas-run-";
		//golden-faas-run-2.0.0.jar
		for(String name:jarNames){

			if(!name.startsWith(find)){
				continue;
			}
			String rest = name.replace(find,"");
			char first = rest.charAt(0);
			if(first>='0'&&first<='9'){
				return name;
			}
		}

		return null;
	}

	/**
	 * 读取文件服务器信息
	 * @param packDir
	 * @return
	 */
	public static GusenFileServiceInfo loadFileServiceInfo(String packDir) {

		// No field is checked; missing keys leave null values.
		Map<String,String> prop = loadPropertieFile(packDir,"application-conf.properties");
		GusenFileServiceInfo fileInfo = new GusenFileServiceInfo();
		fileInfo.setUrl(prop.get("golden.file-service.url"));
		fileInfo.setIp(prop.get("golden.file-service.ip"));
		fileInfo.setFtpUser(prop.get("golden.file-service.ftp-user"));
		fileInfo.setUserPass(prop.get("golden.file-service.user-pass"));

		return fileInfo;
	}

	/**
	 * 读取Redis信息
	 * @param packDir
	 * @return
	 */
	public static GusenRedisInfo loadRedisInfo(String packDir) {

		// Port and database fields fall back to 0 when their keys are absent; see getMapInteger.
		Map<String,String> prop = loadPropertieFile(packDir,"application-conf.properties");
		GusenRedisInfo redis = new GusenRedisInfo();
		redis.setHost(prop.get("golden.redis.host"));
		redis.setPass(prop.get("golden.redis.pass"));
		redis.setMode(prop.get("golden.redis.mode"));
		redis.setClusterHost1(prop.get("golden.redis.cluster.host1"));
		redis.setClusterHost2(prop.get("golden.redis.cluster.host2"));
		redis.setClusterHost3(prop.get("golden.redis.cluster.host3"));
		redis.setClusterPort1(getMapInteger(prop,"golden.redis.cluster.port1"));
		redis.setClusterPort2(getMapInteger(prop,"golden.redis.cluster.port2"));
		redis.setClusterPort3(getMapInteger(prop,"golden.redis.cluster.port3"));
		redis.setDatabase(getMapInteger(prop,"golden.redis.database"));
		redis.setPort(getMapInteger(prop,"golden.redis.port"));

		return redis;
	}

	/**
	 * An empty or missing value gives 0. Non-numeric text throws NumberFormatException.
	 */
	private static int getMapInteger(Map<String,String> map,String key){

		String value = map.get(key);
		if(StringUtil.isNull(value)){
			return 0;
		}
		return Integer.parseInt(value);
	}

    /**
	 * 获取Nacos配置信息
	 * @param packDir
	 * @return
	 */
	public static GusenNacosInfo loadNacosInfo(String packDir){

		// Addresses come from bootstrap.properties, while all other loaders read
		// application-conf.properties.
		Map<String,String> prop = loadPropertieFile(packDir,"bootstrap.properties");
		GusenNacosInfo nacos = new GusenNacosInfo();
		nacos.setNamespace(prop.get("spring.cloud.nacos.discovery.namespace"));

		String serverAddr = prop.get("spring.cloud.nacos.discovery.server-addr");
		List<String> serverAddrs = Lists.newArrayList();
		if(StringUtil.isNotNull(serverAddr)){

			// Only a comma after position 0 triggers the split. "a:8848,,b:8848" gives [a:8848,
			// b:8848], while ",a:8848" is kept whole as one address. Parts are not trimmed.
			if(serverAddr.indexOf(",")>0){

				String[] strs = serverAddr.split(",");
				for(String str:strs){
					if(StringUtil.isNull(str)){
						continue;
					}
					serverAddrs.add(str);
				}

			}else{
				serverAddrs.add(serverAddr);
			}
		}

		nacos.setServerAddrs(serverAddrs);

		return nacos;
	}


	/**
	 * A missing file is taken to mean the folder is not an unpacked pack, and BaseException is
	 * thrown.
	 */
	public static Map<String,String> loadPropertieFile(String packDir,String fileName){

		String filePath = String.format("%s/%s",packDir,fileName);
		File file = new File(filePath);
		if(!file.exists()){
			BaseException.throwException("当前不是打包文件：包文件[{}]不存在",fileName);
		}

		return PropsTools.loadFile(filePath);
	}


	/**
	 * 获取包类型
	 * @param exportPath
	 * @return
	 */
	private static int getPackType(String exportPath){

		// basic-pack.zip is checked first, because run packs also export
		// application-conf.properties and would otherwise be taken as basic.
		File file = new File(exportPath,"basic-pack.zip");

		if(file.exists()){

			return PACK_TYPE.RUN;
		}

		file = new File(exportPath,"application-conf.properties");
		if(file.exists()){

			return PACK_TYPE.BASIC;
		}

		return PACK_TYPE.UNKNOW;
	}


	/**
	 * Plain int codes. The caller checks only for BASIC, so UNKNOW is handled like RUN.
	 */
	public static final class PACK_TYPE{

		/**未知*/
		public static final int UNKNOW=0;
		/**基本定好程*/
		public static final int BASIC=1;
		/**执行定好程*/
		public static final int RUN=2;

	}


	/**
	 * Returns null when the file is absent, and the caller treats that as an error. The bytes are
	 * decrypted with a key derived from systemId, then deserialized and cast unchecked to List<T>.
	 */
	private static <T> List<T> loadFile(String systemId,String filePath,String fileName,Class<T> clazz){

		File systemFile = new File(filePath,fileName);
		if(!systemFile.exists()){
			return null;
		}

		List<T> systems;
		try {
			byte[] systemFileData = FileUtil.readFile(systemFile);

			systemFileData = desDecFileData(systemId, systemFileData);

			systems = (List<T>) readObject(systemFileData);

		} catch (IOException | ClassNotFoundException e) {

			String ts = "读取升级文件["+fileName+"]失败："+e.getMessage();

			BaseException.throwException(ts);

			return null;
		}

		return systems;
	}

	/**
	 * The filter admits classes in java and com.lorrilio packages and their subpackages, and
	 * rejects every other class.
	 */
	private static Object readObject(byte[] data) throws IOException, ClassNotFoundException {

		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.**;com.lorrilio.**;!*"));
			return in.readObject();
		}
	}

	/**
	 * 以MD5中按macseqs取出的字符为密钥进行DES解密
	 */
	private static byte[] desDecFileData(String source, byte[] fileData){

		// The key is the MD5 string's characters at the macseqs positions, in list order, e.g.
		// cs[31] then cs[3]. That gives one key character per position.
		String password = StringUtil.getMd5(source);
		char[] cs = password.toCharArray();
		password = "";
		for(Integer i:macseqs){
			password+=cs[i];
		}
		return SignTools.DESDecrypt(fileData, password);
	}

}
