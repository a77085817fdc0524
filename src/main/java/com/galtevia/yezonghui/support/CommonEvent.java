/*
 * Carries a message and a status; each single-argument constructor leaves the other at null or 0.
 */
package com.galtevia.yezonghui.support;

public class CommonEvent {
	private String mMsg;
	private int status;

	public CommonEvent(String msg, int status) {
		mMsg = msg;
		this.status = status;
	}

	public CommonEvent(String msg) {
		this.mMsg = msg;
	}

	public CommonEvent(int status) {
		this.status = status;
	}

	public String getMsg() {
		return mMsg;
	}

	public void setMsg(String msg) {
		mMsg = msg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
