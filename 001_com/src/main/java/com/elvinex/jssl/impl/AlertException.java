package com.elvinex.jssl.impl;

/**
 * The class of <code>Exception</code>s that are thrown when alerts
 * must be generated.
 *
 * <p>Carries the alert level and description to be communicated
 * to the peer.
 */
public class AlertException extends SSLException
{
  // ------------------------------------------------------------------------
  // private Fields
  // ------------------------------------------------------------------------

  private AlertLevel alertLevel;

  /**
   * Neither constructor checks its level or description for null. A null value is kept and prints
   * as "null" in getMessage.
   */
  private AlertDescription alertDescription;


  // ------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------

  /**
   * Constructs an <code>AlertException</code> with the specified
   * level and description and no detail message.
   *
   * @param alertLevel the alert level.
   * @param alertDescription the alert description.
   */
  public AlertException (
    AlertLevel alertLevel,
    AlertDescription alertDescription)
  {
    // No detail message is passed to the superclass here. The message text therefore comes only
    // from what the superclass supplies by default.
    this.alertLevel = alertLevel;
    this.alertDescription = alertDescription;
  }

  /**
   * Constructs an <code>AlertException</code> with the specified detail
   * message, level and description.  A detail message is a String that
   * describes this particular exception in more detail.
   *
   * @param alertLevel the alert level.
   * @param alertDescription the alert description.
   * @param s the detail message.
   */
  public AlertException (
    String s,
    AlertLevel alertLevel,
    AlertDescription alertDescription)
  {
    super (s);
    this.alertLevel = alertLevel;
    this.alertDescription = alertDescription;
  }

  /**
   * Constructs an <code>AlertException</code> with the specified detail
   * message, level, description and cause exception.
   * A detail message is a String that describes this particular exception
   * in more detail.
   *
   * @param alertLevel the alert level.
   * @param alertDescription the alert description.
   * @param s the detail message.
   * @param cause the cause exception.
   */
  public AlertException (
    String s,
    AlertLevel alertLevel,
    AlertDescription alertDescription,
    Throwable cause)
  {
    // The cause goes to the superclass so it can be reported with this exception. The alert fields
    // are set after that call.
    super (s, cause);
    this.alertLevel = alertLevel;
    this.alertDescription = alertDescription;
  }


  // ------------------------------------------------------------------------
  // Getters
  // ------------------------------------------------------------------------

  /**
   * Returns the alert description.
   *
   * @return the alert description.
   */
  public AlertDescription getDescription ()
  {
    return alertDescription;
  }

  /**
   * Returns the alert level.
   *
   * @return the alert level.
   */
  public AlertLevel getLevel ()
  {
    return alertLevel;
  }

  /**
   * Returns the detail message for this exception, followed by the
   * alert level and description.
   *
   * @return the detail message with the alert level and description.
   */
  public String getMessage ()
  {
    // Every message ends with the alert level and description. For example, with level FATAL and
    // description BAD_RECORD_MAC it ends in " [alertLevel=Fatal, alertDescription=Bad record
    // MAC]".
    return super.getMessage () + " [alertLevel=" + alertLevel
    + ", alertDescription=" + alertDescription + "]";
  }

}
