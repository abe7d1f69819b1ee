package com.gallerel.jms.api;

import com.gallerel.jms.Constants;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.TopicConnection;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;

/**
 * Implementation of the JMS XATopic Connection Factory.
 */
public class ITXATopicConnectionFactory extends ITConnectionFactory
  implements XATopicConnectionFactory
{
  /**
   * Constructor using the default user name and password.
   *
   * @param protocol The protocol.
   * @param clientID The client ID.
   */
  public ITXATopicConnectionFactory(final String protocol,
                                    final String clientID)
  {
    // Delegates to the four-argument constructor, supplying the library-wide default credentials
    // for the no-argument createTopicConnection calls.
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
  public ITXATopicConnectionFactory(final String protocol,
                                    final String clientID,
                                    final String defaultUserName,
                                    final String defaultPassword)
  {
    // The superclass is given 3 as the factory kind, selecting the XA topic variant; the queue
    // factory passes 2.
    super(3);
    initialize(protocol, clientID, defaultUserName, defaultPassword);
  }

  @Override
  public TopicConnection createTopicConnection() throws JMSException
  {
    // The downcast to XATopicConnection relies on createConnection building an XA topic connection
    // for this factory kind; otherwise it throws ClassCastException.
    return (XATopicConnection)createConnection(super._defaultUser,
                                               super._defaultPasswd);
  }

  @Override
  public TopicConnection createTopicConnection(final String username,
                                               final String password) throws JMSException
  {
    return (XATopicConnection)createConnection(username, password);
  }

  public XATopicConnection createXATopicConnection() throws JMSException
  {
    // Reuses createTopicConnection so both paths share the default credentials and the same cast.
    return (XATopicConnection)createTopicConnection();
  }

  public XATopicConnection createXATopicConnection(final String username,
                                                   final String password) throws JMSException
  {
    return (XATopicConnection)createTopicConnection(username, password);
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
    return "com.gallerel.jms.api.ITXATopicConnectionFactory";
  }

  /**
   * Equivalent to <code>Object.toString</code>
   *
   * @return Returns a string representation of this object.
   */
  public String toString()
  {
    return "Acme JMS XA topic connection factory";
  }

  // JMS 1.1 domain-independent forms.
  public XAConnection createXAConnection() throws JMSException
  {
    return createXATopicConnection();
  }

  public XAConnection createXAConnection(final String username, final String password)
    throws JMSException
  {
    return createXATopicConnection(username, password);
  }
}
