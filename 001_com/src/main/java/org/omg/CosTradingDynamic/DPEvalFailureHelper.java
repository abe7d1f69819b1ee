package org.omg.CosTradingDynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.PropertyNameHelper;

//
// Type class for Exception 'DPEvalFailure'
//
public class DPEvalFailureHelper
{
	private static TypeCode _type = null;

	/// The DPEvalFailure type's id field.
	public static String id()
	{
		return "IDL:omg.org/CosTradingDynamic/DPEvalFailure:1.0";

	} // id

	/**
	 * Read the DPEvalFailure type from the stream.
	 */
	public static DPEvalFailure read(InputStream istream)
	{
		// skip the id field
		istream.read_string();

		// The leading id string was consumed above without being checked. Members follow in the
		// order write() emits them: name, returned_type, then extra_info.
		DPEvalFailure new_one = new DPEvalFailure();

		new_one.name = PropertyNameHelper.read( istream );
		new_one.returned_type = istream.read_TypeCode();
		new_one.extra_info = istream.read_any();

		return new_one;

	} // read

	/**
	 * Write the DPEvalFailure type into the stream.
	 */
	public static void write(OutputStream ostream, DPEvalFailure _ex)
	{
		// The id goes first because read() skips exactly one string before the members.
		ostream.write_string( id() );
		PropertyNameHelper.write( ostream, _ex.name );
		ostream.write_TypeCode( _ex.returned_type );
		ostream.write_any( _ex.extra_info );

	} // write

	/**
	 * Return the DPEvalFailure TypeCode.
	 */
	public static TypeCode type()
	{
		// The TypeCode is built on first use and cached in _type. No lock is taken, so concurrent
		// first callers may each build one.
		if ( _type == null )
		{
			StructMember[] _s = new StructMember[3];
			TypeCode _tc_name_0 = null;
			_tc_name_0 = PropertyNameHelper.type();
			_s[0] = new StructMember("name", _tc_name_0, null);
			TypeCode _tc_returned_type_0 = null;
			_tc_returned_type_0 = _orb().get_primitive_tc( TCKind.tk_TypeCode );
			_s[1] = new StructMember("returned_type", _tc_returned_type_0, null);
			TypeCode _tc_extra_info_0 = null;
			_tc_extra_info_0 = _orb().get_primitive_tc( TCKind.tk_any );
			_s[2] = new StructMember("extra_info", _tc_extra_info_0, null);
			// This is an exception TypeCode, not a struct one, and its member order must match
			// read() and write().
			_type = _orb().create_exception_tc(id(),"DPEvalFailure",_s);
		}
		return _type;

	} // type

	/**
	 * Insert the DPEvalFailure type into an any.
	 */
	public static void insert(Any any, DPEvalFailure _ex)
	{
		any.type(type());
		write(any.create_output_stream(), _ex);

	} // insert

	/**
	 * Extract the DPEvalFailure type from an Any.
	 */
	public static DPEvalFailure extract(Any any)
	{
		// An exact TypeCode match is required. Any other Any raises BAD_TYPECODE before its stream
		// is opened.
		if ( any.type().equal( type() ) == false )
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read( any.create_input_stream() );

	} //extract

	/**
	 * ORB.init() without arguments returns the singleton ORB, which is used here only to create
	 * TypeCodes.
	 */
	public static ORB _orb()
	{
		return ORB.init();
	}

} // class DPEvalFailureHelper
