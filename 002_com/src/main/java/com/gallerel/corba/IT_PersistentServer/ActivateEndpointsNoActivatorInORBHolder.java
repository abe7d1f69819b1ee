/*
 * Wraps one exception instance in a mutable value field so it can travel as a Streamable. Reading,
 * writing and typecode lookup all go through the helper.
 */
package com.gallerel.corba.IT_PersistentServer;


public final class ActivateEndpointsNoActivatorInORBHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * The field starts as null. _write still works with a null value, because the helper's write
   * emits only the id and never reads its argument.
   */
  public com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB value = null;

  public ActivateEndpointsNoActivatorInORBHolder ()
  {
  }

  public ActivateEndpointsNoActivatorInORBHolder (com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORB initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORBHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORBHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_PersistentServer.ActivateEndpointsNoActivatorInORBHelper.type();
  }
}
