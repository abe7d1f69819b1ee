/*
 * Declares TimeT in this module as an alias of the TimeBase TimeT type, a long. type() lazily
 * wraps the TimeBase typecode under this module's repository ID, and read and write delegate to
 * the TimeBase helper, so values cross the wire unchanged.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A helper class for the TimeT typedef. Reuses the org.omg.TimeBase.TimeT
*/
public class TimeTHelper
{

  public static void insert(Any a, long that) 
  {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out,that);
  }

  public static long extract(Any a) 
  {
    // Because equivalent ignores alias layers, this check accepts an Any carrying the TimeBase
    // TimeT typecode as well as one filled by insert.
    if (!a.type().equivalent(type()))
    {
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
    return read(a.create_input_stream());
  }

  private static TypeCode _type = null;

  public static TypeCode type()
  {

    if(_type == null)
    {
      TypeCode _tc;
      _tc = org.omg.TimeBase.TimeTHelper.type();
      _type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/TimeT:1.0","TimeT",_tc);
    }
    return _type;

  }

  public static ORB _orb() 
  { 
    return ORB.init(); 
  } 


  public static String id()
  {
    return "IDL:omg.org/DsLogNotification/TimeT:1.0";
  }
  public static long read(InputStream in)
  {
    long that;
    that = org.omg.TimeBase.TimeTHelper.read(in);
    return that;
  }
  public static void write(OutputStream out, long that)
  {
    org.omg.TimeBase.TimeTHelper.write(out,that);
  }
}
