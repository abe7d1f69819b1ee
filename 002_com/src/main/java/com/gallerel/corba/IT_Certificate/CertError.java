/*
 * User exception carrying an Error struct in field e. Every constructor passes the CertError
 * repository id to the superclass; when a reason is given, it is appended after a space.
 */
package com.gallerel.corba.IT_Certificate;

public final class CertError extends org.omg.CORBA.UserException
{
  public Error e = null;

  public CertError ()
  {
    super(CertErrorHelper.id());
  } // ctor

  public CertError (Error _e)
  {
    super(CertErrorHelper.id());
    e = _e;
  } // ctor


  public CertError (String $reason, Error _e)
  {
    super(CertErrorHelper.id() + " " + $reason);
    e = _e;
  } // ctor

} // class CertError
