/*
 * Builds a database utility object by loading an implementation class by name and calling its
 * constructor that takes an ORB and a Properties. The public init method is synchronized and
 * delegates to createImpl, which fills its cached parameter types on first use. Lookup and
 * construction failures reach the caller as a JMSException with the cause linked. Callers then use
 * create, destroy and version on the returned instance.
 */
package com.gallerel.jms.api;

import java.util.Properties;

import javax.jms.JMSException;

import org.omg.CORBA.ORB;

/**
 * This class is used by clients of the server to initialize its database
 *
 */

public abstract class ITDatabase
{
   public synchronized static ITDatabase init(ORB orb, Properties dbProps)
       throws JMSException
   {
      return createImpl(orb, dbProps);
   }

    // Database Utility methods

   /**
    * Create the database
    */
   public abstract void create() throws JMSException;

   /**
    * Destroy the database
    */
   public abstract void destroy() throws JMSException;

   /**
    * Get the database version
    */
   public abstract String version() throws JMSException;

   /**
    * Filled lazily by createImpl on the first call, then reused.
    */
   static Class orbClass;
   static Class propertiesClass;

   private static ITDatabase createImpl(ORB orb, Properties dbProps)
       throws JMSException
   {
      ITDatabase instance = null;

      try {
         // The constructor is matched by exact parameter types, and orb and dbProps are passed
         // through even when null.
         instance = (ITDatabase)(Class.forName("com.gallerel.jms.server.DBUtil")
                                 .getConstructor(new Class[]
                                                 {
                                                    (orbClass == null) ?
                                                    (orbClass = loadClass("org.omg.CORBA.ORB")) :
                                                    orbClass,
                                                    (propertiesClass == null) ?
                                                    (propertiesClass = loadClass("java.util.Properties")) :
                                                    propertiesClass
                                                 })
                                 .newInstance(new Object[]{orb, dbProps}));
      } catch (Exception dbe) {
         // An InvocationTargetException from the constructor is linked as is, without unwrapping
         // its target.
         JMSException je = new JMSException("internal database error");
         je.setLinkedException(dbe);
         throw je;
      }
      return instance;
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // An Error is not caught by createImpl's catch of Exception, so a missing class escapes
         // as NoClassDefFoundError, not as a JMSException.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
