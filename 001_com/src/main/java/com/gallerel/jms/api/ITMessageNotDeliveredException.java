package com.gallerel.jms.api;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * This exception is thrown when the underlying connection to the broker is lost
 * during the delivery of the message.
 *
 */
public class ITMessageNotDeliveredException extends JMSException
{
   /**
    * The undelivered message, kept so the caller can retry it. It is null if the caller passed
    * null.
    */
   private final Message _message;

   public ITMessageNotDeliveredException(String reason, Message msg)
   {
      super(reason);
      _message = msg;
   }

   public ITMessageNotDeliveredException(String reason,
                                         String errCode,
                                         Message msg)
   {
      super(reason, errCode);
      _message = msg;
   }

   /**
    * Gets the message that was triggering the exception
    * @return the message
    */
   public Message getJMSMessage() { return _message;}
}
