/*
 * Holds a ConfigRepositoryFinder reference for out or inout parameters. The value starts null, and
 * _read and _write delegate to the helper, whose read and write throw MARSHAL. _type returns the
 * helper's cached interface type code.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK;

public final class ConfigRepositoryFinderHolder implements org.omg.CORBA.portable.Streamable
{
  public ConfigRepositoryFinder value = null;
  public ConfigRepositoryFinderHolder ()
  {
  }
  public ConfigRepositoryFinderHolder (ConfigRepositoryFinder initialValue)
  {
    value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ConfigRepositoryFinderHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ConfigRepositoryFinderHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
    return ConfigRepositoryFinderHelper.type ();
  }
}
