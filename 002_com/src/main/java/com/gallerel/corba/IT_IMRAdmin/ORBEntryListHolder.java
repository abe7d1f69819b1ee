/*
 * Mutable box holding an ORBEntry array for out and inout use; _read replaces value with a new
 * array built by ORBEntryListHelper, and _write sends the current array, so value must be non-null
 * when written.
 */
package com.gallerel.corba.IT_IMRAdmin;

public final class ORBEntryListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_IMRAdmin.ORBEntry[] value = null;

  public ORBEntryListHolder ()
  {
  }

  public ORBEntryListHolder (com.gallerel.corba.IT_IMRAdmin.ORBEntry[] initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = com.gallerel.corba.IT_IMRAdmin.ORBEntryListHelper.read (in);
  }

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    com.gallerel.corba.IT_IMRAdmin.ORBEntryListHelper.write (out, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_IMRAdmin.ORBEntryListHelper.type ();
  }

} // class ORBEntryListHolder
