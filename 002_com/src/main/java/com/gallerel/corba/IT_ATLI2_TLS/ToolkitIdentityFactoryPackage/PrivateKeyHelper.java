/*
 * Marshals an alias of an unbounded octet sequence as a Java byte array. type() builds and caches
 * the alias TypeCode on first use. read and write handle the length-prefixed form, and extract
 * verifies the Any's TypeCode before reading.
 */
package com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class PrivateKeyHelper
{

  public static void insert (Any a, byte[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static byte[] extract (Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static TypeCode _type = null;
  public static TypeCode type ()
  {
    if (_type == null)
    {
      TypeCode code = _orb().get_primitive_tc (TCKind.tk_octet);
      // Bound 0 makes the sequence unbounded.
      TypeCode sequence = _orb().create_sequence_tc (0, code);
      _type = _orb().create_alias_tc (com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityFactoryPackage.PrivateKeyHelper.id (), "PrivateKey", sequence);
    }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentityFactory/PrivateKey:1.0";
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte[] value = null;
    // The count read first sizes the array, which read_octet_array then fills completely.
    int _len0 = istream.read_ulong ();
    value = new byte[_len0];
    istream.read_octet_array (value, 0, value.length);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    // The wire form is a ulong count followed by that many octets: a 3-byte key writes 3 and then
    // its 3 bytes. A null array throws NullPointerException at value.length.
    ostream.write_ulong (value.length);
    ostream.write_octet_array (value, 0, value.length);
  }

}
