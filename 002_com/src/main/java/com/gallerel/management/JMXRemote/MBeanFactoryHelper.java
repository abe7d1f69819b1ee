/*
 * Marshals MBeanFactory object references. write sends the reference, read takes one off the
 * stream and narrows it, and insert and extract do the same inside a CORBA Any after a TypeCode
 * check.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;

public class MBeanFactoryHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert(final org.omg.CORBA.Any any, final MBeanFactory that)
  {
    any.type(type());
    MBeanFactoryHelper.write(any.create_output_stream(), that);
  } // insert

  public static MBeanFactory extract(final org.omg.CORBA.Any any)
  {
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return MBeanFactoryHelper.read(any.create_input_stream());
  } // extract

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // An interface TypeCode, made once from the singleton ORB and kept in _type.
      _type = _orb().create_interface_tc(id(),"MBeanFactory");
    }

    return _type;
  } // type

  public static ORB _orb()
  {
    return ORB.init();
  } // _orb

  public static String id()
  {
    final String _id = "IDL:com.sun.javax.management/JMXRemote/MBeanFactory:1.0";
    return _id;
  } // id

  public static MBeanFactory read(final org.omg.CORBA.portable.InputStream _in)
  {
    final org.omg.CORBA.Object obj = _in.read_Object();
    final MBeanFactory that = narrow(obj);
    return that;
  } // read

  public static void write(final org.omg.CORBA.portable.OutputStream _out, final MBeanFactory that)
  {
    _out.write_Object(that);
  } // write

  public static MBeanFactory narrow(final org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null, and an object already implementing MBeanFactory is cast
    // directly. Otherwise _is_a, which may ask the remote object, chooses between BAD_PARAM and a
    // new stub.
    if (obj == null)
      return null;
    else if (obj instanceof MBeanFactory)
      return (MBeanFactory)obj;
    else if (!obj._is_a(id()))
      throw new org.omg.CORBA.BAD_PARAM();
    else    {
      // The stub takes over the incoming reference's ORB delegate, so its calls reach the same
      // remote object.
      final com.gallerel.management.JMXRemote._MBeanFactoryStub stub = new com.gallerel.management.JMXRemote._MBeanFactoryStub();
      ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return (MBeanFactory)stub;
    }
  } // narrow

} // class MBeanFactoryHelper
