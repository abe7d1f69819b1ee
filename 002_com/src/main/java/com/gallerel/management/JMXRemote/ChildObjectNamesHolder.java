/*
 * Wraps a string array so CORBA can pass it as an out or inout argument, with reading, writing and
 * the type code all handed to ChildObjectNamesHelper.
 */
package com.gallerel.management.JMXRemote;

public final class ChildObjectNamesHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set by the constructor or filled by _read.
   */
  public String value[] = null;

  public ChildObjectNamesHolder ()
  {
  }

  public ChildObjectNamesHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ChildObjectNamesHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ChildObjectNamesHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ChildObjectNamesHelper.type ();
  }

}
