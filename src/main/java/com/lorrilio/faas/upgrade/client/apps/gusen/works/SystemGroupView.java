/*
 * Shows one GusenSystemGroup in labels and lets the user edit its fields one at a time. initData
 * keeps the group and fills the labels. doEdit takes the clicked button's id, uses it to look up a
 * caption and the current label text, and asks for a new value; setEditValue then writes that
 * value into both the group and the matching label. Button ids, label ids and caption ids are the
 * strings that tie these methods together, and captions and current values are found by searching
 * the GridPanes inside the view's root node.
 */
package com.lorrilio.faas.upgrade.client.apps.gusen.works;

import com.lorrilio.faas.upgrade.base.form.gusen.GusenFileServiceInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenNacosInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenRedisInfo;
import com.lorrilio.faas.upgrade.base.form.gusen.GusenSystemGroup;
import com.lorrilio.faas.upgrade.client.base.action.BaseNodeAction;
import com.lorrilio.faas.upgrade.client.uicomps.JavaFxTools;
import com.lorrilio.framework.boot.utils.utils.StringUtil;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

/**
 * @className: SystemGroupView
 * @description: 系统组的描述
 **/
public class SystemGroupView extends BaseNodeAction {
	/**
	 * Mask shown in place of the Redis password; setEditValue treats an unchanged mask as no edit.
	 */
	private final static String defpass = "******";
	public Label systemIdLabel;
	public Label fileserviceIp;
	public Label nacosNamespaceLabel;
	public Label redisIpLabel;
	public Label systemNameLabel;
	public Label fileserviceUrl;
	public Label nacosIpLabel;
	public Label redisDbNoLabel;
	public Label redisPortLabel;
	public Label redisPassLabel;
	public Label publishIdLabel;

	/**
	 * The group being edited, set only by initData; edits change this object in place.
	 */
	private GusenSystemGroup group;

	/**
	 * @param systemGroup
	 * @methodName: initData
	 * @description: 初始化数据
	 **/
	public void initData(GusenSystemGroup systemGroup) {
		// A null group leaves both the labels and this field untouched.
		if (null == systemGroup) {
			return;
		}
		this.group = systemGroup;
		systemIdLabel.setText(systemGroup.getSystemId());
		systemNameLabel.setText(systemGroup.getSystemName());
		GusenFileServiceInfo fileService = systemGroup.getFileService();
		// A missing sub-object leaves its labels as they were rather than clearing them.
		if (null != fileService) {
			fileserviceIp.setText(fileService.getIp());
			fileserviceUrl.setText(fileService.getUrl());
		}
		GusenNacosInfo nacos = systemGroup.getNacos();
		if (null != nacos) {
			nacosNamespaceLabel.setText(nacos.getNamespace());
			nacosIpLabel.setText(nacos.getHosts());
		}
		GusenRedisInfo redis = systemGroup.getRedis();
		if (null != redis) {
			redisDbNoLabel.setText(redis.getDatabase() + "");
			redisIpLabel.setText(redis.getHosts());
			redisPortLabel.setText(redis.getPort() + "");
			// On load the label gets only the mask, never the stored password.
			redisPassLabel.setText(defpass);
		}
		publishIdLabel.setText(systemGroup.getNamespace());
	}

	/**
	 * @param event
	 * @methodName: doEdit
	 * @description: 操作编辑
	 **/
	public void doEdit(ActionEvent event) {
		// The source must be a Button whose id is one of the ...Bnt ids below. An unknown id gives
		// a null caption and a null prefill, and saving it changes nothing.
		Button button = (Button) event.getSource();
		String id = button.getId();
		String labelName = getEditLabelName(id);
		String editValue = getEditValue(id);
		String newValue = JavaFxTools.inputDialog("请填值", labelName, editValue, null);
		// Returns with no change when StringUtil.isNull rejects the dialog's answer.
		if (StringUtil.isNull(newValue)) {
			return;
		}
		try {
			setEditValue(id, newValue);
		} catch (NumberFormatException e) {
			JavaFxTools.error("请输入数字");
		}
	}

