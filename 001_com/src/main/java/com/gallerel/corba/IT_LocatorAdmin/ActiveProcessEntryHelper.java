/*
 * Marshals an ActiveProcessEntry struct, a name string paired with an ActiveProcess object
 * reference, to and from CORBA streams and Any values. write and read walk the fields in the same
 * order, name then ref, and pass the reference to ActiveProcessHelper; insert and extract wrap
 * them with the struct TypeCode that type() builds.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveProcessEntryHelper
{
  /**
   * Struct TypeCode, null until the first type() call builds it; later calls return this cached
   * object.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry extract (org.omg.CORBA.Any a)
  {
    // Uses equal, so an Any whose TypeCode differs in any way, an alias included, raises
    // BAD_TYPECODE before any bytes are read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessEntry:1.0";
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value = new com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry ();
    // Field order must mirror write(): the string comes first, then the reference, or the stream
    // is misread.
    value.name = istream.read_string ();
    value.ref = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.read (istream);
    return value;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _members0[0] = new org.omg.CORBA.StructMember (
                                    "name",
                                    _tcOf_members0,
                                    null);
      _tcOf_members0 = com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.type ();
      _members0[1] = new org.omg.CORBA.StructMember (
                                    "ref",
                                    _tcOf_members0,
                                    null);
      // The members array order (name, ref) matches the wire order used by read and write.
      _type = _orb ().create_struct_tc (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntryHelper.id (), "ActiveProcessEntry", _members0);
    }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry value)
  {
    ostream.write_string (value.name);
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.write (ostream, value.ref);
  }

}
