/*
 * Converts LinkAttributes object references to and from streams and Any values. write sends the
 * reference with write_Object, and read narrows whatever reference arrives. narrow returns a local
 * LinkAttributes as is, or otherwise wraps the reference's delegate in a new _LinkAttributesStub.
 * type() creates the interface TypeCode lazily and caches it.
 */
package org.omg.CosTrading;

public class LinkAttributesHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static LinkAttributes extract( org.omg.CORBA.Any any)
  {
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/LinkAttributes:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, LinkAttributes value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static LinkAttributes narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A nil reference maps to null rather than an error.
    if (_obj==null) return null;
    if (_obj instanceof LinkAttributes) return (LinkAttributes)_obj;
    // A reference that does not support this repository id leads to BAD_PARAM below.
    if (_obj._is_a(id()))
    {
      _LinkAttributesStub result = new _LinkAttributesStub();
      // The stub reuses the same delegate, so calls through it reach the same remote target.
      result._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
      return result;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }
  public static LinkAttributes read(org.omg.CORBA.portable.InputStream _stream)
  {
    return narrow(_stream.read_Object());
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       _type = _orb().create_interface_tc(id(), "LinkAttributes");
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, LinkAttributes value)
  {
    _stream.write_Object(value);
  }
}
