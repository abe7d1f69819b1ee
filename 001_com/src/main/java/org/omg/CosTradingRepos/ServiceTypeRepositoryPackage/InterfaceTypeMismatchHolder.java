/*
 * Keeps an InterfaceTypeMismatch in the public value field so that it can be passed as an out or
 * inout argument, and lets the ORB stream it through Streamable. _read overwrites value with a
 * newly decoded exception and _write encodes all four fields of the current value, so value must
 * be set first. Each method delegates to InterfaceTypeMismatchHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class InterfaceTypeMismatchHolder
    implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch value;

  public InterfaceTypeMismatchHolder ()
  {
  } // ctor

  public InterfaceTypeMismatchHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.read (in);
  } // _read

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.type ();
  } // _type

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.write (out, value);
  } // _write

} // class InterfaceTypeMismatchHolder
