/*
 * Marshals the IOR addressing info struct: an unsigned long selected profile index followed by an
 * IOR encoded by the IOP IOR helper. read and write handle the two fields in that fixed order,
 * insert and extract move the struct through an Any, and type builds its struct TypeCode once,
 * nesting the IOR TypeCode as the second member.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.IOP.IORHelper;

public class IORAddressingInfoHelper
{

  public static void insert (Any a, IORAddressingInfo that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static IORAddressingInfo extract (Any a)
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
    // Members must stay in the same order as the stream fields, index before ior, or the TypeCode
    // would describe a different layout from what read and write produce.
    if (_type == null)
      {
        StructMember[] members = new StructMember[2];

        TypeCode member_type = null;
        member_type = _orb ().get_primitive_tc (TCKind.tk_ulong);
        members[0] = new StructMember ("selected_profile_index", member_type, null);
        member_type = IORHelper.type ();
        members[1] = new StructMember ("ior", member_type, null);
        _type = _orb ().create_struct_tc (id (), "IORAddressingInfo",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/IORAddressingInfo:1.0";
  }

  public static IORAddressingInfo read (org.omg.CORBA.portable.InputStream _in)
  {
    IORAddressingInfo result = new IORAddressingInfo ();
    result.selected_profile_index = _in.read_ulong ();
    result.ior = IORHelper.read (_in);
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, IORAddressingInfo _s)
  {
    _out.write_ulong (_s.selected_profile_index);
    IORHelper.write (_out, _s.ior);
  }

}
