/*
 * Holds one POAAlreadyRegistered in the public value field so it can be passed where a Streamable
 * is needed. Reading, writing and the TypeCode are all delegated to POAAlreadyRegisteredHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAAlreadyRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered value = null;

  public POAAlreadyRegisteredHolder ()
  {
  }

  public POAAlreadyRegisteredHolder (com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a newly read exception instance.
    value = com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.type ();
  }

}
