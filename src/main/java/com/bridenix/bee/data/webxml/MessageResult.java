/*
 * A result whose getMessage returns message2, which is null until setMessage2 is called.
 */
package com.bridenix.bee.data.webxml;

public class MessageResult extends CodedResult{
	
	private String message2 = null;

	public void setMessage2(String message2) {
		this.message2 = message2;
	}
	
	public String getMessage() {
		return message2;
	}
	
}
