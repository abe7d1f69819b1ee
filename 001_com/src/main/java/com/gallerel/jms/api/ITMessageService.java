package com.gallerel.jms.api;

import com.gallerel.jms.naming.ObjectFactory;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.messaging.IT_JMS.MessageBroker;
import com.gallerel.messaging.IT_JMS.MessageBrokerHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import javax.jms.JMSException;

import org.omg.CORBA.ORB;

/**
 * The 'interior' part of the message service interface.
 *
 * This class is used by clients of the server to start instances of the message
 * service in their address spaces.
 */

public abstract class ITMessageService
{
   /**
    * Initialize the message service with the given command line arguments.
    *
    * @param String [] an array of command line arguments
    * @return ITMessageService - the new message service
    * @throws JMSException
    */
   public synchronized static ITMessageService init(String[] argv)
       throws JMSException
   {
      // Each init builds its own ORBFacade, except init(ORBFacade). The two boolean flags are
      // fixed at true and false for all of them.
      return createImpl(new ORBFacade(argv, true, false), false);
   }

   /**
    * Initialize the message service with the given properties.
    *
    * @param Properties initial properties
    * @return ITMessageService - the new message service
    * @exception JMSException
    */
   public synchronized static ITMessageService init(Properties dbProps)
       throws JMSException
   {
      return createImpl(new ORBFacade(dbProps, true, false), false);
   }

   /**
    * Initialize the message service with command line arguments and ORB
    * properties.
    *
    * @param String [] an array of command line arguments
    * @param Properties the ORB properties
    * @return ITMessageService - the new message service
    * @exception JMSException
    */
   public synchronized static ITMessageService init(String argv[], Properties lorbProps)
       throws JMSException
   {
      // The null first argument and null database properties leave those parts to ORBFacade's
      // defaults.
      return createImpl(new ORBFacade(null, argv, lorbProps, null, true, false),
                        false);
   }

   /**
    * Initialize the message service with command line arguments, ORB
    * properties and database properties.
    *
    * @param String [] an array of command line arguments
    * @param Properties the ORB properties
    * @param Properties the database properties
    * @return ITMessageService - the new message service
    * @exception JMSException
    */
   public synchronized static ITMessageService init(String argv[], Properties lorbProps,
                                                    Properties dbProps)
       throws JMSException
   {
      return createImpl(new ORBFacade(null, argv, lorbProps, dbProps, true, false),
                        false);
   }

   /**
    * Initialize the message service with an existing ORB facade.
    *
    * @param ORBFacade the orb
    * @return ITMessageService - the new message service
    * @exception JMSException
    */
   public synchronized static ITMessageService init(ORBFacade orb)
       throws JMSException
   {
      // Uses the caller's facade as given. The caller keeps ownership of it.
      return createImpl(orb, false);
   }

   /**
    * Initialize the message service with command line arguments, ORB
    * properties and database properties.
    *
    * @param String [] an array of command line arguments
    * @param Properties the ORB properties
    * @param Properties the database properties
    * @param boolean the smart startup flag
    * @return ITMessageService - the new message service
    * @exception JMSException
    */
   public synchronized static ITMessageService init(String argv[], Properties lorbProps,
                                                    Properties dbProps, boolean smart)
       throws JMSException
   {
      // Only this overload passes a caller-chosen flag. Every other overload passes false as the
      // active argument.
      return createImpl(new ORBFacade(null, argv, lorbProps, dbProps, true, false),
                        smart);
   }

   static Class orbFacadeClass;

   /**
    * MessageServiceImpl is loaded by name and needs a public constructor taking (ORBFacade,
    * boolean). The flag is boxed because reflection takes Object arguments.
    */
   private static ITMessageService createImpl(ORBFacade orb, boolean active) throws JMSException
   {
      try {
         return (ITMessageService)(Class.forName("com.gallerel.jms.server.MessageServiceImpl").
                                   getConstructor(new Class[]
                                                  {
                                                     (orbFacadeClass == null) ?
                                                     (orbFacadeClass = loadClass("com.gallerel.jms.orb.ORBFacade")) :
                                                     orbFacadeClass,
                                                     boolean.class
                                                  }).
                                   newInstance(new Object[]{orb, new Boolean(active)}));
      } catch (Exception cfe) {
         // Unwraps an exception thrown inside the constructor, so a JMSException raised there
         // reaches the caller unchanged instead of being wrapped.
         if (cfe instanceof InvocationTargetException) {
            Throwable target = ((InvocationTargetException)cfe).getTargetException();
            if (target instanceof Exception) {
               cfe = (Exception)target;
            }
         }
         // Anything else, including reflection failures, is reported as "internal service error"
         // with the cause linked.
         if (cfe instanceof JMSException) {
            throw ((JMSException)cfe);
         }
         JMSException properCfe = new JMSException("internal service error");
         properCfe.setLinkedException(cfe);
         throw properCfe;
      }
   }

