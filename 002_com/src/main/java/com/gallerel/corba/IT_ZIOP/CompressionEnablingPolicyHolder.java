/*
 * Streamable holder for CompressionEnablingPolicy out and inout parameters; reading, writing and
 * TypeCode lookup all go through CompressionEnablingPolicyHelper.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CompressionEnablingPolicyHolder
    implements Streamable
{
    public CompressionEnablingPolicy value;

    public CompressionEnablingPolicyHolder()
    {
    }

    public CompressionEnablingPolicyHolder(CompressionEnablingPolicy that)
    {
        this.value = that;
    }

    /**
     * Replaces any earlier value with the one read from the stream.
     */
    public void _read(InputStream inputstream)
    {
        this.value = CompressionEnablingPolicyHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        CompressionEnablingPolicyHelper.write(outputstream, this.value);
    }

    public TypeCode _type()
    {
        // Same cached TypeCode the helper hands out.
        return CompressionEnablingPolicyHelper.type();
    }
}
