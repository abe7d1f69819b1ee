/*
 * Marshals the Process struct: write sends name, start_time, pid and is_activated in that order,
 * and read builds a new Process from the same sequence. type describes the same four members in a
 * struct type code that is cached after the first call. This order is the wire format, so it must
 * match in all three methods.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.TimeBase.TimeTHelper;

public class ProcessHelper
{

  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, Process that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  } // insert

  public static Process extract (org.omg.CORBA.Any any)
  {
    // equal needs an exact type code match, names and repository id included, before the Any's
    // stream is read.
    if ( ! any.type ().equal (type ()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  } // extract

  public static TypeCode type ()
  {
    if (_type == null)
      {
        StructMember[] _members;
        _members = new StructMember [4];
        TypeCode member_type;

        member_type = _orb ().get_primitive_tc (TCKind.tk_string);
        _members [0] = new StructMember ("name", member_type, null);

        // start_time takes its type code, reading and writing from TimeTHelper, so its encoding
        // follows the TimeBase TimeT definition.
        member_type = TimeTHelper.type ();
        _members [1] = new StructMember ("start_time", member_type, null);

        member_type = _orb ().get_primitive_tc (TCKind.tk_string);
        _members [2] = new StructMember ("pid", member_type, null);

        member_type = _orb ().get_primitive_tc (TCKind.tk_boolean);
        _members [3] = new StructMember ("is_activated", member_type, null);

        _type = _orb ().create_struct_tc (ProcessHelper.id (), "Process", _members);
      }
    return _type;
  } // type
  public static ORB _orb(){
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_NodeDaemon/Process:1.0";
  } // id

  public static Process read (org.omg.CORBA.portable.InputStream _in)
  {
    Process _v;
    _v = new Process ();
    _v.name = _in.read_string ();
    _v.start_time = TimeTHelper.read (_in);
    _v.pid = _in.read_string ();
    _v.is_activated = _in.read_boolean ();
    return _v;
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream _out, Process _s)
  {
    _out.write_string (_s.name);
    TimeTHelper.write (_out, _s.start_time);
    _out.write_string (_s.pid);
    _out.write_boolean (_s.is_activated);
  } // write

} // class ProcessHelper
