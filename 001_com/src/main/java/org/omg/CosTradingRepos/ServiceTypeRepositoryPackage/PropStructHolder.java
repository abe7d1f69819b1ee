/*
 * Streamable holder for one PropStruct, letting a PropStruct travel as an out or inout parameter;
 * reads, writes and the TypeCode all come from PropStructHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class PropStructHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct value = null;

  public PropStructHolder ()
  {
  }

  public PropStructHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // Writes name, value_type and mode in that order; mode must be non-null for the write to
    // succeed.
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.type ();
  }

}
