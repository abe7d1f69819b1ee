/*
 * Holder for a ComponentFactory reference; it delegates to ComponentFactoryHelper, whose read and
 * write throw MARSHAL.
 */
package com.gallerel.corba.IT_IOR;

public final class ComponentFactoryHolder
  implements org.omg.CORBA.portable.Streamable
{
    public ComponentFactory value = null;

    public ComponentFactoryHolder() {}
    public ComponentFactoryHolder(ComponentFactory initial)
    {
      value = initial;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
      // The helper throws MARSHAL, so value is never replaced here.
      value = ComponentFactoryHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
      ComponentFactoryHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
      return ComponentFactoryHelper.type();
    }
}
