/*
 * Holds a LogFull exception in the public value field for out and inout arguments; LogFullHelper
 * does the marshalling and supplies the TypeCode.
 */
package org.omg.DsLogAdmin;

public final class LogFullHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public LogFullHolder ()
    {
    }
  public LogFullHolder (LogFull initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // Replaces value with a new exception whose n_records_written comes from the stream.
    value = LogFullHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    LogFullHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return LogFullHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public LogFull value;


} // class LogFullHolder
