/*
 * Streamable holder for one ServiceTypeExists exception. _read, _write and _type all forward to
 * ServiceTypeExistsHelper, so the stream form always begins with the repository id.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class ServiceTypeExistsHolder implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists value = null;

  public ServiceTypeExistsHolder ()
  {
  }

  public ServiceTypeExistsHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Each call builds a fresh exception object; the stream must be positioned at the id string.
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.type ();
  }

}
