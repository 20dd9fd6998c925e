package com.bridenix.bee.data.webxml;

/**
 * 提交给服务器的参数, 以 XML 文本发送.
 */
public interface SubmitParam {

	String toXml();
}
