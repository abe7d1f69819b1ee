/*
 * Streamable wrapper around a single JavaCodebaseComponentFactory reference, used where the CORBA
 * Java mapping needs an out or inout parameter. Reading, writing and the TypeCode are all
 * delegated to JavaCodebaseComponentFactoryHelper.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class JavaCodebaseComponentFactoryHolder
    implements Streamable
{

    /**
     * Public and mutable: callers take the result from here after _read, and set it before _write.
     */
    public JavaCodebaseComponentFactory value;

    public JavaCodebaseComponentFactoryHolder()
    {
        value = null;
    }

    public JavaCodebaseComponentFactoryHolder(JavaCodebaseComponentFactory initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = JavaCodebaseComponentFactoryHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        JavaCodebaseComponentFactoryHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return JavaCodebaseComponentFactoryHelper.type();
    }
}
