/*
 * Marshals ProxyID, an alias of the CORBA long type held in a Java int, to and from streams and
 * Any values. read and write move the bare 32-bit value. insert and extract add or check the alias
 * type code, which type builds once.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyIDHelper
{
  private static String  _id = "IDL:omg.org/CosNotifyChannelAdmin/ProxyID:1.0";

  public static void insert (org.omg.CORBA.Any a, int that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static int extract (org.omg.CORBA.Any a)
  {
    // Uses equivalent, which looks through aliases, so a type code that resolves to the same long
    // type also passes.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The primitive long type code is built first, then wrapped in an alias carrying this id and
      // the name ProxyID.
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (org.omg.CosNotifyChannelAdmin.ProxyIDHelper.id (), "ProxyID", __typeCode);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static int read (org.omg.CORBA.portable.InputStream istream)
  {
    int value = 0;
    value = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, int value)
  {
    ostream.write_long (value);
  }

}
