/*
 * Stand-in for androidx.room:room-rxjava3, which is not served here: the members that Room's
 * generated code calls.
 */
package androidx.room.rxjava3;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
  private RxRoom() {
  }

  public static <T> Single<T> createSingle(Callable<? extends T> callable) {
    return Single.fromCallable(callable);
  }
}
