package com.gallerel.corba.IT_GSP;

/**
 * Helper for the password alias of string.
*/

public class passwordHelper
{
  private static org.omg.CORBA.TypeCode _type; // member typecode

  public static void insert (org.omg.CORBA.Any any, String value)
  {
    any.type(type());
    write (any.create_output_stream(), value);
  }

  public static String extract (org.omg.CORBA.Any any)
  {
    // Check that the given TypeCode is equivalent to this one.
    // Note that "equivalent" means equivalent "IDL" types, not "Java".
    // If not, raise the BAD_TYPECODE CORBA system exception.
    if (!any.type().equivalent (type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // The alias wraps an unbounded string TypeCode.
      org.omg.CORBA.TypeCode _base_tc1 = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string) ;

      // The alias keeps its own id and name but marshals exactly like a string.
      _type = _orb().create_alias_tc (id(), "password", _base_tc1);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  // Type methods
  public static String id ()
  {
    return "IDL:iona.com/IT_GSP/password:1.0";
  }

  public static String read (org.omg.CORBA.portable.InputStream istream)
  {
    // The stream decides how an empty or malformed string is handled.
    return istream.read_string();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    // The value is written as an ordinary IDL string.
    ostream.write_string (value);
  }


}
