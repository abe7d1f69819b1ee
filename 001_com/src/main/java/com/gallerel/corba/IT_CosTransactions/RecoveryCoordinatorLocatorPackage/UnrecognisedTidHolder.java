/*
 * Mutable box for an UnrecognisedTid exception, used for out and in-out parameters and for generic
 * streaming. _read and _write hand off to UnrecognisedTidHelper, so the holder writes exactly what
 * the helper writes, and _type gives back the helper's cached TypeCode.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public final class UnrecognisedTidHolder
	implements org.omg.CORBA.portable.Streamable {

  /**
   * Stays null until it is set by the constructor or filled by _read.
   */
  public com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid value;

  public UnrecognisedTidHolder ()
  {
  } // ctor

  public UnrecognisedTidHolder (final com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTidHelper.read (i);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTidHelper.write (o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTidHelper.type ();
  } // _type

} // class UnrecognisedTidHolder
