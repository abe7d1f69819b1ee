package org.omg.DsLogAdmin;

/**
 * Helper for Log object references: it handles Any insertion, stream transfer and narrowing to a
 * stub.
 */
public class LogHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, Log that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static Log extract (org.omg.CORBA.Any a)
    {
    // Exact typecode equality is required before reading the reference.
    if ( ! a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(a.create_input_stream());
    } // extract



  //
  // Typecode methods
  //
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
    {
    // The typecode is cached lazily without a lock.
    if (_type == null)
      {
      _type = _orb().create_interface_tc(id(), "Log");
      } // _type
    return _type;
    } // type

  public static org.omg.CORBA.ORB _orb ()
    {
    return org.omg.CORBA.ORB.init();
    } // _orb


  //
  // Marshalling Methods
  //
  public static String id ()
    {
    return _id;
    } // id

  public static Log read (org.omg.CORBA.portable.InputStream $istream)
    {
    // A null reference comes back as null; a reference of the wrong type gives BAD_PARAM.
    return narrow($istream.read_Object());
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, Log that)
    {
    // This sends the reference only.
    $ostream.write_Object(that);
    } // write


  //
  // Narrowing Methods
  //

  /**
   * Narrow method to convert the given CORBA object to an object
   * of this type.
   * If <code>obj</code> is already a <code>Log</code>,
   * it is simply returned.  Otherwise, if the given object can be
   * safely cast to a <code>Log</code>
   * then a remote reference is created in the usual way and
   * returned to the caller.
   * @param obj the CORBA Object
   * @return a reference to an IDL-Java <code>Log</code> Object,
   *         or null if <code>obj</code> is null
  **/
  public static Log narrow (org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
    {
    // Null passes through as null.
    if (obj == null)
      return null;
    else if (obj instanceof Log)
      return (Log) obj;
    else if (obj._is_a(id()))
      {
      _LogStub stub = new _LogStub();
      // The new stub reuses the existing delegate, so no new connection state is created.
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
      }
    else
      throw new org.omg.CORBA.BAD_PARAM();
    } // narrow



  private static final String _id = "IDL:omg.org/DsLogAdmin/Log:1.0";


} // class LogHelper
