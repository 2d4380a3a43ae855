package k.a.a.e;

import io.reactivex.functions.Function;

/** Stand-in adapter: the short name the app's code uses for RxJava 2's Function. */
public interface d<T, R> extends Function<T, R> {
}
