/*
 * Handles Istring, an alias of the plain CORBA string, so reading and writing are single
 * read_string and write_string calls with no header. type() wraps the primitive string TypeCode in
 * an alias TypeCode under the Istring repository id and caches it. LinkNameHelper builds its own
 * alias on top of this one.
 */
package org.omg.CosTrading;

public class IstringHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static String extract( org.omg.CORBA.Any any)
  {
		// equivalent, unlike equal, looks through aliases, so an Any typed as a plain string or as
		// another alias of string is also accepted.
		if ( !any.type().equivalent(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/Istring:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, String value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static String read(org.omg.CORBA.portable.InputStream _stream)
  {
    String value = _stream.read_string();
    return value;
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       org.omg.CORBA.TypeCode _tc_td_0 = null;
       _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
       // The alias keeps the Istring name and id in the TypeCode while the data stays a bare
       // string.
       _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/Istring:1.0", "Istring", _tc_td_0);
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, String value)
  {
    _stream.write_string(value);
  }
}
