package com.gallerel.jms.api;

import com.gallerel.jms.Configuration;
import com.gallerel.jms.Constants;
import com.gallerel.jms.util.Scavenger;

import java.lang.reflect.InvocationTargetException;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

/*
 * Holds the configuration and address information for a JMS connection
 * factory used by a client.
 *
 */
public abstract class ITConnectionFactory
   extends ITAdministeredObject
   implements ConnectionFactory
{
   /**
    * Protected so the queue and topic factories can read the default credentials directly.
    */
   protected String _protocol;
   protected String _clientId;
   protected String _defaultUser;
   protected String _defaultPasswd;

   /**
    * Type codes passed to the constructor. QUEUE and TOPIC have the same values as in
    * ITDestination.
    */
   public static final int QUEUE      = 0;
   public static final int TOPIC      = 1;
   public static final int XA_QUEUE   = 2;
   public static final int XA_TOPIC   = 3;
   public static final String IIOP_PROTOCOL   = "iiop";
   /**
    * Version written into every Reference this factory produces.
    */
   private final String _version = "1.0";

   /**
    * Both fields are transient. After deserialization _destType reads 0, which is QUEUE, whatever
    * the original type was. The scavenger is created again lazily on the next connection.
    */
   private transient int _destType;
   private transient Scavenger _scavenger;

   /**
    * Constructor - sets the type information
    *
    * @param int - the destination type
    */
   protected ITConnectionFactory(int destType)
   {
      _destType = destType;
   }

   public int getType() { return _destType;}

   /**
    * Initialize connection parameters
    *
    * @param String - the protocol
    * @param String - the client ID
    * @param String - the username
    * @param String - the password
    */
   protected void initialize(String protocol, String clientId,
                             String user, String password)
   {
      _protocol = protocol;
      _clientId = clientId;
      _defaultUser = user;
      _defaultPasswd = password;
   }

   /**
    * Class objects are cached lazily without synchronization. A race only means the same class is
    * loaded twice.
    */
   static Class connectionFactoryClass;
   static Class stringClass;
   static Class scavengerClass;
    
   /**
    * Create a new connection.
    *
    * @param String the user name
    * @param String the user password
    *
    * @return Connection the new connection
    * @throws JMSException
    */
   public Connection createConnection()
       throws JMSException
   {
      return createConnection(_defaultUser, _defaultPasswd);
   }

   public Connection createConnection(String username, String password)
       throws JMSException
   {
      // The signature must match a static createConnection(ITConnectionFactory, String, String,
      // Scavenger) exactly, since invoke is given a null target. Both String parameters share one
      // cached Class.
      try {
         // the connection implementation is loaded and invoked reflectively
         return
            (Connection)(Class.forName("com.gallerel.jms.core.Connection").
                         getDeclaredMethod("createConnection",
                                           new Class[]
                                           {
                                              (connectionFactoryClass == null) ?
                                              (connectionFactoryClass = loadClass("com.gallerel.jms.api.ITConnectionFactory")) :
                                              connectionFactoryClass,
                                              (stringClass == null) ?
                                              (stringClass = loadClass("java.lang.String")) :
                                              stringClass,
                                              (stringClass == null) ?
                                              (stringClass = loadClass("java.lang.String")) :
                                              stringClass,
                                              (scavengerClass == null) ?
                                              (scavengerClass = loadClass("com.gallerel.jms.util.Scavenger")) :
                                              scavengerClass
                                           }).
                         invoke(null, new Object[]{this, username, password, getScavenger()}));
      } catch (Exception cfe) {
         // A JMSException is rethrown unchanged. If the invoked method threw a JMSException, that
         // is rethrown unwrapped. Any other Exception target is linked to a generic error. An
         // Error target is not linked at all.
         if (cfe instanceof JMSException) {
            throw ((JMSException)cfe);
         } else if (cfe instanceof InvocationTargetException) {
            Throwable target = ((InvocationTargetException)cfe).getTargetException();
            if (target instanceof JMSException) {
               // target is thrown
               throw ((JMSException)target);
            }
            JMSException properCfe = new JMSException("failed to create connection");
            if (target instanceof Exception)
               properCfe.setLinkedException((Exception)target);
            throw properCfe;
         }
         // Covers other reflection failures, such as a missing method or an access problem, with
         // the cause linked.
         JMSException properCfe = new JMSException("failed to create connection");
         properCfe.setLinkedException(cfe);
         throw properCfe;
      }
   }

   /**
    * Utility to get the protocol
    *
    * @return String the protocol
    */
   public String getProtocol()
   {
      return _protocol;
   }

   /**
    * Utility to set the protocol
    *
    * @param String the protocol
    */
   public void setProtocol(String protocol)
   {
      _protocol = protocol;
   }

   /**
    * Utility to get the client ID
    *
    * @return String the client ID
    */
   public String getClientId()
   {
      return _clientId;
   }

   /**
    * Utility to set the client ID
    *
    * @param String the client ID
    */
   public void setClientId(String clientId)
   {
      _clientId = clientId;
   }

   /**
    * Utility to get the default username
    *
    * @return String the username
    */
   public String getDefaultUserName()
   {
      return _defaultUser;
   }

   /**
    * Utility to set the default username
    *
    * @param String the username
    */
   public void setDefaultUserName(String username)
   {
      _defaultUser = username;
   }

   /**
    * Utility to get the default password
    *
    * @return String the password
    */
   public String getDefaultPassword()
   {
      return _defaultPasswd;
   }

   /**
    * Utility to set the default password
    *
    * @param String the password
    */
   public void setDefaultPassword(String passwd)
   {
      _defaultPasswd = passwd;
   }

   protected abstract String getReferenceClassName();

   public Reference getReference() throws NamingException
   {
      // Captures the current settings. Null fields are stored as null address contents, and the
      // password is stored in plain form like the other addresses.
      Reference ref = new Reference(getReferenceClassName(),
                                    Constants.OBJECT_FACTORY_CLASS, null);
      ref.add(new StringRefAddr(Constants.PROTOCOL_ADDRTYPE, _protocol));
      ref.add(new StringRefAddr(Constants.USERNAME_ADDRTYPE, _defaultUser));
      ref.add(new StringRefAddr(Constants.PASSWORD_ADDRTYPE, _defaultPasswd));
      ref.add(new StringRefAddr(Constants.VERSION_ADDRTYPE, _version));
      ref.add(new StringRefAddr(Constants.CLIENTID_ADDRTYPE, _clientId));
      return ref;
   }

   // the scavenger is created and started lazily on first use
   synchronized private Scavenger getScavenger()
   {
      // Synchronized, so concurrent first connections share a single scavenger. All connections
      // from this factory use it, and it ticks every CLIENT_SCAV_TICK seconds, which is 5 by
      // default.
      if (_scavenger == null) {
         _scavenger = new Scavenger(Configuration.CLIENT_SCAV_TICK,
                                    "IONA JMS Scavenger");
         _scavenger.start();
      }
      return _scavenger;
   }

   /**
    * Stops the scavenger, but only if a connection ever started one.
    */
   protected void finalize()
   {
      if (_scavenger != null)
         _scavenger.shutdown();
   }

   /**
    * A missing class becomes NoClassDefFoundError. This is an Error, so it escapes the catch of
    * Exception in createConnection instead of being wrapped in a JMSException.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
