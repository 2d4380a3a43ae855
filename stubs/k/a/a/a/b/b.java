package k.a.a.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Stand-in adapter: the short name the app's code uses for RxAndroid's AndroidSchedulers. */
public final class b {

    /** The Android main-thread scheduler. */
    public static Scheduler b() {
        return AndroidSchedulers.mainThread();
    }
}
