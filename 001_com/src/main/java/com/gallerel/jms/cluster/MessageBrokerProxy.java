/*
 * Stands in for the master's MessageBroker so callers keep one object while the real reference is
 * swapped after failover. Business operations call the current reference; on a CORBA
 * SystemException they ask the ClusterControl to reset, and if it reports success they repeat the
 * call once on whatever reference is set by then, otherwise they rethrow the original exception. A
 * failure of the repeated call propagates to the caller. The CORBA object operations at the end
 * delegate straight to the reference with no retry.
 */
package com.gallerel.jms.cluster;

import com.gallerel.messaging.IT_JMS.JProperty;
import com.gallerel.messaging.IT_JMS.MessageBroker;
import com.gallerel.messaging.IT_JMS.MessageClient;
import com.gallerel.messaging.IT_JMS.Mode;
import com.gallerel.messaging.IT_JMS.QOP;
import com.gallerel.messaging.IT_JMS.RemoteConnection;

import javax.jms.JMSException;

import org.omg.CORBA.SystemException;

/**
 * Implements MessageBroker so it can be returned wherever the CORBA interface is expected,
 * including from ClusterControl.getObject.
 */
public class MessageBrokerProxy implements MessageBroker
{
  /**
   * Null until ClusterControl.setReferences supplies it or after clear(); every method
   * dereferences it, so ClusterControl.getBroker runs a lookup first when isClear() is true.
   */
  private MessageBroker m_broker;
  private final ClusterControl m_controller;

  public MessageBrokerProxy(ClusterControl controller)
  {
    m_controller = controller;
    m_broker = null;
  }

  public void setBroker(MessageBroker broker)
  {
    m_broker = broker;
  }

  /**
   * Emptying the reference makes the next ClusterControl.getBroker call search for a master again.
   */
  public void clear()
  {
    m_broker = null;
  }

  public boolean isClear()
  {
    return m_broker == null;
  }

  /**
   * Calls the broker once and returns its connection unwrapped, with no reset on failure, unlike
   * getConnection.
   */
  public RemoteConnection getConnectionDirect(
    int true_sequence, MessageClient client,
    QOP qop, Mode mode, byte[] id)
    throws JMSException
  {
    return m_broker.getConnection(true_sequence, client, qop, mode , id);
  }

  public String host()
  {
    try {
      return m_broker.host();
    } catch(SystemException exc) {
      // resetState may replace m_broker through setReferences, so the retry reads the field again;
      // within the remaster window it returns true at once and the retry goes to the same broker.
      if (m_controller.resetState())
      {
        return m_broker.host();
      }
      else
      {
        // A false result means a reset is already running in another thread or the remaster
        // failed; the caller sees the first failure.
        throw exc;
      }
    }
  }

