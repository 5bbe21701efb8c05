package unnamed;

/**
 * Checked exception with a message and optionally the exception that caused it.
 */
public final class ServiceException extends Exception {
  public ServiceException(String str) {
    super(str);
  }

  public ServiceException(String str, Exception e) {
    super(str, e);
  }
}
