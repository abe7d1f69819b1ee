package com.gallerel.common.util;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * This is a simple schema error handler that prints each error line to
 * standard output and collects the stack traces of the errors.
 * This should be used for debugging purposes only.
 */
class StackTraceErrorHandler implements ErrorHandler
{
  protected boolean valid;
  private int numErrors;
  private StringBuffer buffer;

  /** package protected constructor */
  StackTraceErrorHandler()
  {
    valid = true;
    numErrors = 0;
    buffer = new StringBuffer();
  }

  /** Called by validating parsers **/
  public void error(SAXParseException e)
  {
    // Each error is printed right away; the stack traces are only gathered for getErrorMessages.
    System.out.println("line "+e.getLineNumber()+": "+e.toString());
    // Once cleared, valid never returns to true for this handler instance.
    valid = false;
    ++numErrors;
    // Traces are concatenated with no separator beyond whatever the helper string contains.
    buffer.append(XmlHelper.getStackTraceAsString(e));
 }

 /** Called by validating parsers **/
 public void fatalError(SAXParseException e) { error(e); }

 /** Called by validating parsers **/
 public void warning(SAXParseException e) { }

 /** Returns value indicated whether schema is valid or not**/
 boolean isValid() { return valid; }

 /** Returns total number of errors encountered during parse **/
 int getTotalErrors() { return numErrors; }

 /** Returns String containing all error messages parsed **/
 String getErrorMessages() { return buffer.toString(); }
}
