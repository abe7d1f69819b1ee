package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Helper for the local policy interface BindingConstraintsPolicy. It builds the interface TypeCode
 * and does narrowing.
 */
public class BindingConstraintsPolicyHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  /**
  * Inserts <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code> into an Any
  * @param a an Any
  * @param that the value <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code> value
  */
  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
  }

  /**
  * Extracts <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code> from an Any
  * @param a an Any
  * @return the extracted value <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code>
  */
  public static com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy extract (org.omg.CORBA.Any a)
  {
    // An exact TypeCode match is needed before reading.
    if ( !a.type().equal( type() ) )
    {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  /**
  * Returns the <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code> TypeCode
  * @return a typecode for <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code>
  */
  public static org.omg.CORBA.TypeCode type ()
  {
    // The interface TypeCode is built from the id and cached on first use.
    if (_type == null)
      _type = _orb().create_interface_tc(id(), "BindingConstraintsPolicy");
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
  * Returns the repository <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code> Id
  * @return a Id for <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code>
  */
  public static String id()
  {
    return _id;
  }
  private static final String _id = "IDL:IT_ServletPolicy/BindingConstraintsPolicy:1.0";

  /**
  * Converts IDL to java type
  * @param is an org.omg.CORBA.portable.InputStream value
  * @return <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code> value
  */
  public static com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy read(org.omg.CORBA.portable.InputStream is)
  {
    // read and write always throw MARSHAL, so this helper cannot carry the policy through a stream
    // or an Any.
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy s)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  /**
  * Converts org.omg.CORBA.Object to <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code> type
  * @param obj org.omg.CORBA.Object value
  * @return <code>com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy</code>
  * @exception BAD_PARAM if obj is not an instance of the specified subclass
  */
  public static com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy narrow(org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Null passes through as null without any exception.
    if (obj == null)
      return null;
    // Narrowing is a plain Java instanceof check with no remote query. Any other object raises
    // BAD_PARAM.
    if (obj instanceof com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy)
      return (com.gallerel.servlet.IT_ServletPolicy.BindingConstraintsPolicy)obj;
    else
        throw new org.omg.CORBA.BAD_PARAM();
  }

}
