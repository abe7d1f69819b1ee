package com.elvinex.jssl.impl;

/**
 * Denotes an Exception that has already resulted in an alert
 * being generated to the peer.
 */
public class AlertedException extends AlertException
{
  /**
   * Constructs an <code>AlertedException</code> with the specified level
   * and description.
   *
   * @param alertLevel the alert level.
   * @param alertDescription the alert description.
   */
  public AlertedException(
    AlertLevel alertLevel,
    AlertDescription alertDescription)
  {
    // This is a subclass of AlertException, so a catch block for AlertException also catches it.
    // To handle it separately, its catch block must come first.
    super(alertLevel, alertDescription);
  }


  /**
   * Constructs an <code>AlertedException</code> with the specified detail
   * message, level, and description.  A detail message is a String that
   * describes this particular exception in more detail.
   *
   * @param s the detail message.
   * @param alertLevel the alert level.
   * @param alertDescription the alert description.
   */
  public AlertedException(
    String s,
    AlertLevel alertLevel,
    AlertDescription alertDescription)
  {
    // Unlike AlertException, no constructor here takes a cause.
    super(s, alertLevel, alertDescription);
  }
}
