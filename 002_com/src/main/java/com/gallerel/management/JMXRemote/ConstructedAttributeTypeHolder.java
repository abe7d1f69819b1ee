/*
 * Wraps one ConstructedAttributeType reference so it can be returned through an out or inout
 * argument, with marshalling and the type code handed to ConstructedAttributeTypeHelper.
 */
package com.gallerel.management.JMXRemote;

public final class ConstructedAttributeTypeHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor assigns it or _read fills it.
   */
  public ConstructedAttributeType value = null;

  public ConstructedAttributeTypeHolder ()
  {
  }

  public ConstructedAttributeTypeHolder (ConstructedAttributeType initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ConstructedAttributeTypeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConstructedAttributeTypeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ConstructedAttributeTypeHelper.type ();
  }

}
