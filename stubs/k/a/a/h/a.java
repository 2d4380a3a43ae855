package k.a.a.h;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stand-in adapter: the short name the app's code uses for RxJava 2's Schedulers. */
public final class a {

    /** The io scheduler. */
    public static Scheduler a() {
        return Schedulers.io();
    }
}
