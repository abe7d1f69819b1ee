/*
 * Handles Identifier, an alias whose Java form is a String encoded exactly like the Istring type
 * from CosTrading. read and write delegate straight to IstringHelper, so nothing extra marks the
 * alias on the wire. type() wraps IstringHelper's TypeCode in an alias TypeCode, which is built
 * once and cached.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class IdentifierHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static String extract (org.omg.CORBA.Any any)
  {
    // equivalent() looks through alias TypeCodes, so an Any typed directly with the aliased type
    // is also accepted. The other helpers use the stricter equal().
    if (!any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());

  } // extract

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/Identifier:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, String that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  } // insert

  public static String read (org.omg.CORBA.portable.InputStream in)
  {
    String result = org.omg.CosTrading.IstringHelper.read (in);
    return result;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _tc_td_0;
        _tc_td_0 = org.omg.CosTrading.IstringHelper.type ();
        // The alias TypeCode records this id and name over the Istring TypeCode, which keeps the
        // Identifier identity in Any values.
        _type = _orb ().create_alias_tc (id (), "Identifier", _tc_td_0);
      } // if
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream out, String value)
  {
    org.omg.CosTrading.IstringHelper.write (out, value);
  } // write

} // class IdentifierHelper
