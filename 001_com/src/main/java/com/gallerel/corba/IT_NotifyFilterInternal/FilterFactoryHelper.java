/*
 * Static helpers for `FilterFactory` object references. They move references in and out of an
 * `Any` and a CDR stream, and narrow generic references to the typed interface. `insert` and
 * `extract` go through `write` and `read`, and `read` goes through `narrow`. The interface
 * TypeCode is built once and cached in `_type`.
 */
package com.gallerel.corba.IT_NotifyFilterInternal;

public class FilterFactoryHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb ()
  {
    // The no-argument `ORB.init` returns the singleton ORB, which is used here only as a TypeCode
    // factory.
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory extract (org.omg.CORBA.Any any)
  {
    // The TypeCodes are compared before anything is read, so an `Any` holding another type raises
    // `BAD_TYPECODE` instead of being misread.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_NotifyFilterInternal/FilterFactory:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory value)
  {
    any.type(type());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write (out, value);
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Checks run in this order: null passes through, an object that already has the Java type is
    // returned as is, and otherwise `_is_a` asks whether the object supports the id. That check
    // may be a remote call.
    if (_obj == null )
       return null;
    else if( _obj instanceof com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory)
       return (com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory)_obj;
    else if(_obj._is_a( id() ) ) {
       _FilterFactoryStub stub = new _FilterFactoryStub();
       // The new stub shares the original reference's delegate, so both talk to the same target.
       // The cast assumes the reference extends `ObjectImpl`.
       stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
       return stub;
    }
    throw new org.omg.CORBA.BAD_PARAM();
  }

  public static com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory read(org.omg.CORBA.portable.InputStream _in)
  {
    // A nil reference is read as null, and `narrow` returns it unchanged.
    return narrow(_in.read_Object());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       _type = _orb().create_interface_tc (id(),"FilterFactory");
    }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory value)
  {
    _out.write_Object(value);
  }

}
