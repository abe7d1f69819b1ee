/*
 * Marshals PushIOR object references and converts generic references into PushIOR. write puts the
 * reference on the stream as a plain object reference, and read takes one back and passes it
 * through narrow. insert and extract wrap this for Any values after setting or checking the
 * interface TypeCode, which is built once and cached.
 */
package com.gallerel.corba.IT_AppServices;

public class PushIORHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static PushIOR extract(org.omg.CORBA.Any a)
  {
    if(!a.type().equal(type()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return(read(a.create_input_stream()));
  } //extract

  public static String id()
  {
    return("IDL:iona.com/IT_AppServices/PushIOR:1.0");
  }

  public static void insert(org.omg.CORBA.Any a, PushIOR that)
  {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
  }

  // Narrow a generic object reference, wrapping remote references in a stub
  public static PushIOR narrow(final org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
  {
    if(_obj == null)
    {
      return(null);
    }
    else if(_obj instanceof PushIOR)
    {
      return((PushIOR) _obj);
    }
    // _is_a asks the object, possibly by a remote call, whether it supports the PushIOR repository
    // id.
    if(_obj._is_a(id()))
    {
      _PushIORStub _ref = new _PushIORStub();
      // The stub reuses the original reference's delegate, so calls made through it reach the same
      // target object.
      _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
      return(_ref);
    }
    throw new org.omg.CORBA.BAD_PARAM();
  } //narrow

  public static PushIOR read(org.omg.CORBA.portable.InputStream in)
  {
    // A null result from read_Object narrows to null; a reference of another type raises BAD_PARAM
    // from narrow.
    return((PushIOR) narrow(in.read_Object()));
  } //read

  public static org.omg.CORBA.TypeCode type()
  {
    if(_type == null)
    {
      _type = _orb().create_interface_tc(PushIORHelper.id(), "PushIOR");
    }
    return(_type);
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, PushIOR _s)
  {
    _out.write_Object((org.omg.CORBA.Object) _s);
  } //write
} //PushIORHelper
