/*
 * Marshals ActiveProcessEntry arrays as the ActiveProcessList IDL type, an alias of an unbounded
 * sequence. On the wire the list is a ulong element count followed by each entry as written by
 * ActiveProcessEntryHelper. type() builds the alias TypeCode once and caches it, and insert and
 * extract use it to move arrays into and out of an Any.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActiveProcessListHelper  {

  private static TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] t) {
    any.type(type());
    write(any.create_output_stream(), t);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] extract(org.omg.CORBA.Any any) {
    // Uses equivalent rather than equal, so an Any whose TypeCode matches once aliases are
    // resolved is still accepted.
    if (!any.type().equivalent(type())) {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(any.create_input_stream());
  }

  public static TypeCode type() {
    if (_type == null) {
      TypeCode seqType = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.type();
      // A bound of 0 makes the sequence unbounded.
      seqType = _orb().create_sequence_tc(0, seqType);
      _type = _orb().create_alias_tc("IDL:iona.com/IT_LocatorAdmin/ActiveProcessList:1.0", "ActiveProcessList", seqType);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessList:1.0";
  }
  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] read(InputStream in) {
    // The count sizes the array before any entry is read; a count of 0 yields an empty array and
    // reads nothing more.
    int _l_len = in.read_ulong();
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] _l_members1 = new com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[_l_len];
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] _l_members = _l_members1;
    try {
      TypeCode _l_elementType = type().content_type();
      for (int i=0; i<_l_len; i++) {
        _l_members[i] = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.read(in);
      }
    } catch (BadKind b) {
    }
    return _l_members;

  }
  public static void write(OutputStream out, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] s) {
    // The length goes first so that read can allocate its array; for example, two entries produce
    // the ulong 2 followed by the two entries in order. A null array throws NullPointerException
    // here.
    out.write_ulong(s.length);
    for (int _l_i =0; _l_i < s.length; _l_i++) {
      com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.write(out, s[_l_i]);

    }

  }
}
