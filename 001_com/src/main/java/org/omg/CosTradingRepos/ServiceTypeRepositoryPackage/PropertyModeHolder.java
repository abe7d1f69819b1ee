/*
 * Streamable holder for one PropertyMode, letting a mode be returned through an out or inout
 * parameter; every call forwards to PropertyModeHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class PropertyModeHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode value = null;

  public PropertyModeHolder ()
  {
  }

  public PropertyModeHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Assigns one of PropertyMode's shared constants, never a new instance, because read goes
    // through from_int.
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyModeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyModeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyModeHelper.type ();
  }

}
