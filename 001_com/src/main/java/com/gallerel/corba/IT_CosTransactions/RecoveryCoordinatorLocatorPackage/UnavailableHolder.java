/*
 * Mutable box for an Unavailable exception, used for out and in-out parameters and for generic
 * streaming. _read and _write delegate to UnavailableHelper, so the holder's wire form is exactly
 * the helper's, and _type returns the helper's cached TypeCode.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class UnavailableHolder
	implements org.omg.CORBA.portable.Streamable {

  /**
   * Null until it is set by the constructor or by _read.
   */
  public com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable value;

  public UnavailableHolder ()
  {
  } // ctor

  public UnavailableHolder (final com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnavailableHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnavailableHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnavailableHelper.type ();
  } // _type

} // class UnavailableHolder
