/*
 * Holds a ChannelNotFound in the public field value for CORBA out and inout arguments, delegating
 * reading, writing and the TypeCode to ChannelNotFoundHelper.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ChannelNotFoundHolder
    implements Streamable
{
    //  instance variables
    public ChannelNotFound value;

    //  constructors
    public ChannelNotFoundHolder()
    {
        this.value = null;
    }

    public ChannelNotFoundHolder(ChannelNotFound initialValue)
    {
        this.value = initialValue;
    }

    //  instance methods
    public void _read(InputStream i)
    {
        this.value = ChannelNotFoundHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        // The helper writes the repository id and then value.name, so a null value throws
        // NullPointerException.
        ChannelNotFoundHelper.write(o, this.value);
    }

    public TypeCode _type()
    {
        return ChannelNotFoundHelper.type();
    }
}
