/*
 * Marshals an Extension array as an unbounded CORBA sequence of Extension, given a fixed
 * repository id. It also moves such arrays in and out of Any values. The TypeCode is built once,
 * from ExtensionHelper's TypeCode, and cached in _type. insert and extract use that TypeCode to
 * stamp or check the Any, then delegate to write and read. The encoding is the element count as a
 * ulong, then each Extension in order.
 */
package com.gallerel.corba.IT_Certificate.ExtensionListPackage;

import org.omg.CORBA.ORB;

public class ListOfExtensionsHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_Certificate.Extension[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_Certificate.Extension[] extract (org.omg.CORBA.Any a)
  {
    // Because equivalent ignores alias wrapping, an Any carrying the unaliased sequence TypeCode
    // is accepted as well.
    if (!a.type().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _type_0 = com.gallerel.corba.IT_Certificate.ExtensionHelper.type();
      _type_0 = _orb().create_sequence_tc(0, _type_0);
      _type = _orb().create_alias_tc(id(), "ListOfExtensions", _type_0);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    // ORB.init() with no arguments returns the singleton ORB, which is enough for creating
    // TypeCodes.
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_Certificate/ExtensionList/ListOfExtensions:1.0";
  }

  public static com.gallerel.corba.IT_Certificate.Extension[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_Certificate.Extension value[];
    // read_ulong returns a Java int, so a count above Integer.MAX_VALUE arrives negative and the
    // array allocation throws NegativeArraySizeException.
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_Certificate.Extension[_len0];
    try {
    ListOfExtensionsHelper.type ().content_type ();
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      value[_i0] = com.gallerel.corba.IT_Certificate.ExtensionHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_Certificate.Extension[] value)
  {
    // An empty array writes only the count 0 and no elements; read then returns an empty array.
    ostream.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      com.gallerel.corba.IT_Certificate.ExtensionHelper.write (ostream, value[_i0]);
  }

}
