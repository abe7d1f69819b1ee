/*
 * Marshals the HasSubTypes exception to and from CORBA streams and Any values. The encoding is the
 * repository id string, then the_type, then sub_type, with both names handled by
 * ServiceTypeNameHelper. write produces exactly this sequence and read skips the id before filling
 * a new exception in the same order. insert and extract join this encoding to the exception
 * TypeCode from type(), which is built once and cached in a static field.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class HasSubTypesHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());

  } // extract

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/HasSubTypes:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  } // insert

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes read (org.omg.CORBA.portable.InputStream in)
  {
    // skip the repository id
    in.read_string ();
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes result = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes ();
    // Order matters here: the_type is the first name after the id and sub_type is the second, as
    // in write. Swapping the two reads would silently exchange the values, because both have the
    // same type.
    result.the_type = org.omg.CosTrading.ServiceTypeNameHelper.read (in);
    result.sub_type = org.omg.CosTrading.ServiceTypeNameHelper.read (in);
    return result;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // The TypeCode has two members, the_type then sub_type, both typed by
        // ServiceTypeNameHelper, and their order matches the wire order used by read and write.
        org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[2];
        org.omg.CORBA.TypeCode _tc_the_type_0;
        _tc_the_type_0 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        _s[0] = new org.omg.CORBA.StructMember ("the_type", _tc_the_type_0, null);
        org.omg.CORBA.TypeCode _tc_sub_type_0;
        _tc_sub_type_0 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        _s[1] = new org.omg.CORBA.StructMember ("sub_type", _tc_sub_type_0, null);
        _type = _orb ().create_exception_tc (id (), "HasSubTypes", _s);
      } // if
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream out, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes value)
  {
    // value must be non-null because both of its fields are read. Writing the id first keeps the
    // stream aligned with read, which discards one string before the names.
    out.write_string (id ());
    org.omg.CosTrading.ServiceTypeNameHelper.write (out, value.the_type);
    org.omg.CosTrading.ServiceTypeNameHelper.write (out, value.sub_type);
  } // write

} // class HasSubTypesHelper
