/*
 * Receives asynchronously delivered messages as an ORB servant and routes them to registered
 * consumers. activate registers the servant with the POA and keeps the object id that deactivate
 * later needs. Consumers sit in a Hashtable keyed by their Long number, and replaceConsumer
 * re-keys one when its number changes. Both receiveEnvelope and receiveMessage funnel into
 * receiveMessages, which decodes a buffer into a MessageArrayList and hands it to the consumer
 * whose number matches. Errors go to a consumer's connection exception listener.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.messaging.IT_JMS.EnvelopMember;
import com.gallerel.messaging.IT_JMS.JMSEx;
import com.gallerel.messaging.IT_JMS.MessageClient;
import com.gallerel.messaging.IT_JMS.MessageClientPOA;
import com.gallerel.messaging.IT_JMS.Messages;

import java.util.Hashtable;

import javax.jms.JMSException;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * MessageClientImpl: servant that receives messages delivered
 * asynchronously and hands them to the registered consumers.
 *  
**/
class MessageClientImpl extends MessageClientPOA {

  private final String _clientId;
  private final Hashtable _consumers;
  private final ORBFacade _orbFacade;
  
  /**
   * Set only by a successful activate; deactivate passes it back to the POA, so activate must come
   * first.
   */
  private byte[] _oid;

  MessageClientImpl(ORBFacade orbFacade, String clientId) {
    _orbFacade = orbFacade;
    _clientId = clientId;
    _consumers = new Hashtable(17);
  }
 
  public MessageClient activate() throws JMSException {
    try {
      _oid = _orbFacade.poa().activate_object(this);
    } catch (ServantAlreadyActive e) {
      handle_activation_error("MessageClient servant already active: ", e);
    } catch (WrongPolicy e) {
      handle_activation_error("Wrong POA policy for MessageClient: ", e);
    }
      
    // handle_activation_error always throws, so this reference is returned only after activation
    // succeeded.
    return _this();
  }
  
  private void handle_activation_error(String msg, Exception e)
  throws JMSException {
    _orbFacade.log_message(LoggingHelper.OBJECT_ACTIVATION_FAILED_ID,
                   LoggingHelper.ERROR,
                   LoggingHelper.OBJECT_ACTIVATION_FAILED_MSG,
                   new String(ORBFacade.MESSAGE_BROKER_VAR.m_oid),
                   LoggingHelper.stack_trace(e));

      JMSException ex = new JMSException(msg + e);
      ex.setLinkedException(e);

      throw ex;
  }
  
  public void deactivate() {
      try {
          // ObjectNotActive and WrongPolicy are swallowed, so deactivating twice has no visible
          // effect.
          _orbFacade.poa().deactivate_object(_oid);
      } catch (ObjectNotActive e) {
      } catch (WrongPolicy e) {
      }
  }
   
  public boolean isAlive() {
    return true;
  }


  public String getClientId() throws JMSException {
    return _clientId;
  }
  
  public void onException(JMSEx ex) {
    // The error goes to the connection of whichever consumer the enumeration yields first; with no
    // consumers registered it is dropped.
    if (_consumers.size() > 0) {
      JMSException jmsEx = new JMSException(ex.text);
      ((Consumer) _consumers.elements().nextElement()).
	                       getConnection().onException(jmsEx);
    }
  }

  void addConsumer(Consumer consumer) {
    _consumers.put(new Long(consumer.getNumber()), consumer);
  }

      
  void removeConsumer(long consNum) {
    Long consumerNum = new Long(consNum);
    _consumers.remove(consumerNum);
  }

  void replaceConsumer(Consumer consumer, long newNumber) {
    // The old key is removed before the new one is put, so the consumer is still registered even
    // when newNumber equals its current number.
    _consumers.remove(new Long(consumer.getNumber()));
    _consumers.put(new Long(newNumber), consumer);
  }

  public void receiveEnvelope(EnvelopMember[] env_arr)
  throws JMSException {
    for (int ctr = 0; ctr < env_arr.length; ctr += 1) {
      receiveMessages(env_arr[ctr].consumerNum, env_arr[ctr].msgs);
    }
  }
   
  public void receiveMessage(byte[] buf, long consumerNum)
  throws JMSException {
      // A single buffer is wrapped as a Messages batch with a count of one.
      receiveMessages(consumerNum, new Messages(1, buf));
  }

  void receiveMessages(long consumerNum, Messages msgs)
  throws JMSException {
    int numMsgs = msgs.numMsgs;
    // A fresh list per call, so each consumer receives only its own batch.
    MessageArrayList list = new MessageArrayList();

    InputStream is = new InputStream(msgs.data);
    
    // Any decoding failure ends the loop; the messages read before it are still delivered and
    // the connection's exception listener is informed.
    JMSException decodeError = null;
    // With numMsgs 3 and a failure while decoding the second message, the list holds one message,
    // and that message is delivered before the error is reported.
    try {
      for (int ctr = 0; ctr < numMsgs; ctr += 1) {
        Message message = Message.getMessage(_orbFacade.orb(), is);
        message.readProperties();
        message.readBody();
        list.add(message);
      }
    } catch (Exception e) {
      decodeError = new JMSException("Failed to decode message: " + e);
      decodeError.setLinkedException(e);
    }

    Consumer consumer = 
        (Consumer) _consumers.get(new Long(consumerNum));
    // If no consumer is registered under consumerNum, the decoded messages and any decode error
    // are discarded.
    if (consumer != null) {
      consumer.receiveMessages(list);
      if (decodeError != null) {
        consumer.getConnection().onException(decodeError);
      }
    }
  }
}
