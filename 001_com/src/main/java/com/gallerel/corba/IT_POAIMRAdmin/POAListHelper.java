/*
 * Marshals POAList, an alias of an unbounded sequence of POA references, as a Java array. write
 * emits the count as an unsigned long followed by each reference through POAHelper. read takes the
 * count, allocates the array and reads each reference, narrowing it through POAHelper. type wraps
 * the element TypeCode in a sequence and then an alias, caching the result.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAListHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POA[] extract (org.omg.CORBA.Any any)
  {
    // equivalent resolves aliases, so a bare sequence-of-POA TypeCode in the Any is accepted too.
    if (!any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POAList:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.POA[] that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POA[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_POAIMRAdmin.POA[] value = null;
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_POAIMRAdmin.POA[_len0];
    org.omg.CORBA.TypeCode _memberType = null;
    try
      {
        _memberType = type ().content_type ();
        for (int _o0 = 0;_o0 < value.length; ++_o0)
          value[_o0] = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read (istream);
      }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  } // read

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode _tmp = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.type ();
        org.omg.CORBA.TypeCode _type_0 = _orb().create_sequence_tc (0, _tmp);
        _type = _orb().create_alias_tc (com.gallerel.corba.IT_POAIMRAdmin.POAListHelper.id (), "POAList", _type_0);
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_POAIMRAdmin.POA[] value)
  {
    // A null array is not allowed here; value.length is read before anything is written.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.gallerel.corba.IT_POAIMRAdmin.POAHelper.write (ostream, value[_i0]);
  }

}
