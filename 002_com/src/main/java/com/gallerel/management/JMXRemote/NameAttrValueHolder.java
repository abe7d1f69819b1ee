/*
 * Streamable holder for one NameAttrValue, used for out and inout parameters. _read replaces value
 * and _write sends it, both through NameAttrValueHelper, and _type reports that helper's cached
 * struct TypeCode.
 */
package com.gallerel.management.JMXRemote;

public final class NameAttrValueHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor or by _read.
   */
  public com.gallerel.management.JMXRemote.NameAttrValue value = null;

  public NameAttrValueHolder ()
  {
  }

  public NameAttrValueHolder (com.gallerel.management.JMXRemote.NameAttrValue initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.management.JMXRemote.NameAttrValueHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.management.JMXRemote.NameAttrValueHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.management.JMXRemote.NameAttrValueHelper.type ();
  }

}
