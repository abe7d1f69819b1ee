/*
 * Wraps one POAEntry in a Streamable so it can serve as an out or inout argument. _read, _write
 * and _type all hand off to POAEntryHelper, and value stays null until it is set or read.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

//
// A pair of: fully qualified POA name and a reference to POA.
//
public final class POAEntryHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_POAIMRAdmin.POAEntry value = null;

  public POAEntryHolder ()
  {
  }

  public POAEntryHolder (com.gallerel.corba.IT_POAIMRAdmin.POAEntry initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites value; any earlier entry is dropped.
    value = com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.type ();
  }

}
