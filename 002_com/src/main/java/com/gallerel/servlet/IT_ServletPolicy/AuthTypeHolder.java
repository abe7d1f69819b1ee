/*
 * Streamable holder for an AuthType out or inout value; _read and _write pass through
 * AuthTypeHelper, which writes value.value() as a ulong, so value must be non-null before _write.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public final class AuthTypeHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.servlet.IT_ServletPolicy.AuthType value;

  public AuthTypeHolder ()
  {
  }
  public AuthTypeHolder (com.gallerel.servlet.IT_ServletPolicy.AuthType initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.servlet.IT_ServletPolicy.AuthTypeHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.servlet.IT_ServletPolicy.AuthTypeHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.servlet.IT_ServletPolicy.AuthTypeHelper.type ();
  }
}
