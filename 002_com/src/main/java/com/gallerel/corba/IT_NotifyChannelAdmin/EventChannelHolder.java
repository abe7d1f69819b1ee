package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannel".
 * 
 **/

public final class EventChannelHolder
    implements org.omg.CORBA.portable.Streamable
{
    
    /**
     * Null until set; carries the reference for out and inout parameters.
     */
    public EventChannel value;
    
    
    /**
     * Null Constructor for EventChannel
     * 
     **/
    public EventChannelHolder()
    {
    }
        
    /**
     * Constructor with initial value for EventChannel
     * 
     **/
    public EventChannelHolder ( EventChannel initValue )
    {
        // Stores the reference unchanged.
        value = initValue;
    }

    /**
     * Demarshal from stream into value
     * 
     **/
    public void _read( org.omg.CORBA.portable.InputStream in_stream )
    {
        // A new narrowed value replaces the old one; nil gives null.
        value = EventChannelHelper.read ( in_stream );
    }
    
    /**
     * Marshal value to stream
     * 
     **/
    public void _write( org.omg.CORBA.portable.OutputStream out_stream )
    {
        // Null is sent as a nil reference.
        EventChannelHelper.write( out_stream, value );
    }

    /**
     * Return type field for EventChannel
     * 
     **/
    public org.omg.CORBA.TypeCode _type()
    {
        // Uses the helper's shared TypeCode.
        return EventChannelHelper.type();
    }
}
