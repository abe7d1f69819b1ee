package com.gallerel.management.snmp.trap;

import com.gallerel.management.IT_ManagementService.EventListenerPOA;
import com.gallerel.management.IT_ManagementService.EventWrapper;
import com.gallerel.management.JMXRemote.RemoteNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Listen on Management Console remote event push.
 */
class MgmtServiceListener extends EventListenerPOA
{
    /**
     * The master bridge.
     */
    private SnmpBridge      m_bridge    = null;

    /**
     * The MIBConverter.
     */
    private MIBConverter    m_converter = null;

    /**
     * The SnmpAgent object.
     */
    private SnmpAgent       m_snmpAgent = null;

    /**
     * Creates a EventListener instance.
     */
    MgmtServiceListener(SnmpBridge bridge)
    {
        m_bridge = bridge;
    }

    /**
     * Initialises the listener.
     */
    boolean init()
    {
        // Any exception during setup makes init return false rather than propagate.
        boolean result=true;

        try
        {
            // Creates a SnmpAgent
            //
            m_snmpAgent = new SnmpAgent(m_bridge);

            // Gets domain name
            //
            m_converter = new MIBConverter(
                m_bridge, m_bridge.getDomainName());

            // The outcome of init is the agent's start result.
            result = m_snmpAgent.start();
        }
        catch (Exception ex)
        {
            Util.traceException(ex);
            result = false;
        }

        return result;
    }

    /**
     * Stops the listener
     */
    void stop()
    {
        // Requires a prior init. Without it m_snmpAgent is null and this throws. After stop,
        // push_notification must not be called, because the converter is cleared.
        m_snmpAgent.stop();
        m_converter = null;
        m_snmpAgent = null;
        m_bridge    = null;
    }

    /**
     * Ping call by the Management Console.<p>
     *
     * The Management Console excutes the <tt>ping()</tt> method to
     * determine whether the integration module was alive.<p>
     */
    public void ping()
    {
    }

    /**
     * Remote event push by the Management Console.<p>
     *
     * @param     anEventWrapper the <code>EventWrapper</code> instance.
     */
    public void push_notification(EventWrapper anEventWrapper)
    {
        // The converted bindings are copied into a fresh list before sending.
        ArrayList varBindList = new ArrayList(
            m_converter.convertToMIB(anEventWrapper));

        // A trap is sent only when at least one binding exists. Otherwise the empty result is
        // reported instead.
        if (!varBindList.isEmpty())
        {
            m_snmpAgent.sendTrap(varBindList);
        }
        else
        {
            m_bridge.reportMessage(
                SnmpEvents.MIB_CONVERT_FAILURE, new Object[]
                    {"SNMP Varible Binding list is empty"});

            printEvent(anEventWrapper);
        }
    }

    private void printEvent(EventWrapper anEventWrapper)
    {
        RemoteNotification event = anEventWrapper.notification;

        // Date and formatter are created but not used for output
        //
        new Date(event.when);
        new SimpleDateFormat();
    }
}
