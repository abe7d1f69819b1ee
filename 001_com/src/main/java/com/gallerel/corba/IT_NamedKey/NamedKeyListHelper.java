/*
 * Marshals a list of text keys as an alias of the standard string sequence under its own
 * repository id, so on the wire it looks exactly like a StringSeqHelper sequence. insert sets the
 * Any's type before writing into it, and extract checks the type before reading; read and write
 * hand straight to StringSeqHelper.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHelper;

// A _List_ of keys, a sequence will be used
public class NamedKeyListHelper
{
  private static String  _id = "IDL:IT_NamedKey/NamedKeyList:1.0";

  public static ORB _orb ()
  {
    return ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, String[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static String[] extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores aliases, so an Any typed as a bare string sequence is accepted as well.
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built once on first use and then reused; the alias wraps the plain string-sequence TypeCode.
    if (__typeCode == null)
    {
      __typeCode = StringSeqHelper.type ();
      __typeCode = _orb ().create_alias_tc (com.gallerel.corba.IT_NamedKey.NamedKeyListHelper.id (), "NamedKeyList", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static String[] read (org.omg.CORBA.portable.InputStream istream)
  {
    String value[] = null;
    value = StringSeqHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, String[] value)
  {
    StringSeqHelper.write (ostream, value);
  }

}
