package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL interface "ConsumerAdmin".
 * 
 **/

public final class ConsumerAdminHolder
    implements org.omg.CORBA.portable.Streamable
{
    
    /**
     * Holds the reference for out and inout parameters; it is null until set or read.
     */
    public ConsumerAdmin value;
    
    
    /**
     * Null Constructor for ConsumerAdmin
     * 
     **/
    public ConsumerAdminHolder()
    {
    }
        
    /**
     * Constructor with initial value for ConsumerAdmin
     * 
     **/
    public ConsumerAdminHolder ( ConsumerAdmin initValue )
    {
        // Stores the reference as given; no narrowing or copy is made.
        value = initValue;
    }

    /**
     * Demarshal from stream into value
     * 
     **/
    public void _read( org.omg.CORBA.portable.InputStream in_stream )
    {
        // read narrows the reference, so this can throw BAD_PARAM or leave null on a nil
        // reference.
        value = ConsumerAdminHelper.read ( in_stream );
    }
    
    /**
     * Marshal value to stream
     * 
     **/
    public void _write( org.omg.CORBA.portable.OutputStream out_stream )
    {
        // A null value goes out as a nil object reference.
        ConsumerAdminHelper.write( out_stream, value );
    }

    /**
     * Return type field for ConsumerAdmin
     * 
     **/
    public org.omg.CORBA.TypeCode _type()
    {
        // Returns the shared interface TypeCode from the helper.
        return ConsumerAdminHelper.type();
    }
}
