/*
 * Stand-in for the vivasg common library's crash handler (outside code): hands the stack trace of
 * an uncaught exception to the listeners, then to the handler that was there before.
 */
package com.quatatix.vivacn.common.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private final List<CrashHandlerListener> listeners = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;

    public interface CrashHandlerListener {
        void reportCrash(String crashInfo);
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public synchronized void add(CrashHandlerListener listener) {
        if (previous == null && Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        listeners.add(listener);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        for (CrashHandlerListener listener : listeners) {
            listener.reportCrash(writer.toString());
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
