/*
 * Reads info.json from a partial upgrade zip into a GusenPartPackInfo and classifies the pack. Two
 * further checks compare a loaded pack's namespace or system id with the environment and throw on
 * mismatch.
 */
package com.lorrilio.faas.upgrade.base.utils;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.pack.GusenPartPackInfo;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.files.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部分升级包
 */
public class PartPackUtil {

	/**
	 * Unsuitable input returns null rather than throwing. This covers a missing file, a non-.zip
	 * name, no info.json, JSON not starting with "{", or a missing systemId or namespace.
	 */
	public static GusenPartPackInfo loadPartUpgradePackInfo(String packPath){

		File file = new File(packPath);
		if(!file.exists()){
			return null;
		}
		if(!file.getName().toLowerCase().endsWith(".zip")){
			return null;
		}

		byte[] data = FileUtil.loadJarFileData(file.getPath(),"/info.json");
		if(null==data){
			return null;
		}

		String json = new String(data, StandardCharsets.UTF_8);
		if(!json.startsWith("{")){
			return null;
		}

		Map<String,String> map = (Map<String,String>) StringUtil.fromJson(json,HashMap.class);

		String systemId = map.get("systemId");
		String namespace = map.get("namespace");
		if(StringUtil.isNull(systemId)||StringUtil.isNull(namespace)){
			return null;
		}

		//判断包类型
		String packType = map.get("packType");
		if(StringUtil.isNull(packType)){
			packType="upgradepack";
		}
		// A missing packType defaults to "upgradepack" and gives flag 2. Any other value probes
		// the zip: service.sh or basic-pack.zip gives 1, otherwise 3.
		int pt = StringUtil.equals("upgradepack",packType)?2:0;
		if(0==pt){

			List<String> list = FileUtil.loadJarFileNames(file.getPath(),"/","service.sh");
			if(list.size()>0){
				//basic
				pt=1;

			}else{

				list = FileUtil.loadJarFileNames(file.getPath(),"/","basic-pack.zip");
				if(list.size()>0){
					//run
					pt=1;

				}else{

					pt=3;
				}
			}
		}

		GusenPartPackInfo info = new GusenPartPackInfo();
		info.setSystemId(systemId);
		info.setNamespace(namespace);
		info.setGsMainVersion(map.get("gsMainVersion"));
		info.setGsDateVersion(map.get("gsDateVersion"));
		info.setPrdVersion(map.get("prdVersion"));
		info.setRunVersion(map.get("runVersion"));
		info.setCodeVersion(map.get("codeVersion"));
		info.setPartId(map.get("partId"));
		info.setDate(map.get("date"));
		info.setPackType(packType);

		info.setPackFlag(pt);

		return info;
	}

	/**
	 * Throws BaseException when the pack's namespace differs from the group's.
	 */
	public static void checkSamePro(GusenSystemGroup group,GusenPartPackInfo info){

		if(!StringUtil.equals(group.getNamespace(),info.getNamespace())){
			BaseException.throwException("部署编码错误：当前升级包和环境部署编码不一致");
		}
	}

	/**
	 * Throws BaseException when the pack's systemId differs from the loaded system's.
	 */
	public static void checkSameSystem(GusenSystemInfo group, GusenPartPackInfo info){

		if(!StringUtil.equals(group.getSystemId(),info.getSystemId())){
			BaseException.throwException("系统编码错误：当前升级包和环境系统编码不一致");
		}
	}
}
