package com.gallerel.jms.api;

import com.gallerel.jms.Constants;
import com.gallerel.jms.naming.iona.ionaURLContext;

import java.util.TreeMap;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

/**
 * JMS Queue wrapper. The ITQueue class holds the name information associated
 * with a JMS Queue. It is used by consumers and producers to retrieve messages
 * delivered to a given destination and then to deliver messages to that
 * destination.
 */
public class ITQueue
   extends ITDestination
   implements Queue
{
   /**
    * Transient, so after deserialization _url is null and toString returns null until setQueueName
    * is called.
    */
   private transient String _url;
   private final String _version = "1.0";
   /**
    * Cache shared by all callers and keyed by queue name, so one instance is kept per name for the
    * life of the class. Access is synchronized in getQueue. A null name throws NullPointerException
    * from TreeMap.
    */
   private static TreeMap _cache;
   static
   {
      _cache = new TreeMap();
   }
   
   /**
    * Obtain a queue object using an existing instance if possible or a new one
    * otherwise.
    * @param String the queue name
    * @return ITQueue the queue
    */
   public static synchronized ITQueue getQueue(String name)
   {
      // Repeated calls with the same name return the same instance.
      ITQueue queue = (ITQueue)_cache.get(name);
      if (queue == null)
      {
         queue = new ITQueue(name);
         queue.activate();
         _cache.put(name, queue);
      }
      return queue;
   }
   
   /**
    * Constructor with qualifying information.
    * All items of information must be supplied at construction time.
    *
    * @param String the queuename
    */
   protected ITQueue(String queueName)
   {
      super(QUEUE, queueName);
      _url = ionaURLContext.getDestinationURL(getType(), queueName);
   }
   
   //Utility methods
                      
   public String toString() { return _url;}
      
   /**
    * Renaming does not re-key the cache. The old name still maps to this object, and the new name
    * is not entered.
    */
   public void setQueueName(String queueName)
   {
      _name = queueName;
      _url = ionaURLContext.getDestinationURL(getType(), queueName);
   }
   
   public String getQueueName() throws JMSException
   {
      return _name;
   }

   public Reference getReference() throws NamingException
   {
      // Only the name and version are stored. The URL is rebuilt from the name when an object is
      // constructed again.
      Reference ref = new Reference(Constants.QUEUE_CLASS, Constants.OBJECT_FACTORY_CLASS, null);
      ref.add(new StringRefAddr(Constants.QUEUENAME_ADDRTYPE, _name));
      ref.add(new StringRefAddr(Constants.VERSION_ADDRTYPE, _version));
      return ref;
   }
}
