/*
 * Converts ImportAttributes object references to and from streams and Any values. write sends the
 * reference with write_Object, and read receives a generic reference and passes it through narrow.
 * narrow returns the object itself when it is already local, or else a new _ImportAttributesStub
 * that shares the reference's delegate. type() builds an interface TypeCode on first use and
 * caches it.
 */
package org.omg.CosTrading;

public class ImportAttributesHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static ImportAttributes extract( org.omg.CORBA.Any any)
  {
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/ImportAttributes:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, ImportAttributes value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static ImportAttributes narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A nil reference stays null, so a null read from a stream comes back as null.
    if (_obj==null) return null;
    if (_obj instanceof ImportAttributes) return (ImportAttributes)_obj;
    // _is_a asks whether the reference supports this repository id; if it does not, BAD_PARAM is
    // thrown below.
    if (_obj._is_a(id()))
    {
      _ImportAttributesStub result = new _ImportAttributesStub();
      // The stub takes over the same delegate, so calls through it reach the same target object.
      result._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
      return result;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }
  public static ImportAttributes read(org.omg.CORBA.portable.InputStream _stream)
  {
    return narrow(_stream.read_Object());
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       _type = _orb().create_interface_tc(id(), "ImportAttributes");
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, ImportAttributes value)
  {
    _stream.write_Object(value);
  }
}
