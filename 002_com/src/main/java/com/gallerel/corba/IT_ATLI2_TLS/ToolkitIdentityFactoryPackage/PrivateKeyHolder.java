/*
 * Carries a PrivateKey byte array as a parameter slot. _read, _write and _type all delegate to
 * PrivateKeyHelper.
 */
package com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage;

import org.omg.CORBA.TypeCode;

public final class PrivateKeyHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null after the no-argument constructor, and stays null until it is set or _read fills it.
   */
  public byte[] value;

  public PrivateKeyHolder ()
  {
     value = null;
  }

  public PrivateKeyHolder (byte[] initial)
  {
     value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage.PrivateKeyHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage.PrivateKeyHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage.PrivateKeyHelper.type ();
  }

}
