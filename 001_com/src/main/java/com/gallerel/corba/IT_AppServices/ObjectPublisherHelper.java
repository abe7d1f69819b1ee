/*
 * Supplies the TypeCode, repository id and narrowing for the ObjectPublisher interface. References
 * of this type cannot be marshalled: read and write always throw MARSHAL, so insert fails after it
 * has already set the Any's type, and extract fails after its type check succeeds.
 */
package com.gallerel.corba.IT_AppServices;

public class ObjectPublisherHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static ObjectPublisher extract(org.omg.CORBA.Any a)
  {
    if(!a.type().equal(type()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return(read(a.create_input_stream()));
  } //extract

  public static String id()
  {
    return("IDL:iona.com/IT_AppServices/ObjectPublisher:1.0");
  }

  public static void insert(org.omg.CORBA.Any a, ObjectPublisher that)
  {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
  }

  // Only local ObjectPublisher instances can be narrowed
  public static ObjectPublisher narrow(final org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null instead of raising an exception.
    if(_obj == null)
    {
      return(null);
    }
    else if(_obj instanceof ObjectPublisher)
    {
      return((ObjectPublisher) _obj);
    }
    // Any non-null object that is not already an ObjectPublisher instance, remote references
    // included, is rejected.
    throw new org.omg.CORBA.BAD_PARAM();
  } //narrow

  public static ObjectPublisher read(org.omg.CORBA.portable.InputStream in)
  {
    throw new org.omg.CORBA.MARSHAL();
  } //read

  public static org.omg.CORBA.TypeCode type()
  {
    if(_type == null)
    {
      // An interface TypeCode carries just the repository id and name; it is built once and cached
      // in _type.
      _type = _orb().create_interface_tc(ObjectPublisherHelper.id(), "ObjectPublisher");
    }
    return(_type);
  }

  public static void write(org.omg.CORBA.portable.OutputStream _out, ObjectPublisher _s)
  {
    throw new org.omg.CORBA.MARSHAL();
  } //write
} //ObjectPublisherHelper
