/*
 * Wraps a MulticastReliabilityProtocolComponent in the mutable public field value so it can be
 * passed as a CORBA out or inout argument. Reading, writing and the TypeCode are all delegated to
 * MulticastReliabilityProtocolComponentHelper.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MulticastReliabilityProtocolComponentHolder
    implements Streamable
{
    //  instance variables
    public MulticastReliabilityProtocolComponent value;

    //  constructors
    public MulticastReliabilityProtocolComponentHolder()
    {
        this.value = null;
    }

    public MulticastReliabilityProtocolComponentHolder(MulticastReliabilityProtocolComponent initialValue)
    {
        this.value = initialValue;
    }

    //  instance methods
    public void _read(InputStream i)
    {
        // Replaces value with whatever the helper decodes from the stream, dropping the previous
        // object.
        this.value = MulticastReliabilityProtocolComponentHelper.read(i);
    }

    public void _write(OutputStream o)
    {
        MulticastReliabilityProtocolComponentHelper.write(o, this.value);
    }

    public TypeCode _type()
    {
        return MulticastReliabilityProtocolComponentHelper.type();
    }
}
