/*
 * Helpers for TypeRepository, an alias of the generic object reference type. Values are handled as
 * plain org.omg.CORBA.Object, are read and written with the stream's object-reference calls, and
 * are never narrowed.
 */
package org.omg.CosTrading;

public class TypeRepositoryHelper
{
  private static String  _id = "IDL:omg.org/CosTrading/TypeRepository:1.0";

  public static void insert (org.omg.CORBA.Any a, org.omg.CORBA.Object that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CORBA.Object extract (org.omg.CORBA.Any a)
  {
    // equivalent strips the alias, so an Any whose TypeCode is the bare object-reference kind also
    // matches.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The aliased type is the primitive object-reference TypeCode, not a specific interface.
      org.omg.CORBA.TypeCode _tc_td_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_objref);
      __typeCode = _orb ().create_alias_tc ("IDL:omg.org/CosTrading/TypeRepository:1.0", "TypeRepository", _tc_td_0);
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

  public static org.omg.CORBA.Object read (org.omg.CORBA.portable.InputStream istream)
  {
    // The result is left untyped; callers narrow it if they need a specific interface.
    org.omg.CORBA.Object value = null;
    value = istream.read_Object ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CORBA.Object value)
  {
    ostream.write_Object (value);
  }

}
