/*
 * Wraps android.util.Log so every message goes out under one fixed tag, with the caller's tag
 * prefixed as "tag:msg" and any throwable appended as a stack trace after a newline. Each level
 * method asks its gate first and returns Log's result, or 0 when the gate is closed; every gate
 * returns the DEBUG constant, so all levels log.
 */
package com.zaldemex.nby.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * 日志的包装类
 */


public class Logger {

    private static final String TAG = "MiTalk";
    private static final boolean DEBUG = true;


    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        // Walks the whole cause chain; a throwable with an UnknownHostException anywhere in it
        // yields an empty trace, as does null.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        // The trace is printed into an in-memory writer so it can be returned as a string.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }


    public static int v(String tag, String msg) {
        return isLoggableVerbose() ? Log.v(TAG, tag + ":" + msg) : 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return isLoggableVerbose() ? Log.v(TAG, tag + ":" + msg + "\n" + getStackTraceString(tr)) : 0;
    }


    public static int d(String tag, String msg) {
        return isLoggableDebug() ? Log.d(TAG, tag + ":" + msg) : 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return isLoggableDebug() ? Log.d(TAG, tag + ":" + msg + "\n" + getStackTraceString(tr)) : 0;
    }

    public static int i(String tag, String msg) {
        return isLoggableInfo() ? Log.i(TAG, tag + ":" + msg) : 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return isLoggableInfo() ? Log.i(TAG, tag + ":" + msg + "\n" + getStackTraceString(tr)) : 0;
    }

    public static int w(String tag, String msg) {
        return isLoggableWarn() ? Log.w(TAG, tag + ":" + msg) : 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return isLoggableWarn() ? Log.w(TAG, tag + ":" + msg + '\n' + getStackTraceString(tr)) : 0;
    }

    public static int w(String tag, Throwable tr) {
        // This overload has no message, so the tag is followed directly by the newline and trace,
        // without a colon.
        return isLoggableWarn() ? Log.w(TAG, tag + '\n' + getStackTraceString(tr)) : 0;
    }

    public static int e(String tag, String msg) {
        return isLoggableError() ? Log.e(TAG, tag + ":" + msg) : 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return isLoggableError() ? Log.e(TAG, tag + ":" + msg + "\n" + getStackTraceString(tr)) : 0;
    }

    // is Loggable
    public static boolean isLoggable(int loglevel) {
        // Unlike the level gates below, this consults the platform's per-tag log level setting for
        // the fixed tag.
        return Log.isLoggable(TAG, loglevel);
    }

    public static boolean isLoggableVerbose() {
        return DEBUG;
    }

    public static boolean isLoggableDebug() {
        return DEBUG;
    }

    public static boolean isLoggableInfo() {
        return DEBUG;
    }

    public static boolean isLoggableWarn() {
        return DEBUG;
    }

    public static boolean isLoggableError() {
        return DEBUG;
    }
}
