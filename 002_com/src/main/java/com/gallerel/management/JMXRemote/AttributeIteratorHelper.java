/*
 * Converts AttributeIterator object references to and from CORBA Any values and streams, and
 * narrows generic object references to the interface. insert and extract go through write and
 * read, which marshal only the reference. narrow returns a local implementation as it is;
 * otherwise, after an _is_a check against id(), it wraps the remote delegate in a stub. type()
 * builds the interface typecode once and caches it in _type.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class AttributeIteratorHelper {

  private static TypeCode _type;

  public static void insert(Any a, AttributeIterator that) {
    Any any = a;
    any.type(type());
    write(any.create_output_stream(), that);
  }

  public static AttributeIterator extract(Any a) {
    Any any = a;
    // equal compares typecodes exactly, so an Any holding any other type is rejected here before
    // its stream is read.
    if (!any.type().equal(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      _type = _orb().create_interface_tc(id(), "AttributeIterator");
    }

    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:com.sun.javax.management/JMXRemote/AttributeIterator:1.0";
  }

  public static AttributeIterator read(InputStream in) {
    return narrow(in.read_Object());
  }

  public static void write(OutputStream out, AttributeIterator that) {
    out.write_Object(that);
  }

  public static AttributeIterator narrow(org.omg.CORBA.Object that)
          throws BAD_PARAM {

    if (that == null) {
      return null;
    } // end if

    if (that instanceof AttributeIterator) {
      return (AttributeIterator) that;
    }

    if (that._is_a(id())) {
      _AttributeIteratorStub result = new _AttributeIteratorStub();
      result._set_delegate(((ObjectImpl) that)._get_delegate());
      return result;
    }

    // Reached when the object is neither a local AttributeIterator nor reports this repository id
    // through _is_a.
    throw new BAD_PARAM();
  }
}
