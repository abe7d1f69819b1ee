/*
 * Streamable holder that carries one ListOption for out and inout parameters, delegating every
 * read, write and TypeCode query to ListOptionHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class ListOptionHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption value = null;

  public ListOptionHolder ()
  {
  }

  public ListOptionHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // value must be set first, since the helper calls value() on it.
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOptionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOptionHelper.type ();
  }

}
