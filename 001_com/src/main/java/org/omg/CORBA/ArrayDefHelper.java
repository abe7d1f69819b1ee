/*
 * Converts ArrayDef references to and from Any values and marshalled streams, and narrows generic
 * object references to ArrayDef. insert sets the Any's type code before writing the reference, and
 * extract checks that type code before reading. read goes through narrow, so a reference from the
 * stream that is not already an ArrayDef is wrapped in a _ArrayDefStub sharing the original
 * delegate.
 */
package org.omg.CORBA;

public class ArrayDefHelper
{
  private static String  _id = "IDL:omg.org/CORBA/ArrayDef:1.0";

  public static void insert (org.omg.CORBA.Any a, ArrayDef that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static ArrayDef extract (org.omg.CORBA.Any a)
  {
    // Uses equal rather than equivalent, so an Any typed with an alias of this interface type code
    // is rejected.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call and cached, so later calls return the same TypeCode instance.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (ArrayDefHelper.id (), "ArrayDef");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static ArrayDef read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ArrayDef value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static ArrayDef narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null passes through as null, an existing ArrayDef is returned unchanged, and anything else
    // must answer true to _is_a for this id or BAD_PARAM is thrown.
    if (obj == null)
      return null;
    else if (obj instanceof ArrayDef)
      return (ArrayDef)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub reuses the object's delegate, so calls on it go to the same target as the
      // original reference.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.omg.CORBA.portable.ObjectImpl self = new _ArrayDefStub ();
      self._set_delegate (delegate);
      return (ArrayDef)self;
    }
  }
}
