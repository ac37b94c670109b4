/*
 * Holds one row of the RPM table: string properties for the command, explanation, version, file
 * name, relative local path and install state, plus the row's CheckBox and two flags. The state is
 * exposed both as a plain string and as its property, so the table can follow it while the install
 * worker updates it from another thread.
 */
package com.lorrilio.faas.upgrade.client.apps.service.rpm.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;

/**
 * Rpm包详请
 */
public class RpmDetail  {

	private StringProperty cmd = new SimpleStringProperty(); //命令
	private StringProperty explain = new SimpleStringProperty(); //说明
	private StringProperty version = new SimpleStringProperty();//本地版本
	private StringProperty fileName = new SimpleStringProperty();  //文件包名
	private StringProperty subPath = new SimpleStringProperty(); //相对本地文件路径
	/**
	 * The install action cuts characters 2 to 4 from this text to build failure messages, so
	 * in-progress values must keep the step name at those positions.
	 */
	private StringProperty state = new SimpleStringProperty();//安装状态
	/**
	 * Must be set before setDisable is called; rows built by RpmUtil get one labelled with the
	 * command.
	 */
	private CheckBox checkBox;//选择框
	/**
	 * When true, the *.rpm files unpacked from an archive are installed with the forced command.
	 */
	boolean force;
	/**
	 * True when the file is already in the local RPM directory, so the install skips downloading
	 * it.
	 */
	boolean isLocalExists;
	

	public RpmDetail(){}
	
	public RpmDetail(String cmd,String explain,String version,String fileName,String subPath,String state,CheckBox checkBox,
			boolean isLocalExists,Boolean force){
		setCmd(cmd);
		setExplain(explain);
		setVersion(version);
		setFileName(fileName);
		setSubPath(subPath);
		setState(state);
		setCheckBox(checkBox);
		setIsLocalExists(isLocalExists);
		setForce(force);
	}

	/**
	 * Delegates to the checkbox, so it fails on an instance made with the no-argument constructor
	 * until setCheckBox is called.
	 */
	public void setDisable(boolean isDisable){
		checkBox.setDisable(isDisable);
	}
	
	public String getState() {
		return state.get();
	}

	/**
	 * Returns the live property rather than its value, so a bound cell updates whenever setState
	 * runs.
	 */
	public StringProperty getStateProperty(){
		return state;
	}
	
	public void setState(String state) {
		this.state.set(state);
	}
	
	public String getVersion() {
		return version.get();
	}

	public void setVersion(String version) {
		this.version.set(version);
	}
	
	public String getCmd() {
		return cmd.get();
	}

	public void setCmd(String cmd) {
		this.cmd.set(cmd);
	}
	
	public String getFileName() {
		return fileName.get();
	}

	public void setFileName(String fileName) {
		this.fileName.set(fileName);
	}
	
	public String getSubPath() {
		return subPath.get();
	}

	public void setSubPath(String subPath) {
		this.subPath.set(subPath);
	}
	
	public String getExplain() {
		return explain.get();
	}

	public void setExplain(String explain) {
		this.explain.set(explain);
	}
	
	public CheckBox getCheckBox() {
		return checkBox;
	}

	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}
	
	public boolean  isLocalExists() {
		return isLocalExists;
	}

	public void setIsLocalExists(boolean isLocalExists) {
		this.isLocalExists = isLocalExists;
	}
	
	public boolean  getForce() {
		return force;
	}

	public void setForce(boolean force) {
		this.force = force;
	}
}
