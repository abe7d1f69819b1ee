/*
 * Marshals EventChannelInfoList, an unbounded sequence of EventChannelInfo mapped to a Java array.
 * On the wire it is an unsigned long count followed by each element as EventChannelInfoHelper
 * writes it. type() caches an alias TypeCode over a sequence TypeCode. Like ChannelIDHelper,
 * extract checks with equivalent, so the alias layer is ignored.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

public class EventChannelInfoListHelper
{
  private static String  _id = "IDL:iona.com/IT_EventChannelAdmin/EventChannelInfoList:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo[] extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.type ();
      // A bound of 0 marks the sequence as unbounded.
      _tcOf_members0 = _orb().create_sequence_tc ( 0, _tcOf_members0 );
      __typeCode = _orb().create_alias_tc (com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoListHelper.id (), "EventChannelInfoList", _tcOf_members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo[] read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo value[] = null;
    // The count is read as an unsigned long into an int. A count of 0 gives an empty array, and no
    // elements are read.
    int _len0 = istream.read_ulong ();
    value = new com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo[_len0];
    org.omg.CORBA.TypeCode _tcOf_value = com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoListHelper.type ();
    // the elements are read only when the typecode has a content type
    try {
        // For this alias TypeCode, content_type returns the sequence TypeCode, so BadKind is not
        // raised and each of the _len0 slots is filled in order. For example, a count of 2 reads
        // two structs in turn.
        _tcOf_value = _tcOf_value.content_type ();
          for (int _o1 = 0;_o1 < value.length; ++_o1)
            value[_o1] = com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.read (istream);
    } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo[] value)
  {
    // The count precedes the elements, matching what read expects.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoHelper.write (ostream, value[_i0]);
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class EventChannelInfoListHelper
