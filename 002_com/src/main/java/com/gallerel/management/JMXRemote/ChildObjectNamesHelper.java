/*
 * Marshals a String array as the aliased unbounded sequence ChildObjectNames, whose elements are
 * Istring values; CascadedObjectPairHelper uses it for child_names. The wire form is an unsigned
 * long count followed by each string written through IstringHelper, and type() caches the alias
 * TypeCode after it is first built.
 */
package com.gallerel.management.JMXRemote;

public class ChildObjectNamesHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert(org.omg.CORBA.Any a, String[] that)
  {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static String[] extract(org.omg.CORBA.Any a)
  {
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _tcOf_members_ = com.gallerel.management.JMXRemote.IstringHelper.type();
      org.omg.CORBA.TypeCode _tc = _orb().create_sequence_tc(0, _tcOf_members_);
      _type = _orb().create_alias_tc(com.gallerel.management.JMXRemote.ChildObjectNamesHelper.id(),"ChildObjectNames",_tc);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:com.sun.javax.management/JMXRemote/ChildObjectNames:1.0";
  }

  public static String[] read(org.omg.CORBA.portable.InputStream in)
  {
    String[] result;
    // A count of 2^31 or more arrives negative from read_ulong and is rejected with MARSHAL before
    // any string is read.
    int _len0 = in.read_ulong();
    if (_len0 < 0)
      throw new org.omg.CORBA.MARSHAL("Sequence length out of range.");
    java.util.ArrayList<String> _items = new java.util.ArrayList<String>();
    try {
      type().content_type();
      for (int j = 0; j < _len0; j++) {
        _items.add(com.gallerel.management.JMXRemote.IstringHelper.read(in));
      }
    } catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    // The array is sized to the number of strings read, so a count of 0 yields an empty array.
    result = _items.toArray(new String[_items.size()]);
    return result;
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, String[] s)
  {
    // The count is written first and then each string in index order; a null array fails at
    // s.length.
    out.write_ulong(s.length);
    for (int i = 0; i < s.length; i++)
      com.gallerel.management.JMXRemote.IstringHelper.write(out, s[i]);
  }

}