   /**
    * Return the ORB of the message service.
    *
    * @return the ORB object
    * @exception JMSException
    */
   public abstract ORB getORB() throws JMSException;

   /**
    * Start the message service.
    *
    * @exception JMSException
    */
   public abstract void start() throws JMSException;

   /**
    * Start the message service.
    *
    * @param boolean smart boot operation
    *
    * @exception JMSException
    */
   public abstract void start(boolean smart) throws JMSException;

   /**
    * Start the message service with an observer that is notified of the
    * service shutdown.
    *
    * @param boolean smart boot operation
    * @param ITShutdownObserver clients can observe the shutdown process
    *
    * @exception JMSException
    */
   public abstract void start(boolean smart, ITShutdownObserver confirm)
       throws JMSException;

   /** Graceful shutdown
    *
    * @exception JMSException
    */
   public abstract void shutdown() throws JMSException;

   // configuration property keys

   public static final String MSGSVC_PROPFILE = "msgsvc.properties";

   /**  Set the name of the server */
   public static final String MSGSVC_NAME =  "msgsvc.name";
   /**
    * Property keys read from the message service configuration. Renaming a key invalidates
    * existing property files.
    */
   public static final String MSGSVC_PORT =  "msgsvc.port";
   public static final String MSGSVC_SECURE_PORT =  "msgsvc.secure.port";
   public static final String MSGSVC_HOST =  "msgsvc.host";
   public static final String MSGSVC_LOGFILE =  "msgsvc.logfile";
   public static final String MSGSVC_THREADSMAX =  "msgsvc.maxthreads";
   public static final String MSGSVC_USER =  "msgsvc.user";
   public static final String MSGSVC_PASSWORD =  "msgsvc.password";

   /**
    * Batch delay and size keys, with separate settings for the broker and for clients.
    */
   public static final String MSGSVC_BATCHDELAY    =  "msgsvc.batchdelay";
   public static final String MSGSVC_BATCHSIZE     =  "msgsvc.batchsize";

   public static final String CLIENT_BATCHDELAY    =  "client.batchdelay";
   public static final String CLIENT_BATCHSIZE     =  "client.batchsize";

   public static final String MSGSVC_STORE =  "msgsvc.store";

   // JDBC connection support
   public static final String MSGSVC_JDBC_DRIVER    =  "msgsvc.jdbc.driver";
   public static final String MSGSVC_JDBC_URL       =  "msgsvc.jdbc.url";
   public static final String MSGSVC_JDBC_USER      =  "msgsvc.jdbc.user";
   public static final String MSGSVC_JDBC_PASSWORD  =  "msgsvc.jdbc.password";
   public static final String MSGSVC_JDBC_MINPOOLSIZE =  "msgsvc.jdbc.minpoolsize";
   public static final String MSGSVC_JDBC_MAXPOOLSIZE =  "msgsvc.jdbc.maxpoolsize";
   public static final String MSGSVC_JDBC_MAXMSGSIZE =   "msgsvc.jdbc.maxmsgsize";

   public static final String MSGSVC_ENABLE_SECURITY = "msgsvc.security.enable";

   /**
    * Cluster membership keys.
    */
   public static final String CLUSTER_NAME     =  "cluster.name";
   public static final String CLUSTER_PRIORITY =  "cluster.priority";
   public static final String CLUSTER_PORT     =  "cluster.port";
   public static final String CLUSTER_GROUP    =  "cluster.group";
   public static final String CLUSTER_TIMEOUT  =  "cluster.timeout";
   public static final String CLUSTER_PROMOTE  =  "cluster.promote";

   /**
    * Shut down the message broker located through the given CORBA
    * properties.
    */
   public static void stop(Properties corbaInfo) throws JMSException
   {
      // Resolves the broker's object reference from the CORBA properties using the broker key. The
      // shutdown call goes to that remote broker, not to any local instance.
      MessageBroker broker =
         MessageBrokerHelper.narrow(ObjectFactory.
                                    key_to_object(corbaInfo,
                                                  ORBFacade.MESSAGE_BROKER_VAR.m_key));
      // Shutdown is sent with an empty byte array as its argument.
      broker.shutdown(new byte[0]);
   }

   /**
    * A missing class becomes NoClassDefFoundError, which escapes the catch of Exception in
    * createImpl.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
