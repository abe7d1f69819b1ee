/*
 * Wraps one FactoryAlreadyRegistered exception in a Streamable so it can be read from or written
 * to a stream. Each of _read, _write and _type delegates to FactoryAlreadyRegisteredHelper, and
 * value is null until assigned or read.
 */
package com.gallerel.corba.IT_ZIOP;

public final class FactoryAlreadyRegisteredHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered value;
  
  public FactoryAlreadyRegisteredHolder ()
  {
  }
  
  public FactoryAlreadyRegisteredHolder (com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegisteredHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegisteredHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegisteredHelper.type ();
  }
}
