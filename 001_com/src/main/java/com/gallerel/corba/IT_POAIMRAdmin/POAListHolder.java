/*
 * Wraps a POA array as a Streamable so it can travel as an out or inout argument. value starts
 * null, and all work is passed to POAListHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_POAIMRAdmin.POA[] value = null;

  public POAListHolder ()
  {
  }

  public POAListHolder (com.gallerel.corba.IT_POAIMRAdmin.POA[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a freshly read array.
    value = com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.type ();
  }

}
