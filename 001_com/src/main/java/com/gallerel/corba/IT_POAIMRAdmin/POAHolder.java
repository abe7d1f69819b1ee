/*
 * Holds one POA reference as a Streamable for out or inout arguments, with reads, writes and the
 * TypeCode all going through POAHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

//
// Administration object for a POA
//
public final class POAHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_POAIMRAdmin.POA value = null;

  public POAHolder ()
  {
  }

  public POAHolder (com.gallerel.corba.IT_POAIMRAdmin.POA initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Can leave value null when a nil reference is read.
    value = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POAHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_POAIMRAdmin.POAHelper.type ();
  }

}
