/*
 * Wraps a CreateFailed so it can be passed as an out or inout value. _read, _write and _type all
 * delegate to CreateFailedHelper, so the stream layout is the helper's ID and then the reason.
 */
package com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage;

public final class CreateFailedHolder implements org.omg.CORBA.portable.Streamable
{
  public CreateFailed value = null;
  public CreateFailedHolder ()
  {
  }
  public CreateFailedHolder (CreateFailed initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = CreateFailedHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    CreateFailedHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return CreateFailedHelper.type ();
  }
}
