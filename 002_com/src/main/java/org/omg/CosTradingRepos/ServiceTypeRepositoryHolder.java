/*
 * Holds one ServiceTypeRepository reference in a public field and streams it through
 * ServiceTypeRepositoryHelper's read, write and type, so it can be passed wherever a Streamable is
 * expected.
 */
package org.omg.CosTradingRepos;

public final class ServiceTypeRepositoryHolder implements org.omg.CORBA.portable.Streamable
{
  public ServiceTypeRepository value;

  public ServiceTypeRepositoryHolder ()
  {
  }

  public ServiceTypeRepositoryHolder (ServiceTypeRepository initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ServiceTypeRepositoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ServiceTypeRepositoryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ServiceTypeRepositoryHelper.type ();
  }

}
