package com.gallerel.jms.api;

import com.gallerel.jms.Constants;
import com.gallerel.jms.naming.iona.ionaURLContext;

import java.util.TreeMap;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

/**
 * JMS Topic. The ITTopic is a wrapper around the identification information
 * associated with a destination. It is used to obtain the messages routed to
 * a given destination or to route messages to a destination.
 *
 */
public class ITTopic
   extends ITDestination
   implements Topic
{
   /**
    * Transient, so after deserialization _url is null and toString returns null until setTopicName
    * is called.
    */
   private final String _version = "1.0";
   private transient String _url;
   /**
    * Shared cache keyed by topic name, holding one instance per name. Access is synchronized in
    * getTopic, and a null name throws NullPointerException from TreeMap.
    */
   private static TreeMap _cache;
   static
   {
      _cache = new TreeMap();
   }

   /**
    * Obtain a topic object using an existing instance if possible or a new one otherwise.
    * @param String the topic name
    * @return ITTopic the topic
    */
   public static synchronized ITTopic getTopic(String name)
   {
      ITTopic topic = (ITTopic)_cache.get(name);
      if (topic == null) 
      {
         topic = new ITTopic(name);
         topic.activate();
         _cache.put(name, topic);
      }
      return topic;
   }

   /**
    * Constructor with qualifying information.
    * All items of information must be supplied at construction time.
    *
    * @param String the topicname
    */
   protected ITTopic(String topicName)
   {
      super(TOPIC, topicName);
      _url = ionaURLContext.getDestinationURL(getType(), topicName);
   }


   // Utility methods

   public String toString() { return _url;}

   /**
    * Renaming does not re-key the cache, so the old name still returns this object.
    */
   public void setTopicName(String topicName)
   {
      _name = topicName;
      _url = ionaURLContext.getDestinationURL(getType(), topicName);
   }

   public String getTopicName() throws JMSException
   {
      return _name;
   }
   
   public Reference getReference() throws NamingException
   {
      // Only the name and version are stored. The URL is rebuilt from the name.
      Reference ref = new Reference(Constants.TOPIC_CLASS, Constants.OBJECT_FACTORY_CLASS, null);
      ref.add(new StringRefAddr(Constants.TOPICNAME_ADDRTYPE, _name));
      ref.add(new StringRefAddr(Constants.VERSION_ADDRTYPE, _version));
      return ref;
   }
}
