/*
 * Converts InvalidLookupRef to and from CDR streams and Any values, and builds its exception
 * TypeCode once, with a single target member of the Lookup type. The stream form is the repository
 * ID string followed by the target reference.
 */
package org.omg.CosTrading;

public class InvalidLookupRefHelper
{
  private static String  _id = "IDL:omg.org/CosTrading/InvalidLookupRef:1.0";

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTrading.InvalidLookupRef that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTrading.InvalidLookupRef extract (org.omg.CORBA.Any a)
  {
    // equal compares TypeCodes exactly, so an Any of any other type is refused before its stream
    // is read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call and then reused; the member list mirrors what read and write put on
    // the stream.
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
      org.omg.CORBA.TypeCode _tcOf_target = org.omg.CosTrading.LookupHelper.type ();
      _members0[0] = new org.omg.CORBA.StructMember ("target", _tcOf_target, null);
      __typeCode = _orb ().create_exception_tc (org.omg.CosTrading.InvalidLookupRefHelper.id (), "InvalidLookupRef", _members0);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static org.omg.CosTrading.InvalidLookupRef read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CosTrading.InvalidLookupRef value = new org.omg.CosTrading.InvalidLookupRef ();
    // read and discard the repository ID
    istream.read_string ();
    // The target is read right after the ID, the same order that write uses.
    value.target = org.omg.CosTrading.LookupHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTrading.InvalidLookupRef value)
  {
    // write the repository ID
    ostream.write_string (id ());
    org.omg.CosTrading.LookupHelper.write (ostream, value.target);
  }

}
