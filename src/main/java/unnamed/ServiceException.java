/*
 * Checked exception carrying a message, optionally with the exception that caused it.
 */
package unnamed;

public final class ServiceException extends Exception {
  public ServiceException(String message) {
    super(message);
  }

  public ServiceException(String message, Exception e) {
    super(message, e);
  }
}
