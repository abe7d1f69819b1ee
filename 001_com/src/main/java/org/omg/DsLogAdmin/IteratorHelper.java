/*
 * Converts Iterator object references to and from CORBA streams and Any values. Read goes through
 * narrow, which turns a generic reference into a typed Iterator, and type() lazily builds an
 * interface TypeCode.
 */
package org.omg.DsLogAdmin;

public class IteratorHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static Iterator extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/Iterator:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, Iterator value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static Iterator narrow (org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null, and a local Iterator is returned as is. An object that
    // answers _is_a for this id gets a new _IteratorStub that shares its delegate, and anything
    // else raises BAD_PARAM.
    if (_obj == null)
      return null;
    else if (_obj instanceof Iterator)
      return (Iterator)_obj;
    else if (_obj._is_a (id ()))
      {
        _IteratorStub _ref = new _IteratorStub ();
        _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate ());
        return _ref;
      }
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  public static Iterator read (org.omg.CORBA.portable.InputStream _stream)
  {
    return narrow (_stream.read_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb ().create_interface_tc (id (), "Iterator");
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, Iterator value)
  {
    // Only the object reference is written.
    _stream.write_Object (value);
  }

}
