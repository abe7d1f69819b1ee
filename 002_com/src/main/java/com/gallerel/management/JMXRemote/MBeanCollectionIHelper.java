/*
 * Marshals the MBeanCollectionI struct. read and write move its two fields in a fixed order,
 * query_result then the_iterator, through the list and iterator helpers, and type() describes the
 * same two members in the same order. insert and extract wrap the struct in a CORBA Any, and
 * extract refuses any Any whose TypeCode differs.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.ORB;

public class MBeanCollectionIHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert(final org.omg.CORBA.Any any, final MBeanCollectionI that)
  {
    any.type(type());
    MBeanCollectionIHelper.write(any.create_output_stream(), that);
  } // insert

  public static MBeanCollectionI extract(final org.omg.CORBA.Any any)
  {
    // The TypeCode is compared before reading, so a mismatched Any raises BAD_TYPECODE rather than
    // misreading its stream.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return MBeanCollectionIHelper.read(any.create_input_stream());
  } // extract

  public static org.omg.CORBA.TypeCode type()
  {
    // The struct TypeCode is built on first use from the ORB.init() singleton and then cached in
    // _type.
    if (_type == null)
    {
      final org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
      org.omg.CORBA.TypeCode _tcOf_members = null;
      _tcOf_members = com.gallerel.management.JMXRemote.MBeanListHelper.type();
      _members[0] = new org.omg.CORBA.StructMember(
        "query_result",
        _tcOf_members,
        null);
      _tcOf_members = com.gallerel.management.JMXRemote.MBeanIteratorHelper.type();
      _members[1] = new org.omg.CORBA.StructMember(
        "the_iterator",
        _tcOf_members,
        null);
      _type = _orb().create_struct_tc(id(),"MBeanCollectionI",_members);
    }

    return _type;
  } // type

  public static ORB _orb()
  {
    return ORB.init();
  } // _orb

  public static String id()
  {
    final String _id = "IDL:com.sun.javax.management/JMXRemote/MBeanCollectionI:1.0";
    return _id;
  } // id

  public static MBeanCollectionI read(final org.omg.CORBA.portable.InputStream _in)
  {
    final MBeanCollectionI that = new MBeanCollectionI();
      // Field order here must match write and the struct TypeCode, because the stream carries no
      // field names.
      that.query_result = com.gallerel.management.JMXRemote.MBeanListHelper.read(_in);
    that.the_iterator = com.gallerel.management.JMXRemote.MBeanIteratorHelper.read(_in);
    return that;
  } // read

  public static void write(final org.omg.CORBA.portable.OutputStream _out, final MBeanCollectionI that)
  {
      com.gallerel.management.JMXRemote.MBeanListHelper.write(_out, that.query_result);
    com.gallerel.management.JMXRemote.MBeanIteratorHelper.write(_out, that.the_iterator);
  } // write

} // class MBeanCollectionIHelper
