/*
 * Marshals Threshold, an alias of the CORBA unsigned short, carried in a Java short. insert and
 * extract call write and read, and type() builds the alias TypeCode once, caching it in _type.
 */
package org.omg.DsLogAdmin;

public class ThresholdHelper
{
    public ThresholdHelper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, used here only to build
        // TypeCodes.
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static short extract( org.omg.CORBA.Any any ) {
         // equivalent() ignores aliases, so an Any holding a plain unsigned short is also
         // extracted.
         if ( any.type().equivalent( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/Threshold:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, short value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static short read(org.omg.CORBA.portable.InputStream _input)
    {
        // Values from 32768 to 65535 arrive negative in the signed short; 40000 reads as -25536.
        short value = _input.read_ushort();
        return value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_ushort );
            _type = _orb().create_alias_tc( "IDL:omg.org/DsLogAdmin/Threshold:1.0","Threshold",_tc_td_0);
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, short value)
    {
        _output.write_ushort(value);
    }
}
