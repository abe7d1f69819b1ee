/*
 * Holds a ChannelAlreadyExists in the public field value so it can travel as a CORBA out or inout
 * argument. Marshalling and the TypeCode are delegated to ChannelAlreadyExistsHelper.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ChannelAlreadyExistsHolder
    implements Streamable
{
    //  instance variables
    public ChannelAlreadyExists value;

    //  constructors
    public ChannelAlreadyExistsHolder()
    {
        this.value = null;
    }

    public ChannelAlreadyExistsHolder(ChannelAlreadyExists initialValue)
    {
        this.value = initialValue;
    }

    //  instance methods
    public void _read(InputStream i)
    {
        // The helper skips the leading repository id string and returns a new exception holding
        // only the decoded name.
        this.value = ChannelAlreadyExistsHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        ChannelAlreadyExistsHelper.write(o, this.value);
    }

    public TypeCode _type()
    {
        return ChannelAlreadyExistsHelper.type();
    }
}
