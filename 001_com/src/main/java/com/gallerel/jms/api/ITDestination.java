package com.gallerel.jms.api;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Topic;

/**
 * Holds the qualifying name information used to identify a JMS topic or queue.
 * It is the base class for {@link ITQueue} and {@link ITTopic}.
 *
 */
public abstract class ITDestination
   extends ITAdministeredObject
   implements Destination
{
   /**
    * Same values as the QUEUE and TOPIC codes in ITConnectionFactory.
    */
   public static final int QUEUE      = 0;
   public static final int TOPIC      = 1;

   protected int _type;
   protected String _name;

   /**
    * Constructor.
    * @param int the type (queue or topic)
    * @param String the name
    */
   protected ITDestination(int type, String name)
   {
      _type = type;
      _name = name;
   }

   public int getType()
   {
      return _type;
   }

   public String getName()
   {
      return _name;
   }

   /**
    * Null passes through unchanged. Anything that is not a Queue is cast to Topic, so a
    * destination that is neither throws ClassCastException. The result comes from the per-name
    * caches, so the same name gives the same instance.
    */
   public static final ITDestination toNative(Destination dest)
       throws JMSException
   {
      if (dest == null)
         return null;
      return (dest instanceof Queue) ?
         ITQueue.getQueue(((Queue)dest).getQueueName()) :
         ITTopic.getTopic(((Topic)dest).getTopicName());
   }
}
