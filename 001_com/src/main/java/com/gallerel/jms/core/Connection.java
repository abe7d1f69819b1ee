package com.gallerel.jms.core;

import com.gallerel.jms.Configuration;
import com.gallerel.jms.api.ITConnectionFactory;
import com.gallerel.jms.api.ITConnectionLostException;
import com.gallerel.jms.api.ITDestination;
import com.gallerel.jms.api.admin.ITDestinationAdmin;
import com.gallerel.jms.cluster.RemoteConnectionProxy;
import com.gallerel.jms.naming.ObjectFactory;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.util.Scavenger;
import com.gallerel.jms.util.StateMachine;
import com.gallerel.jms.util.ThreadPool;
import com.gallerel.messaging.IT_JMS.DestinationFactory;
import com.gallerel.messaging.IT_JMS.JProperty;
import com.gallerel.messaging.IT_JMS.MessageBroker;
import com.gallerel.messaging.IT_JMS.MessageBrokerHelper;
import com.gallerel.messaging.IT_JMS.Mode;
import com.gallerel.messaging.IT_JMS.QOP;
import com.gallerel.messaging.IT_JMS.RemoteConnection;
import com.gallerel.messaging.IT_JMS.ServerReceiveBox;
import com.gallerel.messaging.IT_JMS.ServerSendBox;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.jms.ExceptionListener;
import javax.jms.InvalidClientIDException;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.JMSSecurityException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POA;

/**
 * ART implementation of the JMS Connection interface.
 *
 * @see javax.jms.Connection
 */
