/*
 * Holds an MBean reference for CORBA out and inout parameters, reading, writing and typing it
 * through MBeanHelper.
 */
package com.gallerel.management.JMXRemote;

public final class MBeanHolder
  implements org.omg.CORBA.portable.Streamable
{
  public MBean value;

  public MBeanHolder() {
  } // ctor

  public MBeanHolder(final MBean initial) {
    value = initial;
  } // ctor

  public void _read(final org.omg.CORBA.portable.InputStream in) {
    // Narrows while reading, so the wrong kind of reference raises BAD_PARAM.
    value = MBeanHelper.read(in);
  } // read

  public void _write(final org.omg.CORBA.portable.OutputStream out) {
    MBeanHelper.write(out,value);
  } // write

  public org.omg.CORBA.TypeCode _type() {
    return MBeanHelper.type();
  } // type

} // class MBeanHolder
