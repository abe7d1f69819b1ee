/*
 * Holds one ToolkitIdentityFactory2 reference in a public mutable field so it can be passed as an
 * out or inout argument, and hands reading, writing and its TypeCode to
 * ToolkitIdentityFactory2Helper.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public final class ToolkitIdentityFactory2Holder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2 value = null;

  public ToolkitIdentityFactory2Holder ()
  {
  }

  public ToolkitIdentityFactory2Holder (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2 initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with whatever the helper reads, dropping the reference held before.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2Helper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2Helper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory2Helper.type ();
  }

}
