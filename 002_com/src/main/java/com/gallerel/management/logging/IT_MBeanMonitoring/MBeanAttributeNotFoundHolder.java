/*
 * Holds a MBeanAttributeNotFound in a mutable value field so it can travel as a CORBA out or inout
 * argument, delegating every stream operation to MBeanAttributeNotFoundHelper.
 */
package com.gallerel.management.logging.IT_MBeanMonitoring;

final public class MBeanAttributeNotFoundHolder
        implements org.omg.CORBA.portable.Streamable
{

  public MBeanAttributeNotFound value;

  public MBeanAttributeNotFoundHolder ()
  {
  }

  public MBeanAttributeNotFoundHolder (MBeanAttributeNotFound initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = MBeanAttributeNotFoundHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    MBeanAttributeNotFoundHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    // The helper builds this type code on first use and caches it.
    return MBeanAttributeNotFoundHelper.type();
  }
}
