/*
 * Wraps a LogIdAlreadyExists in the public value field so it can be passed as an out or inout
 * argument; each Streamable method calls LogIdAlreadyExistsHelper.
 */
package org.omg.DsLogAdmin;

public final class LogIdAlreadyExistsHolder
    implements org.omg.CORBA.portable.Streamable
{


  //
  // Constructors
  //
  public LogIdAlreadyExistsHolder ()
    {
    }
  public LogIdAlreadyExistsHolder (LogIdAlreadyExists initial)
    {
    value = initial;
    }
    

  //
  // IDL operations
  //
  public void _read (org.omg.CORBA.portable.InputStream in)
    {
    // Sets value to the exception the helper builds from the stream, replacing any earlier one.
    value = LogIdAlreadyExistsHelper.read(in);
    } // _read


  public void _write (org.omg.CORBA.portable.OutputStream out)
    {
    LogIdAlreadyExistsHelper.write(out, value);
    } // _write

  public org.omg.CORBA.TypeCode _type ()
    {
    return LogIdAlreadyExistsHelper.type();
    } // _type


  //
  // Public Instance Variables
  //
  public LogIdAlreadyExists value;


} // class LogIdAlreadyExistsHolder
