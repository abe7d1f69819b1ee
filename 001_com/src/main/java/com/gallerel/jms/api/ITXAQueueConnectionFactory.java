package com.gallerel.jms.api;

import com.gallerel.jms.Constants;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.QueueConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;

/**
 * Implementation of the JMS XAQueue Connection Factory.
 */
public class ITXAQueueConnectionFactory extends ITConnectionFactory
  implements XAQueueConnectionFactory
{
  /**
   * Constructor using the default user name and password.
   *
   * @param protocol The protocol.
   * @param clientID The client ID.
   */
  public ITXAQueueConnectionFactory(final String protocol,
                                    final String clientID)
  {
    // Delegates to the four-argument constructor, supplying the library-wide default credentials
    // for the no-argument createQueueConnection calls.
    this(protocol,
         clientID,
         Constants.DEFAULT_USERNAME,
         Constants.DEFAULT_PASSWORD);
  }

  /**
   * Constructor.
   *
   * @param protocol The protocol.
   * @param clientID The client ID.
   * @param defaultUserName Default user name.
   * @param defaultPassword Default password.
   */
  public ITXAQueueConnectionFactory(final String protocol,
                                    final String clientID,
                                    final String defaultUserName,
                                    final String defaultPassword)
  {
    // The superclass is given 2 as the factory kind, selecting the XA queue variant; the topic
    // factory passes 3.
    super(2);
    initialize(protocol, clientID, defaultUserName, defaultPassword);
  }

  @Override
  public QueueConnection createQueueConnection() throws JMSException
  {
    // The downcast to XAQueueConnection relies on createConnection building an XA queue connection
    // for this factory kind; otherwise it throws ClassCastException.
    return (XAQueueConnection)createConnection(super._defaultUser,
                                               super._defaultPasswd);
  }

  @Override
  public QueueConnection createQueueConnection(final String username,
                                               final String password) throws JMSException
  {
    return (XAQueueConnection)createConnection(username, password);
  }

  public XAQueueConnection createXAQueueConnection() throws JMSException
  {
    // Reuses createQueueConnection so both paths share the default credentials and the same cast.
    return (XAQueueConnection)createQueueConnection();
  }

  public XAQueueConnection createXAQueueConnection(final String username,
                                                   final String password) throws JMSException
  {
    return (XAQueueConnection) createQueueConnection(username, password);
  }

  /**
   * Return the name of the connection factory implementation class.
   * This string is used by JNDI for reconstruction the connection
   * factory.
   *
   * @return Name of the implementation class.
   */
  protected String getReferenceClassName()
  {
    // Must match this class's fully qualified name exactly, since JNDI rebuilds the factory from
    // this string; update it if the class is renamed or moved.
    return "com.gallerel.jms.api.ITXAQueueConnectionFactory";
  }

  /**
   * Equivalent to <code>Object.toString</code>
   *
   * @return Returns a string representation of this object.
   */
  public String toString()
  {
    return "Acme JMS XA queue connection factory";
  }

  // JMS 1.1 domain-independent forms.
  public XAConnection createXAConnection() throws JMSException
  {
    return createXAQueueConnection();
  }

  public XAConnection createXAConnection(final String username, final String password)
    throws JMSException
  {
    return createXAQueueConnection(username, password);
  }
}