  public String getName() throws JMSException
  {
    try {
      return m_broker.getName();
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        return m_broker.getName();
      }
      else
      {
        throw exc;
      }
    }
  }

  public JProperty[] getProperties() throws JMSException
  {
    try {
      return m_broker.getProperties();
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        return m_broker.getProperties();
      }
      else
      {
        throw exc;
      }
    }
  }

  public RemoteConnection getConnection(
    int true_sequence, MessageClient client,
    QOP qop, Mode mode, byte[] id)
    throws JMSException
  {
    try {
      RemoteConnection conn = m_broker.getConnection(
          true_sequence, client, qop, mode , id);
      // Returns a RemoteConnectionProxy built with the controller rather than the raw connection,
      // both here and after a retry.
      return new RemoteConnectionProxy(m_controller, conn);
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        RemoteConnection conn = m_broker.getConnection(
          true_sequence, client, qop, mode , id);
        return new RemoteConnectionProxy(m_controller, conn);
      }
      else
      {
        throw exc;
      }
    }
  }

  public void shutdown(byte[] id) throws JMSException
  {
    try {
      m_broker.shutdown(id);
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        m_broker.shutdown(id);
      }
      else
      {
        throw exc;
      }
    }
  }

  /**
   * Like host and priority, this declares no JMSException, so only the unchecked SystemException
   * can escape.
   */
  public boolean isMaster()
  {
    try {
      return m_broker.isMaster();
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        return m_broker.isMaster();
      }
      else
      {
        throw exc;
      }
    }
  }

  public int priority()
  {
    try {
      return m_broker.priority();
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        return m_broker.priority();
      }
      else
      {
        throw exc;
      }
    }
  }

  public boolean attach(int priority, MessageBroker ref)
  {
    try {
      return m_broker.attach(priority, ref);
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        return m_broker.attach(priority, ref);
      }
      else
      {
        throw exc;
      }
    }
  }

  public boolean detach(MessageBroker ref)
  {
    try {
      return m_broker.detach(ref);
    } catch(SystemException exc) {
      if (m_controller.resetState())
      {
        return m_broker.detach(ref);
      }
      else
      {
        throw exc;
      }
    }
  }

  /**
   * From here on, calls delegate directly: a SystemException reaches the caller without a reset,
   * and a null reference raises NullPointerException.
   */
  public boolean _is_a(java.lang.String id)
  {
    return m_broker._is_a(id);
  }
  public boolean _is_equivalent(org.omg.CORBA.Object ref)
  {
    return m_broker._is_equivalent(ref);
  }
  public boolean _non_existent()
  {
    return m_broker._non_existent();
  }
  public int _hash(int maximum)
  {
    return m_broker._hash(maximum);
  }
  /**
   * _duplicate, _set_policy_override and _set_policy_overrides return references taken from the
   * wrapped broker, so calls made through them bypass this proxy and its resets.
   */
  public org.omg.CORBA.Object _duplicate()
  {
    return m_broker._duplicate();
  }
  public void _release()
  {
    m_broker._release();
  }
  public org.omg.CORBA.Object _get_interface_def()
  {
    return m_broker._get_interface_def();
  }
  public org.omg.CORBA.Request _request(java.lang.String operation)
  {
    return m_broker._request(operation);
  }
  public org.omg.CORBA.Request _create_request(
    org.omg.CORBA.Context ctx, java.lang.String operation,
    org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result)
  {
    return m_broker._create_request(ctx, operation, arg_list, result);
  }
  public org.omg.CORBA.Request _create_request(
    org.omg.CORBA.Context ctx, java.lang.String operation,
    org.omg.CORBA.NVList arg_list, org.omg.CORBA.NamedValue result,
    org.omg.CORBA.ExceptionList exclist, org.omg.CORBA.ContextList ctxlist)
  {
    return m_broker._create_request(ctx, operation, arg_list, result, exclist, ctxlist);
  }
  public org.omg.CORBA.Policy _get_policy(int policy_type)
  {
    return m_broker._get_policy(policy_type);
  }
  public org.omg.CORBA.DomainManager[] _get_domain_managers()
  {
    return m_broker._get_domain_managers();
  }
  public org.omg.CORBA.Object _set_policy_override(
    org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add)
  {
    return m_broker._set_policy_override(policies, set_add);
  }

    // Object operations of the CORBA 3 mapping, delegated like the others.
    public org.omg.CORBA.InterfaceDef _get_interface() {return m_broker._get_interface();}
    public java.lang.String _repository_id() {return m_broker._repository_id();}
    public org.omg.CORBA.Object _set_policy_overrides(org.omg.CORBA.Policy[] policies, org.omg.CORBA.SetOverrideType set_add) {return m_broker._set_policy_overrides(policies, set_add);}
    public org.omg.CORBA.Policy _get_client_policy(int policy_type) {return m_broker._get_client_policy(policy_type);}
    public org.omg.CORBA.Policy[] _get_policy_overrides(int[] types) {return m_broker._get_policy_overrides(types);}
    public boolean _validate_connection(org.omg.CORBA.PolicyListHolder inconsistent_policies) {return m_broker._validate_connection(inconsistent_policies);}
    public org.omg.CORBA.Object _get_component() {return m_broker._get_component();}
    public org.omg.CORBA.ORB _get_orb() {return m_broker._get_orb();}
}
