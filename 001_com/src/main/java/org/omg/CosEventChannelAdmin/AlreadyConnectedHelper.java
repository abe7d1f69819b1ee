package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AlreadyConnectedHelper {

    public static ORB _orb() {
	return ORB.init();
    }

    // return the CORBA TypeCode
    private static TypeCode _type = null;
    /**
     * Built once on first call and cached; two threads racing here may each build one, and the
     * last write wins.
     */
    public static TypeCode type() {
	if (_type == null) {
	    StructMember[] _s = new StructMember[0];
	    // The exception has no members, so the TypeCode is built from an empty member array.
	    _type = _orb().create_exception_tc(AlreadyConnectedHelper.id(), "AlreadyConnected", _s);
	}
	return _type;
    }

    // read the value from the stream
    public static AlreadyConnected read (InputStream _stream) {
	AlreadyConnected _retour;
	// skip the repository ID string
	_stream.read_string();
	// Any reason text given on the writing side is not carried over the wire, so the result always
	// holds only the id message.
	_retour = new AlreadyConnected();
	return _retour;
    }

    // write the value into the stream
    public static void write (OutputStream _stream, AlreadyConnected _value) {
	// write repository ID string
	_stream.write_string(AlreadyConnectedHelper.id());
    }

    // write the value into the Any
    public static void insert (Any any, AlreadyConnected _value) {
	any.type(AlreadyConnectedHelper.type());
	// The type is set before the stream is created so the Any carries the exception TypeCode
	// alongside its bytes.
	OutputStream _stream = any.create_output_stream();
	AlreadyConnectedHelper.write(_stream, _value);
    }

    // read and extract the value from the Any
    public static AlreadyConnected extract (Any any) {
	// Rejects an Any whose TypeCode differs, rather than reading bytes laid out for another type.
	if (!any.type().equal(AlreadyConnectedHelper.type()))
	    throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
	return read(any.create_input_stream());
    }

    // return the repository ID
    public static String id() {
	return "IDL:omg.org/CosEventChannelAdmin/AlreadyConnected:1.0";
    }
}
