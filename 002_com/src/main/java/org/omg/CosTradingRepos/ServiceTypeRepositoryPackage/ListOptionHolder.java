/*
 * Carries a ListOption through CORBA out and inout parameters: _read and _write pass the public
 * value to ListOptionHelper, and _type returns that helper's cached TypeCode.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class ListOptionHolder implements org.omg.CORBA.portable.Streamable
{
  public ListOption value;

  public ListOptionHolder () {}

  public ListOptionHolder (ListOption initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ListOptionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ListOptionHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ListOptionHelper.type ();
  }

}
