/*
 * Carries an ActiveProcessEntry array as an out or inout argument, passing marshaling and the
 * alias TypeCode to ActiveProcessListHelper.
 */
package com.gallerel.corba.IT_LocatorAdmin;

//
// A list of ActiveProcess entries
//
public final class ActiveProcessListHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Replaced with a new array on each _read, sized by the stream's element count; an empty
   * sequence gives an empty array, not null.
   */
  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value[] = null;

  public ActiveProcessListHolder ()
  {
  }

  public ActiveProcessListHolder (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessListHelper.type ();
  }

}
