/*
 * Marshals component_data, an aliased, unbounded octet sequence mapped to byte[], as a ulong
 * length followed by the raw bytes in one block. type() caches the alias TypeCode. extract uses
 * equivalent, so an Any typed as a plain octet sequence also passes.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class component_dataHelper
{
  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      TypeCode _elementType = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      TypeCode _sequenceType = _orb ().create_sequence_tc (0,_elementType);
      _type = _orb ().create_alias_tc (component_dataHelper.id(),"component_data",_sequenceType);
	  }
    return _type;
  }

  public static ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IIOP_Profile/component_data:1.0";
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte[] value = null;
    int _len0 = istream.read_ulong ();
    // The array is sized exactly to the count, so read_octet_array fills it completely. A count of
    // 0 gives an empty array and reads no octets.
    value = new byte [_len0];
    istream.read_octet_array (value, 0, value.length);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    ostream.write_ulong (value.length);
    ostream.write_octet_array (value, 0, value.length);
  }

}
