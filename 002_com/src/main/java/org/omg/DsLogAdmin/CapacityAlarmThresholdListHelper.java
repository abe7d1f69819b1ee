/*
 * Marshals the CapacityAlarmThresholdList alias, an unbounded sequence of Threshold values held in
 * Java as a short array. It is sent as a ulong length followed by the elements as one ushort
 * block. type() builds the alias over ThresholdHelper's TypeCode once and caches it.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of alias "CapacityAlarmThresholdList"
 */

public class CapacityAlarmThresholdListHelper
{
	private static TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, short[] value)
    {
        any.type (type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write (_stream,value);
    }

    public static short[] extract (org.omg.CORBA.Any any)
    {
        // equivalent looks through aliases, so an Any typed as a bare sequence of the same element
        // type is accepted.
        if(!any.type().equivalent (type ())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type ()
    {
    	if(_type == null)
    	{
    		TypeCode _tc_td_seq_1 = ThresholdHelper.type();
    		TypeCode _tc_td_0 = _orb().create_sequence_tc( 0, _tc_td_seq_1 );
    		_type = _orb().create_alias_tc ("IDL:omg.org/DsLogAdmin/CapacityAlarmThresholdList:1.0" , "CapacityAlarmThresholdList", _tc_td_0);
    	}
    	return _type;
    }
    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/CapacityAlarmThresholdList:1.0";
    }

    public static short[] read (InputStream _stream)
    {
        int _l_seq0 = _stream.read_ulong();
        short[] value = new short [_l_seq0];
        // Reads all elements in one block call; a length of 2 reads two ushorts into the array.
        _stream.read_ushort_array(value,0,_l_seq0);
        return value;
    }

    public static void write (OutputStream _stream, short[] value)
    {
        _stream.write_ulong(value.length);
        // Values above 32767 look negative as Java shorts but keep their unsigned bits on the
        // wire.
        _stream.write_ushort_array( value, 0, value.length );
    }

}
