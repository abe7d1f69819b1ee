/*
 * Carries a ChannelIDSeq as an out or inout parameter and passes all streaming and TypeCode work
 * to ChannelIDSeqHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ChannelIDSeqHolder
    implements org.omg.CORBA.portable.Streamable
{
    public int value[];

    public ChannelIDSeqHolder()
    {
    }

    public ChannelIDSeqHolder(int[] initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        // Replaces the held array with a newly read one rather than filling the old one in place.
        value = ChannelIDSeqHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ChannelIDSeqHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ChannelIDSeqHelper.write(_stream, value);
    }
}
