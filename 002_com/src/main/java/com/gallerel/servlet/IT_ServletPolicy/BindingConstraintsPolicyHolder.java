/*
 * Streamable holder for a BindingConstraintsPolicy reference; _type returns the helper's interface
 * TypeCode, while _read and _write delegate to BindingConstraintsPolicyHelper, whose read and
 * write throw MARSHAL, so this holder cannot carry the policy through a stream.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class BindingConstraintsPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy value;

  public BindingConstraintsPolicyHolder ()
  {
  }
  public BindingConstraintsPolicyHolder (com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicyHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicyHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicyHelper.type ();
  }
}
