/*
 * Marshals LogFullActionType, an IDL alias of unsigned short, which Java carries in a short.
 * Insert and extract wrap write and read with the alias TypeCode from type().
 */
package org.omg.DsLogAdmin;

public class LogFullActionTypeHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static short extract (org.omg.CORBA.Any any)
  {
    // Uses equivalent rather than equal, so an Any typed as a plain unsigned short without the
    // alias is also accepted.
    if (!any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:omg.org/DsLogAdmin/LogFullActionType:1.0";
  }

  public static void insert (org.omg.CORBA.Any any, short value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
    write (_stream, value);
  }

  public static short read (org.omg.CORBA.portable.InputStream _stream)
  {
    short value = (short)0;
    // The 16 bits are kept as they are, so the wire value 65535 comes back as -1 in Java.
    value = _stream.read_ushort ();
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _tc_td_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ushort);
        _type = _orb ().create_alias_tc ("IDL:omg.org/DsLogAdmin/LogFullActionType:1.0", "LogFullActionType", _tc_td_0);
      }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _stream, short value)
  {
    _stream.write_ushort (value);
  }

}
