/*
 * Marshals RecordId, an alias of the CORBA unsigned long long, carried in a Java long. insert and
 * extract use write and read, and type() caches the alias TypeCode in _type after building it
 * once.
 */
package org.omg.DsLogAdmin;

public class RecordIdHelper
{
    public RecordIdHelper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static long extract( org.omg.CORBA.Any any ) {
         // equivalent() ignores aliases, so an Any of plain unsigned long long also passes.
         if ( any.type().equivalent( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/RecordId:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, long value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static long read(org.omg.CORBA.portable.InputStream _input)
    {
        // Java longs are signed, so ids of 2^63 or more arrive negative; 2^64-1 reads as -1.
        long value = _input.read_ulonglong();
        return value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_ulonglong );
            _type = _orb().create_alias_tc( "IDL:omg.org/DsLogAdmin/RecordId:1.0","RecordId",_tc_td_0);
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, long value)
    {
        _output.write_ulonglong(value);
    }
}
