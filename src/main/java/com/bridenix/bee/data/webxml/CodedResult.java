/*
 * A DefaultDataResponse with two extra integer fields, code2 and type, both starting at zero; the
 * two-argument constructor hands its values to the parent.
 */
package com.bridenix.bee.data.webxml;

import com.bridenix.bee.data.DefaultDataResponse;

public class CodedResult extends DefaultDataResponse{
	private int code2 = 0;
	private int type = 0;

	public CodedResult(){

	}

	public CodedResult(int code2, String message){
		super(code2, message);
	}

	public void setCode2(int code2) {
		this.code2 = code2;
	}

	public void setType(int type){this.type = type;}

	public int getType(){return this.type;}

}
