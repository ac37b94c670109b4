/*
 * Reports SFTP transfer progress to an event listener. init resets the byte counter and start
 * time. Each count call adds the chunk size, then works out the whole percent and the average
 * speed. It pushes a formatted message only when the percent changes, and end does nothing.
 */
package com.lorrilio.faas.upgrade.base.gusen.upload;

import com.lorrilio.faas.upgrade.base.events.event.OnEventChange;
import com.lorrilio.framework.boot.utils.utils.StringUtil;
import com.lorrilio.framework.boot.utils.utils.tools.DoubleUtil;
import com.jcraft.jsch.SftpProgressMonitor;

public class UploadFileEvent implements SftpProgressMonitor{
	private OnEventChange event;
	/**
	 * Format string whose %s receives text such as "25% | <size>/s".
	 */
	private String msg;
	private Long fileLenth;
	private Long talSend;
	private long startTime;
 	
	/**
	 * 
	 * @param msg 显示到前端的消息
	 * @param eventListenner 事件监听器
	 */
 	public UploadFileEvent(String msg,OnEventChange eventListenner) {		
 		this.msg = msg;
		this.event = eventListenner;
		
	}

	@Override
	public void init(int op, String src, String dest, long max) {
		this.fileLenth = max;
		this.startTime = System.currentTimeMillis();
		this.talSend = 0l;
	}
	

	/**
	 * Last reported whole percent; it starts at 0, so progress below 1% is never sent.
	 */
	private int rate;
	@Override
	public boolean count(long count) {
		talSend = talSend + count;
		
		// Example: 512 of 2048 bytes sent gives 0.25, multiplied by 100 gives 25, so currentRate
		// is 25.
		Double percent =  DoubleUtil.precise(talSend.doubleValue(), fileLenth.doubleValue(), "/",4);
		percent = DoubleUtil.precise(percent, 100d, "*");		 
		int currentRate = percent.intValue();
		if(currentRate == rate) {
			rate = currentRate;
			return true; //百分比一致，不必重复发送
		}
		
		rate = currentRate;				
		Long now = System.currentTimeMillis();
		now = now-startTime;		
		// Clamping elapsed milliseconds to at least 1 keeps the speed division finite when the
		// first chunk arrives at once.
		double seconds = Math.max(now, 1L) / 1000d;  //换算成秒数
		
		Double speed =  DoubleUtil.precise(talSend.doubleValue(), seconds, "/",2);		
		String speedText = StringUtil.byteToSize(speed.longValue());
	
		String rateText = currentRate+"% | "+speedText+"/s";
		String text = String.format(msg, rateText);
		event.onEventUpdate(text);
		
		// Returning true lets JSch continue the transfer; false would ask it to cancel.
		return true;
	}

	@Override
	public void end() {
	 
	}

}
