/*
 * Lets a LogDisabled exception travel as an out or inout argument through the public value field;
 * all marshalling is done by LogDisabledHelper.
 */
package org.omg.DsLogAdmin;

public final class LogDisabledHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public LogDisabledHolder ()
    {
    }
  public LogDisabledHolder (LogDisabled initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // Stores a new exception read through the helper, replacing whatever value held before.
    value = LogDisabledHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    LogDisabledHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return LogDisabledHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public LogDisabled value;


} // class LogDisabledHolder
