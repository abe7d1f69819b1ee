package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL struct "EventChannelInfo".
 * 
 **/

public final class EventChannelInfoHolder
    implements org.omg.CORBA.portable.Streamable
{
    
    /**
     * Null until set; holds the struct for out and inout parameters.
     */
    public EventChannelInfo value;
    
    
    /**
     * Null Constructor for EventChannelInfo
     * 
     **/
    public EventChannelInfoHolder()
    {
    }
        
    /**
     * Constructor with initial value for EventChannelInfo
     * 
     **/
    public EventChannelInfoHolder ( EventChannelInfo initValue )
    {
        // Keeps the caller's object; later changes to it show up in what is written.
        value = initValue;
    }

    /**
     * Demarshal from stream into value
     * 
     **/
    public void _read( org.omg.CORBA.portable.InputStream in_stream )
    {
        // Replaces value with a freshly read struct.
        value = EventChannelInfoHelper.read ( in_stream );
    }
    
    /**
     * Marshal value to stream
     * 
     **/
    public void _write( org.omg.CORBA.portable.OutputStream out_stream )
    {
        // Writes name, id and reference in order; a null value fails when its fields are read.
        EventChannelInfoHelper.write( out_stream, value );
    }

    /**
     * Return type field for EventChannelInfo
     * 
     **/
    public org.omg.CORBA.TypeCode _type()
    {
        // Gives the struct TypeCode, not an alias.
        return EventChannelInfoHelper.type();
    }
}
