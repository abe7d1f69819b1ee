package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class ProxyPushConsumerHelper {

	private static TypeCode _type;

	//-------------------------------------------------------------------------
	// Write the object into an Any
	public static void insert(Any any, ProxyPushConsumer value) {
		// The type code is set before writing so the Any's contents and declared type stay
		// consistent.
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	//-------------------------------------------------------------------------
	// Extract an object from an Any
	public static ProxyPushConsumer extract(Any any) {
		// Only an Any whose type code equals this interface's is accepted; anything else gives
		// BAD_TYPECODE.
		if (!any.type().equal(type())) {
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		}
		return read(any.create_input_stream());
	}
	//-------------------------------------------------------------------------
	// Return the proper TC object for this class
	public static TypeCode type() {
		// Created lazily and cached without synchronization; concurrent first calls may each build
		// an equal type code.
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "ProxyPushConsumer");
		}
		return _type;
	}
	//-------------------------------------------------------------------------
	// Get the ORB that is used by this object
	public static ORB _orb() {
		// Uses the singleton ORB, which is enough to create type codes.
		return ORB.init();
	}
	//-------------------------------------------------------------------------
	// Return the RepositoryId for this class
	public static String id() {
		return "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0";
	}

	//-------------------------------------------------------------------------
	// Read instance of this class from the given CDR stream
	public static ProxyPushConsumer read(InputStream _stream) {
		// The narrow below may throw BAD_PARAM when the reference is not of this interface.
		return narrow(_stream.read_Object());
	}
	//-------------------------------------------------------------------------
	// Write instance of this class to the given CDR stream
	public static void write(OutputStream _stream, ProxyPushConsumer value) {
		_stream.write_Object(value);
	}
	public static ProxyPushConsumer narrow(org.omg.CORBA.Object _obj)
		throws BAD_PARAM
  {
      // A nil reference narrows to null instead of failing.
      if (_obj == null)
          return null;
      else if (_obj instanceof ProxyPushConsumer)
          return (ProxyPushConsumer)_obj;
      else if (!_obj._is_a(id())) {
          throw new BAD_PARAM();
      }
      else {
          _ProxyPushConsumerStub _ref = new _ProxyPushConsumerStub();
          // The new stub shares the original's delegate, so both reach the same remote object.
          _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
          return _ref;
      }
  }

}
