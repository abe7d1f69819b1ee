/*
 * Moves DuplicateServiceTypeName exceptions between Java objects and CORBA streams or Any values.
 * insert tags the Any with type() and then calls write, while extract checks that the TypeCode is
 * equal and then calls read. On the wire the exception is its repository id string followed by the
 * name field. read discards that id before decoding the name, so write and read must keep this
 * order.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class DuplicateServiceTypeNameHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());

  } // extract

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/DuplicateServiceTypeName:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  } // insert

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName read (org.omg.CORBA.portable.InputStream in)
  {
    // skip the repository id
    in.read_string ();
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName result = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName ();
    // This is the first value after the skipped id, matching the single field that write emits
    // after it.
    result.name = org.omg.CosTrading.ServiceTypeNameHelper.read (in);
    return result;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[1];
        org.omg.CORBA.TypeCode _tc_name_0;
        _tc_name_0 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        _s[0] = new org.omg.CORBA.StructMember ("name", _tc_name_0, null);
        // The exception TypeCode lists a single member, name, whose type comes from
        // ServiceTypeNameHelper. It is created only while _type is null and is reused afterwards.
        _type = _orb ().create_exception_tc (id (), "DuplicateServiceTypeName", _s);
      } // if
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream out, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName value)
  {
    // The id goes first to match read, which skips one string before reading the name. A null
    // value fails here when name is accessed.
    out.write_string (id ());
    org.omg.CosTrading.ServiceTypeNameHelper.write (out, value.name);
  } // write

} // class DuplicateServiceTypeNameHelper
