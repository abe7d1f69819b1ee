/*
 * Carries a byte[][] list of POA ids as a Streamable for out and inout arguments, with all stream
 * work and the TypeCode delegated to POAIdListHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAIdListHolder implements org.omg.CORBA.portable.Streamable
{
  public byte[][] value = null;

  public POAIdListHolder ()
  {
  }

  public POAIdListHolder (byte[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value outright with the array just read.
    value = com.gallerel.corba.IT_POAIMRAdmin.POAIdListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POAIdListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_POAIMRAdmin.POAIdListHelper.type ();
  }

}
