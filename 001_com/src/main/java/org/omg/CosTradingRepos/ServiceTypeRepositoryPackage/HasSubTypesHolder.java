/*
 * Keeps a HasSubTypes exception in the public value field so that it can be passed as an out or
 * inout argument, and lets the ORB stream it through Streamable. _read replaces value with a
 * decoded exception, and _write encodes the current value, reading both of its name fields. Each
 * method delegates to HasSubTypesHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class HasSubTypesHolder
    implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes value;

  public HasSubTypesHolder ()
  {
  } // ctor

  public HasSubTypesHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.read (in);
  } // _read

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.type ();
  } // _type

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.write (out, value);
  } // _write

} // class HasSubTypesHolder
