/*
 * Adapts an Observable of Retrofit Responses into an Observable of their bodies. subscribeActual
 * wraps each downstream observer in a BodyObserver and subscribes that to the source. Successful
 * responses pass their body on, and the first unsuccessful one is sent downstream as an
 * HttpException. After that, the source's completion is dropped and its error goes to the global
 * RxJava error handler.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;

public final class BodyObservable<T> extends Observable<T> {
  public final Observable<Response<T>> source;

  public BodyObservable(Observable<Response<T>> source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    // Nothing reaches the source until a downstream observer subscribes, and each subscriber gets
    // its own BodyObserver with its own done flag.
    source.subscribe(new BodyObserver<T>(observer));
  }

  /**
   * Unwraps each Response: successful bodies go downstream, and an unsuccessful one becomes
   * an HttpException and marks the stream done.
   */
  public static class BodyObserver<R> implements Observer<Response<R>> {
    public final Observer<? super R> downstream;
    public boolean done;

    public BodyObserver(Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public void onSubscribe(Disposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override public void onNext(Response<R> response) {
      // isSuccessful decides the branch: for example, a 200 response forwards its body, while a
      // 404 goes to the else branch.
      if (response.isSuccessful()) {
        downstream.onNext(response.body());
      } else {
        // Set before onError so a later completion or error from the source is not forwarded.
        done = true;
        Throwable t = new retrofit2.adapter.rxjava2.HttpException(response);
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          // throwIfFatal rethrows fatal errors. Any other throwable from the downstream handler is
          // reported to RxJavaPlugins together with the HTTP error, instead of escaping back into
          // the source.
          Exceptions.throwIfFatal(inner);
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override public void onComplete() {
      if (!done) {
        downstream.onComplete();
      }
    }

    @Override public void onError(Throwable throwable) {
      // Once done is set, the HTTP error has already reached downstream, so the source's error is
      // wrapped as the cause of an AssertionError and sent to RxJavaPlugins.
      if (!done) {
        downstream.onError(throwable);
      } else {
        // This should never happen! onNext handles and forwards errors automatically.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        RxJavaPlugins.onError(broken);
      }
    }
  }
}
