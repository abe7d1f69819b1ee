/*
 * Holder for a single Component reference; its Streamable methods forward to ComponentHelper, and
 * its stream methods throw MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class ComponentHolder
  implements org.omg.CORBA.portable.Streamable
{
    public Component value = null;

    public ComponentHolder() {}
    public ComponentHolder(Component initial)
    {
      value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
      // MARSHAL from the helper leaves value as it was.
      value = ComponentHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
      ComponentHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
      return ComponentHelper.type();
    }
}
