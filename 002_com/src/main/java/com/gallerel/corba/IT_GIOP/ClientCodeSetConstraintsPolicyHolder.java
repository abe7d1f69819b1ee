/*
 * Holder that carries one ClientCodeSetConstraintsPolicy reference as an out or inout parameter.
 * Its stream calls go through ClientCodeSetConstraintsPolicyHelper.
 */
package com.gallerel.corba.IT_GIOP;

public final class ClientCodeSetConstraintsPolicyHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy value = null;

  public ClientCodeSetConstraintsPolicyHolder ()
  {
  }

  public ClientCodeSetConstraintsPolicyHolder (com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicy initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Always throws MARSHAL, because the helper's read does; _write below behaves the same way.
    value = com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyHelper.type ();
  }

}
