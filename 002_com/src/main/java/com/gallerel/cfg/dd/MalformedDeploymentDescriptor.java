/*
 * Unchecked exception that wraps the failure that made a deployment descriptor unusable. It folds
 * the cause's message into its own and prints the cause's stack trace in place of its own.
 */
package com.gallerel.cfg.dd;

import java.io.PrintStream;
import java.io.PrintWriter;

public class MalformedDeploymentDescriptor extends RuntimeException 
{
  /**
   * Kept in its own field and returned by getCause.
   */
  private Throwable cause = null;
  
  public MalformedDeploymentDescriptor(Throwable cause)
  {
    // Both constructors call cause.getMessage(), so a null cause throws NullPointerException here.
    super("Malformed deployment descriptor: " + cause.getMessage());    
    this.cause = cause;
  }

  public MalformedDeploymentDescriptor(String message, Throwable cause)
  {
    super("Malformed deployment descriptor (" + message + "): " + cause.getMessage());
    this.cause = cause;
  }

  public Throwable getCause()
  {
    return this.cause;
  }

  /**
   * All three overloads print only the cause's trace, so this wrapper's own frames never appear.
   */
  public void printStackTrace()
  {
    if (this.cause != null)
      this.cause.printStackTrace();   
  }


  public void printStackTrace(PrintWriter printWriter)
  {
    if (this.cause != null)
      this.cause.printStackTrace(printWriter);   
  }

  public void printStackTrace(PrintStream printStream)
  {
    if (this.cause != null)
      this.cause.printStackTrace(printStream);   
  }
}
