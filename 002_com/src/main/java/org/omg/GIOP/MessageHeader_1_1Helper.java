/*
 * Marshals the GIOP 1.1 message header: the magic value, the protocol version, two octets for
 * flags and message type, and an unsigned long message size. The magic and version have their own
 * helpers, while the octets and the size go directly through the stream. read and write traverse
 * the five fields in the same order, insert and extract wrap them in an Any, and type builds a
 * five-member struct TypeCode once and caches it.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.GIOP.MessageHeader_1_1Package.magicHelper;

public class MessageHeader_1_1Helper
{

  public static void insert (Any a, MessageHeader_1_1 that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static MessageHeader_1_1 extract (Any a)
  {
    if (!a.type ().equal (type ()))
      {
        throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
      }
    return read (a.create_input_stream ());
  }

  private static TypeCode _type = null;

  /**
   * Return the org.omg.CORBA.TypeCode describing this IDL type.
   */
  public static TypeCode type ()
  {
    if (_type == null)
      {
        // Five slots, one per field, filled in wire order; a new field needs a larger array and a
        // matching step in read and write.
        StructMember[] members = new StructMember[5];

        TypeCode member_type = null;
        member_type = magicHelper.type ();
        members[0] = new StructMember ("magic", member_type, null);
        member_type = VersionHelper.type ();
        members[1] = new StructMember ("GIOP_version", member_type, null);
        member_type = _orb ().get_primitive_tc (TCKind.tk_octet);
        members[2] = new StructMember ("flags", member_type, null);
        member_type = _orb ().get_primitive_tc (TCKind.tk_octet);
        members[3] = new StructMember ("message_type", member_type, null);
        member_type = _orb ().get_primitive_tc (TCKind.tk_ulong);
        members[4] = new StructMember ("message_size", member_type, null);
        _type = _orb ().create_struct_tc (id (), "MessageHeader_1_1",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/MessageHeader_1_1:1.0";
  }

  public static MessageHeader_1_1 read (org.omg.CORBA.portable.InputStream _in)
  {
    MessageHeader_1_1 result = new MessageHeader_1_1 ();
    result.magic = magicHelper.read (_in);
    result.GIOP_version = VersionHelper.read (_in);
    // read_octet returns a signed Java byte, so octet values 128 to 255 are stored as -128 to -1.
    result.flags = _in.read_octet ();
    result.message_type = _in.read_octet ();
    result.message_size = _in.read_ulong ();
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, MessageHeader_1_1 _s)
  {
    magicHelper.write (_out, _s.magic);
    VersionHelper.write (_out, _s.GIOP_version);
    _out.write_octet (_s.flags);
    _out.write_octet (_s.message_type);
    _out.write_ulong (_s.message_size);
  }

}
