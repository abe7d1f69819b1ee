/*
 * Carries a NotMasked exception through CORBA out and inout parameters; _read replaces value from
 * the stream, _write streams the current value, and _type delegates to NotMaskedHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class NotMaskedHolder implements org.omg.CORBA.portable.Streamable
{
  public NotMasked value;

  public NotMaskedHolder () {}

  public NotMaskedHolder (NotMasked initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = NotMaskedHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NotMaskedHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return NotMaskedHelper.type ();
  }

}
