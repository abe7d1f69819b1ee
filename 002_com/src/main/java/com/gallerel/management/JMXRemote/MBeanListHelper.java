/*
 * Marshals MBeanList, an IDL sequence of MBean references, as a Java MBean[]. type() builds and
 * caches an alias TypeCode named MBeanList around a sequence of MBeanHelper's TypeCode, and insert
 * and extract use it to tag Any values. On the wire a list is an unsigned long element count
 * followed by each element, written by MBeanHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class MBeanListHelper
{
  private static TypeCode _type;
  public static void insert (Any a, MBean[] that)
  {
    a.type(type());
    write (a.create_output_stream(), that);
  }

  public static MBean[] extract (Any a)
  {
    // equivalent ignores alias wrapping, so an Any typed as the bare MBean sequence is accepted as
    // well as one typed MBeanList.
    if (!a.type().equivalent(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  public static TypeCode type ()
  {
    if (_type == null)
      {
        TypeCode _member = MBeanHelper.type();
        // A bound of 0 makes the sequence unbounded.
        _type = _orb().create_sequence_tc(0, _member);
        _type = _orb().create_alias_tc("IDL:com.sun.javax.management/JMXRemote/MBeanList:1.0", "MBeanList", _type);
      }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/MBeanList:1.0";
  }

  public static MBean[] read (InputStream istream)
  {
    MBean value[] = null;
    int _len0 = istream.read_ulong();
    // The array is sized from the count before any element is read; a count of 3, for example,
    // leads to three MBeanHelper.read calls.
    value = new MBean[_len0];
    try {
      type().content_type();
    // Read the sequence elements.
      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = MBeanHelper.read (istream);
    } catch( BadKind e ) {
    }
    return value;
  }

  public static void write (OutputStream ostream, MBean[] value)
  {
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      MBeanHelper.write (ostream, value[_i0]);
  }
}
