package com.gallerel.management.logging.IT_MBeanMonitoring;

public class MBeanNotFoundHelper
{

  /**
   * The TypeCode object for this IDL exception.
   **/
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Insert the value parameter into the given Any
   **/
  public static void insert (org.omg.CORBA.Any any, com.gallerel.management.logging.IT_MBeanMonitoring.MBeanNotFound toInsert) {
    any.type (type ());
    com.gallerel.management.logging.IT_MBeanMonitoring.MBeanNotFoundHelper.write(any.create_output_stream(), toInsert);

  } // insert MBeanNotFound value


  /**
   * Extract the value parameter from the given Any
   **/
  public static com.gallerel.management.logging.IT_MBeanMonitoring.MBeanNotFound extract (org.omg.CORBA.Any any) {
    // Extraction fails with BAD_TYPECODE unless the Any holds exactly this exception's type code.
    if (!any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream());
  } // extract MBeanNotFound value

  /**
   * Return a TypeCode object which represents this IDL exception.
   **/
  public static org.omg.CORBA.TypeCode type () {
    // Built lazily and cached; the check is unsynchronized.
    if (_type == null) {
      org.omg.CORBA.StructMember []structPart = new org.omg.CORBA.StructMember [0];
              _type = _orb().create_exception_tc("IDL:IT_MBeanMonitoring/MBeanNotFound:1.0", "MBeanNotFound", structPart);
    }
    return _type;
  } // type MBeanNotFound value

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  } // _orb 

  public static String id () {
    return "IDL:IT_MBeanMonitoring/MBeanNotFound:1.0";
  } // id MBeanNotFound value

  /**
   * Only the repository id is on the wire; the reason text is not carried across.
   */
  public static MBeanNotFound read(org.omg.CORBA.portable.InputStream istream) {
    // skip the repository id
      istream.read_string();
    MBeanNotFound value = new MBeanNotFound ();

    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, MBeanNotFound value)
  {
      // Must stay in step with read, which consumes exactly one string.
      ostream.write_string(id());

  }
}
