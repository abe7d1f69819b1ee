/*
 * Streamable holder for an AuthConstraint out or inout value; _read, _write and _type delegate to
 * AuthConstraintHelper, which streams only the role_names member.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class AuthConstraintHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.servlet.IT_ServletPolicy.AuthConstraint value;

  public AuthConstraintHolder ()
  {
  }
  public AuthConstraintHolder (com.gallerel.servlet.IT_ServletPolicy.AuthConstraint initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.servlet.IT_ServletPolicy.AuthConstraintHelper.read (i);
  }
  /**
   * value must be non-null here, since the helper reads value.role_names.
   */
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletPolicy.AuthConstraintHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletPolicy.AuthConstraintHelper.type ();
  }
}
