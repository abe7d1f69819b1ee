/*
 * Finds the cluster's master broker over CORBA and holds proxies for its MessageBroker and
 * ServerContext. A lookup passes this servant's reference to the cluster and waits on this
 * object's monitor until the cluster calls setReferences back. When a proxied call fails,
 * resetState repeats the lookup and asks Connection to remaster, at most once per REMASTER_WINDOW.
 */
package com.gallerel.jms.cluster;

import com.gallerel.jms.core.Connection;
import com.gallerel.jms.orb.LoggingHelper;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.messaging.IT_JMS.ClusterActivity;
import com.gallerel.messaging.IT_JMS.ClusterClientPOA;
import com.gallerel.messaging.IT_JMS.MessageBroker;
import com.gallerel.messaging.IT_JMS.ServerContext;
import com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin;
import com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdmin;

import javax.jms.JMSException;

import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class ClusterControl extends ClusterClientPOA
{
  /**
   * Milliseconds after a successful remaster during which resetState reports success without
   * looking up the master again.
   */
  private static final long REMASTER_WINDOW = 5000;
  private static final int CLUSTER_SCAN_INTERVAL = 500; // 500ms

  private final MessageBrokerProxy m_broker;
  private final ServerContextProxy m_ctx;

  private final ORBFacade m_orbFacade;
  private boolean m_resetting = false;
  private boolean m_searching = false;
  private long m_lastRemaster = 0;
  /**
   * Extra lookup requests find_master may send; twice the reconnect value given to activate, and 0
   * until then, so only one request is made before activate runs.
   */
  private int  m_reconnection = 0;

  public ClusterControl(ORBFacade orbFacade)
  {
    m_orbFacade = orbFacade;
    m_broker = new MessageBrokerProxy(this);
    m_ctx = new ServerContextProxy(this);
  }

  public synchronized boolean resetState()
  {
    // wait() in find_master releases the monitor, so another thread can get in here during a
    // reset; it gets false rather than starting a second remaster.
    if (m_resetting) return false;

    boolean result = false;
    if (System.currentTimeMillis()-m_lastRemaster > REMASTER_WINDOW)
    {
      try {
        m_resetting = true;
        find_master(m_orbFacade.cluster_reference());
        result = Connection.remasterBroker(m_orbFacade) ;
        // Reached only when neither call threw, so after a failed remaster the next call tries
        // again at once.
        m_lastRemaster = System.currentTimeMillis();
      } catch (Exception exc) {
        exc.printStackTrace() ;
      } finally {
        m_resetting = false;
      }
    }
    else
    {
      // A remaster happened recently; treat the state as already reset.
      result = true;
    }

    return result;
  }

  public final org.omg.CORBA.Object getObject(ORBFacade.ReferenceVar var)
    throws JMSException
  {
    if (var == ORBFacade.BRIDGE_VAR)
      return getBridge();
    else if (var == ORBFacade.ENDPOINT_ADMIN_VAR)
      return getAdmin();
    else if (var == ORBFacade.MESSAGE_BROKER_VAR)
      return getBroker();
    else if (var == ORBFacade.SERVER_CONTEXT_VAR)
      return getContext();
    else
      return null;
  }

  public final BridgeAdmin getBridge() throws JMSException
  {
    return null;
  }

  public final EndpointAdmin getAdmin() throws JMSException
  {
    return null;
  }

  public final MessageBrokerProxy getBroker() throws JMSException
  {
    // An empty proxy triggers a lookup first; find_master either fills it through setReferences or
    // throws.
    if (m_broker.isClear())
    {
      find_master(m_orbFacade.cluster_reference());
    }
    return m_broker;
  }

  public final ServerContextProxy getContext() throws JMSException
  {
    if (m_ctx.isClear())
    {
      find_master(m_orbFacade.cluster_reference());
    }
    return m_ctx;
  }

  public synchronized void setReferences(MessageBroker broker,
                                         ServerContext ctx)
  {
    m_broker.setBroker(broker);
    m_ctx.setContext(ctx);

    m_searching = false;
    notify();
  }

  /**
   * Sends up to m_reconnection+1 requests, each followed by at most CLUSTER_SCAN_INTERVAL ms of
   * waiting; e.g. activate(3, poa) gives m_reconnection 6, so 7 requests and about 3.5 s before
   * JMSException.
   */
  synchronized void find_master(ClusterActivity ref)
    throws JMSException
  {
    int index = 0;

    m_searching = true;
    do {
      if (!m_searching) return;

      ref.getReferences(_this());
      try {
        wait(CLUSTER_SCAN_INTERVAL);
      } catch (InterruptedException exc) {}

      index++;
    } while (index <= m_reconnection);

    if (!m_searching) return;
    throw new JMSException("Cannot find cluster");
  }

  public void activate(int reconnect, POA poa)
    throws JMSException
  {
    // Two 500 ms scans per unit of reconnect, so reconnect is roughly seconds of searching.
    m_reconnection = reconnect*2;

    try {
      poa.activate_object(this);
    } catch (ServantAlreadyActive exc) {
      m_orbFacade.handle_error("ClusterClient servant already active: ", exc,
          LoggingHelper.PREPARE_FAILED_ID, LoggingHelper.PREPARE_FAILED_MSG);
    } catch (WrongPolicy exc) {
      m_orbFacade.handle_error("Wrong POA policy for ClusterClient: ", exc,
          LoggingHelper.PREPARE_FAILED_ID, LoggingHelper.PREPARE_FAILED_MSG);
    }
  }
}
