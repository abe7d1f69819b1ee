/*
 * Marshals the GIOP 1.2 locate request header as an unsigned long request id followed by a target
 * address encoded by its own helper. read and write share that field order, insert and extract
 * carry the struct in an Any, and type caches the struct TypeCode it builds on first use.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class LocateRequestHeader_1_2Helper
{

  public static void insert (Any a, LocateRequestHeader_1_2 that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static LocateRequestHeader_1_2 extract (Any a)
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
        StructMember[] members = new StructMember[2];

        TypeCode member_type = null;
        member_type = _orb ().get_primitive_tc (TCKind.tk_ulong);
        members[0] = new StructMember ("request_id", member_type, null);
        // The target member's TypeCode comes from the target address helper, so this struct's
        // TypeCode nests whatever that helper describes.
        member_type = TargetAddressHelper.type ();
        members[1] = new StructMember ("target", member_type, null);
        _type = _orb ().create_struct_tc (id (), "LocateRequestHeader_1_2",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/LocateRequestHeader_1_2:1.0";
  }

  public static LocateRequestHeader_1_2 read (org.omg.CORBA.portable.InputStream _in)
  {
    LocateRequestHeader_1_2 result = new LocateRequestHeader_1_2 ();
    result.request_id = _in.read_ulong ();
    result.target = TargetAddressHelper.read (_in);
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, LocateRequestHeader_1_2 _s)
  {
    _out.write_ulong (_s.request_id);
    TargetAddressHelper.write (_out, _s.target);
  }

}
