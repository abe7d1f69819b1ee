/*
 * Carries a PropertyMode through CORBA out and inout parameters; _read replaces value from the
 * stream, _write streams its ordinal, and _type delegates to PropertyModeHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class PropertyModeHolder implements org.omg.CORBA.portable.Streamable
{
  public PropertyMode value;

  public PropertyModeHolder () {}

  public PropertyModeHolder (PropertyMode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PropertyModeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PropertyModeHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PropertyModeHelper.type ();
  }

}
