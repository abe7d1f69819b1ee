/*
 * Converts TransportAddress to and from CORBA streams and Any values. write emits host_name as a
 * string and then port as an unsigned short, and read consumes them in that same order. type()
 * builds once, and then caches, a struct TypeCode whose two members mirror that layout.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class TransportAddressHelper
{
  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, TransportAddress that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static TransportAddress extract (org.omg.CORBA.Any a)
  {
    // Uses equal, so only a matching TypeCode passes; anything else throws BAD_TYPECODE before
    // reading.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      StructMember [] members = new StructMember [2];
      TypeCode _memberType = _orb().get_primitive_tc ( TCKind.tk_string );
      members[0] = new StructMember ("host_name",_memberType, null);
      _memberType = _orb().get_primitive_tc ( TCKind.tk_ushort );
      members[1] = new StructMember ("port",_memberType, null);
      _type = _orb ().create_struct_tc (TransportAddressHelper.id(),"TransportAddress",members);
	  }
    return _type;
  }

  public static ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IIOP_Profile/TransportAddress:1.0";
  }

  public static TransportAddress read (org.omg.CORBA.portable.InputStream istream)
  {
    TransportAddress value = new TransportAddress ();
	  value.host_name = istream.read_string ();
    // read_ushort returns a Java short, so a wire port of 50000 arrives as -15536; mask with
    // 0xFFFF to get the unsigned number.
    value.port = istream.read_ushort ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, TransportAddress value)
  {
    ostream.write_string (value.host_name);
    ostream.write_ushort (value.port);
  }

}
