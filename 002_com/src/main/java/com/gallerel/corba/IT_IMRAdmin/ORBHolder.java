/*
 * Mutable box for an ORB reference used for out and inout parameters; _read narrows the incoming
 * reference through ORBHelper, and _write and _type delegate to the same helper.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ORBHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_IMRAdmin.ORB value = null;

  public ORBHolder ()
  {
  }

  public ORBHolder (com.gallerel.corba.IT_IMRAdmin.ORB initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.corba.IT_IMRAdmin.ORBHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_IMRAdmin.ORBHelper.write (out, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_IMRAdmin.ORBHelper.type ();
  }

} // class ORBHolder