	/**
	 * @param editId
	 * @param value
	 * @methodName: setEditValue
	 * @description: 设置编辑的值
	 **/
	private void setEditValue(String editId, String value) {
		// Each branch creates and attaches a missing sub-object on first edit, then updates model
		// and label together. Example: editing nacosIpBnt on a group without Nacos info attaches a
		// new GusenNacosInfo with only hosts set.
		if (StringUtil.equals("systemIdBnt", editId)) {
			group.setSystemId(value);
			systemIdLabel.setText(value);
		} else if (StringUtil.equals("systemNameBnt", editId)) {
			group.setSystemName(value);
			systemNameLabel.setText(value);
		} else if (StringUtil.equals("publishIdBnt", editId)) {
			group.setNamespace(value);
			publishIdLabel.setText(value);
		} else if (StringUtil.equals("fileserviceBnt", editId)) {
			//文件服务的地址
			GusenFileServiceInfo fileService = group.getFileService();
			if (null == fileService) {
				fileService = new GusenFileServiceInfo();
				group.setFileService(fileService);
			}
			fileService.setIp(value);
			fileserviceIp.setText(value);
		} else if (StringUtil.equals("fileserviceUrlBnt", editId)) {
			//文件服务的URL
			GusenFileServiceInfo fileService = group.getFileService();
			if (null == fileService) {
				fileService = new GusenFileServiceInfo();
				group.setFileService(fileService);
			}
			fileService.setUrl(value);
			fileserviceUrl.setText(value);
		} else if (StringUtil.equals("nacosIpBnt", editId)) {
			GusenNacosInfo nacos = group.getNacos();
			if (null == nacos) {
				nacos = new GusenNacosInfo();
				group.setNacos(nacos);
			}
			nacos.setHosts(value);
			nacosIpLabel.setText(nacos.getHosts());
		} else if (StringUtil.equals("nacosNamespaceBnt", editId)) {
			GusenNacosInfo nacos = group.getNacos();
			if (null == nacos) {
				nacos = new GusenNacosInfo();
				group.setNacos(nacos);
			}
			nacos.setNamespace(value);
			nacosNamespaceLabel.setText(value);
		} else if (StringUtil.equals("redisIpBnt", editId)) {
			GusenRedisInfo redis = group.getRedis();
			if (null == redis) {
				redis = new GusenRedisInfo();
				group.setRedis(redis);
			}
			redis.setHosts(value);
			redisIpLabel.setText(redis.getHosts());
		} else if (StringUtil.equals("redisDbNoBnt", editId)) {
			GusenRedisInfo redis = group.getRedis();
			if (null == redis) {
				redis = new GusenRedisInfo();
				group.setRedis(redis);
			}
			// parseInt runs after a new GusenRedisInfo may already be attached, so bad input can
			// still leave an empty Redis object on the group.
			redis.setDatabase(Integer.parseInt(value));
			redisDbNoLabel.setText(value);
		}
		// This starts a separate if chain, checked after the chain above; no id matches a branch
		// in both chains.
		if (StringUtil.equals("redisPortBnt", editId)) {
			GusenRedisInfo redis = group.getRedis();
			if (null == redis) {
				redis = new GusenRedisInfo();
				group.setRedis(redis);
			}
			redis.setPort(Integer.parseInt(value));
			redisPortLabel.setText(value);
		} else if (StringUtil.equals("redisPassBnt", editId)) {
			// The dialog is prefilled with the mask from the label, so accepting it unchanged
			// keeps the stored password.
			if (StringUtil.equals(value, defpass)) {
				return;
			}
			GusenRedisInfo redis = group.getRedis();
			if (null == redis) {
				redis = new GusenRedisInfo();
				group.setRedis(redis);
			}
			redis.setPass(value);
			// After an edit the label shows the entered text in place of the mask.
			redisPassLabel.setText(value);
		}
	}

