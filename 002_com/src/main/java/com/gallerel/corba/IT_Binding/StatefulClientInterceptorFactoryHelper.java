/*
 * Supplies the repository id, TypeCode and narrowing for StatefulClientInterceptorFactory
 * references. Its read and write always throw MARSHAL, so references of this type cannot be put on
 * a stream, and insert and extract, which call them, end in that exception too.
 */
package com.gallerel.corba.IT_Binding;

public class StatefulClientInterceptorFactoryHelper
{
  private static String  _id = "IDL:iona.com/IT_Binding/StatefulClientInterceptorFactory:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory that)
  {
    // The Any's type is set before write throws, so a failed insert still leaves the Any carrying
    // this TypeCode.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory extract (org.omg.CORBA.Any a)
  {
    // An Any whose TypeCode differs is rejected with BAD_TYPECODE before read is reached.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_interface_tc (com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryHelper.id (), "StatefulClientInterceptorFactory");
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

  public static com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory value)
  {
    throw new org.omg.CORBA.MARSHAL ();
  }

  public static com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Only a local Java type test is made: null gives null, a matching object is cast, and any
    // other object gets BAD_PARAM without a remote type query.
    if (obj == null)
      return null;
    if (obj instanceof com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory)
      return (com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

}
