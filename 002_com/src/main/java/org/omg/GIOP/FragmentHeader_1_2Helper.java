/*
 * Marshals the GIOP 1.2 fragment header, whose only field is an unsigned long request id. read and
 * write handle that one field, insert and extract route it through an Any, and type lazily creates
 * and caches the struct TypeCode.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class FragmentHeader_1_2Helper
{

  public static void insert (Any a, FragmentHeader_1_2 that)
  {
    // The Any's TypeCode is set before the value is written, so a later extract finds this
    // struct's type and can read the value back.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static FragmentHeader_1_2 extract (Any a)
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
        StructMember[] members = new StructMember[1];

        TypeCode member_type = null;
        member_type = _orb ().get_primitive_tc (TCKind.tk_ulong);
        members[0] = new StructMember ("request_id", member_type, null);
        _type = _orb ().create_struct_tc (id (), "FragmentHeader_1_2",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/FragmentHeader_1_2:1.0";
  }

  public static FragmentHeader_1_2 read (org.omg.CORBA.portable.InputStream _in)
  {
    FragmentHeader_1_2 result = new FragmentHeader_1_2 ();
    result.request_id = _in.read_ulong ();
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, FragmentHeader_1_2 _s)
  {
    // The int is sent as an unsigned long, so a negative field such as -1 goes out as 4294967295.
    _out.write_ulong (_s.request_id);
  }

}
