package com.gallerel.jms.api;

import javax.transaction.xa.XAException;

/**
 * XA exception carrying an optional error code and linked exception.
 *
 */
public class ITXAException extends XAException
{
   private String _errorCode;
   private Exception _linked;
   
   /**
    * Create an exception with a linked Exception
    */
   public ITXAException(Exception linked)
   {
      // A null linked exception throws NullPointerException here.
      super(linked.getMessage());
      _linked = linked;
   }

   /**
    * Create an exception with no linked Exception
    */
   public ITXAException(String reason)
   {
      super(reason);
   }

   /**
    * Create an exception using an error code
    */
   public ITXAException(int errorCode)
   {
      // The numeric code is also kept as text, for example "XA : -3". The errorCode field
      // inherited from XAException is set as well.
      super("XA Exception");
      this.errorCode = errorCode;
      _errorCode = "XA : " + errorCode;
   }

   /**
    * Create an exception using an error code and its message
    */
   public ITXAException(String reason, String errCode)
   {
      // The error code is free-form text, and the linked exception is left null.
      super(reason);
      _errorCode = errCode;
   }

   public String getErrorCode()
   {
      return _errorCode;
   }

   public Exception getLinkedException()
   {
      return _linked;
   }

   /**
    * Replaces any exception linked earlier, including one given to the constructor.
    */
   public synchronized void setLinkedException(Exception ex)
   {
      _linked = ex;
   }
}
