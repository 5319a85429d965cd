/*
 * Wraps one SLF4J logger. The info calls are gated by the constant dev flag, which is false, so
 * they print nothing, while warn and error always log.
 */
package com.mivitec.bonfiresxaerocompat.Util;

import com.mojang.logging.LogUtils;

import javax.annotation.Nullable;

import org.slf4j.Logger;

public class LogUtil {
    private static final boolean dev = false;
    private static final Logger log = LogUtils.getLogger();

    public static void info(String msg) {
        if (dev) log.info(msg);
    }

    public static void info(String msg, @Nullable Object... obj) {
        if (dev) log.info(msg, obj);
    }

    public static void warn(String msg) {
        log.warn(msg);
    }

    public static void warn(String msg, @Nullable Object... obj) {
        log.warn(msg, obj);
    }

    public static void error(String msg) {
        log.error(msg);
    }

    /**
     * SLF4J fills the {} placeholders from the arguments in order. A trailing Throwable beyond the
     * placeholders is logged with its stack trace, as in error("suppressed exception", e).
     */
    public static void error(String msg, @Nullable Object... obj) {
        log.error(msg, obj);
    }
}
