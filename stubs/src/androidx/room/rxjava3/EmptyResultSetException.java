/*
 * Stand-in for androidx.room:room-rxjava3, which is not served here: the members that Room's
 * generated code calls.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
