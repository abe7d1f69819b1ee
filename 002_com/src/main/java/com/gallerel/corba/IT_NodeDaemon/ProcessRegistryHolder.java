/*
 * Keeps one ProcessRegistry reference in a public value field for out and inout parameters. _read
 * replaces value with the helper's narrowed result, which is null for a nil reference, and _write
 * sends value as an object reference.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class ProcessRegistryHolder implements org.omg.CORBA.portable.Streamable{
  public com.gallerel.corba.IT_NodeDaemon.ProcessRegistry value;

  public ProcessRegistryHolder ()
  {
  }

  public ProcessRegistryHolder (com.gallerel.corba.IT_NodeDaemon.ProcessRegistry initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper.type ();
  }

}
