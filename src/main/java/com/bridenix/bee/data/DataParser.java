/*
 * Produces a DataResponse from an input stream or from a file name.
 */
package com.bridenix.bee.data;

import java.io.InputStream;

/**
 * 
 * 数据解析
 * 
 * 
 */
public interface DataParser {

	DataResponse parse(InputStream in);

	DataResponse parseFile(String filename);

}
