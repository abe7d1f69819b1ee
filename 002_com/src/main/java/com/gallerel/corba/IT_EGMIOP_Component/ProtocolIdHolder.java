/*
 * Holds a ProtocolId char array in the public field value for CORBA out and inout use, delegating
 * marshalling and the TypeCode to ProtocolIdHelper.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProtocolIdHolder
    implements Streamable
{
    //  instance variables
    public char[] value;

    //  constructors
    public ProtocolIdHolder()
    {
        this.value = null;
    }

    public ProtocolIdHolder(char[] initialValue)
    {
        this.value = initialValue;
    }

    //  instance methods
    public void _read(InputStream i)
    {
        // Always yields a new four-char array, whatever length value had before.
        this.value = ProtocolIdHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        // The helper writes value.length chars, so a null value throws NullPointerException.
        ProtocolIdHelper.write(o, this.value);
    }

    public TypeCode _type()
    {
        return ProtocolIdHelper.type();
    }
}
