/*
 * Converts ChannelAlreadyExists exceptions to and from CORBA streams and Any values, and describes
 * them with a TypeCode. insert and extract wrap write and read around an Any, and extract first
 * checks the Any's type against type(). type() builds the exception TypeCode once and caches it in
 * _type. On the wire the exception is its repository id string followed by the name string, so
 * read and write must keep that order.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL exception "ChannelAlreadyExists".
 * 
 **/

public class ChannelAlreadyExistsHelper
{

  /**
   * Cached exception TypeCode; it stays null until the first type() call builds it, and every
   * later call returns the same object.
   */
  private static org.omg.CORBA.TypeCode _type;
    
    
    /**
     * Insert method for ChannelAlreadyExists
     * 
     **/
    public static void insert ( org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists value )
    {
        // The Any's type is set before anything is written, so the Any carries the exception
        // TypeCode next to the marshalled id and name.
        any.type ( type() );
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();
        write ( _out, value );
    }
        
    /**
     * Extract method for ChannelAlreadyExists
     * 
     **/
    public static com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists extract ( org.omg.CORBA.Any any )
    {
        // An exact TypeCode match is required; an Any holding any other type fails with
        // BAD_TYPECODE before its stream is opened.
        if ( ! any.type().equal ( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." );
        }
        org.omg.CORBA.portable.InputStream _input = any.create_input_stream ();
        return read ( _input );
    }
    
    /**
     * Type method for ChannelAlreadyExists
     * 
     **/
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
                // Describes the exception with a single string member, name, matching the one
                // field that read and write move after the id.
                _type = _orb().create_exception_tc( id(), "ChannelAlreadyExists",
                                                    new org.omg.CORBA.StructMember[]
                                                    {
                                                        new org.omg.CORBA.StructMember(
                                                            "name",
                                                            _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
                                                            null)
                                                    }
                                                 );
            
        }
        return _type;
    }

    /**
     * Get ORB for ChannelAlreadyExists
     * 
     **/
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
        
    /**
     * Return type id for ChannelAlreadyExists
     * 
     **/
    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/ChannelAlreadyExists:1.0";
    }
        
        
    /**
     * Read method for ChannelAlreadyExists
     * 
     **/
    public static com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists read ( org.omg.CORBA.portable.InputStream _input )
    {
        // Skips the leading repository id that write puts first; without this step the id string
        // would be taken as the name.
        _input.read_string();
        com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists value = new com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists();
        value.name=_input.read_string();
        return value;
    }

    /**
     * Write method for ChannelAlreadyExists
     * 
     **/
    public static void write ( org.omg.CORBA.portable.OutputStream _output, com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists value )
    {
        // The id goes out ahead of the field, which is why read discards one string before reading
        // name.
        _output.write_string ( id() );
        _output.write_string(value.name);
    }
}
