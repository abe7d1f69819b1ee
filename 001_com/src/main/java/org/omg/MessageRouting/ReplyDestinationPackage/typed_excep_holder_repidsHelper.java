/*
 * Marshals an unbounded sequence of strings as a Java String array. type() caches a
 * sequence-of-string TypeCode. write sends a ulong count and then each string, and read rebuilds
 * the array in the same order. insert and extract pass an Any through those calls.
 */
package org.omg.MessageRouting.ReplyDestinationPackage;


public class typed_excep_holder_repidsHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static String[] extract (org.omg.CORBA.Any a)
  {
    if (a.type ().equal (type ()))
      return read (a.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _string_tc = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _type = _orb ().create_sequence_tc (0, _string_tc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/MessageRouting/ReplyDestination/typed_excep_holder_repids:1.0";
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    int _len0 = istream.read_ulong ();
    value = new String[_len0];
    try
    {
      // type() builds a sequence, so content_type returns the string TypeCode without BadKind and
      // the loop fills every slot; a BadKind would skip the loop and leave every entry null.
      type ().content_type ();

      for (int _o1 = 0; _o1 < _len0; ++_o1)
        value[_o1] = istream.read_string ();

    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
    }
    return value;

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    ostream.write_ulong (value.length);

    for (int _i0 = 0; _i0 < value.length; ++_i0)
      ostream.write_string (value[_i0]);

  }

}
