/*
 * Creates daemon threads, so a task still pending on one of them never keeps the process from
 * exiting; the byte constructor only forwards to the private one.
 */
package com.evdalix.uskitchen;

import java.util.concurrent.ThreadFactory;

final class DaemonThreadFactory
implements ThreadFactory
{

    private DaemonThreadFactory()
    {
    }

    DaemonThreadFactory(byte ignored)
    {
        this();
    }

    public final Thread newThread(Runnable runnable)
    {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
