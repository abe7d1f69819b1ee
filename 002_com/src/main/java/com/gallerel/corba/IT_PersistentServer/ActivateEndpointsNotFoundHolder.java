/*
 * Holds one exception in a public value field and implements Streamable by handing reading,
 * writing and typecode lookup to the helper.
 */
package com.gallerel.corba.IT_PersistentServer;


public final class ActivateEndpointsNotFoundHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound value = null;

  public ActivateEndpointsNotFoundHolder ()
  {
  }

  public ActivateEndpointsNotFoundHolder (com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFound initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFoundHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // The helper reads value.failed_endpoints, so both value and its list must be set before
    // calling _write.
    com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFoundHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNotFoundHelper.type();
  }
}
