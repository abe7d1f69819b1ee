/*
 * Marshals the OptimizedTransactionContext struct, whose two fields are a CosTransactions Control
 * (c) and a Terminator (t). read and write handle the fields in a fixed order, c then t, by
 * delegating to the CosTransactions helpers, so both ends must use that order. insert and extract
 * wrap the same encoding in an Any, and extract rejects any Any whose TypeCode differs from
 * type().
 */
package com.gallerel.corba.IT_OTS;

/**
 *	Generated from IDL definition of struct "OptimizedTransactionContext"
 */

public class OptimizedTransactionContextHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public static org.omg.CORBA.ORB _orb() 
	{
        return org.omg.CORBA.ORB.init();
    }
	public static OptimizedTransactionContext extract(org.omg.CORBA.Any any)
	{
		if (!any.type().equal(type())) 
			throw new org.omg.CORBA.BAD_TYPECODE(
				"Error inserting/extracting value from typecode."
			);
		return read(any.create_input_stream());
	}
	public static String id()
	{
		return "IDL:iona.com/IT_OTS/OptimizedTransactionContext:1.0";
	}
	public static void insert(org.omg.CORBA.Any any, OptimizedTransactionContext s)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, s);
	}
	public static OptimizedTransactionContext read(org.omg.CORBA.portable.InputStream _stream)
	{
		OptimizedTransactionContext result = new OptimizedTransactionContext();
		result.c = org.omg.CosTransactions.ControlHelper.read(_stream);
		result.t = org.omg.CosTransactions.TerminatorHelper.read(_stream);
		return result;
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// The struct TypeCode lists member c before t, matching the order read and write use
			// on the stream; it is built once on the first call and then cached.
			org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[2];
			org.omg.CORBA.TypeCode _tc_c = org.omg.CosTransactions.ControlHelper.type();
				_s[0] = new org.omg.CORBA.StructMember("c",_tc_c,null);
			org.omg.CORBA.TypeCode _tc_t = org.omg.CosTransactions.TerminatorHelper.type();
				_s[1] = new org.omg.CORBA.StructMember("t",_tc_t,null);
			_type = _orb().create_struct_tc(id(),"OptimizedTransactionContext",_s);
		}
		return _type;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, OptimizedTransactionContext s)
	{
		org.omg.CosTransactions.ControlHelper.write(_stream,s.c);
		org.omg.CosTransactions.TerminatorHelper.write(_stream,s.t);
	}
}
