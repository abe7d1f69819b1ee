/*
 * Static marshalling support for CachedPOA references. write sends a reference as a CORBA object,
 * and read takes one back and narrows it. insert and extract move a value into and out of an Any
 * using the type code that type() builds lazily. narrow is where a plain org.omg.CORBA.Object
 * becomes a _CachedPOA.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public class _CachedPOAHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_POALocatorAdmin._CachedPOA val)
  {
    any.type (type ());
    write (any.create_output_stream (), val);
  }

  public static com.gallerel.corba.IT_POALocatorAdmin._CachedPOA extract (org.omg.CORBA.Any any)
  {
    // The value is read only when the Any's type code equals this interface's; any other content
    // raises BAD_TYPECODE.
    if ( any.type ().equal (type ()) )
      return read (any.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    // The interface type code is built from id() on first use and kept in _type for later calls.
    if (_type == null) {
      _type = _orb().create_interface_tc (id (), "CachedPOA");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {
  	// The no-argument ORB.init() returns the singleton ORB, which serves here only to create type
  	// codes.
  	return org.omg.CORBA.ORB.init();
  }

  public static String id () {
    return "IDL:iona.com/IT_POALocatorAdmin/CachedPOA:1.0";
  }

  public static com.gallerel.corba.IT_POALocatorAdmin._CachedPOA read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_POALocatorAdmin._CachedPOA value)
  {
    ostream.write_Object((org.omg.CORBA.Object)value);
  }

  public static com.gallerel.corba.IT_POALocatorAdmin._CachedPOA narrow (org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
      // A null reference passes through. An object already of this type is cast. One whose _is_a
      // confirms the repository id is wrapped in a new stub that shares its delegate. Anything
      // else raises BAD_PARAM.
      if (obj == null) {
          return null;
      } else if (obj instanceof com.gallerel.corba.IT_POALocatorAdmin._CachedPOA) {
          return (com.gallerel.corba.IT_POALocatorAdmin._CachedPOA)obj;
      } else if (obj._is_a (id())) {
          __CachedPOAStub stub = new com.gallerel.corba.IT_POALocatorAdmin.__CachedPOAStub ();
          // The cast requires obj to be an ObjectImpl, which holds the delegate the new stub
          // reuses.
          stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
          return stub;
      } else {
          throw new org.omg.CORBA.BAD_PARAM ();
      }
  }
} // class _CachedPOAHelper
