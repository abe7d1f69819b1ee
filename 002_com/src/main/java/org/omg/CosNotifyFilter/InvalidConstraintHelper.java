/*
 * Converts InvalidConstraint exceptions to and from CORBA streams and Any values, and builds their
 * TypeCode. On the wire the exception is its repository ID string followed by the constr field,
 * written by ConstraintExpHelper; read consumes the same two parts in the same order. insert
 * stamps an Any with type() before writing, and extract requires an equal TypeCode before reading.
 */
package org.omg.CosNotifyFilter;

public class InvalidConstraintHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, org.omg.CosNotifyFilter.InvalidConstraint that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }
  public static org.omg.CosNotifyFilter.InvalidConstraint extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // One member, named "constr", whose TypeCode comes from ConstraintExpHelper and which
      // matches the exception's only field.
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
      org.omg.CORBA.TypeCode _tcOf_members0;
      _tcOf_members0 = org.omg.CosNotifyFilter.ConstraintExpHelper.type ();
      _members0[0] = new org.omg.CORBA.StructMember (
            "constr",
            _tcOf_members0,
            null);
      // Cached in _type, so the TypeCode is built once and later calls reuse it.
      _type = org.omg.CORBA.ORB.init ().create_exception_tc (org.omg.CosNotifyFilter.InvalidConstraintHelper.id (), "InvalidConstraint", _members0);
    }
    return _type;
  }

  // Get the _orb ORB instance.
  public static org.omg.CORBA.ORB _orb() 
  {
     return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/CosNotifyFilter/InvalidConstraint:1.0";
  }

  public static org.omg.CosNotifyFilter.InvalidConstraint read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CosNotifyFilter.InvalidConstraint value = new org.omg.CosNotifyFilter.InvalidConstraint ();
    // read and discard the repository ID
    istream.read_string ();
    // The ID string read just above is not compared with id(); the stream position must simply be
    // past it before the constraint is read.
    value.constr = org.omg.CosNotifyFilter.ConstraintExpHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosNotifyFilter.InvalidConstraint value)
  {
    // write the repository ID
    ostream.write_string (id ());
    // Must come after the ID and mirror read exactly, or the receiver will misparse the stream.
    org.omg.CosNotifyFilter.ConstraintExpHelper.write (ostream, value.constr);
  }

}
