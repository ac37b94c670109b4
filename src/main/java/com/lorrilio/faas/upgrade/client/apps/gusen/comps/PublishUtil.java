/*
 * Walks the user through publishing an application, then drives the packing job against two
 * servers. publish chains a login, an application choice, a publish-config choice and a pack-type
 * choice, and stops at the first one that yields nothing. createTask then works through a fixed
 * order of calls to the dev server and the center server on a new thread, polling each with
 * two-second sleeps and reporting every step to one ProgressWin. The URLs that publish saves into
 * AppProperty are read back by every later request.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.comps;

import com.lorrilio.faas.upgrade.client.common.AppProperty;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.faas.upgrade.client.uicomps.progress.ProgressWin;
import com.lorrilio.faas.upgrade.client.utils.http.HttpResultUtil;
import com.lorrilio.faas.upgrade.client.utils.http.HttpUtil;
import com.lorrilio.faas.upgrade.client.utils.http.bean.BeanResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.ListResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.MapResult;
import com.lorrilio.faas.upgrade.client.utils.http.bean.Result;
import com.lorrilio.framework.boot.utils.exception.BaseException;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.scene.Cursor;
import javafx.scene.control.Label;

/**
 * @className: PublishUtil
 * @description: 发布程序
 **/
public class PublishUtil {
	/**
	 * @methodName: publish
	 * @description: 发布程序
	 **/
	public static void publish() {
		// A null result stops the flow; otherwise element 0 is the center URL and element 1 the
		// dev URL, stored before the calls below read them back.
		String[] urls = GusenAppUtil.loginDev(AppProperty.getCenterUrl(), AppProperty.getDevUrl());
		if (null == urls) {
			return;
		}
		AppProperty.setCenterUrl(urls[0]);
		AppProperty.setDevUrl(urls[1]);
		String systemId = GusenAppUtil.choiceApplication(AppProperty.getDevUrl());
		if (StringUtil.isBlank(systemId)) {
			return;
		}
		// A pkid of zero or below stops the flow, as a blank systemId does above.
		int pkid = GusenAppUtil.choicePublishConfig(AppProperty.getDevUrl(), systemId);
		if (pkid <= 0) {
			return;
		}
		// choicePackType returns 0 when the dialog is dismissed, so only 1 or 2 reach createTask.
		int packType = choicePackType();
		if (packType <= 0) {
			return;
		}
		createTask(systemId, pkid, packType);
	}

	/**
	 * @methodName: choicePackType
	 * @description: 选择打包类型
	 **/
	private static int choicePackType() {
		// One dialog field keyed by its label text; the same key reads the selection back below.
		Map<String, String[]> options = new HashMap();
		options.put("打包类型", new String[] { "导出生产包", "导出测试包" });
		Map<String, String> choice = JavaFxTools.choiceDialog("请选择打包类型", options, null);
		if (choice == null) {
			return 0;
		}
		String type = choice.get("打包类型");
		// Any answer other than the production option, including a missing one, maps to 2 (test
		// pack).
		return ("导出生产包").equals(type) ? 1 : 2;
	}

