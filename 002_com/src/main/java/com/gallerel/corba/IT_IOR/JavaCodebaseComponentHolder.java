/*
 * Streamable holder carrying one JavaCodebaseComponent reference for out and inout parameter
 * passing. _read, _write and _type forward to JavaCodebaseComponentHelper.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class JavaCodebaseComponentHolder
    implements Streamable
{

    public JavaCodebaseComponent value;

    /**
     * The no-argument form starts empty, so value stays null until _read runs or a caller assigns
     * it.
     */
    public JavaCodebaseComponentHolder()
    {
        value = null;
    }

    public JavaCodebaseComponentHolder(JavaCodebaseComponent initial)
    {
        value = initial;
    }

    public void _read(InputStream i)
    {
        value = JavaCodebaseComponentHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        JavaCodebaseComponentHelper.write(o, value);
    }

    public TypeCode _type()
    {
        return JavaCodebaseComponentHelper.type();
    }
}
