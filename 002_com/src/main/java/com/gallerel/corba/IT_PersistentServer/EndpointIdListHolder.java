/*
 * Holds a byte-array list in value and streams it through EndpointIdListHelper. value starts null
 * and must be set before calling _write, which reads its length.
 */
package com.gallerel.corba.IT_PersistentServer;


public final class EndpointIdListHolder implements org.omg.CORBA.portable.Streamable
{
  public byte[][] value = null;

  public EndpointIdListHolder ()
  {
  }

  public EndpointIdListHolder (byte[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper.type();
  }
}
