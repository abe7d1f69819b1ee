/*
 * Mutable box for an ORBEntry so it can be passed as an out or inout argument; _read and _write
 * delegate to ORBEntryHelper, and _type reports the same struct TypeCode.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ORBEntryHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_IMRAdmin.ORBEntry value = null;

  public ORBEntryHolder ()
  {
  }

  public ORBEntryHolder (com.gallerel.corba.IT_IMRAdmin.ORBEntry initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.write (out, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_IMRAdmin.ORBEntryHelper.type ();
  }

} // class ORBEntryHolder
