/*
 * Describes LoadBalancer as a CORBA interface TypeCode and lets callers cast object references to
 * it. The TypeCode is created lazily and shared through _type. read and write throw MARSHAL
 * unconditionally. So insert sets the Any's TypeCode and then throws, and extract throws after a
 * successful TypeCode check. narrow is the only conversion that yields a LoadBalancer.
 */
package com.gallerel.corba.IT_ClientRouting;

import org.omg.CORBA.ORB;

public class LoadBalancerHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_ClientRouting.LoadBalancer that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_ClientRouting.LoadBalancer extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Later calls skip this branch and reuse the cached TypeCode.
      _type = _orb().create_interface_tc(LoadBalancerHelper.id(),"LoadBalancer");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    return ORB.init();
  }

  public static String id()
  {
    return "IDL:IT_ClientRouting/LoadBalancer:1.0";
  }

  public static LoadBalancer read (org.omg.CORBA.portable.InputStream istream)
  {
      throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, LoadBalancer value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  /**
   * Only references whose Java class already implements LoadBalancer are accepted. Any other
   * non-null reference raises BAD_PARAM, and null is returned unchanged.
   */
  public static LoadBalancer narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof LoadBalancer)
      return (LoadBalancer)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM();
  }

}
