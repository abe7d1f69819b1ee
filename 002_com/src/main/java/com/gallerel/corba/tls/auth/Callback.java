package com.gallerel.corba.tls.auth;

/**
 * A tagging interface for <tt>Callback</tt> implementations.  These callbacks
 * are passed to implementations of the {@link CallbackHandler CallbackHandler}
 * interface.
 **/
public interface Callback {
}
