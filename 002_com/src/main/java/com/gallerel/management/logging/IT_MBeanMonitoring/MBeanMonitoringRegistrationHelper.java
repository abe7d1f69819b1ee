package com.gallerel.management.logging.IT_MBeanMonitoring;

public class MBeanMonitoringRegistrationHelper
{

  /**
   * The TypeCode object for this IDL Interface.
   **/
  private static org.omg.CORBA.TypeCode _type = null;

  /**
   * Inserts the object parameter into the given Any
   **/
  public static void insert (org.omg.CORBA.Any any, MBeanMonitoringRegistration toInsert) {
    any.type (type ());
    com.gallerel.management.logging.IT_MBeanMonitoring.MBeanMonitoringRegistrationHelper.write(any.create_output_stream(), toInsert);

  } // insert MBeanMonitoringRegistration object


  /**
   * Extracts the object parameter from the given Any
   **/
  public static MBeanMonitoringRegistration extract (org.omg.CORBA.Any any) {
    // Extraction fails with BAD_TYPECODE unless the Any holds this interface's type code.
    if (!any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream());
  } // extract MBeanMonitoringRegistration object

  /**
   * Returns the TypeCode object which represents this IDL Interface.
   **/
  public static org.omg.CORBA.TypeCode type () {
    // Built lazily and cached; the check is unsynchronized, so concurrent first calls may each
    // build one.
    if (_type == null) {
              _type = _orb().create_interface_tc(
                id(), "MBeanMonitoringRegistration"
              ); 
    }
    return _type;
  } // type MBeanMonitoringRegistration object

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  } // _orb 

  public static String id () {
    return "IDL:IT_MBeanMonitoring/MBeanMonitoringRegistration:1.0";
  } // id MBeanMonitoringRegistration object

  /**
   * Object references of this interface cannot be unmarshalled here; reading always throws
   * MARSHAL.
   */
  public static MBeanMonitoringRegistration read(org.omg.CORBA.portable.InputStream istream) {
    throw new org.omg.CORBA.MARSHAL ();
  }

  /**
   * Writing always throws MARSHAL, so insert into an Any fails after the type is set.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, MBeanMonitoringRegistration value)
  {
     throw new org.omg.CORBA.MARSHAL ();
  }

  /**
   * A null source gives null; an object that already implements the interface is returned as is,
   * with no remote check.
   */
  public static MBeanMonitoringRegistration narrow(org.omg.CORBA.Object src) throws org.omg.CORBA.BAD_PARAM {
    if (src == null)
      return null;

    if (src instanceof MBeanMonitoringRegistration) {
        return (MBeanMonitoringRegistration)src;
    }

    // Any other object is rejected rather than wrapped in a stub.
    throw new org.omg.CORBA.BAD_PARAM ();
  } // narrow MBeanMonitoringRegistration
}
