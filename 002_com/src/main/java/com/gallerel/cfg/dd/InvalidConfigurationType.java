package com.gallerel.cfg.dd;

/** exception thrown when a configuration type is not valid.
  */
public class InvalidConfigurationType extends RuntimeException 
{
  /** construct an InvalidConfigurationType exception
    * @param message The message string describing the error
    */
  public InvalidConfigurationType(String message)
  {
    // The message is passed through unchanged to the RuntimeException.
    super(message);
  }
}
