/*
 * Gives ProcessMonitorCallback the usual helper entry points, but the callback cannot cross a
 * stream through it: read and write always throw MARSHAL, so insert and extract also fail once
 * they reach them. Only type, id and narrow do real work. The interface type code is cached after
 * its first build.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ProcessMonitorCallbackHelper
{

  private static TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, ProcessMonitorCallback that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  } // insert

  public static ProcessMonitorCallback extract (org.omg.CORBA.Any any)
  {
    if ( ! any.type ().equal (type ()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  } // extract

  public static TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb().create_interface_tc(id(), "ProcessMonitorCallback");
      }
    return _type;
  } // type
  public static ORB _orb(){
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_NodeDaemon/ProcessMonitorCallback:1.0";
  } // id

  public static ProcessMonitorCallback read (org.omg.CORBA.portable.InputStream _in)
  {
    throw new MARSHAL();
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream _out, ProcessMonitorCallback _s)
  {
    throw new MARSHAL();
  } // write

  /**
   * Unlike ORBStateRegistryHelper.narrow, there is no _is_a check and no stub: only null or an
   * object already implementing ProcessMonitorCallback is accepted, and anything else throws
   * BAD_PARAM.
   */
  public static ProcessMonitorCallback narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof ProcessMonitorCallback)
      return (ProcessMonitorCallback)obj;
    else
      throw new BAD_PARAM();
  } // narrow

} // class ProcessMonitorCallbackHelper
