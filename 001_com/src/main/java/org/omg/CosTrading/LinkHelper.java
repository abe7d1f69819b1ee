/*
 * Converts Link object references to and from streams and Any values. read takes a generic
 * reference and narrows it, returning a local Link directly or a new _LinkStub bound to the
 * reference's delegate. write sends the reference as is, and type() builds and caches the
 * interface TypeCode on first use.
 */
package org.omg.CosTrading;

public class LinkHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static Link extract( org.omg.CORBA.Any any)
  {
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/Link:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, Link value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static Link narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A nil reference read from a stream comes back as null.
    if (_obj==null) return null;
    if (_obj instanceof Link) return (Link)_obj;
    // If the reference does not support the Link repository id, BAD_PARAM is thrown.
    if (_obj._is_a(id()))
    {
      _LinkStub result = new _LinkStub();
      result._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
      return result;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }
  public static Link read(org.omg.CORBA.portable.InputStream _stream)
  {
    return narrow(_stream.read_Object());
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       _type = _orb().create_interface_tc(id(), "Link");
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, Link value)
  {
    _stream.write_Object(value);
  }
}
