package org.omg.DsLogAdmin;

/**
 * Helper for the Iterator object reference: it handles Any insertion, stream transfer and
 * narrowing.
 */
public class IteratorHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, Iterator that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static Iterator extract (org.omg.CORBA.Any a)
    {
    // An exact typecode match is required before unmarshalling the reference.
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
    // The interface typecode is built once and reused; creation is not synchronized.
    if (_type == null)
      {
      _type = _orb().create_interface_tc(id(), "Iterator");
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

  public static Iterator read (org.omg.CORBA.portable.InputStream $istream)
    {
    // A null reference read from the stream yields null, because narrow returns null for null.
    return narrow($istream.read_Object());
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, Iterator that)
    {
    // The object reference is written, not its state.
    $ostream.write_Object(that);
    } // write


  //
  // Narrowing Methods
  //

  /**
   * Narrow method to convert the given CORBA object to an object
   * of this type.
   * If <code>obj</code> is already a <code>Iterator</code>,
   * it is simply returned.  Otherwise, if the given object can be
   * safely cast to a <code>Iterator</code>
   * then a remote reference is created in the usual way and
   * returned to the caller.
   * @param obj the CORBA Object
   * @return a reference to an IDL-Java <code>Iterator</code> Object,
   *         or null if <code>obj</code> is null
  **/
  public static Iterator narrow (org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
    {
    // A null input gives null rather than BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof org.omg.DsLogAdmin.Iterator)
      return (org.omg.DsLogAdmin.Iterator) obj;
    else if (obj._is_a(id()))
      {
      _IteratorStub stub = new _IteratorStub();
      // The stub shares the delegate, so both references address the same remote object.
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
      }
    else
      throw new org.omg.CORBA.BAD_PARAM();
    } // narrow



  private static final String _id = "IDL:omg.org/DsLogAdmin/Iterator:1.0";


} // class IteratorHelper
