/*
 * Holds a ClientRequest for out and inout parameters and delegates the streaming and the TypeCode
 * to ClientRequestHelper. Because that helper's read and write throw MARSHAL, _read and _write
 * throw it as well.
 */
package com.gallerel.corba.IT_ClientRouting;

public final class ClientRequestHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ClientRouting.ClientRequest value = null;

  public ClientRequestHolder ()
  {
  }

  public ClientRequestHolder (com.gallerel.corba.IT_ClientRouting.ClientRequest initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ClientRequestHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ClientRequestHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ClientRequestHelper.type ();
  }

}
