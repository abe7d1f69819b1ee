/*
 * Moves NotMasked exceptions into and out of Any values and CDR streams. type() builds a
 * one-member exception TypeCode on first use and caches it in _type. insert and extract use that
 * TypeCode, then call write and read. write and read must agree on the layout: the repository id
 * string first, then the name as a ServiceTypeName.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class NotMaskedHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, NotMasked that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static NotMasked extract (org.omg.CORBA.Any a)
  {
    // Exact TypeCode equality is required; on a mismatch BAD_TYPECODE is thrown before any bytes
    // are read from the Any.
    if ( !a.type().equal( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
        org.omg.CORBA.StructMember[] _members3 = new org.omg.CORBA.StructMember [1];
        org.omg.CORBA.TypeCode _tcOf_members3 = null;
        _tcOf_members3 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        _members3[0] = new org.omg.CORBA.StructMember (
          "name",
          _tcOf_members3,
          null);
          _type = _orb().create_exception_tc (NotMaskedHelper.id (), "NotMasked", _members3);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/NotMasked:1.0";
  }

  public static NotMasked read (org.omg.CORBA.portable.InputStream istream)
  {
    NotMasked value;
    // skip the repository id written ahead of the members
    istream.read_string();
    value = new NotMasked ();
    value.name = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream,NotMasked value)
  {
    // The id goes first because read discards one leading string before the name; leaving it out
    // would make read consume the name as the id.
    ostream.write_string (id());
    org.omg.CosTrading.ServiceTypeNameHelper.write (ostream, value.name);
  }

}
