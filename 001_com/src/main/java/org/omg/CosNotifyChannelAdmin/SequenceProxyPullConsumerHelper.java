/*
 * Converts SequenceProxyPullConsumer object references to and from CORBA streams and Any values.
 * read takes a generic object reference off the stream and passes it to narrow, which turns it
 * into the typed interface; write sends the reference unchanged. The interface TypeCode is created
 * on first use and cached.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.ORB;

public class SequenceProxyPullConsumerHelper {

	private static org.omg.CORBA.TypeCode _type;
	public static ORB _orb() {
		return ORB.init();
	}

	public static SequenceProxyPullConsumer extract(final org.omg.CORBA.Any any) {
		if (!any.type().equal(SequenceProxyPullConsumerHelper.type())) {
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return SequenceProxyPullConsumerHelper.read(any.create_input_stream());
	}

	public static String id() {
		return "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullConsumer:1.0";
	}

	public static void insert(final org.omg.CORBA.Any any, final SequenceProxyPullConsumer val) {
		any.type(SequenceProxyPullConsumerHelper.type());
		final org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		SequenceProxyPullConsumerHelper.write(_stream, val);
	}

	/**
	 * Null stays null, and an object already of the interface is cast directly. Otherwise an _is_a
	 * check decides: a match gets a new stub sharing the original's delegate, so both refer to the
	 * same object, and anything else raises BAD_PARAM.
	 */
	public static SequenceProxyPullConsumer narrow(final org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
		if (_obj == null) {
			return null;
		}
		else if (_obj instanceof SequenceProxyPullConsumer) {
			return (SequenceProxyPullConsumer)_obj;
		}
		else if (_obj._is_a(SequenceProxyPullConsumerHelper.id())) {
			final _SequenceProxyPullConsumerStub _ref = new _SequenceProxyPullConsumerStub();
			_ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			return _ref;
		}
		else {
			throw new org.omg.CORBA.BAD_PARAM();
		}
	}

	public static SequenceProxyPullConsumer read(final org.omg.CORBA.portable.InputStream _stream) {
		return SequenceProxyPullConsumerHelper.narrow(_stream.read_Object());
	}

	public static org.omg.CORBA.TypeCode type() {
		if (SequenceProxyPullConsumerHelper._type == null) {
			SequenceProxyPullConsumerHelper._type = SequenceProxyPullConsumerHelper._orb().create_interface_tc(
					SequenceProxyPullConsumerHelper.id(),
					"SequenceProxyPullConsumer");
		}
		return SequenceProxyPullConsumerHelper._type;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _stream, final SequenceProxyPullConsumer value) {
		_stream.write_Object(value);
	}

}
