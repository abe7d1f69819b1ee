/*
 * Marshals FailureType, an alias of IDL unsigned long held in a Java int. read and write move a
 * single unsigned long and do no range check, and type() caches the alias TypeCode after its first
 * build.
 */
package com.gallerel.corba.IT_ATLI2;

public class FailureTypeHelper
{

  public static void insert (org.omg.CORBA.Any any, int s)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
  }

  public static int extract (org.omg.CORBA.Any any)
  {
    // equivalent compares TypeCodes after aliases are stripped, so an Any typed as a plain
    // unsigned long also passes, unlike the equal checks used by the struct helpers.
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null) {
      org.omg.CORBA.TypeCode ltc =
	_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
	// The alias wraps the primitive unsigned long TypeCode under this repository id and the name
	// FailureType.
	_type = _orb().create_alias_tc(id(), "FailureType", ltc);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id(){
    return "IDL:iona.com/IT_ATLI2/FailureType:1.0";
  }

  public static int read (org.omg.CORBA.portable.InputStream in)
  {
    return in.read_ulong();
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, int s)
  {
    out.write_ulong(s);
  }
}
