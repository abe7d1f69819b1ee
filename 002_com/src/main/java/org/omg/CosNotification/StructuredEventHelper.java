/*
 * Marshals a StructuredEvent as a struct of three members in a fixed order: the header, the
 * filterable body, and an Any holding the rest of the body. read and write follow that same order.
 * They pass the first two members to their helpers and use the stream's own Any routines for the
 * third. type() builds the matching struct TypeCode once, with the members listed in the same
 * order. insert and extract wrap these calls for Any containers, and extract throws BAD_TYPECODE
 * when the Any's TypeCode is not equal to this one.
 */
package org.omg.CosNotification;

/** 
 * Helper class for : StructuredEvent
 */
public class StructuredEventHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static void insert( org.omg.CORBA.Any a, StructuredEvent that )
	{
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write(out,that);
	}
	public static StructuredEvent extract( org.omg.CORBA.Any a )
	{
		if ( !a.type().equal( type() )  )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		return read(in);
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if ( _type == null )

		{
		// The member order here must stay in step with read and write, because this TypeCode
		// describes the stream layout.
		org.omg.CORBA.StructMember[] _s26 = new org.omg.CORBA.StructMember[3];
		org.omg.CORBA.TypeCode _tc_header27_0 = EventHeaderHelper.type();
		_s26[0] = new org.omg.CORBA.StructMember("header",_tc_header27_0,null);
		org.omg.CORBA.TypeCode _tc_filterable_data28_0 = FilterableEventBodyHelper.type();
		_s26[1] = new org.omg.CORBA.StructMember("filterable_data",_tc_filterable_data28_0,null);
		org.omg.CORBA.TypeCode _tc_remainder_of_body29_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_any );
		_s26[2] = new org.omg.CORBA.StructMember("remainder_of_body",_tc_remainder_of_body29_0,null);
		_type = _orb().create_struct_tc("IDL:omg.org/CosNotification/StructuredEvent:1.0","StructuredEvent",_s26);
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:omg.org/CosNotification/StructuredEvent:1.0";
	}
	public static StructuredEvent read( org.omg.CORBA.portable.InputStream _in )
	{
		StructuredEvent that = new StructuredEvent();
		that.header = EventHeaderHelper.read(_in);
		that.filterable_data = FilterableEventBodyHelper.read(_in);
		that.remainder_of_body = _in.read_any();
		return that;
	}
	public static void write( org.omg.CORBA.portable.OutputStream _out, StructuredEvent that )
	{
		EventHeaderHelper.write(_out,that.header);
		FilterableEventBodyHelper.write(_out,that.filterable_data);
		_out.write_any(that.remainder_of_body);
	}
}
