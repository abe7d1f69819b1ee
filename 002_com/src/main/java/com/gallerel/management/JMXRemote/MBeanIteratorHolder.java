/*
 * Wraps one MBeanIterator reference as a Streamable so it can travel as an out or inout parameter;
 * reading, writing and its TypeCode all go through MBeanIteratorHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MBeanIteratorHolder implements Streamable
{
  public MBeanIterator value = null;

  public MBeanIteratorHolder ()
  {
  }

  public MBeanIteratorHolder (MBeanIterator initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = MBeanIteratorHelper.read(i);
  }

  public void _write (OutputStream o)
  {
    MBeanIteratorHelper.write(o,value);
  }

  public TypeCode _type ()
  {
    return MBeanIteratorHelper.type();
  }
}
