/*
 * Holds a ConfigRepository reference for out or inout parameters; _read narrows the incoming
 * reference through ConfigRepositoryHelper, giving null, a local implementation or a stub, and
 * _write sends the reference unchanged.
 */
package com.gallerel.corba.IT_CFR;

public final class ConfigRepositoryHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_CFR.ConfigRepository value = null;

  public ConfigRepositoryHolder ()
  {
  }

  public ConfigRepositoryHolder (com.gallerel.corba.IT_CFR.ConfigRepository initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_CFR.ConfigRepositoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_CFR.ConfigRepositoryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_CFR.ConfigRepositoryHelper.type ();
  }

}
