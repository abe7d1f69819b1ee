/*
 * Marshals MBean object references, both in plain reads and writes and for values wrapped in a
 * CORBA Any, and narrows generic references to MBean through a stub.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;

public class MBeanHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert(final org.omg.CORBA.Any any, final MBean that)
  {
    any.type(type());
    MBeanHelper.write(any.create_output_stream(), that);
  } // insert

  public static MBean extract(final org.omg.CORBA.Any any)
  {
    // An Any holding another TypeCode is refused with BAD_TYPECODE before its stream is touched.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return MBeanHelper.read(any.create_input_stream());
  } // extract

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc(id(),"MBean");
    }

    return _type;
  } // type

  public static ORB _orb()
  {
    return ORB.init();
  } // _orb

  public static String id()
  {
    final String _id = "IDL:com.sun.javax.management/JMXRemote/MBean:1.0";
    return _id;
  } // id

  public static MBean read(final org.omg.CORBA.portable.InputStream _in)
  {
    final org.omg.CORBA.Object obj = _in.read_Object();
    final MBean that = narrow(obj);
    return that;
  } // read

  public static void write(final org.omg.CORBA.portable.OutputStream _out, final MBean that)
  {
    _out.write_Object(that);
  } // write

  public static MBean narrow(final org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Null yields null and a local MBean is cast as is. Otherwise _is_a, which may go to the
    // remote object, chooses between BAD_PARAM and a new _MBeanStub.
    if (obj == null)
      return null;
    else if (obj instanceof MBean)
      return (MBean)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else    {
      // The stub takes over the incoming reference's delegate, so both talk to the same remote
      // object.
      final com.gallerel.management.JMXRemote._MBeanStub stub = new com.gallerel.management.JMXRemote._MBeanStub();
      ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return (MBean)stub;
    }
  } // narrow

} // class MBeanHelper
