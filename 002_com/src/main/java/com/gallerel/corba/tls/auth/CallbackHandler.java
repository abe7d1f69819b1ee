package com.gallerel.corba.tls.auth;

/**
 * Enable the underlying security service to interact with
 * the application (or <tt>End User</tt>) to retrieve specific
 * authentication data.
 *
 * See also <tt>Callback</tt> and <tt>UnsupportedCallbackException</tt>.
 **/

public interface CallbackHandler
{
  /**
   * Implementations may throw UnsupportedCallbackException for a callback type they do not
   * recognise, and CallbackException for other failures such as a missing required callback.
   */
  void handle(Callback[] callbacks) throws CallbackException, UnsupportedCallbackException;
}
