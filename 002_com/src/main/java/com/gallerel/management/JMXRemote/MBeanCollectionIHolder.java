/*
 * Carries an MBeanCollectionI across CORBA out and inout parameters, handing all stream reading,
 * writing and TypeCode work to MBeanCollectionIHelper.
 */
package com.gallerel.management.JMXRemote;

public final class MBeanCollectionIHolder
  implements org.omg.CORBA.portable.Streamable
{
  public MBeanCollectionI value;

  public MBeanCollectionIHolder()
  {
  } // ctor

  public MBeanCollectionIHolder(final MBeanCollectionI initial)
  {
    value = initial;
  } // ctor

  public void _read(final org.omg.CORBA.portable.InputStream in)
  {
    // Replaces value with a newly read struct rather than filling in the old one.
    value = MBeanCollectionIHelper.read(in);
  } // read

  public void _write(final org.omg.CORBA.portable.OutputStream out)
  {
    MBeanCollectionIHelper.write(out,value);
  } // write

  public org.omg.CORBA.TypeCode _type()
  {
    return MBeanCollectionIHelper.type();
  } // type

} // class MBeanCollectionIHolder
