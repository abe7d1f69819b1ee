package com.gallerel.jms.api;

import javax.jms.JMSException;

/**
 * This exception is thrown when the underlying connection to the broker is lost
 */
public class ITConnectionLostException extends JMSException
{
   /**
    * The error code is left null.
    */
   public ITConnectionLostException(String reason)
   {
      super(reason);
   }

   /**
    * Carries a vendor error code alongside the reason.
    */
   public ITConnectionLostException(String reason, String errCode)
   {
      super(reason, errCode);
   }
}
