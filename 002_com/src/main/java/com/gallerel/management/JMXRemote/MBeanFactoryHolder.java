/*
 * Carries an MBeanFactory reference across CORBA out and inout parameters, leaving marshalling and
 * the TypeCode to MBeanFactoryHelper.
 */
package com.gallerel.management.JMXRemote;

public final class MBeanFactoryHolder
  implements org.omg.CORBA.portable.Streamable
{
  public MBeanFactory value;

  public MBeanFactoryHolder()
  {
  } // ctor

  public MBeanFactoryHolder(final MBeanFactory initial)
  {
    value = initial;
  } // ctor

  public void _read(final org.omg.CORBA.portable.InputStream in)
  {
    // Reads and narrows a reference, so a reference of the wrong type raises BAD_PARAM.
    value = MBeanFactoryHelper.read(in);
  } // read

  public void _write(final org.omg.CORBA.portable.OutputStream out)
  {
    MBeanFactoryHelper.write(out,value);
  } // write

  public org.omg.CORBA.TypeCode _type()
  {
    return MBeanFactoryHelper.type();
  } // type

} // class MBeanFactoryHolder
