/*
 * Holder for passing an ActionModifiers reference as an out or inout parameter. Its stream methods
 * delegate to ActionModifiersHelper, whose read and write throw MARSHAL, so streaming this holder
 * fails.
 */
package com.gallerel.corba.IT_AppServices;

public final class ActionModifiersHolder implements org.omg.CORBA.portable.Streamable
{
  public ActionModifiers value;
  public ActionModifiersHolder()
  {
  }

  public ActionModifiersHolder(final ActionModifiers initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    value = ActionModifiersHelper.read(in);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return ActionModifiersHelper.type();
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    ActionModifiersHelper.write(out,value);
  }
}
