/*
 * Declares Threshold in this module as an alias of the DsLogAdmin Threshold type, a short. type()
 * lazily wraps that typecode under this module's repository ID, while read and write hand the
 * value straight to the DsLogAdmin helper, so the encoding is identical.
 */
package org.omg.DsLogNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A helper class for the Threshold typedef. Reuses the org.omg.DsLogAdmin.Threshold
*/
public class ThresholdHelper
{

  public static void insert(Any a, short that) 
  {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out,that);
  }

  public static short extract(Any a) 
  {
    // equivalent compares typecodes with aliases stripped, so an Any typed as the DsLogAdmin alias
    // wrapped here also passes this check.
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
      _tc = org.omg.DsLogAdmin.ThresholdHelper.type();
      _type = _orb().create_alias_tc("IDL:omg.org/DsLogNotification/Threshold:1.0","Threshold",_tc);
    }
    return _type;

  }

  public static ORB _orb() 
  { 
    return ORB.init(); 
  } 


  public static String id()
  {
    return "IDL:omg.org/DsLogNotification/Threshold:1.0";
  }
  public static short read(InputStream in)
  {
    short that;
    that = org.omg.DsLogAdmin.ThresholdHelper.read(in);
    return that;
  }
  public static void write(OutputStream out, short that)
  {
    org.omg.DsLogAdmin.ThresholdHelper.write(out,that);
  }
}
