package com.lorrilio.faas.upgrade.client.apps.home.main.control;

import javafx.scene.layout.Pane;

/**
 * @ClassName UserHeadPane
 * @Description 用户头像 
 *
 */
public class UserHeadPane extends Pane{
	
	
	
	
	
}
