/*
 * Marshals the InterfaceTypeMismatch exception to and from CORBA streams and Any values. The wire
 * form is the repository id string followed by base_service, base_if, derived_service and
 * derived_if. Service names are handled by ServiceTypeNameHelper and interface ids by
 * IdentifierHelper. write emits this sequence, and read skips the id before filling a new
 * exception in the same order. type() builds a four-member exception TypeCode in the same order
 * and caches it in a static field on first use.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class InterfaceTypeMismatchHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch extract (org.omg.CORBA.Any any)
  {
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());

  } // extract

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/InterfaceTypeMismatch:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  } // insert

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch read (org.omg.CORBA.portable.InputStream in)
  {
    // skip the repository id
    in.read_string ();
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch result = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch ();
    // The fields alternate between service name and identifier exactly as write emits them, so
    // reordering either method would shift every value into the wrong field. For example, reading
    // base_if first would place the base service name in base_if.
    result.base_service = org.omg.CosTrading.ServiceTypeNameHelper.read (in);
    result.base_if = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.read (in);
    result.derived_service = org.omg.CosTrading.ServiceTypeNameHelper.read (in);
    result.derived_if = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.read (in);
    return result;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        // The members are listed in wire order, each typed by the helper that read and write use
        // for that field. The TypeCode is built only while _type is null.
        org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[4];
        org.omg.CORBA.TypeCode _tc_base_service_0;
        _tc_base_service_0 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        _s[0] = new org.omg.CORBA.StructMember ("base_service", _tc_base_service_0, null);
        org.omg.CORBA.TypeCode _tc_base_if_0;
        _tc_base_if_0 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.type ();
        _s[1] = new org.omg.CORBA.StructMember ("base_if", _tc_base_if_0, null);
        org.omg.CORBA.TypeCode _tc_derived_service_0;
        _tc_derived_service_0 = org.omg.CosTrading.ServiceTypeNameHelper.type ();
        _s[2] = new org.omg.CORBA.StructMember ("derived_service", _tc_derived_service_0, null);
        org.omg.CORBA.TypeCode _tc_derived_if_0;
        _tc_derived_if_0 = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.type ();
        _s[3] = new org.omg.CORBA.StructMember ("derived_if", _tc_derived_if_0, null);
        _type = _orb ().create_exception_tc (id (), "InterfaceTypeMismatch", _s);
      } // if
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream out, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch value)
  {
    // value must be non-null because all four of its fields are read. The id comes first because
    // read discards exactly one string before the fields.
    out.write_string (id ());
    org.omg.CosTrading.ServiceTypeNameHelper.write (out, value.base_service);
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.write (out, value.base_if);
    org.omg.CosTrading.ServiceTypeNameHelper.write (out, value.derived_service);
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IdentifierHelper.write (out, value.derived_if);
  } // write

} // class InterfaceTypeMismatchHelper
