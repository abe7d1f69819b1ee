/*
 * Holds a CreateFailed for out or inout use. _read replaces value with a new instance built by the
 * helper. _write sends the ID and reason of the current value.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage;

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
