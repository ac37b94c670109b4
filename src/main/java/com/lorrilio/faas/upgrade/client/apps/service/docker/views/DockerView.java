package com.lorrilio.faas.upgrade.client.apps.service.docker.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

/**
 * Docker服务界面
 */
@FXMLView(value = "/fxmls/service/docker/DockerView.fxml" , encoding = "utf-8")
public class DockerView extends BaseView {

}
