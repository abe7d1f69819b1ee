package org.omg.IIOP;

/**
 * Helper for ListenPointList, an alias over an unbounded sequence of ListenPoint carried in Java
 * as ListenPoint[].
 */
public class ListenPointListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.IIOP.ListenPoint[] s)
  {
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.IIOP.ListenPoint[] from a CORBA Any.
   */
  public static org.omg.IIOP.ListenPoint[] extract(org.omg.CORBA.Any a)
  {
    // Uses equivalent, which ignores alias wrapping, so an Any holding the plain sequence TypeCode
    // is also accepted.
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.IIOP.ListenPointList.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        org.omg.CORBA.TypeCode tc = null;
        tc = org.omg.IIOP.ListenPointHelper.type();
        // Bound 0 marks the sequence as unbounded.
        tc = _orb().create_sequence_tc(0,tc);
        _type = _orb().create_alias_tc(id(),"ListenPointList",tc);
      }
    return _type;
  }

  /**
   * Method _orb returns the ORB that can be used to create the
   * TypeCode.
   */
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Method id returns the repository id for
   * org.omg.IIOP.ListenPointList.
   */
  public static String id()
  {
    return "IDL:omg.org/IIOP/ListenPointList:1.0";
  }

  /**
   * Method read extracts a
   * org.omg.IIOP.ListenPoint[] from the given
   * CORBA.portable.InputStream s.
   */
  public static org.omg.IIOP.ListenPoint[] read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.IIOP.ListenPoint[] t;
    // A ulong above Integer.MAX_VALUE arrives as a negative int; e.g. 0x80000000 reads as
    // -2147483648 and is rejected rather than turned into a loop count.
    int len = s.read_ulong();
    if (len < 0)
      throw new org.omg.CORBA.MARSHAL("Invalid sequence length: " + len);
    java.util.List<org.omg.IIOP.ListenPoint> items =
      new java.util.ArrayList<org.omg.IIOP.ListenPoint>();
    try
      {
        org.omg.CORBA.TypeCode tc = type();
        // On an alias TypeCode this does not raise BadKind, so the empty handler is not expected
        // to run; the result is unused.
        tc.content_type();
        // Elements are collected in a growing list rather than a preallocated array, so a large
        // declared count does not allocate up front; a short stream fails inside the element read.
        for (int cnt=0; cnt<len; cnt++)
          {
            items.add(org.omg.IIOP.ListenPointHelper.read(s));
          }
      }
    catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
      {
      }
    t = items.toArray(new org.omg.IIOP.ListenPoint[items.size()]);
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.IIOP.ListenPoint[] t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.IIOP.ListenPoint[] t)
  {
    // A null array fails here with NullPointerException before anything is written.
    s.write_ulong(t.length);
    for (int i=0; i<t.length; i++)
      org.omg.IIOP.ListenPointHelper.write(s, t[i]);
  }

}
