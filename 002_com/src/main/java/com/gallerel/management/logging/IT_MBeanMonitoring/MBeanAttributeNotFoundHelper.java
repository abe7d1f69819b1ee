package com.gallerel.management.logging.IT_MBeanMonitoring;

public class MBeanAttributeNotFoundHelper
{

  /**
   * The TypeCode object for this IDL exception.
   **/
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Insert the value parameter into the given Any
   **/
  public static void insert (org.omg.CORBA.Any any, com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeNotFound toInsert) {
    any.type (type ());
    com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeNotFoundHelper.write(any.create_output_stream(), toInsert);

  } // insert MBeanAttributeNotFound value


  /**
   * Extract the value parameter from the given Any
   **/
  public static com.gallerel.management.logging.IT_MBeanMonitoring.MBeanAttributeNotFound extract (org.omg.CORBA.Any any) {
    // Extraction fails with BAD_TYPECODE unless the Any holds exactly this exception's type code.
    if (!any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream());
  } // extract MBeanAttributeNotFound value

  /**
   * Return a TypeCode object which represents this IDL exception.
   **/
  public static org.omg.CORBA.TypeCode type () {
    // Built lazily and cached; the check is unsynchronized, so concurrent first calls may each
    // build one.
    if (_type == null) {
      org.omg.CORBA.StructMember []structPart = new org.omg.CORBA.StructMember [0];
              _type = _orb().create_exception_tc("IDL:IT_MBeanMonitoring/MBeanAttributeNotFound:1.0", "MBeanAttributeNotFound", structPart);
    }
    return _type;
  } // type MBeanAttributeNotFound value

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  } // _orb 

  public static String id () {
    return "IDL:IT_MBeanMonitoring/MBeanAttributeNotFound:1.0";
  } // id MBeanAttributeNotFound value

  /**
   * Only the repository id is on the wire; any reason text given at construction is not carried
   * across.
   */
  public static MBeanAttributeNotFound read(org.omg.CORBA.portable.InputStream istream) {
    // skip the repository id
      istream.read_string();
    MBeanAttributeNotFound value = new MBeanAttributeNotFound ();

    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, MBeanAttributeNotFound value)
  {
      // Must stay in step with read, which consumes exactly one string.
      ostream.write_string(id());

  }
}
