package com.gallerel.imedic.exception;

/**
 * A <code>MedicInternalErrror</code> indicates that something is terribly
 * wrong internally.  It can only suggest some coding errors.
 **/
public class MedicInternalError
  extends RuntimeException
{
  /** Default constructor with no message. */
  public MedicInternalError() {
    // Unchecked, so callers need not declare it. Neither constructor can attach a cause.
    super();
  }

  /** Takes in the message describing the exception. */
  public MedicInternalError(String msg) {
    super(msg);
  }
}
