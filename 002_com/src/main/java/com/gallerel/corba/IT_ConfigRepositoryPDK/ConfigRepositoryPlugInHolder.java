/*
 * Carries a ConfigRepositoryPlugIn through out or inout parameters, starting as null. _type
 * reports the helper's cached interface type code. _read and _write reach the helper's read and
 * write, which throw MARSHAL.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK;

public final class ConfigRepositoryPlugInHolder implements org.omg.CORBA.portable.Streamable
{
  public ConfigRepositoryPlugIn value = null;
  public ConfigRepositoryPlugInHolder ()
  {
  }
  public ConfigRepositoryPlugInHolder (ConfigRepositoryPlugIn initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ConfigRepositoryPlugInHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConfigRepositoryPlugInHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return ConfigRepositoryPlugInHelper.type ();
  }
}
