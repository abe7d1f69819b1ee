/*
 * Converts AttributeDef references to and from Any values and marshalled streams, and narrows
 * generic object references to AttributeDef. insert stores the interface type code in the Any and
 * then writes the reference; extract refuses an Any whose type code is not equal to it. read
 * passes the stream's object reference to narrow, which may wrap it in an _AttributeDefStub.
 */
package org.omg.CORBA;

public class AttributeDefHelper
{
  private static String  _id = "IDL:omg.org/CORBA/AttributeDef:1.0";

  public static void insert (org.omg.CORBA.Any a, AttributeDef that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static AttributeDef extract (org.omg.CORBA.Any a)
  {
    // Equality, not equivalence, is required, so an Any carrying an alias of this interface type
    // code raises BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode;
  public static org.omg.CORBA.TypeCode type ()
  {
    // The interface type code is created on the first call and the cached instance is returned
    // afterwards.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (AttributeDefHelper.id (), "AttributeDef");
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

  public static AttributeDef read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, AttributeDef value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static AttributeDef narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null stays null, an object already implementing AttributeDef is cast directly, and any other
    // object must pass _is_a for this repository id or BAD_PARAM is thrown.
    if (obj == null)
      return null;
    else if (obj instanceof AttributeDef)
      return (AttributeDef)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The stub takes over the existing delegate, so it refers to the same target as obj.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      org.omg.CORBA.portable.ObjectImpl self = new _AttributeDefStub ();
      self._set_delegate (delegate);
      return (AttributeDef)self;
    }
  }
}
