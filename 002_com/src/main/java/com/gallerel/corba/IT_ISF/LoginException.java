/*
 * CORBA user exception carrying an integer reason and a message; every constructor passes the
 * LoginExceptionHelper repository id to the superclass.
 */
package com.gallerel.corba.IT_ISF;

public final class LoginException extends org.omg.CORBA.UserException
{
    public int reason;
    public String msg;
    
    public LoginException() { 
      super(LoginExceptionHelper.id());
  } // ctor

    public LoginException(int _reason, String _msg) { 
      super(LoginExceptionHelper.id());
      reason = _reason;
      msg = _msg;
  } // ctor

    /**
     * The string parameter is appended to the id for the message; it shadows the field, hence
     * this.reason.
     */
    public LoginException(String reason, int _reason, String _msg) { 
      super(LoginExceptionHelper.id() + " " + reason);
      this.reason = _reason;
      this.msg = _msg;
  } // ctor

    
} // class LoginException
