package com.daltedex.dialer.base.baseutil.thread;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class BackgroundExecutor {

    /**
     * The scheduler that network and disk work subscribes on, off the main thread.
     */
    public static Scheduler postui() {
        return Schedulers.io();
    }
}
