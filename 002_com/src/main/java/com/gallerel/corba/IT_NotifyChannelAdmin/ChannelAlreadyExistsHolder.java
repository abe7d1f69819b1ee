package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL exception "ChannelAlreadyExists".
 * 
 **/

public final class ChannelAlreadyExistsHolder
    implements org.omg.CORBA.portable.Streamable
{
    
    /**
     * Public so callers and the ORB can set or read the exception through an out or inout
     * parameter.
     */
    public ChannelAlreadyExists value;
    
    
    /**
     * Null Constructor for ChannelAlreadyExists
     * 
     **/
    public ChannelAlreadyExistsHolder()
    {
    }
        
    /**
     * Constructor with initial value for ChannelAlreadyExists
     * 
     **/
    public ChannelAlreadyExistsHolder ( ChannelAlreadyExists initValue )
    {
        value = initValue;
    }

    /**
     * Demarshal from stream into value
     * 
     **/
    public void _read( org.omg.CORBA.portable.InputStream in_stream )
    {
        // Replaces value with a new instance instead of filling the existing one, so earlier
        // references keep the old object.
        value = ChannelAlreadyExistsHelper.read ( in_stream );
    }
    
    /**
     * Marshal value to stream
     * 
     **/
    public void _write( org.omg.CORBA.portable.OutputStream out_stream )
    {
        // Writes the id and then name; value must not be null, since write reads its name field.
        ChannelAlreadyExistsHelper.write( out_stream, value );
    }

    /**
     * Return type field for ChannelAlreadyExists
     * 
     **/
    public org.omg.CORBA.TypeCode _type()
    {
        // Shares the helper's cached TypeCode, so a holder costs no extra TypeCode creation.
        return ChannelAlreadyExistsHelper.type();
    }
}
