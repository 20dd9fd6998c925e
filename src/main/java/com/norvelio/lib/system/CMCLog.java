/*
 * Offers static logging calls and a settable LogSink, but all three log methods have empty bodies,
 * so calls produce no output.
 */
package com.norvelio.lib.system;

public class CMCLog {

    public static LogSink sink = null;

    public static final void log(String format) {
    }

    public static final void logDebug(String format, Object... args) {
    }

    public static final void logInfo(String format, Object... args) {
    }

}
