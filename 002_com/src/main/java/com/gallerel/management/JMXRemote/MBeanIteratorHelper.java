/*
 * Converts MBeanIterator object references to and from CORBA Any values and portable streams.
 * type() builds the interface TypeCode from id() on first use and caches it in _type, and insert,
 * extract and the holder all rely on it. read takes a generic object reference from the stream and
 * passes it through narrow. narrow returns the reference itself when it already implements
 * MBeanIterator; otherwise, after an _is_a check against the repository id, it wraps the
 * reference's delegate in a _MBeanIteratorStub.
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

public class MBeanIteratorHelper
{
  private static TypeCode _type;
  public static void insert (Any a, MBeanIterator that)
  {
    a.type(type());
    write (a.create_output_stream(), that);
  }

  public static MBeanIterator extract(Any a)
  {
    // The Any must carry a TypeCode equal to this interface's TypeCode, as insert sets it; any
    // other type raises BAD_TYPECODE before the stream is touched.
    if (!a.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static TypeCode type()
  {
    if (_type == null)
      _type = _orb().create_interface_tc(id(), "MBeanIterator");
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:com.sun.javax.management/JMXRemote/MBeanIterator:1.0";
  }

  public static MBeanIterator read(InputStream istream)
  {
    return MBeanIteratorHelper.narrow(istream.read_Object());
  }

  public static void write(OutputStream ostream, MBeanIterator value)
  {
    ostream.write_Object(value);
  }

  public static MBeanIterator narrow(org.omg.CORBA.Object obj)
    throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof MBeanIterator)
      return (MBeanIterator)obj;
    else if (obj._is_a(id()))
      {
    	_MBeanIteratorStub stub = new _MBeanIteratorStub();
        // The stub shares the reference's delegate, so calls made on it reach the same remote
        // object.
        stub._set_delegate(((ObjectImpl)obj)._get_delegate());
        return stub;
      }
    else
      throw new BAD_PARAM();
  }
}
