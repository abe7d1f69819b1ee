/*
 * Carries a String[] name list as a replaceable value for out and inout use, marshalling it
 * through ProcessNameListHelper. value must be non-null before _write, because the helper reads
 * its length.
 */
package com.gallerel.corba.IT_NodeDaemon;

public final class ProcessNameListHolder implements org.omg.CORBA.portable.Streamable{
  public String[] value;

  public ProcessNameListHolder ()
  {
  }

  public ProcessNameListHolder (String[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_NodeDaemon.ProcessNameListHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_NodeDaemon.ProcessNameListHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_NodeDaemon.ProcessNameListHelper.type ();
  }

}
