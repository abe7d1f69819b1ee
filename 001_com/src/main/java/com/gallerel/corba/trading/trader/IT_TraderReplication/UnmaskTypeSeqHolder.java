/*
 * Lets an UnmaskTypeInfo array travel as an out or inout argument: it holds the array and
 * delegates reading, writing and its TypeCode to UnmaskTypeSeqHelper.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class UnmaskTypeSeqHolder implements Streamable
{
    public UnmaskTypeInfo[] value;
    
    public UnmaskTypeSeqHolder()
    {
    }

    public UnmaskTypeSeqHolder(UnmaskTypeInfo[] value)
    {
        this.value = value;
    }

    public void _read(InputStream _stream)
    {
        // Replaces the held array with a newly decoded one whose length comes from the stream.
        value = UnmaskTypeSeqHelper.read(_stream);
    }

    public TypeCode _type()
    {
        return UnmaskTypeSeqHelper.type();
    }

    public void _write(OutputStream _stream)
    {
        UnmaskTypeSeqHelper.write(_stream, value);
    }
}
