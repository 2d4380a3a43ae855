package k.a.a.b;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import k.a.a.e.c;
import k.a.a.e.d;

/**
 * Stand-in adapter: the short name the app's code uses for RxJava 2's Observable. Each call hands
 * on to RxJava: c = just, d = map, k = subscribeOn, e = observeOn, g and h = subscribe.
 */
public final class b<T> {

    private final Observable<T> observable;

    private b(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> b<T> c(T item) {
        return new b<>(Observable.just(item));
    }

    public <R> b<R> d(d<? super T, ? extends R> mapper) {
        return new b<>(observable.map(mapper));
    }

    public b<T> k(Scheduler scheduler) {
        return new b<>(observable.subscribeOn(scheduler));
    }

    public b<T> e(Scheduler scheduler) {
        return new b<>(observable.observeOn(scheduler));
    }

    public Disposable g() {
        return observable.subscribe();
    }

    public Disposable h(c<? super T> onNext) {
        return observable.subscribe(onNext);
    }
}
