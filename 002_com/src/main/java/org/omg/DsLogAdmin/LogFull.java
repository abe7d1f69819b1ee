/*
 * A CORBA user exception that carries one short, n_records_written. The no-argument constructor
 * leaves it at 0, and only the last constructor adds a space and reason to the id-based message.
 */
package org.omg.DsLogAdmin;

public final class LogFull extends org.omg.CORBA.UserException
{


  //
  // Constructors
  //
  public LogFull ()
    {
    super(LogFullHelper.id());
    } // ctor

  public LogFull (short n_records_written)
    {
    super(LogFullHelper.id());
    this.n_records_written = n_records_written;
    }

  public LogFull (String $reason, short n_records_written)
    {
    super(LogFullHelper.id() + " " + $reason);
    this.n_records_written = n_records_written;
    } // ctor


  //
  // Public Instance Variables
  //
  public short n_records_written;

} // class LogFull
