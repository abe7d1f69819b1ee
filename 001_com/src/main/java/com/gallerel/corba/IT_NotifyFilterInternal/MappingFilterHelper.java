/*
 * Static helpers for `MappingFilter` object references. `insert` and `extract` carry a reference
 * inside an `Any` by way of `write` and `read`, and `read` narrows the reference it reads from the
 * stream. The interface TypeCode is created lazily through the singleton ORB and kept in `_type`.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public class MappingFilterHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter extract (org.omg.CORBA.Any any)
  {
    // A TypeCode mismatch is reported as `BAD_TYPECODE` instead of reading the `Any` as the wrong
    // type.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_NotifyFilterInternal/MappingFilter:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter value)
  {
    any.type(type());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write (out, value);
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference maps to null and an existing `MappingFilter` is returned directly.
    // Otherwise `_is_a`, which may contact the object, decides between wrapping the reference in a
    // new stub and throwing `BAD_PARAM`.
    if (_obj == null )
       return null;
    else if( _obj instanceof com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter)
       return (com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter)_obj;
    else if(_obj._is_a( id() ) ) {
       _MappingFilterStub stub = new _MappingFilterStub();
       // The stub takes over the original reference's delegate, so both point at the same target.
       // The cast assumes the reference is an `ObjectImpl`.
       stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
       return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter read(org.omg.CORBA.portable.InputStream _in)
  {
    return narrow(_in.read_Object());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       // Created on the first call and cached, so later calls return the same TypeCode instance.
       _type = _orb().create_interface_tc (id(),"MappingFilter");
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter value)
  {
    _out.write_Object(value);
  }

}
