/*
 * Converts ChannelIDSeq values, held as int arrays, to and from CORBA streams and Any containers.
 * insert stamps the Any's TypeCode and then writes through write, while extract checks the
 * TypeCode and then reads through read. Both rely on type(), which builds the TypeCode once and
 * caches it in a static field.
 */
package org.omg.CosNotifyChannelAdmin;

public class ChannelIDSeqHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static int[] extract(org.omg.CORBA.Any any)
    {
        // equivalent compares after stripping aliases, so an Any typed as the bare sequence is
        // also accepted.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ChannelIDSeq:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, int[] value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static int[] read(org.omg.CORBA.portable.InputStream _stream)
    {
        int _l_seq0 = _stream.read_ulong();
        int[] value = new int[_l_seq0];
        _stream.read_long_array(value, 0, _l_seq0);
        return value;
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _tc_td_seq_1 = ChannelIDHelper.type();
            // Bound 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
            _type = _orb().create_alias_tc("IDL:omg.org/CosNotifyChannelAdmin/ChannelIDSeq:1.0", "ChannelIDSeq", _tc_td_0);
        }
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, int[] value)
    {
        // The count goes before the elements, so [3, 7] is written as 2, 3, 7, the order read
        // expects.
        _stream.write_ulong(value.length);
        _stream.write_long_array(value, 0, value.length);
    }

    public ChannelIDSeqHelper()
    {
    }
}
