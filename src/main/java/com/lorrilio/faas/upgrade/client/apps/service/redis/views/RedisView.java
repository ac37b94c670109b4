package com.lorrilio.faas.upgrade.client.apps.service.redis.views;

import com.lorrilio.faas.upgrade.client.base.views.BaseView;

import de.felixroske.jfxsupport.FXMLView;

/**
 * Redis安装
 */
@FXMLView(value = "/fxmls/service/redis/RedisView.fxml", encoding = "utf-8")
public class RedisView extends BaseView {

}
