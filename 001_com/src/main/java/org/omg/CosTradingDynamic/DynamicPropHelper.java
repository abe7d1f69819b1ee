/*
 * Marshals the DynamicProp struct: read and write handle its three fields in a fixed order, type
 * builds and caches the struct TypeCode, and insert and extract wrap these for an Any. Extract
 * compares the Any's TypeCode with type before reading, so both sides must agree on the same field
 * layout.
 */
package org.omg.CosTradingDynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// Type class for struct 'DynamicProp'
//
public class DynamicPropHelper
{
	/**
	 * Cached struct TypeCode, null until type is first called.
	 */
	private static TypeCode _type = null;

	public static String id()
	{
		return "IDL:omg.org/CosTradingDynamic/DynamicProp:1.0";

	} // id

	// Read 'DynamicProp' from the stream.
	public static DynamicProp read(InputStream istream)
	{
		DynamicProp new_one = new DynamicProp();

		// The field order here must match write and the StructMember order in type: eval_if,
		// returned_type, extra_info.
		new_one.eval_if = DynamicPropEvalHelper.read( istream );
		new_one.returned_type = istream.read_TypeCode();
		new_one.extra_info = istream.read_any();

		return new_one;

	} // read

	// Write 'DynamicProp' into the stream.
	public static void write(OutputStream ostream, DynamicProp _s)
	{
		DynamicPropEvalHelper.write( ostream, _s.eval_if );
		ostream.write_TypeCode( _s.returned_type );
		ostream.write_any( _s.extra_info );

	} // write

	// Return the 'DynamicProp' TypeCode.
	public static TypeCode type()
	{
		if ( _type == null )
		{
			StructMember[] _s = new StructMember[3];
			TypeCode _tc_eval_if_0 = null;
			_tc_eval_if_0 = DynamicPropEvalHelper.type();
			_s[0] = new StructMember("eval_if", _tc_eval_if_0, null);
			TypeCode _tc_returned_type_0 = null;
			// ORB.init with no arguments returns the singleton ORB, which is used here only as a
			// TypeCode factory.
			_tc_returned_type_0 = _orb().get_primitive_tc(TCKind.tk_TypeCode );
			_s[1] = new StructMember("returned_type", _tc_returned_type_0, null);
			TypeCode _tc_extra_info_0 = null;
			_tc_extra_info_0 = _orb().get_primitive_tc(TCKind.tk_any );
			_s[2] = new StructMember("extra_info", _tc_extra_info_0, null);
			_type = _orb().create_struct_tc(id(),"DynamicProp",_s);
		}
		return _type;

	} // type

	// Insert 'DynamicProp' into an any.
	public static void insert(Any any, DynamicProp _s)
	{
		// The TypeCode is set first so the Any describes the bytes written next.
		any.type(type());
		write(any.create_output_stream(), _s);

	} // insert

	// Extract 'DynamicProp' from an Any.
	public static DynamicProp extract(Any any)
	{
		if (! any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read( any.create_input_stream() );

	} // extract

	public static ORB _orb()
	{
		return ORB.init();
	}

} // class DynamicPropHelper
