/*
 * Wraps a BasicLogFactory reference in a mutable public value field for passing as a CORBA out or
 * inout argument. Reading, writing and the TypeCode are all delegated to BasicLogFactoryHelper.
 */
package com.gallerel.corba.IT_BasicLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class BasicLogFactoryHolder
    implements Streamable
{

    public BasicLogFactoryHolder()
    {
    }

    public BasicLogFactoryHolder(BasicLogFactory initial)
    {
        value = initial;
    }

    public void _read(InputStream in)
    {
        // Uses the helper's read, so the stored reference is already narrowed, or null for a nil
        // reference.
        value = BasicLogFactoryHelper.read(in);
    }

    public TypeCode _type()
    {
        return BasicLogFactoryHelper.type();
    }

    public void _write(OutputStream out)
    {
        BasicLogFactoryHelper.write(out, value);
    }

    public BasicLogFactory value;
}
