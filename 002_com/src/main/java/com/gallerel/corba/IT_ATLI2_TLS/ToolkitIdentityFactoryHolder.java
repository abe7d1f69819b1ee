/*
 * Wraps a single ToolkitIdentityFactory reference for use as an out or inout parameter, and
 * delegates its streaming and TypeCode to ToolkitIdentityFactoryHelper.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public final class ToolkitIdentityFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory value = null;

  public ToolkitIdentityFactoryHolder ()
  {
  }

  public ToolkitIdentityFactoryHolder (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactory initialValue)
  {
    value = initialValue;
  }

  /**
   * The helper's read always throws MARSHAL, so value keeps its old reference when this is called;
   * _write likewise always throws.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryHelper.type ();
  }

}
