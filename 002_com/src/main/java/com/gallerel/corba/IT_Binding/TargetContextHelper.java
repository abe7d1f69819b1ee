/*
 * Provides the repository id, a lazily cached interface TypeCode and a narrow for TargetContext.
 * read and write throw MARSHAL unconditionally, so insert and extract can never pass a value
 * through an Any.
 */
package com.gallerel.corba.IT_Binding;

public class TargetContextHelper
{
  private static String  _id = "IDL:iona.com/IT_Binding/TargetContext:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_Binding.TargetContext that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_Binding.TargetContext extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Built on the first call through the default ORB from ORB.init() and kept in a static field
      // for later calls.
      __typeCode = _orb ().create_interface_tc (com.gallerel.corba.IT_Binding.TargetContextHelper.id (), "TargetContext");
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

  public static com.gallerel.corba.IT_Binding.TargetContext read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_Binding.TargetContext value)
  {
    throw new org.omg.CORBA.MARSHAL ();
  }

  public static com.gallerel.corba.IT_Binding.TargetContext narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null rather than raising BAD_PARAM.
    if (obj == null)
      return null;
    // Narrowing is a plain Java type test; objects not implementing TargetContext raise BAD_PARAM
    // with no remote is_a query.
    if (obj instanceof com.gallerel.corba.IT_Binding.TargetContext)
      return (com.gallerel.corba.IT_Binding.TargetContext)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

}
