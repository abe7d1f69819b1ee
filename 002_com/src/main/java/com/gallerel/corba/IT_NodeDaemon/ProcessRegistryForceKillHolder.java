/*
 * Wraps one ProcessRegistryForceKill reference in a public value field that either side can
 * replace, for out and inout parameters. _read narrows the decoded reference through
 * ProcessRegistryForceKillHelper, so value becomes a typed stub or null, and _write sends value as
 * an object reference.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class ProcessRegistryForceKillHolder implements org.omg.CORBA.portable.Streamable{
  public com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKill value;

  public ProcessRegistryForceKillHolder ()
  {
  }

  public ProcessRegistryForceKillHolder (com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKill initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillHelper.type ();
  }

}
