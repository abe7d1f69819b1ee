/*
 * Marshals PropStruct records field by field: name through PropertyNameHelper, value_type as a raw
 * TypeCode, and mode through PropertyModeHelper. read and write must walk the fields in this same
 * order, matching the struct TypeCode that type() builds once and caches. insert and extract put a
 * record into or take it out of an Any, and extract refuses any Any whose TypeCode is not equal to
 * that struct type.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

//===================================================
  /**
   * type to describe the definition of a property<p>
   * <ul>
   * <li><tt>name</tt> is the name of the property
   * <li><tt>value_type</tt> is the type of the property
   * <li><tt>mode</tt> determines if the property is mandatory, readonly or normal
   * </ul>
   */
public class PropStructHelper
{
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Builds nested TypeCodes by calling the other helpers, so the first call here also fills
      // PropertyModeHelper's cached enum TypeCode.
      __typeCode = _orb ().create_struct_tc (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStructHelper.id (), "PropStruct", new org.omg.CORBA.StructMember[]
      {
        new org.omg.CORBA.StructMember (
          "name",
          org.omg.CosTrading.PropertyNameHelper.type (),
          null),
        new org.omg.CORBA.StructMember (
          "value_type",
          _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_TypeCode),
          null),
        new org.omg.CORBA.StructMember (
          "mode",
          org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyModeHelper.type (),
          null)
      });
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/PropStruct:1.0";
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct read (org.omg.CORBA.portable.InputStream istream)
  {
    // Starts from a default PropStruct and assigns each field in wire order.
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct value = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct ();
    value.name = org.omg.CosTrading.PropertyNameHelper.read (istream);
    value.value_type = istream.read_TypeCode ();
    value.mode = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyModeHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct value)
  {
    // The fields go out unchanged, and PropertyModeHelper.write calls value() on mode, so mode
    // must be non-null.
    org.omg.CosTrading.PropertyNameHelper.write (ostream, value.name);
    ostream.write_TypeCode (value.value_type);
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyModeHelper.write (ostream, value.mode);
  }

}
