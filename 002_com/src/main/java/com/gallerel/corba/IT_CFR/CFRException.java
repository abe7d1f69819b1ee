/*
 * Declares a user exception that carries an ErrorType reason; each constructor passes the
 * repository ID from CFRExceptionHelper as the message, and the third constructor appends
 * caller-supplied detail after a space.
 */
package com.gallerel.corba.IT_CFR;

public final class CFRException extends org.omg.CORBA.UserException
{
  public com.gallerel.corba.IT_CFR.ErrorType reason = null;

  public CFRException ()
  {
    super(CFRExceptionHelper.id());
  } // ctor

  public CFRException (com.gallerel.corba.IT_CFR.ErrorType _reason)
  {
    super(CFRExceptionHelper.id());
    reason = _reason;
  } // ctor


  public CFRException (String $reason, com.gallerel.corba.IT_CFR.ErrorType _reason)
  {
    super(CFRExceptionHelper.id() + " " + $reason);
    reason = _reason;
  } // ctor

} // class CFRException
