/*
 * Marshals RecordList, an unbounded sequence of LogRecord structs, as a ulong count followed by
 * each record in turn. Element encoding is delegated to LogRecordHelper in both directions, and
 * type() builds an alias over a sequence of LogRecordHelper.type(), caching it in _type.
 */
package org.omg.DsLogAdmin;

public class RecordListHelper
{
    public RecordListHelper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static LogRecord[] extract( org.omg.CORBA.Any any ) {
         // equivalent() ignores aliases, so an Any typed as the bare sequence also passes.
         if ( any.type().equivalent( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/RecordList:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, LogRecord[] value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static LogRecord[] read(org.omg.CORBA.portable.InputStream _input)
    {
        // A count above 2147483647 turns negative and the array allocation throws.
        int _l_seq0 = _input.read_ulong();
        LogRecord[] __value = new LogRecord[_l_seq0];
        try {
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++)
                __value[_i_seq0] = LogRecordHelper.read(_input);
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind _ex0) {}
        return __value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = LogRecordHelper.type();
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
            _type = _orb().create_alias_tc( "IDL:omg.org/DsLogAdmin/RecordList:1.0","RecordList",_tc_td_0);
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, LogRecord[] value)
    {
        _output.write_ulong(value.length);
        // Records are written one by one with no per-element length, so read must decode them in
        // exactly this order.
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++)
            LogRecordHelper.write(_output,value[_i_seq0]);
    }
}
