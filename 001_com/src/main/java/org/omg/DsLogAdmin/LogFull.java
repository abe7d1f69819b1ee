/*
 * Signals a full log and carries n_records_written, a 16-bit count that defaults to zero.
 */
package org.omg.DsLogAdmin;

/** 
   * The log is full and cannot accept anymore records
*/
public final class LogFull extends org.omg.CORBA.UserException
{
  public short n_records_written = (short)0;

  public LogFull ()
  {
    super(LogFullHelper.id ());
  }

  public LogFull (java.lang.String _reason,
                  short _n_records_written)
  {
    // With the reason "disk", the message becomes the repository id, a space, and then disk.
    super(LogFullHelper.id () + " " + _reason);
    this.n_records_written = _n_records_written;
  }


  public LogFull (short _n_records_written)
  {
    super(LogFullHelper.id ());
    this.n_records_written = _n_records_written;
  }

}
