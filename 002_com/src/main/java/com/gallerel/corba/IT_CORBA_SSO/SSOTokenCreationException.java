/*
 * A user exception carrying a reason string. Each constructor uses the repository id as the
 * message; the two-string form appends its first argument after a space and stores the second as
 * reason.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public final class SSOTokenCreationException extends org.omg.CORBA.UserException 
{
  public String reason = null;
  public SSOTokenCreationException() 
  {
    super(SSOTokenCreationExceptionHelper.id());
  } // ctor

  public SSOTokenCreationException(String _reason) 
  {
    super(SSOTokenCreationExceptionHelper.id());
    reason = _reason;
  } // ctor


  public SSOTokenCreationException(String $reason, String _reason) 
  {
    super(SSOTokenCreationExceptionHelper.id() + " " + $reason);
    reason = _reason;
  } // ctor

} // class SSOTokenCreationException
