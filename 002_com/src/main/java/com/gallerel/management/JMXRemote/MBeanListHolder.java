/*
 * Holds an MBean array as a Streamable so an MBeanList can be passed as an out or inout parameter;
 * the array is read, written and typed through MBeanListHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MBeanListHolder implements Streamable
{
  public MBean value[] = null;

  public MBeanListHolder ()
  {
  }

  public MBeanListHolder (MBean[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = MBeanListHelper.read(i);
  }

  public void _write (OutputStream o)
  {
    MBeanListHelper.write(o,value);
  }

  public TypeCode _type ()
  {
    return MBeanListHelper.type();
  }
}
