package com.gallerel.management.logging.IT_MBeanMonitoring;

public class MBeanAttributeInvalidTypeHelper
{

  /**
   * The TypeCode object for this IDL exception.
   **/
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Insert the value parameter into the given Any
   **/
  public static void insert (org.omg.CORBA.Any any, com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeInvalidType toInsert) {
    // The type code is set before writing so the Any carries the exception's identity along with
    // its data.
    any.type (type ());
    com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeInvalidTypeHelper.write(any.create_output_stream(), toInsert);

  } // insert MBeanAttributeInvalidType value


  /**
   * Extract the value parameter from the given Any
   **/
  public static com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeInvalidType extract (org.omg.CORBA.Any any) {
    // Extraction fails with BAD_TYPECODE unless the Any holds exactly this exception's type code.
    if (!any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream());
  } // extract MBeanAttributeInvalidType value

  /**
   * Return a TypeCode object which represents this IDL exception.
   **/
  public static org.omg.CORBA.TypeCode type () {
    // The type code is built lazily on first use and cached; the check is unsynchronized, so
    // concurrent first calls may each build one.
    if (_type == null) {
      // The exception has no fields, so the member list is empty.
      org.omg.CORBA.StructMember []structPart = new org.omg.CORBA.StructMember [0];
              _type = _orb().create_exception_tc("IDL:IT_MBeanMonitoring/MBeanAttributeInvalidType:1.0", "MBeanAttributeInvalidType", structPart);
    }
    return _type;
  } // type MBeanAttributeInvalidType value

  public static org.omg.CORBA.ORB _orb() {
    // ORB.init() with no arguments returns the singleton ORB, which is enough for building type
    // codes.
    return org.omg.CORBA.ORB.init();
  } // _orb 

  public static String id () {
    return "IDL:IT_MBeanMonitoring/MBeanAttributeInvalidType:1.0";
  } // id MBeanAttributeInvalidType value

  /**
   * The wire form is only the repository id string; read consumes it and builds a fresh exception,
   * keeping no message.
   */
  public static MBeanAttributeInvalidType read(org.omg.CORBA.portable.InputStream istream) {
    // skip the repository id
      istream.read_string();
    MBeanAttributeInvalidType value = new MBeanAttributeInvalidType ();

    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, MBeanAttributeInvalidType value)
  {
      // Writing only the id must stay in step with read, which consumes exactly one string.
      ostream.write_string(id());

  }
}
