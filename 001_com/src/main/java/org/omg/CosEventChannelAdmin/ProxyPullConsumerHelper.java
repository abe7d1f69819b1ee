/*
 * Converts ProxyPullConsumer object references to and from CORBA streams and Any values. type()
 * builds the interface TypeCode once and caches it. insert tags an Any with it and writes the
 * reference, while extract checks the tag before reading. read narrows each incoming reference,
 * returning local implementations as they are and wrapping other matching references in a stub.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ProxyPullConsumerHelper {

    public static ORB _orb() {
	return ORB.init();
    }

    // return the CORBA TypeCode
    private static TypeCode _type = null;
    public static TypeCode type(){
	// Created on the first call and cached; later calls return the same TypeCode.
	if (_type == null) {
	    _type = ProxyPullConsumerHelper._orb().create_interface_tc(ProxyPullConsumerHelper.id(),"ProxyPullConsumer");
	}
	return _type;
    }

    // read the value from the stream
    public static ProxyPullConsumer read(InputStream is) {
	return narrow(is.read_Object());
    }

    // write the value into the stream
    public static void write(OutputStream os, ProxyPullConsumer r) {
	os.write_Object(r);
    }

    // extract the value from the Any
    public static ProxyPullConsumer extract(Any any) {
	// The Any's TypeCode must equal this interface's; otherwise BAD_TYPECODE is thrown before the
	// stream is read.
	if (!any.type().equal(ProxyPullConsumerHelper.type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    // write the value into the Any
    public static void insert(Any any, ProxyPullConsumer r) {
	any.type(ProxyPullConsumerHelper.type());
	OutputStream _stream = any.create_output_stream();
	ProxyPullConsumerHelper.write(_stream, r);
    }

    // return the repository ID
    public static String id() {
	return "IDL:omg.org/CosEventChannelAdmin/ProxyPullConsumer:1.0";
    }

    // Narrow from Object
    public static ProxyPullConsumer narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
	if (_obj == null) {
	    return null;
	} else if (_obj instanceof ProxyPullConsumer) {
	    return (ProxyPullConsumer)_obj;
	} else if (_obj._is_a(id())) {
	    _ProxyPullConsumerStub _ref = new _ProxyPullConsumerStub();
	    _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
	    return _ref;
	} else
	    throw new BAD_PARAM();
    }

}
