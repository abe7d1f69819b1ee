package com.gallerel.jms.api;

import com.gallerel.jms.Constants;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

/**
 * A factory class to hold information about JMS queue connections.
 * Connection factories are used to create connections to the IONA JMS message
 * broker. By being administered over the naming service, the use of connection
 * objects is insensitive to configuration changes.
 * For  example, if the message broker service is located on another host, the
 * JMS client application will be able to connect to the new host without
 * requiring a modification to the application: it is only dependent on
 * obtaining the right connection factory.
 * In addition to holding the machine location information, the connection
 * factory enables the quality of service to be specified when the connections
 * are used. On the client side the following parameters are configurable:
 *
 *   o Transport Quality of Service: used to indicate whether the transport
 *     established between the client and the server can use an encrypted and/or
 *     authenticated protocol to communicate.
 */
public class ITQueueConnectionFactory
   extends ITConnectionFactory
   implements QueueConnectionFactory
{
   /**
    * Constructor. The address and configuration information provided here
    * is valid until otherwise specified.
    *
    * @param String the protocol
    * @param String the client ID
    */
   public ITQueueConnectionFactory(String protocol, String clientID)
   {
      // Leaves the default user and password null.
      this(protocol,
           clientID,
           Constants.DEFAULT_USERNAME, Constants.DEFAULT_PASSWORD);
   }
   
   /**
    * Constructor. The address and configuration
    * information provided here is valid until otherwise specified.
    *
    * @param String the protocol
    * @param String the client ID
    * @param String the default user name
    * @param String the default password
    */
   public ITQueueConnectionFactory(String protocol,
                                   String clientID,
                                   String userName,
                                   String password)
   {
      // Marks the factory as QUEUE. This type is not serialized.
      super(QUEUE);
      initialize(protocol, clientID, userName, password);
   }
   
   /**
    * Create a new queue connection on the existing object from the factory
    * using the default username and password.
    *
    * @return QueueConnection the new Queue connection
    * @throws JMSException
    */
   public QueueConnection createQueueConnection() throws JMSException
   {
      // Uses the defaults in place at call time, which may be null.
      return (QueueConnection)createConnection(_defaultUser,
                                               _defaultPasswd);
   }
   
   /**
    * Create a new queue connection on the existing object from the factory
    * with the given username and password.
    *
    * @param String the user name
    * @param String the user password
    *
    * @return QueueConnection the new queue connection
    * @throws JMSException
    */
   public QueueConnection createQueueConnection(String username,
                                                String password)
       throws JMSException
   {
      // The cast relies on the reflectively created connection implementing QueueConnection. If it
      // does not, a ClassCastException is thrown here.
      return (QueueConnection)createConnection(username, password);
   }

   /**
    * Class name written into this factory's References.
    */
   protected String getReferenceClassName()
   {
      return Constants.QUEUE_CONNECTION_FACTORY_CLASS;
   }

   // Utility methods

   /** @see Object */
   public String toString()
   {
      return "IONA JMS queue connection factory";
   }
}
