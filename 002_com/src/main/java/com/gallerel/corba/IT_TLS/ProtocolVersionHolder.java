package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class support the class holder for
 * the type: ProtocolVersion
 *
 */
public final class ProtocolVersionHolder
    implements Streamable
{
    /**
     *
     * ProtocolVersionHolder member.
     *
     */
    public ProtocolVersion value;
    /**
     * Leaves value null; writing before it is set would fail in val.value().
     */
    public ProtocolVersionHolder ()
    {
        // empty constructor
    }
    public ProtocolVersionHolder (ProtocolVersion a)
    {
        value = a;
    }
    /**
     * extract this Holder.
     * 
     * @param i Variable of InputStreamtype
     */
    public void _read (InputStream i)
    {
        // Any unknown code read from the stream becomes IT_ENUM_MAX, never null.
        value = ProtocolVersionHelper.read(i);
    }
    /**
     * write this Holder.
     * 
     * @param o Variable of OutputStreamtype
     */
    public void _write (OutputStream o)
    {
        ProtocolVersionHelper.write(o, value);
    }
    /**
     * get the typecode for this type.
     */
    public TypeCode _type ()
    {
        // Returns the helper's cached enum typecode.
        return ProtocolVersionHelper.type();
    }
		
}
