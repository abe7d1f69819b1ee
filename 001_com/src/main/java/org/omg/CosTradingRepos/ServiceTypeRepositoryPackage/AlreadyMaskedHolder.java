/*
 * Wraps an AlreadyMasked exception in the public value field so that it can travel as an out or
 * inout argument. _read replaces value with a newly decoded exception and _write encodes the
 * current value, both through AlreadyMaskedHelper. The helper reads value.name, so value must be
 * set before _write is called.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class AlreadyMaskedHolder
    implements org.omg.CORBA.portable.Streamable
{
  public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked value;

  public AlreadyMaskedHolder ()
  {
  } // ctor

  public AlreadyMaskedHolder (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked initial)
  {
    value = initial;
  } // ctor

  public void _read (org.omg.CORBA.portable.InputStream in)
  {
    value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.read (in);
  } // _read

  public org.omg.CORBA.TypeCode _type ()
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.type ();
  } // _type

  public void _write (org.omg.CORBA.portable.OutputStream out)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.write (out, value);
  } // _write

} // class AlreadyMaskedHolder
