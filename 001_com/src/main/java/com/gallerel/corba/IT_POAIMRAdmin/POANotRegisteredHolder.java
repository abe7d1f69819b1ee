/*
 * Holds one POANotRegistered in value as a Streamable so it can be passed where CORBA needs one,
 * delegating reading, writing and the TypeCode to POANotRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POANotRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered value = null;

  public POANotRegisteredHolder ()
  {
  }

  public POANotRegisteredHolder (com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a new exception instance read from the stream.
    value = com.gallerel.corba.IT_POAIMRAdmin.POANotRegisteredHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POANotRegisteredHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_POAIMRAdmin.POANotRegisteredHelper.type ();
  }

}
