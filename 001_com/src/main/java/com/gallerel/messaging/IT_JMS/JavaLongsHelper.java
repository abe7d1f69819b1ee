/*
 * Marshals long arrays as an unbounded sequence of JavaLong under the alias JavaLongs. write sends
 * the length as an unsigned long and then all elements in one bulk call. read takes the length and
 * fills the array in chunks.
 */
package com.gallerel.messaging.IT_JMS;

public class JavaLongsHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any a, long[] that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }
    public static long[] extract (org.omg.CORBA.Any a)
    {
        if (!a.type ().equivalent(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());

    }
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null) {
            org.omg.CORBA.TypeCode tc0;
            tc0 = com.gallerel.messaging.IT_JMS.JavaLongHelper.type();
            tc0 = _orb().create_sequence_tc(0, tc0);
            _type = _orb().create_alias_tc(com.gallerel.messaging.IT_JMS.JavaLongsHelper.id(), "JavaLongs", tc0);
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() { return org.omg.CORBA.ORB.init(); };
    public static String id () { return "IDL:iona.com/IT_JMS/JavaLongs:1.0"; };
    public static long[] read (org.omg.CORBA.portable.InputStream _in_stream)
    {
        long[] _that;
        int _l0 = _in_stream.read_ulong();
        // A count above Integer.MAX_VALUE wraps to a negative int and is rejected with MARSHAL.
        if (_l0 < 0) throw new org.omg.CORBA.MARSHAL("Sequence length out of range: " + _l0);
        // The first allocation holds at most 1024 slots. A length of 0 gives an empty array, and
        // the loop below never runs.
        _that = new long[Math.min(_l0, 1024)];
        // Read element values
        int _n = 0;
        while (_n < _l0) {
            // When the array is full, its capacity doubles but never goes past the declared
            // length. For 3000 elements the array goes 1024, 2048, then 3000, reading 1024, 1024
            // and 952 values.
            if (_n == _that.length) {
                long[] _grown = new long[(int)Math.min((long)_l0, 2L * _that.length)];
                System.arraycopy (_that, 0, _grown, 0, _n);
                _that = _grown;
            }
            int _chunk = _that.length - _n;
            _in_stream.read_longlong_array (_that,_n,_chunk);
            _n += _chunk;
        }
        return _that;
    }


    public static void write (org.omg.CORBA.portable.OutputStream _out_stream, long[] _that)
    {
        _out_stream.write_ulong(_that.length);
        _out_stream.write_longlong_array (_that, 0, _that.length);
    }


}
