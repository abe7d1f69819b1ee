/*
 * Converts PropStruct values to and from Any values and CDR streams. type() builds a struct
 * TypeCode with members name, value_type and mode on first use and caches it in _type. read and
 * write stream the same three fields in the same order, so the member order in the TypeCode, read
 * and write must stay identical. Unlike the exception helpers, no repository id is written ahead
 * of the fields.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class PropStructHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, PropStruct that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static PropStruct extract (org.omg.CORBA.Any a)
  {
    // extract demands exact TypeCode equality and throws BAD_TYPECODE otherwise.
    if ( !a.type().equal( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
        org.omg.CORBA.StructMember[] _members6 = new org.omg.CORBA.StructMember [3];
        org.omg.CORBA.TypeCode _tcOf_members6 = null;
        _tcOf_members6 = org.omg.CosTrading.PropertyNameHelper.type ();
        _members6[0] = new org.omg.CORBA.StructMember (
          "name",
          _tcOf_members6,
          null);
        // value_type is itself a TypeCode, so its member type is the primitive tk_TypeCode, and it
        // travels through read_TypeCode and write_TypeCode.
        _tcOf_members6 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_TypeCode);
        _members6[1] = new org.omg.CORBA.StructMember (
          "value_type",
          _tcOf_members6,
          null);
        _tcOf_members6 = PropertyModeHelper.type ();
        _members6[2] = new org.omg.CORBA.StructMember (
          "mode",
          _tcOf_members6,
          null);
          _type = _orb().create_struct_tc (PropStructHelper.id (), "PropStruct", _members6);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    // ORB.init() with no arguments returns the singleton ORB, used here only as a TypeCode
    // factory.
    return org.omg.CORBA.ORB.init ();
  }

  public static String id()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/PropStruct:1.0";
  }

  public static PropStruct read (org.omg.CORBA.portable.InputStream istream)
  {
    PropStruct value = new PropStruct ();
    value.name = org.omg.CosTrading.PropertyNameHelper.read (istream);
    value.value_type = istream.read_TypeCode ();
    value.mode = PropertyModeHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, PropStruct value)
  {
    org.omg.CosTrading.PropertyNameHelper.write (ostream, value.name);
    ostream.write_TypeCode (value.value_type);
    PropertyModeHelper.write (ostream, value.mode);
  }

}
