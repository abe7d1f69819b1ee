/*
 * Declares the nine destination operations that DestinationFactoryPOA dispatches from CORBA
 * requests: number lookup, getting and setting properties, listing topics and queues, and creating
 * or deleting named and temporary destinations; each may raise JMSException.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSException;

public interface DestinationFactoryOperations {

    long getDestinationNum(String info) throws JMSException;

    JProperty[] getDestinationProps(String info) throws JMSException;

    void setDestinationProps(String info, JProperty[] props)
            throws JMSException;

    String[] getTopics() throws JMSException;

    String[] getQueues() throws JMSException;

    byte[] createDestination(String info, JProperty[] props)
            throws JMSException;

    void deleteDestination(String info) throws JMSException;

    String createTempDestination() throws JMSException;

    void deleteTempDestination(String info) throws JMSException;

}
