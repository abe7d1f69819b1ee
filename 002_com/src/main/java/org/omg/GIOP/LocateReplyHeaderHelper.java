/*
 * Marshals the GIOP locate reply header: an unsigned long request id followed by a locate status
 * whose encoding belongs to its own helper. read and write process the two fields in that order,
 * insert and extract pass the struct through an Any, and type assembles and caches a two-member
 * struct TypeCode that nests the status type.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class LocateReplyHeaderHelper
{

  public static void insert (Any a, LocateReplyHeader that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static LocateReplyHeader extract (Any a)
  {
    // A mismatched TypeCode throws BAD_TYPECODE before any read, so the stream is never touched
    // for a foreign value.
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
        StructMember[] members = new StructMember[2];

        TypeCode member_type = null;
        member_type = _orb ().get_primitive_tc (TCKind.tk_ulong);
        members[0] = new StructMember ("request_id", member_type, null);
        member_type = LocateStatusTypeHelper.type ();
        members[1] = new StructMember ("locate_status", member_type, null);
        _type = _orb ().create_struct_tc (id (), "LocateReplyHeader",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/LocateReplyHeader:1.0";
  }

  public static LocateReplyHeader read (org.omg.CORBA.portable.InputStream _in)
  {
    LocateReplyHeader result = new LocateReplyHeader ();
    result.request_id = _in.read_ulong ();
    // The status follows the id directly, so it must be read after it, in the order write emits
    // them.
    result.locate_status = LocateStatusTypeHelper.read (_in);
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, LocateReplyHeader _s)
  {
    _out.write_ulong (_s.request_id);
    LocateStatusTypeHelper.write (_out, _s.locate_status);
  }

}