public abstract class Connection
  extends StateMachine
  implements ITDestinationAdmin, javax.jms.Connection,
             Scavenger.Scavengable
{
  // Connection states
  static public final int STOPPED = 0;
  static public final int STARTED = 1;
  static public final int CLOSED = 2;
  static public final int CLOSING = 3;
  static public final int STOPPING = 4;

  protected ORB _orb;       // ORB 
  protected POA _poa;       // default POA
  protected ORBFacade _orbFacade;
  protected String _clientID;      
  protected RemoteConnection _connection;
  protected javax.jms.ConnectionMetaData _metaData;
  protected ExceptionListener _exceptionListener;
  protected MessageClientImpl _msgClient;
  protected MessageBroker _broker;
  protected DestinationFactory _destFactory;
  protected ServerSendBox _sendBox;
  protected ServerReceiveBox _receiveBox;
  protected Hashtable _destToNum = new Hashtable(17);
  protected ArrayList _sessions = new ArrayList();
  protected ArrayList _cconsumers = new ArrayList();
  protected ThreadPool _threadPool;
  protected Scavenger _scavenger = null;
  protected long _msgCounter;
  protected byte[] _idPrefix;
  protected int _connType;

  private int _consumers = 0;
  private boolean _checkMaster = false;
  private int _maxSendBuffer;//max batch size of sender

  public static ITConnectionLostException _sockClose =
  new ITConnectionLostException("lost connection to ART JMS server");
 
  private static final LinkedList _connList = new LinkedList();

  // length of a new message ID
  static public final int MSGID_LEN = 22;

  // length of a message ID prefix
  static public final int MSGID_PREFIX_LEN = 14;
  static private final int MSGID_PORT_OFFSET = 4;
  static private final int MSGID_MILLIS_OFFSET = 6;
 
  /**
   * Constructs a Connection.
   *
   * @param factory a connection factory.
   * @param username the username for authentication
   * @param password the password for authentication
   * @exception JMSException thrown if a JMS error occurs
   */
  protected Connection(ITConnectionFactory factory, String username,
      String password)
    throws JMSException
  {
    // Every connection begins in STOPPED, so no delivery happens until start() is called.
    super(STOPPED);

    try {
      // get the ORB facade
      _orbFacade = ObjectFactory.getORBFacade();
      _orb = _orbFacade.orb();
      _poa = _orbFacade.poa();

      // generate the message ID prefix
      _idPrefix = generateIDPrefix();

      // get the broker using the key 
      brokerSetup ();

      _connType = factory.getType();
      _clientID = factory.getClientId();
      
      // Try to set clientID by "ClientID" property 
      if (_clientID.equals (""))
      {
        String clientID = System.getProperty("ClientID");
        if (clientID != null)  
        {
          setClientID(clientID);
        }
      }
      // Throws NumberFormatException, which is wrapped below as a JMSException, if
      // "client.batchsize" is missing or not an integer.
      _maxSendBuffer = Integer.parseInt(
        getConfigProperty("client.batchsize"));

      authenticate(factory, username, password);

      _metaData = new ConnectionMetaData();

    } catch (Exception e) {

      // map client exceptions

      if (e instanceof JMSException)
        throw (JMSException)e;

      JMSException ex = new JMSException(e.getMessage());
      ex.setLinkedException(e);
      throw ex;
    }

    // add this connection to the list

    synchronized(_connList) {
      // The connection joins the global list only after construction fully succeeds, so the static
      // remasterBroker never sees a half-built connection.
      _connList.add(this);
    }
  }

   synchronized void brokerSetup ()
       throws JMSException, SystemException
   {        
       try
       {
           // the last system exception is kept across retries
           SystemException ex = null;
           int i;
           // Tries to locate the broker up to five times, sleeping 250 ms after each failed
           // attempt, so construction can block for about 1.25 seconds before giving up.
           for (i = 0; i < 5; i++)
           {
               try
               {
                   org.omg.CORBA.Object obj = ObjectFactory.key_to_object(
                       null, ORBFacade.MESSAGE_BROKER_VAR.m_key);
                    
                   _broker = MessageBrokerHelper.narrow(obj);
                   if (_broker != null) 
                       break;
               }
               catch (SystemException e) 
               { 
                   ex = e;
               }
               Thread.sleep(250);
           }                 
           // The counter reaches 5 only when no attempt yielded a broker; the last CORBA system
           // exception is rethrown if there was one, otherwise a plain lookup failure is reported.
           if (i == 5)
           {
               if (ex != null)
               {
                   throw ex;
               }
               throw new javax.jms.JMSException("Cannot locate broker");
           }
       }
       catch (SystemException se)
       {
           throw RemoteException.mapSystemException(se);
       }
       catch (Exception e)
       {
           if (e instanceof JMSException)
           {
               throw (JMSException)e;
           }
           JMSException ex = new JMSException(e.getMessage());
           ex.setLinkedException(e);
           throw ex;
       }
   }

   /**
    * Re-establishes the remote connection against a new broker master, then refreshes every cached
    * destination number and lets each connection consumer and session remaster as well. Failures
    * are swallowed so that one bad destination or session does not stop the rest.
    */
   synchronized void remasterBroker()
       throws JMSException
   {
      if (getState() == CLOSED)
           return;

      // nothing to remaster without a remote connection
      if (_connection == null)
           return;
           
      try 
      {
          ((RemoteConnectionProxy)_connection).reconnect (_connType, _msgClient._this(), 
                                                  QOP.NONE, Mode.SERVER_PUSH, "".getBytes());

          // Keys are re-resolved because destination numbers may differ on the new broker; a
          // destination unknown there is created with the connection's type and looked up again.
          Enumeration e = _destToNum.keys();
          while (e.hasMoreElements()) 
          {
              String dest = (String)e.nextElement();
              long destNum = 0;
              try 
              {
                  destNum = getRemoteConnection().getDestinationNum(dest);
              }
              catch (InvalidDestinationException e1) 
              {
                  int destType;
                  if (isQueueConnection())
                     destType = ITDestination.QUEUE;
                  else
                     destType = ITDestination.TOPIC;

                  // Creation may race with another client creating the same destination, so its
                  // failure is ignored and the follow-up lookup decides.
                  try { createDestination(dest, destType, null); }
                  catch (InternalJMSException e2) {}
                  destNum = getRemoteConnection().getDestinationNum(dest);
              }
              catch (Exception e2) {}

              // A number of zero means the lookup failed, and the old cached value is then left in
              // place.
              if (destNum != 0) 
              {
                  Long destID = new Long(destNum);
                  Long oldDestID;
                  oldDestID = (Long)_destToNum.put(dest, destID);
                  if (oldDestID != null && oldDestID.longValue() != destID.longValue())
                  {
                  }
              }
          }
      } 
      catch (javax.jms.JMSException e) { }
      catch (SystemException e) {  }
      catch (Exception e)
      {
          e.printStackTrace();
      }

      ConnectionConsumer cc;
      Session s;
      
      for (Iterator it = _cconsumers.iterator(); it.hasNext();) 
      {
          cc = (ConnectionConsumer) it.next();
          try {
              cc.remasterBroker();
          }
          catch(Exception e) { }
      }

      for (Iterator it = _sessions.iterator(); it.hasNext();) 
      {
          s = (Session) it.next();
          try {
             s.remasterBroker(); 
          }
          catch(Exception e) { }
      }
   }

  /**
   * Takes a snapshot of the global list under its lock, then remasters each connection outside
   * that lock, so the list lock is never held while waiting for a connection monitor.
   */
  public static boolean remasterBroker (ORBFacade orbFacade) throws JMSException
  {
      Object[] conns;
      synchronized(_connList) 
      {
          conns = _connList.toArray();
      }
      for (int i = 0; i < conns.length; i++) 
      {
           ((Connection)conns[i]).remasterBroker();
      }
      return true;
  }

  public boolean isQueueConnection()
  {
      return false;
  }
   
  public boolean hasTimedOut()
  {
      return true;
  }

  /**
   * Scavenger callback: pings the remote side, and on any failure tells the listener and sessions
   * the link was lost and drops to STOPPED. Returning true tells the scavenger to stop tracking
   * this connection, either after a lost link or once it is closed.
   */
  public boolean scavenge()
  {
     try 
     {
        if (_connection != null) 
        {
           try 
           {
              _connection.isAlive();
           }
           catch  (Exception e) 
           {
              onException(_sockClose);
              changeState(STOPPED);
              return true;
           }
        }
     }
     catch  (Exception e) { }

     return (getState() == CLOSED); // auto-close connection if closed
  }

  public String getConfigProperty (String name)
  { 
     return _orbFacade.properties().getProperty(name);
  }

  /**
   * The first consumer sets _checkMaster and the last one removed clears it, so calls must stay
   * balanced.
   */
  synchronized void addConsumer()
  {
      if (++_consumers == 1)
      {
          _checkMaster = true;
      }
  }

  synchronized void removeConsumer()
  {
      if (--_consumers == 0) 
      {
          _checkMaster = false;
      }
  }

  /**
   * Adds a session to the list of sessions for this connection.
   */
  synchronized void addSession(Session s)
  {
      _sessions.add(s);
  }

  /**
   * Removes a session from the list of sessions for this connection.
   */
  synchronized void removeSession(Session s)
  {
      _sessions.remove(s);
  }

  /**
   * Adds a ConnectionConsumer to the list of connection consumers for this
   * connection.
   */
  synchronized void addConnectionConsumer(ConnectionConsumer cc)
  {
      _cconsumers.add(cc);
      addConsumer();
  }

  /**
   * Removes a ConnectionConsumer from the list of connection consumers for
   * this connection.
   */
  synchronized void removeConnectionConsumer(ConnectionConsumer cc)
  {
      _cconsumers.remove(cc);
      removeConsumer();
  }

  /**
   * Returns true if the connection has clients (consumers or producers).
   */
  synchronized boolean hasClients()
  {
      // check direct consumers
                                                                                
      int cnt = _sessions.size();
      Session s;
                                                                                
      for (int i = 0; i < cnt; i++) 
      {
          s = (Session)_sessions.get(i);
          if (s.hasConsumers() || s.hasProducers())
              return true;
      }
                                                                                
      // check ConnectionConsumers
                                                                                
      return (_cconsumers.size() > 0);
  }

  /**
   * Returns true if the connection has consumers on a destination.
   */
  synchronized boolean hasClients(ITDestination destination)
  {
      // check direct consumers
                                                                                
      int cnt = _sessions.size();
      Session s;
                                                                                
      for (int i = 0; i < cnt; i++) 
      {
          s = (Session)_sessions.get(i);
          if (s.hasConsumers(destination))
              return true;
      }
                                                                                
      // check ConnectionConsumers
                                                                                
      cnt = _cconsumers.size();
      Consumer cconsumer;

      for (int i = 0; i < cnt; i++) 
      {
          cconsumer = (Consumer)_cconsumers.get(i);
          // Matches on object identity, not on destination name, so an equal but separate
          // destination object is not counted.
          if (cconsumer.getDestination() == destination)
              return true;
      }
                                                                                
      return false;
  }

  /**
   * Returns an instance of a Connection based on the connection type.
   *
   * @param factory a connection factory.
   * @param username the username for authentication
   * @param password the password for authentication
   */
  public static javax.jms.Connection createConnection(ITConnectionFactory factory,
      String username, String password,
      Scavenger scav)
    throws JMSException
  {
    Connection conn = null;

    switch (factory.getType()) {
      case 0:
        conn = new QueueConnection(factory, username, password);
        break;

      case 1:
        conn = new TopicConnection(factory, username, password);
        break;

      case 2:
        conn = new XAQueueConnection(factory, username, password);
        break;

      case 3:
        conn = new XATopicConnection(factory, username, password);
        break;

      default:
        throw new JMSException("connection factory not supported");
    }

    conn.setScavenger(scav);

    return conn;
  }

  /**
   * Starts message delivery on this connection.
   *
   * @exception javax.jms.IllegalStateException thrown if some JMS objects have
   *                                            already been closed
   * @exception JMSException thrown if a JMS error occurs
   * @see javax.jms.Connection#start()
   */
  public void start() throws JMSException {

    // can't start a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // if already started, then don't do anything

    if (getState() == STARTED)
      return;

    // update connection state

    changeState(STARTED);

    // The state is already STARTED before the remote call; it is rolled back to STOPPED if the
    // remote start fails, so the two sides stay in step.
    try {

      // invoke start on the remote connection

      getRemoteConnection().start();

    } catch (SystemException se) {
      changeState(STOPPED);
      throw RemoteException.mapSystemException(se);
    } catch (JMSException je) {
      changeState(STOPPED);
      throw je;
    }
  }

  /**
   * Stops message delivery on this connection.
   *
   * @exception javax.jms.IllegalStateException thrown if some JMS objects have
   * already been closed
   * @exception JMSException thrown if a JMS error occurs
   *
   * @see  javax.jms.Connection#stop()
   */
  public void stop() throws JMSException {

    // can't stop a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // if already stopped, then don't do anything

    if (getState() == STOPPED)
      return;

    try {

      // invoke stop on the remote connection

      getRemoteConnection().stop();

    } catch (SystemException se) {
      // State changes to STOPPED only after the remote stop succeeds, so a failure leaves the
      // connection STARTED.
      throw RemoteException.mapSystemException(se);
    }

    // update connection state

    changeState(STOPPED);
  }

  /**
   * Closes local resources for this connection.
   */
  public synchronized void localClose()
    throws JMSException
  {
    // if already closed, then don't do anything

    if (getState() == CLOSED)
      return;

    // Moving to CLOSING first makes the state observable as neither started nor closed while
    // consumers and sessions shut down; CLOSED is only set once the connection has left the global
    // list.
    changeState(CLOSING);

    // stop all deliveries

    _exceptionListener = null;

    // The count is taken before the loop and the list is cleared afterwards, so connection
    // consumers are not expected to remove themselves while being closed here.
    int cnt = _cconsumers.size();

    for (int i = 0; i < cnt; i++) {
      ((ConnectionConsumer)_cconsumers.get(i)).close();
    }

    _cconsumers.clear();

    // close all sessions for this Connection

    cnt = _sessions.size();

    // Always takes element 0 because Session.close() is expected to remove itself from _sessions
    // through removeSession, shrinking the list on every pass; indexing by i would skip sessions.
    for (int i = 0; i < cnt; i++) {
      ((Session)_sessions.get(0)).close();
    }

    synchronized(_connList) {
      _connList.remove(this);
    }

    changeState(CLOSED);
  }

  /**
   * Closes the remote resources for this connection.
   */
  synchronized public void remoteClose()
    throws JMSException
  {
    try
    {
      getRemoteConnection().close();

      // The remote connection is cleared only after a successful close, so a later
      // getRemoteConnection() on a failed close reuses the old reference.
      _msgClient.deactivate();

      _connection = null;
    }
    catch (SystemException se)
    {
      throw RemoteException.mapSystemException(se);
    }
  }

  /**
   * Closes local and remote resources for this connection.
   */
  synchronized public void close()
    throws JMSException
  {
    // Local close runs first so sessions and consumers stop before the server side goes away.
    localClose();
    remoteClose();
  }

  /**
   * Gets the meta data for this connection.
   *
   * @exception javax.jms.IllegalStateException thrown if some JMS objects have
   * already been closed
   * @exception JMSException thrown if a JMS error occurs
   *
   * @see  javax.jms.Connection#getMetaData()
   */
  public javax.jms.ConnectionMetaData getMetaData() throws JMSException
  {
    // make sure that the connection is not closed

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // return the meta data object
 
    return _metaData;
  }

  /**
   * Sets the client ID for this connection. Throws an exception if the client
   * ID has already been set by a previous call.
   *
   * @exception javax.jms.IllegalStateException thrown if some JMS objects have
   * already been closed
   * @exception InvalidClientIDException thrown if the client ID specified has
   * already been set
   * @exception JMSException thrown if a JMS error occurs
   *
   * @see javax.jms.Connection#setClientID()
   */
  public void setClientID(String clientID) throws JMSException
  {
    // make sure that the connection is not closed

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // make sure that clientID is valid

    if ((clientID == null) || clientID.equals("")) {
      throw new InvalidClientIDException("clientID cannot be null or empty");
    }

    // if msg client exists, then clientID cannot be set again

    if (_msgClient != null) {
      // Once the message client exists the client ID has been passed to the server, so it cannot
      // change afterwards.
      throw new javax.jms.IllegalStateException("too late to change clientID");
    }

    // if clientID has already been specified, then it cannot be set again

    if (!_clientID.equals("")) {
      throw new javax.jms.IllegalStateException("clientID already configured");
    }

    // save the clientID -- it will be applied to the message client when
    // it is created

    _clientID = clientID;
  }

  /**
   * Gets the client ID for this connection. Throws an exception if the client
   * ID has not been set by a previous call.
   *
   * @exception javax.jms.IllegalStateException thrown if some JMS objects have
   * already been closed
   * @exception JMSException thrown if a JMS error occurs
   *
   * @see  javax.jms.Connection#getClientID()
   */
  public String getClientID() throws JMSException
  {
    // can't perform this operation on a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // return the clientID

 
    return _clientID;
  }

  /**
   * Verifies that the client ID has been set.
   *
   * @exception InvalidClientIDException when the client ID has not been set
   */
  void verifyClientID() throws JMSException
  {
    // the clientID must be neither null nor empty

    if ((_clientID == null) || _clientID.equals(""))
      throw new InvalidClientIDException("clientID not set");
  }

  /**
   * Sets the exception listener for this connection. An exception listener is
   * asynchronously called when the JMS provider detects a problem with the
   * connection.
   *
   * @exception javax.jms.IllegalStateException thrown if some JMS objects have
   * already been closed
   * @exception JMSException thrown if a JMS error occurs
   *
   * @see  javax.jms.Connection#setExceptionListener()
   */
  public void setExceptionListener(ExceptionListener exceptionListener)
    throws JMSException
  {
    // make sure that the connection is not closed

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // null exception listeners not allowed

    if (exceptionListener == null)
      throw new NullPointerException("null exception listener");

    // set the exception listener

    _exceptionListener = exceptionListener;
  }

  /**
   * Gets the exception listener for this connection.
   *
   * @exception javax.jms.IllegalStateException thrown if some JMS objects have
   * already been closed
   * @exception JMSException thrown if a JMS error occurs
   *
   * @see  javax.jms.Connection#getExceptionListener()
   */
  public ExceptionListener getExceptionListener() throws JMSException {
    // make sure that the connection is not closed

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    return _exceptionListener;
  }

  /**
   * Returns the ORB.
   */
  ORB getORB()
  {
    return _orb;
  }

  /**
   * Returns the default POA.
   */
  POA getPOA()
  {
    return _poa;
  }

  /**
   * Returns the remote connection. Creates a new remote connection if one has
   * not been setup yet.
   */
  synchronized RemoteConnection getRemoteConnection()
    throws JMSException
  {
    if (_connection == null)
      createRemoteConnection();

    return _connection;
  }

  /**
   * Returns the broker.
   */
  MessageBroker getMessageBroker()
  {
    return _broker;
  }

  /**
   * Creates the remote connection.
   */
  private void createRemoteConnection()
    throws JMSException
  { 
    try
    {
      // The message client is created with the current client ID, which fixes it for the life of
      // this remote connection.
      _msgClient = new MessageClientImpl(_orbFacade, _clientID);
      
      _msgClient.activate();

      // The remote connection serves as destination factory, send box and receive box at once, so
      // all three are set together.
      _connection = _broker.getConnection (_connType, _msgClient._this(), 
                                           QOP.NONE, Mode.SERVER_PUSH, "".getBytes());
      _destFactory = _connection;
      _sendBox = _connection;
      _receiveBox = _connection;
    }
    catch (SystemException se)
    {
      throw RemoteException.mapSystemException(se);
    }
    catch (Exception e)
    {
      if (e instanceof JMSException)
      {
        throw (JMSException)e;
      }

      JMSException ex = new JMSException(e.getMessage());
      ex.setLinkedException(e);
      throw ex;
    }
  }

  /**
   * Authenticates the user credentials.
   */
  private void authenticate(ITConnectionFactory factory,
      String username, String password)
    throws JMSException
  {
    String name = factory.getDefaultUserName();
    String passwd = factory.getDefaultPassword();

    // Credentials are checked only when the factory has a default user name; if its default
    // password is empty, any password is accepted for that user.
    if ((name != null) && (name.length() > 0)) {

      // make sure the name and password authenticate

      if (!name.equals(username))
        throw new JMSSecurityException("Authentication failed");

      // make sure the passwords match

      if ((passwd != null) && (passwd.length() > 0))
        if (!passwd.equals(password))
          throw new JMSSecurityException("Authentication failed");
    }
  }

  /**
   * Returns the receive queue on which Sessions of this Connection are sent.
   */
  ServerSendBox getServerSendBox() {
    return _sendBox;
  }

  /**
   * Returns the send queue on which Sessions of this Connection send message
   * data.
   */
  ServerReceiveBox getServerReceiveBox() {
    return _receiveBox;
  }

  /**
   * Returns the destination factory.
   */
  DestinationFactory getDestinationFactory()
    throws JMSException
  {
    getRemoteConnection();
    return _destFactory;
  }

  /**
   * Returns the destination admin object associated with this connection.
   */
  public ITDestinationAdmin getDestinationAdmin()
    throws JMSException
  {
    // can't administer destinations on a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    getRemoteConnection();
    return this;
  }

  /**
   * Returns the message client object associated with the connection.
   */
  MessageClientImpl getMessageClient()
  {
    return _msgClient;
  }

  /**
   * Returns the destination ID for a destination name.
   */
  long getDestinationId(ITDestination d)
    throws JMSException
  {
    // A null destination maps to -1 without contacting the server.
    if (d == null)
      return -1;
    else
      return getDestinationId(d.getName());
  }

  /**
   * Returns the destination ID for a destination name.
   */
  long getDestinationId(String destName)
    throws JMSException
  {
    // check in the hashtable for the destination

    Long destID = (Long)_destToNum.get(destName);

    // if there is no destination ID, then find it in the destination factory

    if (destID == null) {

      // Cache misses go to the server and their results are stored; the table is never purged
      // except by remastering.
      try {

        // ask the remote connection for the destination ID

        long id = getRemoteConnection().getDestinationNum(destName);
        destID = new Long(id);

      } catch (SystemException se) {
        throw RemoteException.mapSystemException(se);
      }

      // save the destination ID in the hashtable

      _destToNum.put(destName, destID);
    }

    return destID.longValue();
  }
   
  /**
   * Returns the thread pool for this connection.
   */
  synchronized ThreadPool getThreadPool()
  {
    if (_threadPool == null) {

      // create the thread pool

      _threadPool = new  ThreadPool (Configuration.MAX_CONN_THRDS, 
                                     Configuration.THREAD_TIMEOUT);
    }

    return _threadPool;
  }

  public synchronized void setThreadPool(ThreadPool threadPool)
  {
    // save the specified thread pool

    _threadPool = threadPool;
  }

  /**
   * Returns the scavenger.
   */
  Scavenger getScavenger()
  {
    return _scavenger;
  }

  /**
   * Sets the scavenger.
   */
  public synchronized void setScavenger(Scavenger scavenger)
  {
    _scavenger = scavenger;
    // Registers this connection for periodic scavenge() calls; a null scavenger would throw here.
    _scavenger.add(this, Configuration.CLIENT_SCAV_TICK);
  }

  int getMaxSendBuffer()
  { 
    return _maxSendBuffer;
  }

  /**
   * Constructs a 14-byte message ID prefix.
   */
  static byte[] generateIDPrefix()
    throws Exception
  {
    // Prefix layout is 14 bytes: IPv4 address in bytes 0-3, a short port of zero in bytes 4-5, and
    // the creation time in milliseconds in bytes 6-13.
    byte[] buf = new byte[MSGID_PREFIX_LEN];

    // put IP address in 1st four bytes

    byte[] ip = InetAddress.getLocalHost().getAddress();

    // Copies exactly four address bytes, so this assumes the local host resolves to a 4-byte IPv4
    // address; a 16-byte IPv6 address would be truncated to its first four bytes.
    for (int i = 0; i < MSGID_PORT_OFFSET; i++)
      buf[i] = ip[i];

    // port is 0 - always

    OutputStream.write_short(buf, (short)0, MSGID_PORT_OFFSET);

    // time in milliseconds in next eight bytes

    OutputStream.write_longlong(buf, System.currentTimeMillis(), MSGID_MILLIS_OFFSET);

    return buf;
  }

  /**
   * Returns the next message ID for a given connection, incrementing the
   * message counter each time.
   */
  byte[] getNextMessageID()
  {
    long num;
    // Message ID layout is 22 bytes: the 14-byte connection prefix followed by an 8-byte counter
    // written at offset 14; the counter starts at 1 for the first ID because it is
    // pre-incremented.
    byte[] buf = new byte[MSGID_LEN];

    // Only the counter increment is locked, so concurrent senders each get a distinct number while
    // the byte copy below runs without holding the connection monitor.
    synchronized (this) { num = ++_msgCounter; }

    // first fourteen bytes are the ID prefix

    for (int i = 0; i < MSGID_PREFIX_LEN; i++)
      buf[i] = _idPrefix[i];

    // last eight bytes are the counter

    OutputStream.write_longlong(buf, num, MSGID_PREFIX_LEN);

    return buf;
  }

  /**
   * Verifies that the destination type matches the connection type. JMS
   * specifies that a QueueConnection cannot have destinations other than
   * queues and a TopicConnection cannot have destinations other than topics.
   */
  private void verifyDestinationType(int type)
    throws JMSException
  {
    // Destination type codes are 0 for queues and 1 for topics; XA connection types 2 and 3 map to
    // queues and topics respectively.
    if (type != _connType % 2)
      throw new JMSException("illegal destination type");
  }

  /**
   * Creates a destination of the specified type.
   *
   * @param destName the destination name.
   * @param destType the destination type.
   * @param props additional properties
   * @return JMS destination
   */
  public ITDestination createDestination(String destName, int destType,
      java.util.Properties props)
    throws java.rmi.RemoteException, JMSException
  {
    // can't create a destination on a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // make sure that the type matches the connection type

    verifyDestinationType(destType);

    // build the properties

    JProperty[] destProps;

    if (props != null)
    {
      // build an array of destination properties

      destProps = new  JProperty[props.size()];

      // iterate through all of the elements to convert them

      Iterator itor = props.entrySet().iterator();
      int cnt = destProps.length;

      // Assumes every property key and value is a String; any other type fails the cast.
      for (int i = 0; i < cnt; i++)
      {
        Map.Entry entry = (Map.Entry) itor.next();

        destProps[i] = new  JProperty( (String) entry.getKey(),
                                      (String) entry.getValue());
      }
    }
    else
      destProps = new JProperty[0];

    // create the destination

    try
    {
      DestinationFactory factory = getDestinationFactory();
      return (ITDestination)ObjectFactory.getObjectInstance(
          factory.createDestination(destName, destProps));
    }
    catch (SystemException se)
    {
      throw Util.mapSystemException(se);
    }
  }

  /**
   * Deletes the destination of the specified type.
   *
   * @param destName the destination name.
   * @param destType the destination type.
   */
  public void deleteDestination(String destName, int destType)
    throws java.rmi.RemoteException, JMSException
  {
    // can't delete a destination on a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // make sure that the type matches the connection type

    verifyDestinationType(destType);

    // delete the destination

    try
    {
      DestinationFactory factory = getDestinationFactory();
      factory.deleteDestination(destName);
    }
    catch (SystemException se)
    {
      throw Util.mapSystemException(se);
    }
  }

  public java.util.Properties getDestinationProperties(String destName, int destType)
    throws java.rmi.RemoteException, JMSException
  {
    // can't query a destination on a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // make sure that the type matches the connection type

    verifyDestinationType(destType);

    // get destination properties

    try
    {
      DestinationFactory factory = getDestinationFactory();
      JProperty[] destProps = factory.getDestinationProps(destName);
      java.util.Properties props = new java.util.Properties();

      for (int i = 0; i < destProps.length; i++)
      {
        props.setProperty(destProps[i].name, destProps[i].value);
      }

      return props;
    }
    catch (SystemException se)
    {
      throw Util.mapSystemException(se);
    }

  }

  public void setDestinationProperties(String destName, int destType,
      java.util.Properties props)
    throws java.rmi.RemoteException, JMSException
  {
    // can't modify a destination on a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // make sure that the type matches the connection type

    verifyDestinationType(destType);

    // build the properties

    JProperty[] destProps;

    // build an array of destination properties

    destProps = new  JProperty[props.size()];

    // iterate through all of the elements to convert them

    Iterator itor = props.entrySet().iterator();
    int cnt = destProps.length;

    for (int i = 0; i < cnt; i++)
    {
      Map.Entry entry = (Map.Entry) itor.next();

      destProps[i] = new  JProperty( (String) entry.getKey(),
                                    (String) entry.getValue());
    }

    // set destination properties

    try
    {
      DestinationFactory factory = getDestinationFactory();
      factory.setDestinationProps(destName, destProps);
    }
    catch (SystemException se)
    {
      throw Util.mapSystemException(se);
    }
  }

  /**
   * Returns the queues or topics in this broker, depending on the type.
   */
  public String[] getDestinations(int destType)
    throws java.rmi.RemoteException, JMSException
  {
    // can't query destinations on a closed connection

    if (getState() == CLOSED)
      throw new javax.jms.IllegalStateException("connection is closed");

    // make sure that the type matches the connection type

    verifyDestinationType(destType);

    try
    {
      DestinationFactory  factory = getDestinationFactory();
      
      // Type 0 lists queues and any other type lists topics, after the type has been checked
      // against the connection.
      return destType == 0 ? 
          factory.getQueues() : factory.getTopics();
    }
    catch (SystemException se)
    {
      throw Util.mapSystemException(se);
    }
  }

  /**
   * Signals an exception on this Connection by notifying the exception
   * listener and informing Sessions of the lost communication signal.
   */
  void onException(Throwable t)
  {
     if (_exceptionListener != null) 
     {
         if (t instanceof JMSException)
         {
            _exceptionListener.onException((JMSException) t);
         }
         else 
         {
            InternalJMSException je = new InternalJMSException(t);
            _exceptionListener.onException(je);
         }
     }

     // Identity check: only the shared _sockClose instance signals lost communication to sessions;
     // other exceptions just reach the listener.
     if (t == _sockClose) 
     {
         int cnt = _sessions.size();

         for (int i = 0; i < cnt; i++) 
         {
            ((Session) _sessions.get(i)).lostSignal();
         }
     }
  }

  /**
   * Returns a String representation of this object.
   */
  public String toString()
  {
    String s = "";

    if ((_clientID != null) && (_clientID.length() > 0))
      s += " {clientID="+_clientID+"}";

    return s+" ("+state2string(getState())+")";
  }

  /**
   * Converts the connection state to a String representation.
   */
  static private String state2string(int state)
  {
    String s = "unknown";

    switch (state) {
    case STOPPED: s = "stopped"; break;
    case STARTED: s = "started"; break;
    case CLOSED:  s = "closed"; break;
    case CLOSING: s = "closing"; break;
    case STOPPING: s = "stopping"; break;
    }

    return s;
  }

  private static class TxStream {
    int numSaved;
    OutputStream stream; 
  }


  // JMS 1.1 domain-independent members, served by the queue or topic form of this connection.

  public javax.jms.Session createSession(boolean transacted, int acknowledgeMode)
    throws JMSException
  {
    if (this instanceof javax.jms.QueueConnection)
      return ((javax.jms.QueueConnection)this).createQueueSession(transacted, acknowledgeMode);
    return ((javax.jms.TopicConnection)this).createTopicSession(transacted, acknowledgeMode);
  }

  public javax.jms.ConnectionConsumer createConnectionConsumer(javax.jms.Destination destination,
      String messageSelector, javax.jms.ServerSessionPool sessionPool, int maxMessages)
    throws JMSException
  {
    if (this instanceof javax.jms.QueueConnection)
      return ((javax.jms.QueueConnection)this).createConnectionConsumer(
          (javax.jms.Queue)destination, messageSelector, sessionPool, maxMessages);
    return ((javax.jms.TopicConnection)this).createConnectionConsumer(
        (javax.jms.Topic)destination, messageSelector, sessionPool, maxMessages);
  }

  public javax.jms.ConnectionConsumer createDurableConnectionConsumer(javax.jms.Topic topic,
      String subscriptionName, String messageSelector, javax.jms.ServerSessionPool sessionPool,
      int maxMessages)
    throws JMSException
  {
    throw new javax.jms.IllegalStateException("not a topic connection");
  }
}
