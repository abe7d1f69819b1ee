package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL alias "EventChannelInfoList".
 * 
 **/

public final class EventChannelInfoListHolder
    implements org.omg.CORBA.portable.Streamable
{
    
    /**
     * Null until set or read; an empty list is a zero-length array.
     */
    public EventChannelInfo[] value;
    
    
    /**
     * Null Constructor for EventChannelInfoList
     * 
     **/
    public EventChannelInfoListHolder()
    {
    }
        
    /**
     * Constructor with initial value for EventChannelInfoList
     * 
     **/
    public EventChannelInfoListHolder ( EventChannelInfo[] initValue )
    {
        // Stores the array itself, not a copy.
        value = initValue;
    }

    /**
     * Demarshal from stream into value
     * 
     **/
    public void _read( org.omg.CORBA.portable.InputStream in_stream )
    {
        // Replaces value with a new array sized from the stream count.
        value = EventChannelInfoListHelper.read ( in_stream );
    }
    
    /**
     * Marshal value to stream
     * 
     **/
    public void _write( org.omg.CORBA.portable.OutputStream out_stream )
    {
        // value must not be null, since write reads its length.
        EventChannelInfoListHelper.write( out_stream, value );
    }

    /**
     * Return type field for EventChannelInfoList
     * 
     **/
    public org.omg.CORBA.TypeCode _type()
    {
        // Returns the alias TypeCode, not the bare sequence.
        return EventChannelInfoListHelper.type();
    }
}
