/*
 * Marshals EventBatch, an unbounded sequence of StructuredEvent. On the wire it is a ulong count
 * followed by each event in order. type() builds an alias TypeCode over a sequence TypeCode of
 * StructuredEvent, and caches it.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* Generated from IDL alias "EventBatch"
*/
public class EventBatchHelper
{
  private static TypeCode _type;

	public EventBatchHelper() { }

	public static void insert(Any any, StructuredEvent[] value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	 public static StructuredEvent[] extract(Any any) {
		if(!any.type().equivalent(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if(_type == null) {
			TypeCode _tc_td_seq_1 = StructuredEventHelper.type();
			// A bound of 0 makes the sequence unbounded.
			TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);

			_type = _orb().create_alias_tc("IDL:omg.org/CosNotification/EventBatch:1.0", "EventBatch", _tc_td_0 );
		}
		return _type;
	}

  	public static ORB _orb() { return ORB.init(); }
  	public static String id(){  return "IDL:omg.org/CosNotification/EventBatch:1.0"; } 

	public static StructuredEvent[] read(InputStream _stream) {

		StructuredEvent[] value;
		{
			// The Java mapping returns the ulong as an int, and the array is sized from it before
			// any element is read; for example, a count of 3 allocates three slots and then reads
			// three events. A count above 2^31-1 comes back negative, and the allocation throws
			// NegativeArraySizeException.
			int _l_seq0 = _stream.read_ulong();
			value = new StructuredEvent[_l_seq0];
			try {
				// The returned TypeCode is not used. If BadKind were thrown, the loop would be
				// skipped and the array returned with null entries.
				type().content_type();
				for(int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
					value[_i_seq0] = StructuredEventHelper.read(_stream);
				}
			}
			catch(BadKind ex) {
			}
		}
		return value;
	}

	public static void write( OutputStream _stream, StructuredEvent[] value) {
		{
			// value must not be null; the count goes first, which is what read expects.
			_stream.write_ulong(value.length);
			for(int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
				StructuredEventHelper.write(_stream, value[_i_seq0]);
			}
		}
	}
}
