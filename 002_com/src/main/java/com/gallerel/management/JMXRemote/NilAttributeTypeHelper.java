/*
 * Marshals NilAttributeType, an IDL alias of short: values travel as a plain short, while an Any
 * also carries the alias TypeCode. type() builds that alias TypeCode once and caches it; insert
 * and extract use it, and read and write touch only the stream's short methods.
 */
package com.gallerel.management.JMXRemote;

public class NilAttributeTypeHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, short that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static short extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores aliases, so an Any typed as a bare short, without the alias, is accepted
    // here as well.
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // The alias wraps the primitive short TypeCode and is named by the repository id from id().
      org.omg.CORBA.TypeCode _tcOf_alias = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_short);
      _type = _orb().create_alias_tc (com.gallerel.management.JMXRemote.NilAttributeTypeHelper.id (), "NilAttributeType", _tcOf_alias);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb(){
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/NilAttributeType:1.0";
  }

  public static short read (org.omg.CORBA.portable.InputStream istream)
  {
    short value = (short)0;
    value = istream.read_short ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, short value)
  {
    ostream.write_short (value);
  }

}
