package k.a.a.e;

import io.reactivex.functions.Consumer;

/** Stand-in adapter: the short name the app's code uses for RxJava 2's Consumer. */
public interface c<T> extends Consumer<T> {
}
