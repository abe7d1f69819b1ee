/*
 * Converts SinkEndpoint object references to and from streams and Any values. It also narrows
 * generic CORBA objects to SinkEndpoint, wrapping remote ones in a _SinkEndpointStub.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class SinkEndpointHelper {
  private static TypeCode _type;

  public static void insert(Any any, SinkEndpoint t) {
    any.type(type());
    write(any.create_output_stream(), t);
  }

  public static SinkEndpoint extract(Any any) {
    if( !any.type().equal(type()) ) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    if(_type == null) {
      _type = _orb().create_interface_tc(id(), "SinkEndpoint");
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_MessagingBridge/SinkEndpoint:1.0";
  }

  public static SinkEndpoint read(InputStream in) {
    // Reads a generic object reference and passes it through narrow(), so a null result stays
    // null.
    return narrow(in.read_Object());
  }

  public static void write(OutputStream out, SinkEndpoint t) {
    out.write_Object(t);
  }

  public static SinkEndpoint narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
    // Checks run cheapest first: null passes through and a local SinkEndpoint is cast directly.
    // Otherwise _is_a asks the object itself, and on success the stub gets the source object's
    // delegate so both refer to the same target. Anything else throws BAD_PARAM.
    if(obj == null) {
      return null;
    }else if(obj instanceof SinkEndpoint) {
      return (SinkEndpoint)obj;
    }else if(obj._is_a(id())) {
      _SinkEndpointStub stub = new _SinkEndpointStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }else{
      throw new org.omg.CORBA.BAD_PARAM();
    }
  }

  public SinkEndpointHelper() {
  }
}
