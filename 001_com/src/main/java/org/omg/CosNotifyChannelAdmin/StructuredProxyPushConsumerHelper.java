package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Static utilities for Any insertion and extraction, narrowing, and stream marshalling of this
 * interface reference.
 */
public class StructuredProxyPushConsumerHelper {

	private static TypeCode _type = null;

	static public ORB _orb() {
		// Uses the singleton ORB, which is enough for building type codes.
		return ORB.init();
	}

	/**
	 * Extracts 'StructuredProxyPushConsumer' from an 'Any'.
	 * 
	 * @param any
	 *            The Any.
	 * @return The extracted value.
	 */
	public static StructuredProxyPushConsumer extract(Any any) {
		// Rejects an Any whose type code differs, rather than reading a wrong value.
		if (!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value" + " from typecode.");
		return read(any.create_input_stream());
	} // extract

	/**
	 * Returns the id of 'StructuredProxyPushConsumer.
	 * 
	 * @return The id.
	 */
	public static String id() {
		return "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushConsumer:1.0";
	} // id

	/**
	 * Inserts 'StructuredProxyPushConsumer' into an 'Any'.
	 * 
	 * @param any
	 *            The Any.
	 * @param value
	 *            The inserted value.
	 */
	public static void insert(Any any, StructuredProxyPushConsumer value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	} // insert

	/**
	 * Narrow Object to one of type 'StructuredProxyPushConsumer'.
	 * 
	 * @param _obj
	 *            A generic CORBA object reference.
	 * @return The narrowed reference.
	 */
	public static StructuredProxyPushConsumer narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
		// A null reference stays null; a local object of the right type is returned as is without
		// a remote call.
		if (_obj == null)
			return null;
		if (_obj instanceof StructuredProxyPushConsumer)
			return (StructuredProxyPushConsumer) _obj;
		// Otherwise asks the remote object, which may be a network call, and wraps its delegate in
		// a new stub.
		if (_obj._is_a(id())) {
			_StructuredProxyPushConsumerStub _ref = new _StructuredProxyPushConsumerStub();
			_ref._set_delegate(((ObjectImpl) _obj)._get_delegate());
			return _ref;
		}
		// Thrown when the object does not support this interface.
		throw new org.omg.CORBA.BAD_PARAM();
	} // narrow

	/**
	 * Read 'StructuredProxyPushConsumer' from marshalled stream.
	 * 
	 * @param _stream
	 *            The input stream.
	 * @return The read reference.
	 */
	public static StructuredProxyPushConsumer read(InputStream _stream) {
		return narrow(_stream.read_Object());
	} // read

	/**
	 * Returns the TypeCode for 'StructuredProxyPushConsumer'.
	 * 
	 * @return The type code.
	 */
	public static TypeCode type() {
		// Lazy initialization without synchronization; concurrent first calls may each build an
		// equivalent type code.
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "StructuredProxyPushConsumer");
		}
		return _type;
	} // type

	/**
	 * Write 'StructuredProxyPushConsumer' into marshalled stream.
	 * 
	 * @param _stream
	 *            The output stream.
	 * @param value
	 *            The written value.
	 */
	public static void write(OutputStream _stream, StructuredProxyPushConsumer value) {
		_stream.write_Object(value);
	} // write

} // class StructuredProxyPushConsumerHelper
