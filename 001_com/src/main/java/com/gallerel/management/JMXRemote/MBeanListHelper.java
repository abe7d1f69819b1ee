/*
 * Marshals MBean arrays as the IDL MBeanList type, an alias of an unbounded sequence of MBean.
 * write sends the length followed by each element through MBeanHelper, and read reverses that.
 * insert and extract move the same encoding into and out of an Any tagged with the cached
 * TypeCode.
 */
package com.gallerel.management.JMXRemote;

public class MBeanListHelper
{

  /**
   * Built on the first type() call and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert (org.omg.CORBA.Any any, 
                             com.gallerel.management.JMXRemote.MBean[] s)
  {
    any.type (type ());
    write (any.create_output_stream (), s);
  }


  public static com.gallerel.management.JMXRemote.MBean[] extract (
                                                               org.omg.CORBA.Any any)
  {
    // An Any whose TypeCode is not equivalent to MBeanList is rejected with BAD_TYPECODE before
    // any reading.
    if ( !any.type ().equivalent (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }


  public static org.omg.CORBA.TypeCode type ()
  {
    // A bound of 0 in create_sequence_tc makes the sequence unbounded.
    if( _type == null )
    {
      /* First create the element type */
      org.omg.CORBA.TypeCode elementType = MBeanHelper.type();

      /* Then the sequence type */
      org.omg.CORBA.TypeCode seqType = _orb().create_sequence_tc(0, elementType);

      /* Finally the alias type */
      _type = _orb().create_alias_tc(id(),"MBeanList", seqType);
    }
    return _type;
  }

  /**
   * ORB.init() with no arguments returns the singleton ORB, which serves here only to build
   * TypeCodes.
   */
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:com.sun.javax.management/JMXRemote/MBeanList:1.0";
  }


  public static com.gallerel.management.JMXRemote.MBean[] read (
                                                            org.omg.CORBA.portable.InputStream istream)
  {
    // read_ulong yields a Java int, so a length above 2147483647 arrives negative (0xFFFFFFFF
    // reads as -1) and is rejected with MARSHAL.
    int _len0 = istream.read_ulong ();
    if (_len0 < 0)
      throw new org.omg.CORBA.MARSHAL ("Invalid sequence length.");
    java.util.ArrayList _list = new java.util.ArrayList ();
    try
    {
      // If this throws BadKind, the loop is skipped and an empty array is returned.
      type().content_type();
      for (int _o1 = 0; _o1 < _len0; ++_o1)
      {
        _list.add (MBeanHelper.read (istream));
      }
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind e)
    {
    }

    com.gallerel.management.JMXRemote.MBean[] _value =
      (com.gallerel.management.JMXRemote.MBean[]) _list.toArray (
        new com.gallerel.management.JMXRemote.MBean[_list.size ()]);
    return _value;
  }


  public static void write (
                            org.omg.CORBA.portable.OutputStream ostream,
                            com.gallerel.management.JMXRemote.MBean[] value)
  {
    // value must not be null; its length goes out as an unsigned long before the elements.
    ostream.write_ulong (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
    {
      MBeanHelper.write (ostream, value[_i0]);
    }
  }
}
