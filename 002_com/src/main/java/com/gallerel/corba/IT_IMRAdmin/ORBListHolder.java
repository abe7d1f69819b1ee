/*
 * Mutable box for an ORB reference array used for out and inout parameters; it relies on
 * ORBListHelper for the sequence wire format and TypeCode, and value must be non-null before
 * _write.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ORBListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_IMRAdmin.ORB[] value = null;

  public ORBListHolder ()
  {
  }

  public ORBListHolder (com.gallerel.corba.IT_IMRAdmin.ORB[] initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.corba.IT_IMRAdmin.ORBListHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_IMRAdmin.ORBListHelper.write (out, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_IMRAdmin.ORBListHelper.type ();
  }

} // class ORBListHolder
