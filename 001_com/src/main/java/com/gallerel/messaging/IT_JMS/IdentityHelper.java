/*
 * Marshals Identity values, which are byte arrays sent as a CORBA octet sequence. write sends the
 * unsigned-long length and then the bytes, and read receives them back. type() caches an alias
 * typecode over an unbounded octet sequence.
 */
package com.gallerel.messaging.IT_JMS;

public class IdentityHelper
{
    
    private static org.omg.CORBA.TypeCode _type;
    
    private static final int READ_CHUNK_SIZE = 8192;
    
    public static void insert( org.omg.CORBA.Any any, byte[] value )
    {
        any.type( type() );
        write( any.create_output_stream(), value );
    }   // insert
    
    public static byte[] extract( org.omg.CORBA.Any any )
    {
        // Unlike equal, equivalent compares typecodes with aliases resolved.
        if ( !any.type().equivalent( type() ) )
        throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        return read( any.create_input_stream() );
    }   // extract
    
    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            org.omg.CORBA.TypeCode typeCode = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_octet );
            org.omg.CORBA.TypeCode SeqTypeCode = _orb().create_sequence_tc( 0, typeCode );
            _type = _orb().create_alias_tc( id(), "Identity", SeqTypeCode );
        }
        return _type;
    }  
    
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }  
    
    public static String id()
    {
        return "IDL:iona.com/IT_JMS/Identity:1.0";
    }   // id
    
    public static byte[] read( org.omg.CORBA.portable.InputStream in )
    {
        byte[] temp;
        int len = in.read_ulong();
        // An unsigned length above Integer.MAX_VALUE wraps to a negative int and is rejected here.
        if ( len < 0 )
        throw new org.omg.CORBA.MARSHAL( "Invalid sequence length: " + len );
        // The buffer grows with the data rather than allocating the declared length up front. For
        // len 20000 it starts at 8192, doubles to 16384 after the first chunk, then is capped at
        // 20000 for the last 3616 bytes. A len of 0 yields an empty array.
        temp = new byte[ Math.min( len, READ_CHUNK_SIZE ) ];
        int off = 0;
        while ( off < len )
        {
            if ( off == temp.length )
            {
                int newLen = (int) Math.min( (long) len, 2L * temp.length );
                temp = java.util.Arrays.copyOf( temp, newLen );
            }
            int n = temp.length - off;
            in.read_octet_array( temp, off, n );
            off += n;
        }
        return temp;
    }  
    
    public static void write( org.omg.CORBA.portable.OutputStream out, byte[] value )
    {
        out.write_ulong( value.length );
        out.write_octet_array( value, 0, value.length );
    }  
    
    
    
}  // class IdentityHelper
