/*
 * Marshalling helper for LinkNameSeq, a sequence of LinkName mapped to String[]. On the wire it is
 * an unsigned length followed by each element written by LinkNameHelper. Its TypeCode is a
 * sequence of LinkName wrapped in a LinkNameSeq alias.
 */
package org.omg.CosTrading;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class LinkNameSeqHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }
  public static String[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _astring_type = LinkNameHelper.type();
      // A bound of 0 makes the sequence unbounded.
      _type = _orb().create_sequence_tc(0, _astring_type);
      _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/LinkNameSeq:1.0", "LinkNameSeq", _type);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }
  public static String id ()
  {
    return "IDL:omg.org/CosTrading/LinkNameSeq:1.0";
  }
  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    // read_ulong returns a Java int, so lengths above 2147483647 come out negative and are
    // rejected with MARSHAL; for example, 4294967295 reads as -1.
    int _len0 = istream.read_ulong ();
    if (_len0 < 0)
      throw new org.omg.CORBA.MARSHAL ();
    java.util.ArrayList _list = new java.util.ArrayList ();
 		try{
 			// content_type() is valid for the alias kind that type() builds, so BadKind is not
 			// expected. If it were thrown, no elements would be read and an empty array would be
 			// returned.
 			type().content_type();
 			for (int _o1 = 0;_o1 < _len0; ++_o1)
    _list.add (LinkNameHelper.read (istream));
 		}catch (BadKind ex){}
    value = (String[]) _list.toArray (new String[_list.size ()]);
    return value;
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    // value must not be null. For example, {"a","b"} is written as the length 2 followed by the
    // two names.
    ostream.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      LinkNameHelper.write (ostream, value[_i0]);
  }
}
