/*
 * Wraps a NodeDaemon reference in a mutable field so it can be passed as an out or inout argument,
 * and reads, writes and types it through NodeDaemonHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

final public class NodeDaemonHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor or _read sets it.
   */
  public com.gallerel.corba.IT_NodeDaemon.NodeDaemon value;

  public NodeDaemonHolder ()
  {
  }

  public NodeDaemonHolder (com.gallerel.corba.IT_NodeDaemon.NodeDaemon initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_NodeDaemon.NodeDaemonHelper.type ();
  }

}
