/*
 * Holder for passing a PushIOR reference as an out or inout parameter; _read, _write and _type
 * delegate to PushIORHelper.
 */
package com.gallerel.corba.IT_AppServices;

public final class PushIORHolder implements org.omg.CORBA.portable.Streamable
{
  public PushIOR value;
  public PushIORHolder()
  {
  }

  public PushIORHolder(final PushIOR initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = PushIORHelper.read(in);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return PushIORHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    PushIORHelper.write(out,value);
  }
}
