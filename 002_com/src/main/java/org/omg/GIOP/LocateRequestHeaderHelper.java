/*
 * Marshals the GIOP locate request header: an unsigned long request id, then an object key handled
 * by the nested object_key helper. read and write keep that field order, insert and extract wrap
 * the struct in an Any, and type builds a struct TypeCode once and caches it, embedding the object
 * key's TypeCode.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.GIOP.LocateRequestHeaderPackage.object_keyHelper;

public class LocateRequestHeaderHelper
{

  public static void insert (Any a, LocateRequestHeader that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static LocateRequestHeader extract (Any a)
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
    // Later calls return the cached TypeCode; only the first call pays for the ORB lookups and
    // member construction.
    if (_type == null)
      {
        StructMember[] members = new StructMember[2];

        TypeCode member_type = null;
        member_type = _orb ().get_primitive_tc (TCKind.tk_ulong);
        members[0] = new StructMember ("request_id", member_type, null);
        member_type = object_keyHelper.type ();
        members[1] = new StructMember ("object_key", member_type, null);
        _type = _orb ().create_struct_tc (id (), "LocateRequestHeader",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/LocateRequestHeader:1.0";
  }

  public static LocateRequestHeader read (org.omg.CORBA.portable.InputStream _in)
  {
    LocateRequestHeader result = new LocateRequestHeader ();
    result.request_id = _in.read_ulong ();
    result.object_key = object_keyHelper.read (_in);
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, LocateRequestHeader _s)
  {
    // The request id goes first, then the key; read expects exactly this sequence and would
    // misparse a reordered stream.
    _out.write_ulong (_s.request_id);
    object_keyHelper.write (_out, _s.object_key);
  }

}