	/**
	 * @param id
	 * @methodName: getEditValue
	 * @description: 获取编辑中的值
	 **/
	private String getEditValue(String id) {
		// Reads the current value from the label rather than from group, so the prefill is the
		// mask for the password and the label text for database and port.
		if (StringUtil.equals("systemIdBnt", id)) {
			return getLabelTextFromId("systemIdLabel");
		}
		if (StringUtil.equals("systemNameBnt", id)) {
			return getLabelTextFromId("systemNameLabel");
		}
		if (StringUtil.equals("fileserviceBnt", id)) {
			return getLabelTextFromId("fileserviceIp");
		}
		if (StringUtil.equals("fileserviceUrlBnt", id)) {
			return getLabelTextFromId("fileserviceUrl");
		}
		if (StringUtil.equals("nacosIpBnt", id)) {
			return getLabelTextFromId("nacosIpLabel");
		}
		if (StringUtil.equals("nacosNamespaceBnt", id)) {
			return getLabelTextFromId("nacosNamespaceLabel");
		}
		if (StringUtil.equals("redisIpBnt", id)) {
			return getLabelTextFromId("redisIpLabel");
		}
		if (StringUtil.equals("redisDbNoBnt", id)) {
			return getLabelTextFromId("redisDbNoLabel");
		}
		if (StringUtil.equals("redisPortBnt", id)) {
			return getLabelTextFromId("redisPortLabel");
		}
		if (StringUtil.equals("redisPassBnt", id)) {
			return getLabelTextFromId("redisPassLabel");
		}
		if (StringUtil.equals("publishIdBnt", id)) {
			return getLabelTextFromId("publishIdLabel");
		}
		return null;
	}

	/**
	 * @param id
	 * @methodName: getEditLabelName
	 * @description: 获取要编辑的名称
	 **/
	private String getEditLabelName(String id) {
		// Maps each button id to the caption of its row; the Nacos and Redis host captions get 地址
		// appended, and the Redis port and password captions get a REDIS prefix.
		if (StringUtil.equals("systemIdBnt", id)) {
			return getLabelTextFromId("systemIdTitle");
		}
		if (StringUtil.equals("systemNameBnt", id)) {
			return getLabelTextFromId("systemNameTitle");
		}
		if (StringUtil.equals("fileserviceBnt", id)) {
			return getLabelTextFromId("fileserviceIpTitle");
		}
		if (StringUtil.equals("fileserviceUrlBnt", id)) {
			return getLabelTextFromId("fileserviceUrlTitle");
		}
		if (StringUtil.equals("nacosIpBnt", id)) {
			return getLabelTextFromId("nacosIpTitle") + "地址";
		}
		if (StringUtil.equals("nacosNamespaceBnt", id)) {
			return getLabelTextFromId("nacosNamespaceTitle");
		}
		if (StringUtil.equals("redisIpBnt", id)) {
			return getLabelTextFromId("redisIpTitle") + "地址";
		}
		if (StringUtil.equals("redisDbNoBnt", id)) {
			return getLabelTextFromId("redisDbNoTitle");
		}
		if (StringUtil.equals("redisPortBnt", id)) {
			return "REDIS" + getLabelTextFromId("redisPortTitle");
		}
		if (StringUtil.equals("redisPassBnt", id)) {
			return "REDIS" + getLabelTextFromId("redisPassTitle");
		}
		if (StringUtil.equals("publishIdBnt", id)) {
			return getLabelTextFromId("publishIdTitle");
		}
		return null;
	}

	/**
	 * @param id
	 * @methodName: getLabelTextFromId
	 * @description: 根据id获取Label的值
	 **/
	private String getLabelTextFromId(String id) {
		// Searches only the GridPane children of the root node, one level deep, and returns the
		// text of the first node with that id, cast to Label; null when no node matches.
		for (Node node : getUiNode().getChildren()) {
			if (node instanceof GridPane) {
				GridPane gridPane = (GridPane) node;
				for (Node ui : gridPane.getChildren()) {
					if (StringUtil.equals(ui.getId(), id)) {
						return ((Label) ui).getText();
					}
				}
			}
		}
		return null;
	}
}
