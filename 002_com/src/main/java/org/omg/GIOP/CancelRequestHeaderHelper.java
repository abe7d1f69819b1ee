/*
 * Marshals the GIOP cancel request header, a struct with one unsigned long request id. write and
 * read move that single field on a CDR stream, insert and extract wrap them around an Any, and
 * type builds the one-member struct TypeCode on first use and caches it in _type.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class CancelRequestHeaderHelper
{

  public static void insert (Any a, CancelRequestHeader that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static CancelRequestHeader extract (Any a)
  {
    // equal requires the Any's TypeCode to match this struct's exactly before read is attempted;
    // otherwise BAD_TYPECODE is thrown and nothing is read.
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
        _type = _orb ().create_struct_tc (id (), "CancelRequestHeader",members);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/GIOP/CancelRequestHeader:1.0";
  }

  public static CancelRequestHeader read (org.omg.CORBA.portable.InputStream _in)
  {
    CancelRequestHeader result = new CancelRequestHeader ();
    // The unsigned value lands in a Java int, so ids above 2147483647 appear negative.
    result.request_id = _in.read_ulong ();
    return result;
  }

  public static void write (org.omg.CORBA.portable.OutputStream _out, CancelRequestHeader _s)
  {
    _out.write_ulong (_s.request_id);
  }

}
