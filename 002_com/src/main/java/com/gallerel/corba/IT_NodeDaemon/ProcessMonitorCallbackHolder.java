/*
 * Boxes one ProcessMonitorCallback reference in the public value field so a callee can replace it,
 * and hands each stream read, stream write and TypeCode query to ProcessMonitorCallbackHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class ProcessMonitorCallbackHolder implements org.omg.CORBA.portable.Streamable{
  public com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallback value;

  public ProcessMonitorCallbackHolder ()
  {
  }

  public ProcessMonitorCallbackHolder (com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallback initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Whatever reference the helper decodes overwrites value, and the earlier reference is
    // dropped.
    value = com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallbackHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallbackHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallbackHelper.type ();
  }

}
