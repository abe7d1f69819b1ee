/*
 * Holder that carries one ClientCodeSetConstraintsPolicyValue through CORBA out and inout
 * parameters. Its Streamable methods all delegate to ClientCodeSetConstraintsPolicyValueHelper.
 */
package com.gallerel.corba.IT_GIOP;

public final class ClientCodeSetConstraintsPolicyValueHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null. Each _read replaces it with a newly decoded struct.
   */
  public com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue value = null;

  public ClientCodeSetConstraintsPolicyValueHolder ()
  {
  }

  public ClientCodeSetConstraintsPolicyValueHolder (com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValue initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValueHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValueHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_GIOP.ClientCodeSetConstraintsPolicyValueHelper.type ();
  }

}
