/*
 * Marshals ObserverId values, a plain 32-bit integer sent as a CORBA unsigned long and described
 * by an alias TypeCode. insert, extract and the Holder-free read/write all share one lazily built
 * TypeCode from type().
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ObserverIdHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, int that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static int extract (org.omg.CORBA.Any a)
  {
    // equivalent() looks through aliases, so an Any typed as a bare unsigned long is also accepted
    // here.
    if ( !a.type().equivalent( type() ) )
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.TypeCode _ptc = null;
      // The alias wraps the primitive unsigned long TypeCode; values above Integer.MAX_VALUE
      // appear as negative ints in Java.
      _ptc = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);
      _type = _orb().create_alias_tc (id (), "ObserverId", _ptc);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
return org.omg.CORBA.ORB.init();
  }

  public static String id() {
return "IDL:iona.com/IT_POAIMRAdmin/ObserverId:1.0";
  }
  public static int read (org.omg.CORBA.portable.InputStream in)
  {
    int tmp = 0;
    tmp = in.read_ulong();
    return tmp;
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, int that)
  {
    out.write_ulong (that);
  }
}