	/**
	 * @param systemId
	 * @param pkid     发布配置
	 * @param packType 打包的类型：1：生产包，2：测试包
	 * @methodName: createTask
	 * @description: 创建打包作业
	 **/
	private static void createTask(String systemId, int pkid, int packType) {
		ProgressWin progressWin = new ProgressWin();
		progressWin.show("打包作业", null);
		// 异步执行
		new Thread(() -> {
			// The HTTP calls and sleeps run on this new thread. Each failed result hands its
			// server message to BaseException.throwException, and any exception raised ends the
			// job in the catch at the bottom, which shows its message through progressWin.fail.
			try {
				String requestUrl;
				// params holds systemId for this form request and later also gets exportType and
				// pkid for the publish request.
				Map<String, Object> params = new HashMap();
				//云上获取打包信息的表单
				params.put("systemId", systemId);
				progressWin.add("获取服务信息");
				requestUrl = AppProperty.getDevUrl() + "/develop/systems/publish/getCreatePublishTaskForm.htm";
				BeanResult formResult = HttpResultUtil.getWithBeanResult(requestUrl, params);
				if (formResult.isFail()) {
					BaseException.throwException(formResult.getMessage());
				}
				//创建打包任务
				progressWin.add("创建打包作业");
				requestUrl = AppProperty.getCenterUrl() + "/open/pack/createPuhlishTask.htm";
				Map<String, Object> packParams = new HashMap();
				// Copies the form bean field by field: String values are URL-encoded as UTF-8, so
				// "a b" is sent as "a+b", while other values pass through unchanged.
				for (String key : formResult.getData().getBean().keySet()) {
					Object value = formResult.getData().getBean().get(key);
					if (value instanceof String) {
						packParams.put(key, URLEncoder.encode(value.toString(), "UTF-8"));
					} else {
						packParams.put(key, value);
					}
				}
				Result createResult = HttpResultUtil.getWithResult(requestUrl, packParams);
				if (createResult.isFail()) {
					BaseException.throwException(createResult.getMessage());
				}
				// The center's task id keys the upload and the status polling below; a null data
				// becomes the text "null".
				String taskId = String.valueOf(createResult.getData());
				//进行编译
				progressWin.add("获取编译进度");
				params.put("exportType", packType);
				params.put("pkid", pkid);
				requestUrl = AppProperty.getDevUrl() + "/develop/systems/publish/publish.htm";
				MapResult mapResult = HttpResultUtil.getWithMapResult(requestUrl, params);
				if (mapResult.isFail()) {
					BaseException.throwException(mapResult.getMessage());
				}
				String taskLogId = String.valueOf(mapResult.getData().get("taskId"));
				//获取打包日志
				Map<String, Object> logMap = new HashMap();
				logMap.put("taskLogId", taskLogId);
				Map<String, Object> uploadParams = new HashMap();
				uploadParams.put("taskId", taskId);
				boolean get = false;
				// lastLength counts the log entries already handled, so each poll shows only the
				// new ones.
				int lastLength = 0;
				while (true) {
					requestUrl = AppProperty.getDevUrl() + "/develop/systems/publish/getPackLog.htm";
					ListResult logResult = HttpResultUtil.getWithListResult(requestUrl, logMap);
					if (logResult.isFail()) {
						BaseException.throwException(logResult.getMessage());
					}
					List<Map<String, Object>> data = logResult.getData().getList();
					int length = data.size();
					// Example: a first poll with 3 entries shows all three and sets lastLength to
					// 3, and a later poll with 5 handles only entries 3 and 4. The first message
					// ending in .zip stops both loops without being shown.
					if (lastLength != length) {
						while (lastLength < length) {
							Object rawMessage = data.get(lastLength).get("message");
							String message = null == rawMessage ? null : String.valueOf(rawMessage);
							if (message != null && message.endsWith(".zip")) {
								get = true;
								break;
							}
							if (null != message) {
								progressWin.addEvent(message);
							}
							lastLength++;
						}
						lastLength = length;
					}
					if (get) {
						break;
					}
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
				}
				//下载压缩包
				progressWin.add("下载压缩文件");
				requestUrl = AppProperty.getDevUrl() + "/develop/systems/publish/downloadPack.htm";
				mapResult = HttpResultUtil.getWithMapResult(requestUrl, logMap);
				if (mapResult.isFail()) {
					BaseException.throwException(mapResult.getMessage());
				}
				//上传到云端
				progressWin.add("上传压缩文件");
				Map<String, Object> packMap = mapResult.getData();
				String base64 = String.valueOf(packMap.get("base64"));
				uploadParams.put("flag", 0);
				// The base64 text is URL-encoded twice, so a '+' becomes %2B and then %252B in the
				// posted value.
				uploadParams.put("json", URLEncoder.encode(URLEncoder.encode(base64, "UTF-8"), "UTF-8"));

				requestUrl = AppProperty.getCenterUrl() + "/open/pack/upload.htm";
				createResult = HttpResultUtil.postWithResult(requestUrl, uploadParams);
				if (createResult.isFail()) {
					BaseException.throwException(createResult.getMessage());
				}
				progressWin.add("打包作业");
				//获取打包结果
				requestUrl = AppProperty.getCenterUrl() + "/open/pack/getTaskStatus.htm";
				// Status polling reuses taskId and flag but drops the large json payload.
				uploadParams.remove("json");
				String packUrl = null;
				while (true) {
					mapResult = HttpResultUtil.getWithMapResult(requestUrl, uploadParams);
					if (mapResult.isFail()) {
						BaseException.throwException(mapResult.getMessage());
					}
					packMap = mapResult.getData();
					// Polls every two seconds until status equals 100; the url field then names
					// the finished package.
					int status = (Integer) packMap.get("status");
					if (status == 100) {
						packUrl = String.valueOf(packMap.get("url"));
						//下载打包的文件
						Label link = new Label("下载jar包");
						link.setStyle("-fx-text-fill:blue");
						link.setCursor(Cursor.HAND);
						// packUrl is assigned twice, so the click handler needs this effectively
						// final copy.
						String downloadUrl = packUrl;
						link.setOnMouseClicked(e -> {
							// The suggested file name is the text after the last slash of the URL.
							String fileName = StringUtil.substringAfterLast(downloadUrl, "/");
							File file = JavaFxTools.fileSaveChooser("选择路径", fileName, null, progressWin.getStage(), null);
							if (null == file) {
								return;
							}
							// loading runs the download, and the success dialog is posted back to
							// the FX thread through Platform.runLater.
							JavaFxTools.loading(
								"正在下载发布程序包",
								progressWin.getStage(),
								() -> {
									HttpUtil.downloadFile(downloadUrl, file.getPath(), null);
									//主界面执行结束
									Platform.runLater(() -> {
										JavaFxTools.info("发布程序包下载成功", progressWin.getStage());
									});
								}
							);
						});
						progressWin.success("打包作业完成");
						progressWin.addWithLabel(link);
						break;
					}
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				progressWin.fail(e.getMessage());
			}
		}).start();
	}
}
