/*
 * Converts TradingAdmin references to and from their CORBA forms. write puts the reference on a
 * stream, and read takes a generic object back off it and passes it through narrow. insert and
 * extract wrap the same stream calls around an Any whose type code must match. The interface type
 * code is built from the repository id on first use and cached.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

public class TradingAdminHelper
{
	private static org.omg.CORBA.TypeCode _type;
	public TradingAdminHelper()
	{
	}
	public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin value)
	{
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	public static com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin extract(org.omg.CORBA.Any any)
	{
		if (any.type().equal(type()))
		{
			return read(any.create_input_stream());
		}
		else
		{
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = _orb().create_interface_tc(id(), "TradingAdmin");
		}
		return _type;
	}
	public static org.omg.CORBA.ORB _orb()
	{
		return org.omg.CORBA.ORB.init();
	}
	public static String id()
	{
		return "IDL:iona.com/IT_TradingAdmin/TradingAdmin:1.0";
	}
	public static com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin read(org.omg.CORBA.portable.InputStream _stream)
	{
		return narrow(_stream.read_Object());
	}
	public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin value)
	{
		_stream.write_Object(value);
	}
	/**
	 * narrow returns null for null and returns the object itself when it already implements
	 * TradingAdmin; otherwise it asks the target through _is_a. On a match it builds a stub
	 * sharing the original reference's delegate, so calls still reach the same target. Any other
	 * object raises BAD_PARAM.
	 */
	public static com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin narrow(org.omg.CORBA.Object _obj)
					throws org.omg.CORBA.BAD_PARAM
	{
		if (_obj == null)
			return null;
		if (_obj instanceof com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin)
			return (com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin) _obj;
		if (_obj._is_a(id()))
		{
			_TradingAdminStub _ref = new _TradingAdminStub();
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
			return _ref;
		}
		throw new org.omg.CORBA.BAD_PARAM();
	}
}
