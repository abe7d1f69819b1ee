/*
 * Handles LinkName, an alias of Istring, by passing reads and writes straight to IstringHelper, so
 * on the wire a link name is a bare string. Its TypeCode is an alias chain from LinkName to
 * Istring to string, built once and cached.
 */
package org.omg.CosTrading;

public class LinkNameHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static String extract( org.omg.CORBA.Any any)
  {
		// equivalent strips every alias level, so an Any typed as Istring or as plain string
		// passes this check as well.
		if ( !any.type().equivalent(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/LinkName:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, String value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static String read(org.omg.CORBA.portable.InputStream _stream)
  {
    String value = IstringHelper.read(_stream);
    return value;
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       org.omg.CORBA.TypeCode _tc_td_0 = null;
       _tc_td_0 = IstringHelper.type();
       // Layering on IstringHelper.type() keeps the full alias chain visible in the TypeCode.
       _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/LinkName:1.0", "LinkName", _tc_td_0);
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, String value)
  {
    IstringHelper.write(_stream, value);
  }
}
