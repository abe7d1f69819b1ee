package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "EventChannelFactory".
 * 
 **/

public final class EventChannelFactoryHolder
    implements org.omg.CORBA.portable.Streamable
{
    
    /**
     * Null until assigned or read; used to carry out and inout parameters.
     */
    public EventChannelFactory value;
    
    
    /**
     * Null Constructor for EventChannelFactory
     * 
     **/
    public EventChannelFactoryHolder()
    {
    }
        
    /**
     * Constructor with initial value for EventChannelFactory
     * 
     **/
    public EventChannelFactoryHolder ( EventChannelFactory initValue )
    {
        // Keeps the given reference as is.
        value = initValue;
    }

    /**
     * Demarshal from stream into value
     * 
     **/
    public void _read( org.omg.CORBA.portable.InputStream in_stream )
    {
        // Replaces value with a narrowed stub or null; BAD_PARAM propagates if narrowing fails.
        value = EventChannelFactoryHelper.read ( in_stream );
    }
    
    /**
     * Marshal value to stream
     * 
     **/
    public void _write( org.omg.CORBA.portable.OutputStream out_stream )
    {
        // Null writes a nil reference.
        EventChannelFactoryHelper.write( out_stream, value );
    }

    /**
     * Return type field for EventChannelFactory
     * 
     **/
    public org.omg.CORBA.TypeCode _type()
    {
        // Delegates to the helper so all holders share one cached TypeCode.
        return EventChannelFactoryHelper.type();
    }
}
