/*
 * Wraps the exception in a public value field for Streamable passing. All stream and typecode work
 * is delegated to the helper.
 */
package com.gallerel.corba.IT_PersistentServer;


public final class DynamicRegistrationNotAllowedHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * A null value can still be written, because the helper's write never reads the instance.
   */
  public com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed value = null;

  public DynamicRegistrationNotAllowedHolder ()
  {
  }

  public DynamicRegistrationNotAllowedHolder (com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper.type();
  }
}
