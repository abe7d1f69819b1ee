/*
 * Marshals the ActiveORBEntry struct for CORBA. type() builds and caches a struct TypeCode with a
 * string member "name" followed by an ActiveORB reference member "ref", and read and write move
 * those two fields through a stream in that same order. insert and extract wrap the stream calls
 * for Any values, and extract checks the TypeCode before reading.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveORBEntryHelper
{
  private static String  _id = "IDL:iona.com/IT_LocatorAdmin/ActiveORBEntry:1.0";

  public static org.omg.CORBA.ORB _orb ()
  {
    // Returns the singleton ORB, which is used here only as a factory for TypeCodes.
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry extract (org.omg.CORBA.Any a)
  {
    // equal demands an exact TypeCode match, so an Any tagged with another type, even an alias of
    // this struct, is rejected before its stream is read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // The TypeCode is built on the first call and reused on later calls.
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[2];
      org.omg.CORBA.TypeCode _tcOf_members0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _members0[0] = new org.omg.CORBA.StructMember ("name", _tcOf_members0, null);
      _tcOf_members0 = com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.type ();
      _members0[1] = new org.omg.CORBA.StructMember ("ref", _tcOf_members0, null);
      __typeCode = _orb ().create_struct_tc (com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntryHelper.id (), "ActiveORBEntry", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry value = new com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry ();
    value.name = istream.read_string ();
    value.ref = com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry value)
  {
    ostream.write_string (value.name);
    com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.write (ostream, value.ref);
  }

}
