/*
 * An IOException that can carry a nested cause, given only through the two-argument constructor,
 * and that adds the cause to its string form and to every stack trace it prints.
 */
package com.elvinex.jssl;

/**
  * JSSL exception with an optional nested throwable.
  *
  */
public class JSSLException extends java.io.IOException
{

  ////////////////////////////////////////////////////////////////////////////
  // constructors                                                           //
  ////////////////////////////////////////////////////////////////////////////

  public JSSLException ()
  {
     super();
  };

  public JSSLException (String p_s)
  {
     super(p_s);
  };

  public JSSLException (String p_s, Throwable p_e)
  {
     super(p_s);
     // The cause goes in its own field, not to the superclass, so the inherited cause stays unset
     // here; getThrowable, toString and the three printStackTrace overloads read this field
     // instead.
     ex = p_e;
  };

  ////////////////////////////////////////////////////////////////////////////
  // public methods                                                         //
  ////////////////////////////////////////////////////////////////////////////

  public Throwable getThrowable ()
  {
     return ex;
  };

  public String toString ()
  {
     if (ex == null)
        return super.toString();
     else
        return super.toString() + "; nested exception is: " + ex;
  };

  public void printStackTrace ()
  {
     if (ex == null)
        super.printStackTrace();
     else
     {
        // With a cause present, only this exception's header line is printed, followed by the
        // cause's full trace; this exception's own frames are not printed.
        System.err.println(super.toString() + "; nested exception is:");
        ex.printStackTrace();
     };
  };

  public void printStackTrace (java.io.PrintStream p_out)
  {
     if (ex == null)
        super.printStackTrace(p_out);
     else
     {
        // Same as the no-argument form, but both the header and the cause's trace go to the given
        // stream rather than System.err.
        p_out.println(super.toString() + "; nested exception is:");
        ex.printStackTrace(p_out);
     };
  };

  public void printStackTrace (java.io.PrintWriter p_out)
  {
     if (ex == null)
        super.printStackTrace(p_out);
     else
     {
        p_out.println(super.toString() + "; nested exception is:");
        ex.printStackTrace(p_out);
     };
  };

  ////////////////////////////////////////////////////////////////////////////
  // member variables                                                       //
  ////////////////////////////////////////////////////////////////////////////

  protected Throwable ex;


}  // class JSSLException
