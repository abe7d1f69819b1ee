/*
 * Holds a NodeDaemonEntry array in a public field so it can travel as an out or inout argument,
 * and leaves marshaling and its type code to NodeDaemonListHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

final public class NodeDaemonListHolder
  implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] value;

  public NodeDaemonListHolder ()
  {
  }

  public NodeDaemonListHolder (com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] initial)
  {
    value = initial;
  }

  /**
   * Replaces value with a newly read array instead of filling the existing one.
   */
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_NodeDaemon.NodeDaemonListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_NodeDaemon.NodeDaemonListHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_NodeDaemon.NodeDaemonListHelper.type ();
  }

}
