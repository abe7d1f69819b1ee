/*
 * Marshals a QoSList, an unbounded sequence of unsigned shorts, as a ulong length followed by the
 * elements. Its TypeCode is an alias over a sequence of the QoSType TypeCode, built once and
 * cached in _type.
 */
package org.omg.DsLogAdmin;

public class QoSListHelper
{
    public QoSListHelper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static short[] extract( org.omg.CORBA.Any any ) {
         // equivalent() looks through aliases, so an Any typed as the bare sequence is also
         // accepted.
         if ( any.type().equivalent( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/QoSList:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, short[] value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static short[] read(org.omg.CORBA.portable.InputStream _input)
    {
        // The length arrives unsigned; a count above 2147483647 turns negative here and the array
        // allocation throws.
        int _l_seq0 = _input.read_ulong();
        short[] __value = new short[_l_seq0];
        _input.read_ushort_array(__value,0,_l_seq0);
        return __value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = QoSTypeHelper.type();
            // A bound of 0 declares the sequence unbounded.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0,_tc_td_seq_1);
            _type = _orb().create_alias_tc( "IDL:omg.org/DsLogAdmin/QoSList:1.0","QoSList",_tc_td_0);
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, short[] value)
    {
        _output.write_ulong(value.length);
        _output.write_ushort_array(value,0,value.length);
    }
}
