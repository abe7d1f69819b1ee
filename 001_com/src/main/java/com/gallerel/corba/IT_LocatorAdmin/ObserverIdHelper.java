/*
 * Marshals the ObserverId alias: it reads and writes the value as an IDL unsigned long, builds its
 * alias TypeCode on first use and moves values in and out of an Any, checking the type on
 * extraction.
 */
package com.gallerel.corba.IT_LocatorAdmin;

/**
 * ActiveProcessObserver id Helper
 */
public class ObserverIdHelper
{

  public static org.omg.CORBA.ORB _orb() {
    // ORB.init() with no arguments gives the singleton ORB, used here only as a TypeCode factory.
    return org.omg.CORBA.ORB.init();
  }

  public static int extract( org.omg.CORBA.Any any)
  {
    // Rejects any Any whose TypeCode is not equivalent to the ObserverId alias before
    // unmarshalling the int.
    if ( !any.type().equivalent( type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read( any.create_input_stream());
  }

  public static String id()
  {
    return "IDL:iona.com/IT_LocatorAdmin/ObserverId:1.0";
  }

  public static void insert( org.omg.CORBA.Any any, int t)
  {
    // The TypeCode is set before writing so that extract's equivalence check passes on the same
    // Any.
    any.type( type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write( _stream, t);
  }

  public static int read( org.omg.CORBA.portable.InputStream _stream)
  {
    int t;
    // ulong and Java int share 32 bits, so values above 2147483647 come back negative.
    t = _stream.read_ulong();
    return t;
  }

  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.TypeCode type()
  {
    if ( _type == null) {
      org.omg.CORBA.TypeCode _tc_td_0;
      _tc_td_0 = _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_ulong );
      // The alias wraps the ulong primitive TypeCode under the same repository id that id()
      // returns.
      _type = _orb().create_alias_tc( "IDL:iona.com/IT_LocatorAdmin/ObserverId:1.0","ObserverId",_tc_td_0);
    }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream _stream, int t)
  {
    _stream.write_ulong( t);
  }

}
