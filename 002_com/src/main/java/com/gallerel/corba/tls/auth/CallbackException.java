package com.gallerel.corba.tls.auth;

/**
 * This <tt>CallbackException</tt> is the base class for holding exceptions
 * relating to the <tt>CallbackHandler</tt> interface.
 *
 **/

public class CallbackException extends java.lang.Exception
{
  public CallbackException (String message)
  {
    super(message);
  }

  /**
   * The no-argument constructor is private, so every instance has to carry a message.
   */
  private CallbackException()
  {
    super();
  }

}
