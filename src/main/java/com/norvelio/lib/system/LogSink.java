/*
 * Declares a type with no methods. CMCLog uses it as the type of its sink field.
 */
package com.norvelio.lib.system;

public interface LogSink {

}
