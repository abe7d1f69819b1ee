/*
 * Holder that carries one ClientVersionConstraintsPolicy reference as an out or inout parameter.
 * Its stream calls go through ClientVersionConstraintsPolicyHelper.
 */
package com.gallerel.corba.IT_GIOP;

public final class ClientVersionConstraintsPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_GIOP.ClientVersionConstraintsPolicy value = null;

  public ClientVersionConstraintsPolicyHolder ()
  {
  }

  public ClientVersionConstraintsPolicyHolder (com.gallerel.corba.IT_GIOP.ClientVersionConstraintsPolicy initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Always throws MARSHAL, because the helper's read does; _write below fails the same way.
    value = com.gallerel.corba.IT_GIOP.ClientVersionConstraintsPolicyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_GIOP.ClientVersionConstraintsPolicyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_GIOP.ClientVersionConstraintsPolicyHelper.type ();
  }

}
