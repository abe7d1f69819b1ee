/*
 * Carries a PropStruct through CORBA out and inout parameters; _read replaces value from the
 * stream, _write streams it, and _type delegates to PropStructHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class PropStructHolder implements org.omg.CORBA.portable.Streamable
{
  public PropStruct value;

  public PropStructHolder () {}

  public PropStructHolder (PropStruct initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PropStructHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PropStructHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PropStructHelper.type ();
  }

}
