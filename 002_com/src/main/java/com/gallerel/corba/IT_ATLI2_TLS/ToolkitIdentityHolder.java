/*
 * Carries one ToolkitIdentity reference as an out or inout argument. Reading, writing and the
 * TypeCode all come from ToolkitIdentityHelper, so the streamed form is a plain object reference.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public final class ToolkitIdentityHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity value = null;

  public ToolkitIdentityHolder ()
  {
  }

  public ToolkitIdentityHolder (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity initialValue)
  {
    value = initialValue;
  }

  /**
   * If the incoming reference is neither null nor of this type, narrow throws BAD_PARAM and value
   * stays unchanged.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.type ();
  }

}
