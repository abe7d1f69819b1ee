/*
 * Signals a missing property, passing its name and an optional message to InternalJMSException.
 */
package com.gallerel.jms.core;

public class NoSuchPropertyException extends InternalJMSException
{
  public NoSuchPropertyException(String name)
    { super(name); }

  public NoSuchPropertyException(String name, String msg)
    { super(name, msg); }

}
