package org.omg.CosTradingDynamic;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

// Type class for interface 'DynamicPropEval'
//
public class DynamicPropEvalHelper
{
	private static TypeCode _type = null;

	public static String id()
	{
		return( "IDL:omg.org/CosTradingDynamic/DynamicPropEval:1.0" );
	} // id

	// Read 'DynamicPropEval' from the stream.
	public static DynamicPropEval read(InputStream istream)
	{
		DynamicPropEval value = null;
		org.omg.CORBA.Object _ob_v = istream.read_Object();
		// A nil reference comes back as null and is never narrowed.
		if( _ob_v!=null )
		{
		    value = narrow( _ob_v );
		}
		return( value );
	} // read

	// Write 'DynamicPropEval' into the stream.
	public static void write(OutputStream ostream, DynamicPropEval value)
	{
		// The cast throws ClassCastException unless value is null or a CORBA object.
		ostream.write_Object( (org.omg.CORBA.Object) value );
	} // write

	// Return the 'DynamicPropEval' TypeCode.
	public static TypeCode type()
	{
		// The TypeCode is built on first use and cached without a lock. It holds only the id and
		// name, not the operations.
		if( _type==null )
		{
			_type = _orb().create_interface_tc(id(),"DynamicPropEval");

		}
		return _type;
	} // type

	// Insert 'DynamicPropEval' into an any.
	public static void insert(Any any, DynamicPropEval value)
	{
		any.type(type());
		write(any.create_output_stream(),value);
	} // insert

	// Extract 'DynamicPropEval' from the any.
	public static DynamicPropEval extract(Any any)
	{
		if (! any.type().equal( type() ))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	} // extract

	// Narrow to object to DynamicPropEval
	public static DynamicPropEval narrow( org.omg.CORBA.Object obj ) throws BAD_PARAM
	{
		// An object of the right Java type is returned as is. Otherwise a remote _is_a call
		// decides, and this may go over the wire.
		if( obj == null )
		   return( null);
		else if( obj instanceof DynamicPropEval )
		   return( (DynamicPropEval) obj);
		else if( obj._is_a(id()) )
		{
	 		_DynamicPropEvalStub stub = new _DynamicPropEvalStub();
	 		// The new stub shares the original's delegate, so both refer to the same remote
	 		// object. This needs obj to be an ObjectImpl.
	 		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
	 		return (DynamicPropEval) stub;
		}
		throw new BAD_PARAM();
	} // narrow

	public static ORB _orb()
	{
		return ORB.init();
	}

} // class DynamicPropEvalHelper
