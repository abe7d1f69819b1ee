/*
 * Makes the exception usable as a Streamable holder. It keeps the instance in value and delegates
 * _read, _write and _type to the helper.
 */
package com.gallerel.corba.IT_PersistentServer;


public final class DaemonMonitoringConnectionNotExistHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * value may stay null when writing, since the helper's write uses only the repository id.
   */
  public com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist value = null;

  public DaemonMonitoringConnectionNotExistHolder ()
  {
  }

  public DaemonMonitoringConnectionNotExistHolder (com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExist initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExistHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExistHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_PersistentServer.DaemonMonitoringConnectionNotExistHelper.type();
  }
}
