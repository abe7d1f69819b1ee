/*
 * Converts Log object references to and from CORBA streams and Any values. Read passes each
 * received reference through narrow, and type() lazily creates the interface TypeCode used by
 * insert and extract.
 */
package org.omg.DsLogAdmin;

public class LogHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static Log extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/Log:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, Log value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static Log narrow (org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference stays null, and an object already implementing Log is cast. A remote object
    // that confirms _is_a for this id is wrapped in a new _LogStub that reuses its delegate;
    // otherwise BAD_PARAM is thrown.
    if (_obj == null)
      return null;
    else if (_obj instanceof Log)
      return (Log)_obj;
    else if (_obj._is_a (id ()))
      {
        _LogStub _ref = new _LogStub ();
        _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate ());
        return _ref;
      }
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  public static Log read (org.omg.CORBA.portable.InputStream _stream)
  {
    // Each reference read is checked by narrow, so a reference of the wrong type surfaces here as
    // BAD_PARAM.
    return narrow (_stream.read_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb ().create_interface_tc (id (), "Log");
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, Log value)
  {
    _stream.write_Object (value);
  }

}
