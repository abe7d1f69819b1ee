/*
 * Holds a MBeanAttributeInvalidType in a public value field, the CORBA holder form for out and
 * inout arguments; all marshalling delegates to MBeanAttributeInvalidTypeHelper.
 */
package com.gallerel.management.logging.IT_MBeanMonitoring;

final public class MBeanAttributeInvalidTypeHolder
        implements org.omg.CORBA.portable.Streamable
{

  public MBeanAttributeInvalidType value;

  public MBeanAttributeInvalidTypeHolder ()
  {
  }

  public MBeanAttributeInvalidTypeHolder (MBeanAttributeInvalidType initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    // Reads only the repository id, so the new exception carries no reason text.
    value = MBeanAttributeInvalidTypeHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    MBeanAttributeInvalidTypeHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return MBeanAttributeInvalidTypeHelper.type();
  }
}
