/*
 * Marshals SSOToken, an alias of string. Values are written and read as plain CORBA strings, and
 * the alias TypeCode is built once from the primitive string TypeCode.
 */
package com.gallerel.corba.IT_CORBA_SSO;

public class SSOTokenHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static void insert(org.omg.CORBA.Any any, String val)
  {
    any.type(type());
    write(any.create_output_stream(), val);
  }

  public static String extract(org.omg.CORBA.Any any)
  {
    // Unlike the other helpers this uses equivalent, which ignores aliases, so an Any typed as a
    // bare string is also accepted.
    if (!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null) {
        org.omg.CORBA.TypeCode _alias = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
        _type = _orb().create_alias_tc( id(), "SSOToken", _alias );
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_CORBA_SSO/SSOToken:1.0";
  }

  public static String read(org.omg.CORBA.portable.InputStream istream)
  {
     String new_one = istream.read_string();

    return new_one;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    ostream.write_string(value);
  }

  } // class SSOTokenHelper
