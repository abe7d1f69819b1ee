/*
 * Holder for a Log object reference passed as an out or inout argument; reading, writing and the
 * TypeCode all come from LogHelper.
 */
package org.omg.DsLogAdmin;

public final class LogHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public LogHolder ()
    {
    }
  public LogHolder (Log initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // LogHelper.read narrows the incoming reference, so value may be null or may fail with
    // BAD_PARAM.
    value = LogHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    LogHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return LogHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public Log value;


} // class LogHolder
