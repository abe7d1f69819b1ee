package com.gallerel.system;

/** 
* Exception thrown if a ID is not valid.
*/
public class InvalidIDException extends RuntimeException
{
  /**
   * Unchecked, so callers need not declare it.
   */
  public InvalidIDException() { super(); }
  
  public InvalidIDException(String reason) { super(reason); }
}
