/*
 * Carries a ServiceTypeRepository reference in the public value field so that it can be passed
 * where an out or inout parameter is needed. Through the Streamable methods the ORB can stream it:
 * _read overwrites value from the stream, _write sends the current value, and _type reports the
 * interface TypeCode. All three delegate to ServiceTypeRepositoryHelper.
 */
package org.omg.CosTradingRepos;

public final class ServiceTypeRepositoryHolder
    implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepository value;

  public ServiceTypeRepositoryHolder ()
  {
  } // ctor

  public ServiceTypeRepositoryHolder (org.omg.CosTradingRepos.ServiceTypeRepository initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryHelper.read (in);
  } // _read

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryHelper.type ();
  } // _type

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryHelper.write (out, value);
  } // _write

} // class ServiceTypeRepositoryHolder
