/*
 * Marshalling helper for LinkName, an alias of the Istring type. Its TypeCode wraps
 * IstringHelper's type under the LinkName repository id. Reading and writing are passed to
 * IstringHelper, so a LinkName is a plain Java String on both sides.
 */
package org.omg.CosTrading;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class LinkNameHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, String that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }
  public static String extract (org.omg.CORBA.Any a)
  {
    // equivalent compares after removing alias layers, so an Any typed as plain Istring is also
    // accepted here, unlike the strict equal check in LinkHelper.
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      TypeCode _astring_type = IstringHelper.type();
      _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/LinkName:1.0", "LinkName", _astring_type);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }
  public static String id ()
  {
    return "IDL:omg.org/CosTrading/LinkName:1.0";
  }
  public static String read (org.omg.CORBA.portable.InputStream istream)
  {
    String value = null;
    value = IstringHelper.read (istream);
    return value;
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, String value)
  {
    IstringHelper.write (ostream, value);
  }
}
