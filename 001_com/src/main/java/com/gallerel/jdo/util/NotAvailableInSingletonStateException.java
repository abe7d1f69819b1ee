package com.gallerel.jdo.util;

/**
 * This class is used by the {@link BaseSingletonState} class for which methods
 * may be called in the BaseSingletonState class that are not applicable to a
 * Singleton state.
 */
public class NotAvailableInSingletonStateException
  extends IllegalStateException
{
  /**
   * Create an instance of a <code>NotAvailableInSingletonStateException</code>.
   * @param msg the exception message
   */
  public NotAvailableInSingletonStateException (String msg)
  {
    // Callers pass the concrete class name, so the message shows which singleton state refused the
    // call.
    super(msg);
  }
}
