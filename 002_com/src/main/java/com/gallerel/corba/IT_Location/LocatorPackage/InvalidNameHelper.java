/*
 * Marshals InvalidName exceptions: write emits the repository ID then the identifier string, and
 * read consumes both in that same order. insert and extract wrap the same encoding in an Any
 * tagged with the exception TypeCode. type builds that TypeCode once, from the ServiceName alias,
 * and caches it for later calls.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

public class InvalidNameHelper
{
  private static String  _id = "IDL:iona.com/IT_Location/Locator/InvalidName:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_Location.LocatorPackage.InvalidName that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_Location.LocatorPackage.InvalidName extract (org.omg.CORBA.Any a)
  {
    // Uses strict TypeCode equality here, so an Any whose type is only equivalent, with aliases
    // resolved, is rejected with BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      int _memberCount = 1;
      org.omg.CORBA.StructMember [] _members = null;
      _members = new org.omg.CORBA.StructMember [_memberCount];

      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember (
        "identifier",
        _tcOf_members0,
        null);
      // Builds the exception TypeCode with one member, identifier, typed as the ServiceName alias;
      // the ORB comes from the no-argument ORB.init(), the singleton ORB.
      __typeCode = _orb().create_exception_tc (com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.id (), "InvalidName", _members);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_Location.LocatorPackage.InvalidName read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_Location.LocatorPackage.InvalidName value = new com.gallerel.corba.IT_Location.LocatorPackage.InvalidName ();
    // read and discard the repository ID
    istream.read_string ();
    // The discarded ID is not checked against id(), so the caller must already know the payload is
    // an InvalidName, as _LocatorStub does by matching the ID first.
    value.identifier = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_Location.LocatorPackage.InvalidName value)
  {
    // write the repository ID
    ostream.write_string (id ());
    com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.write (ostream, value.identifier);
  }

}
