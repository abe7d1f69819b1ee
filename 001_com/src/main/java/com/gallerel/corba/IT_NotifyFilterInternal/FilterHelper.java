/*
 * Static helpers for `Filter` object references. `insert` and `extract` wrap a reference in an
 * `Any` through `write` and `read`, and `read` narrows what comes off the stream. `type()` builds
 * the interface TypeCode on first use and keeps it in `_type`.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public class FilterHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.Filter extract (org.omg.CORBA.Any any)
  {
    // A mismatched TypeCode throws `BAD_TYPECODE` before the stream is touched.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_NotifyFilterInternal/Filter:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyFilterInternal.Filter value)
  {
    any.type(type());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write (out, value);
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.Filter narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Null is returned unchanged and an existing `Filter` is cast. Any other object must pass the
    // `_is_a` check against `id()`, or `BAD_PARAM` is thrown.
    if (_obj == null )
       return null;
    else if( _obj instanceof com.gallerel.corba.IT_NotifyFilterInternal.Filter)
       return (com.gallerel.corba.IT_NotifyFilterInternal.Filter)_obj;
    else if(_obj._is_a( id() ) ) {
       _FilterStub stub = new _FilterStub();
       // The stub reuses the delegate of the given reference, so calls on it reach the same
       // object. This requires the reference to be an `ObjectImpl`.
       stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
       return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.Filter read(org.omg.CORBA.portable.InputStream _in)
  {
    return narrow(_in.read_Object());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       // Built only while `_type` is null, then reused for every later call.
       _type = _orb().create_interface_tc (id(),"Filter");
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_NotifyFilterInternal.Filter value)
  {
    _out.write_Object(value);
  }

}
