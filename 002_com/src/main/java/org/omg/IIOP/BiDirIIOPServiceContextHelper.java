package org.omg.IIOP;

/**
 * Helper for BiDirIIOPServiceContext, a struct wrapping a single ListenPointList.
 */
public class BiDirIIOPServiceContextHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Method insert inserts the given object s into the given
   * CORBA.Any a.
   */
  public static void insert(org.omg.CORBA.Any a, org.omg.IIOP.BiDirIIOPServiceContext s)
  {
    a.type(type());
    write(a.create_output_stream(), s);
  }

  /**
   * Method extract extracts a org.omg.IIOP.BiDirIIOPServiceContext from a CORBA Any.
   */
  public static org.omg.IIOP.BiDirIIOPServiceContext extract(org.omg.CORBA.Any a)
  {
    // Uses equal, while ListenPointListHelper.extract uses equivalent, so this struct is matched
    // more strictly than the bare list.
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  /**
   * Method type returns the TypeCode associated with
   * org.omg.IIOP.BiDirIIOPServiceContext.
   */
  public static org.omg.CORBA.TypeCode type()
  {
    // The member TypeCode comes from ListenPointListHelper, so the first call here also builds and
    // caches that helper's TypeCode.
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
        org.omg.CORBA.TypeCode tc = null;
        tc = org.omg.IIOP.ListenPointListHelper.type();
        _members[0] = new org.omg.CORBA.StructMember("listen_points", tc, null);
        _type = _orb().create_struct_tc(id(),"BiDirIIOPServiceContext",_members);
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
   * org.omg.IIOP.BiDirIIOPServiceContext.
   */
  public static String id()
  {
    return "IDL:omg.org/IIOP/BiDirIIOPServiceContext:1.0";
  }

  /**
   * Method read extracts a
   * org.omg.IIOP.BiDirIIOPServiceContext from the given
   * CORBA.portable.InputStream s.
   */
  public static org.omg.IIOP.BiDirIIOPServiceContext read(org.omg.CORBA.portable.InputStream s)
  {
    org.omg.IIOP.BiDirIIOPServiceContext t = new org.omg.IIOP.BiDirIIOPServiceContext();
    // The whole wire form is the list encoding: a ulong count followed by that many ListenPoint
    // entries.
    t.listen_points = org.omg.IIOP.ListenPointListHelper.read(s);
    return t;
  }

  /**
   * Method write inserts the given
   * org.omg.IIOP.BiDirIIOPServiceContext t into the given
   * CORBA.portable.OutputStream s.
   */
  public static void write(org.omg.CORBA.portable.OutputStream s, org.omg.IIOP.BiDirIIOPServiceContext t)
  {
    org.omg.IIOP.ListenPointListHelper.write(s, t.listen_points);
  }

}
