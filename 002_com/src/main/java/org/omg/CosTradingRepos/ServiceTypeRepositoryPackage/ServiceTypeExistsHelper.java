/*
 * Moves ServiceTypeExists exceptions into and out of Any values and CDR streams. type() builds a
 * one-member exception TypeCode on first use and caches it in _type. insert and extract use that
 * TypeCode and then delegate to write and read. These two share one layout: the repository id
 * string, then the name as a ServiceTypeName.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class ServiceTypeExistsHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, ServiceTypeExists that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static ServiceTypeExists extract (org.omg.CORBA.Any a)
  {
    // Exact TypeCode equality is required; any mismatch throws BAD_TYPECODE before the Any's
    // stream is opened.
    if ( !a.type().equal( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
        org.omg.CORBA.StructMember[] _members4 = new org.omg.CORBA.StructMember [1];
        org.omg.CORBA.TypeCode _tcOf_members4 = null;
        _tcOf_members4 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        _members4[0] = new org.omg.CORBA.StructMember (
          "name",
          _tcOf_members4,
          null);
          _type = _orb().create_exception_tc (ServiceTypeExistsHelper.id (), "ServiceTypeExists", _members4);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ServiceTypeExists:1.0";
  }

  public static ServiceTypeExists read (org.omg.CORBA.portable.InputStream istream)
  {
    ServiceTypeExists value;
    // skip the repository id written ahead of the members
    istream.read_string();
    value = new ServiceTypeExists ();
    value.name = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream,ServiceTypeExists value)
  {
    // The id is written first because read discards exactly one leading string; without it, read
    // would swallow the name as the id and then read past it.
    ostream.write_string (id());
    org.omg.CosTrading.ServiceTypeNameHelper.write (ostream, value.name);
  }

}
