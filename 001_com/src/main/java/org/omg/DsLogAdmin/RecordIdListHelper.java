/*
 * Marshals RecordIdList, an unbounded sequence of RecordId values held in a long array, as a ulong
 * count followed by the elements. Its TypeCode aliases a sequence of RecordIdHelper.type() and is
 * built once, then cached in _type.
 */
package org.omg.DsLogAdmin;

public class RecordIdListHelper
{
    public RecordIdListHelper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static long[] extract( org.omg.CORBA.Any any ) {
         // equivalent() looks through aliases, so an Any typed as the bare sequence is accepted
         // too.
         if ( any.type().equivalent( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/RecordIdList:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, long[] value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static long[] read(org.omg.CORBA.portable.InputStream _input)
    {
        // A count above 2147483647 becomes negative in the int and the allocation below throws.
        int _l_seq0 = _input.read_ulong();
        long[] __value = new long[_l_seq0];
        _input.read_ulonglong_array(__value,0,_l_seq0);
        return __value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = RecordIdHelper.type();
            // Bound 0 means the sequence is unbounded.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
            _type = _orb().create_alias_tc( "IDL:omg.org/DsLogAdmin/RecordIdList:1.0","RecordIdList",_tc_td_0);
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, long[] value)
    {
        // A null array throws NullPointerException before anything is written.
        _output.write_ulong(value.length);
        _output.write_ulonglong_array(value,0,value.length);
    }
}
