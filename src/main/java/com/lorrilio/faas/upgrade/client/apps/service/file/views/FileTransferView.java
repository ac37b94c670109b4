package com.lorrilio.faas.upgrade.client.apps.service.file.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

/**
 * 文件传输界面
 */
@FXMLView(value = "/fxmls/service/file/FileTransferView.fxml" , encoding = "utf-8")
public class FileTransferView extends BaseView {

}
