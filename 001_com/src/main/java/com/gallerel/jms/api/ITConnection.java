package com.gallerel.jms.api;

import com.gallerel.jms.api.admin.ITDestinationAdmin;

import javax.jms.Connection;
import javax.jms.JMSException;

/**
 * This interface extends the JMS connection with IONA specific methods
 */
public interface ITConnection extends Connection
{
   /**
    * Returns the destination administrator object for the connection.
    *
    * @return the destination administrator reference
    *
    * @throws JMSException
    */
   ITDestinationAdmin getDestinationAdmin() throws JMSException;
}
