/*
 * An IS2Exception subtype whose constructors add no logic of their own. Each passes its arguments,
 * in the same order, to the matching superclass constructor. Its own type is what lets callers
 * catch it apart from other IS2Exception errors. IS2Exception decides what happens with the
 * resource bundle, logging source, message arguments and cause.
 */
package com.gallerel.security.transport;

import com.gallerel.security.common.IS2Exception;

import java.util.ResourceBundle;

public class NoSuchHandlerException extends IS2Exception
{
  /**
   * Leaves the message and cause to IS2Exception's defaults.
   */
  public NoSuchHandlerException()
  {
    super();
  }

  public NoSuchHandlerException(String message)
  {
    super(message);
  }

  public NoSuchHandlerException(Object loggingSrc, String message)
  {
    super(loggingSrc, message);
  }

  public NoSuchHandlerException(Object loggingSrc, String message, Object[] args)
  {
    super(loggingSrc, message, args);
  }

  public NoSuchHandlerException(Object loggingSrc, String message, Throwable cause)
  {
    super(loggingSrc, message, cause);
  }

  public NoSuchHandlerException(Object loggingSrc, String message, Object[] args, Throwable cause)
  {
    super(loggingSrc, message, args, cause);
  }

  /**
   * The bundle comes first, ahead of the logging source and message, in the superclass's parameter
   * order.
   */
  public NoSuchHandlerException(ResourceBundle resourceBundle, Object loggingSrc, String message)
  {
    super(resourceBundle, loggingSrc, message);
  }

  public NoSuchHandlerException(ResourceBundle resourceBundle, Object loggingSrc, String message, Object[] args)
  {
    super(resourceBundle, loggingSrc, message, args);
  }

  public NoSuchHandlerException(ResourceBundle resourceBundle, Object loggingSrc, String message, Throwable cause)
  {
    super(resourceBundle, loggingSrc, message, cause);
  }

  public NoSuchHandlerException(ResourceBundle resourceBundle, Object loggingSrc, String message, Object[] args, Throwable cause)
  {
    super(resourceBundle, loggingSrc, message, args, cause);
  }
}
