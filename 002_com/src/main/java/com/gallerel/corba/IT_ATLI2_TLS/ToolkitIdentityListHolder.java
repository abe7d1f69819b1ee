/*
 * Holds a ToolkitIdentity array for out or inout use, and streams it as a counted sequence through
 * ToolkitIdentityListHelper.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public final class ToolkitIdentityListHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity value[] = null;

  public ToolkitIdentityListHolder ()
  {
  }

  public ToolkitIdentityListHolder (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with a new array sized by the incoming count; an empty sequence gives a
   * zero-length array, not null.
   */
  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityListHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityListHelper.write (ostream, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityListHelper.type ();
  }

}
