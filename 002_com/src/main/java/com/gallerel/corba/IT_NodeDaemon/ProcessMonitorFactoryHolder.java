/*
 * Holds one ProcessMonitorFactory reference in a public, replaceable value field for out and inout
 * parameters, routing _read, _write and _type through ProcessMonitorFactoryHelper. The no-argument
 * constructor leaves value null until it is set or read.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class ProcessMonitorFactoryHolder implements org.omg.CORBA.portable.Streamable{
  public com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactory value;

  public ProcessMonitorFactoryHolder ()
  {
  }

  public ProcessMonitorFactoryHolder (com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactory initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactoryHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactoryHelper.type ();
  }

}
