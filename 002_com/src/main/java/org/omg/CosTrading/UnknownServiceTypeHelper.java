/*
 * Moves an exception value that carries one service type name between Java objects, CORBA Any
 * values and CORBA streams. type() builds an exception TypeCode on its first call and caches it;
 * its single member "type" takes its TypeCode from ServiceTypeNameHelper. insert and extract tag
 * or check an Any with that TypeCode. read and write handle the stream form: the repository id
 * string, then the name.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public class UnknownServiceTypeHelper
{
  /**
   * Stays null until the first type() call fills it, then is reused.
   */
  private static TypeCode _type;

  public static void insert (org.omg.CORBA.Any any, org.omg.CosTrading.UnknownServiceType that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTrading.UnknownServiceType extract (org.omg.CORBA.Any any)
  {
    // An Any whose TypeCode is not equal to this exception's TypeCode fails here, before its
    // stream is read.
    if ( !any.type ().equal (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember (
                                        "type",
                                        _tcOf_members0,
                                        null);
      _type = _orb().create_exception_tc(org.omg.CosTrading.UnknownServiceTypeHelper.id (), "UnknownServiceType", _members);
    }
    return _type;
  }


  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/CosTrading/UnknownServiceType:1.0";
  }

  public static org.omg.CosTrading.UnknownServiceType read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CosTrading.UnknownServiceType value = new org.omg.CosTrading.UnknownServiceType ();
    // read and discard the repository ID
    istream.read_string ();
    // Reads the name only after the repository id has been skipped, mirroring the order that
    // write() uses.
    value.type = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, UnknownServiceType value)
  {
    // write the repository ID
    ostream.write_string (id ());
        org.omg.CosTrading.ServiceTypeNameHelper.write (ostream, value.type);
  }

}
