/*
 * Carries a PropStruct array through CORBA out and inout parameters; _read replaces the array from
 * the stream, _write streams it, and _type delegates to PropStructSeqHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class PropStructSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public PropStruct value[];

  public PropStructSeqHolder () {}

  public PropStructSeqHolder (PropStruct[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PropStructSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PropStructSeqHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PropStructSeqHelper.type ();
  }

}
