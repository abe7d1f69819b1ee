/*
 * Marshals the ObserverId alias, an IDL unsigned long carried in a Java int, and builds its
 * TypeCode on first use, caching it in _type for later calls.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ObserverIdHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, int that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static int extract (org.omg.CORBA.Any a)
  {
    // Rejects an Any whose TypeCode is not equivalent to the ObserverId alias before anything is
    // read from it.
    if (!a.type().equivalent(type())) {
    	throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = _orb();
      // The alias wraps the primitive ulong TypeCode under this type's repository ID and the name
      // ObserverId.
      org.omg.CORBA.TypeCode _type_temp = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _type = orb.create_alias_tc (com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.id (), "ObserverId", _type_temp);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {

    return org.omg.CORBA.ORB.init();
  }
  public static String id()
  {
    return "IDL:iona.com/IT_LocatorAdmin/ObserverId:1.0";
  }
  public static int read (org.omg.CORBA.portable.InputStream in)
  {
    int _result;
    // Unsigned on the wire, so 4294967295 sent by a peer reads here as -1.
    _result = in.read_ulong();
    return _result;
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, int value)
  {
    out.write_ulong (value);
  }
}
