/*
 * Mutable box that lets an InvalidConstraint travel as an out or inout parameter; _read, _write
 * and _type all defer to InvalidConstraintHelper, so the wire format is defined in one place.
 */
package org.omg.CosNotifyFilter;

public final class InvalidConstraintHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until a constructor or _read assigns it.
   */
  public org.omg.CosNotifyFilter.InvalidConstraint value = null;

  public InvalidConstraintHolder ()
  {
  }

  public InvalidConstraintHolder (org.omg.CosNotifyFilter.InvalidConstraint initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosNotifyFilter.InvalidConstraintHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosNotifyFilter.InvalidConstraintHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosNotifyFilter.InvalidConstraintHelper.type ();
  }

}
