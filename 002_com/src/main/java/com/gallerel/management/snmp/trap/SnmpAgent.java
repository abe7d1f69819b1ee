package com.gallerel.management.snmp.trap;

import com.gallerel.management.snmp.stack.SnmpBadDataException;
import com.gallerel.management.snmp.stack.SnmpInt32;
import com.gallerel.management.snmp.stack.SnmpObjectID;
import com.gallerel.management.snmp.stack.SnmpPeer;
import com.gallerel.management.snmp.stack.SnmpTimeTicks;
import com.gallerel.management.snmp.stack.SnmpTrapPdu;
import com.gallerel.management.snmp.stack.SnmpTrapSession;
import com.gallerel.management.snmp.stack.SnmpV2Pdu;
import com.gallerel.management.snmp.stack.SnmpVarBind;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * SnmpAgent handles the creations and sending of SnmpTraps to all
 * SnmpV1 and SnmpV2 trap receivers.
 *
 */
class SnmpAgent
{
    /**
     * Package constructor
     * @param bridge pointer to the bridge instance.
     */
    SnmpAgent(SnmpBridge bridge)
    {
        m_bridge = bridge;

        // The bridge must have run getConfig before this; a null list means no managers were
        // configured and the agent sends nothing.
        SnmpPeer peerList[] = m_bridge.getPeerList();
        if (peerList != null)
        {
            m_peerList = new SnmpPeer[peerList.length];
            for( int i = 0; i < peerList.length; i++)
            {
                m_peerList[i] = peerList[i];
                try
                {
                    SnmpTrapSession session = new SnmpTrapSession();
                    session.setSnmpPeer(m_peerList[i]);
                    // Version 1 peers get v1 trap PDUs and every other version gets v2 PDUs, so
                    // each peer lands in exactly one list.
                    if (m_peerList[i].getVersion() == 1)
                        m_sessionV1List.add(session);
                    else
                        m_sessionV2List.add(session);
                }
                catch(SocketException exSck)
                {
                    Util.traceException(exSck);
                    m_bridge.reportMessage(SnmpEvents.SESSION_CREATE_FAILURE,new Object[] {m_peerList[i].getHost().toString() + ":" + m_peerList[i].getPort() , "SocketException caught"});
                }
            }
        }
    }

    /**
     * Start this agent.
     * @return boolean true if agent started ok else false.
     */
    boolean start()
    {
        boolean rc = false;
        // Trap timestamps are measured from this moment, so sendTrap before start gives an uptime
        // counted from the epoch.
        m_sysUpTime = System.currentTimeMillis();
        try
        {
            m_agentAddr = InetAddress.getLocalHost();
            rc = true;
        }
        catch(UnknownHostException e) { }
        catch( SecurityException e) { }
        catch( Exception e)
        {
            Util.traceException(e);
            m_bridge.reportMessage(SnmpEvents.SNMPAGENT_START_FAILURE,new Object[] { "Exception caught"});
        }
        return rc;
    }

    /**
     * Stop the SnmpAgent instance.
     */
    void stop()
    {
        for (int i = 0; i < m_sessionV1List.size(); i++)
        {
            SnmpTrapSession session = (SnmpTrapSession) m_sessionV1List.get(i);
            session.close();
        }
        for (int j = 0; j < m_sessionV2List.size(); j++)
        {
            SnmpTrapSession session = (SnmpTrapSession) m_sessionV2List.get(j);
            session.close();
        }
        // After stop the lists are null, so a later sendTrap throws a NullPointerException.
        m_sessionV1List = null;
        m_sessionV2List = null;
        m_peerList = null;
    }

    /**
     * Send out a new alarm to the manager(s).
     * @param varBindList ArrayList containing a list of SnmpVarBinds
     */
    protected void sendTrap(ArrayList varBindList)
    {
        // Both PDU kinds share one uptime so v1 and v2 receivers see the same timestamp for one
        // alarm.
        long upTime = System.currentTimeMillis() - m_sysUpTime;
        sendV1Trap(upTime, varBindList);
        sendV2Trap(upTime, varBindList);
    }

    /**
     * Send out a SNMPv1 alarm to the manager(s).
     * @param varBindList ArrayList containing a list of SnmpVarBinds
     */
    private void sendV1Trap(long upTime, ArrayList varBindList)
    {
        // No PDU is built when there are no v1 receivers.
        if (m_sessionV1List.isEmpty())
            return;

        SnmpTrapPdu trapPdu = new SnmpTrapPdu();
        trapPdu.setEnterprise(new SnmpObjectID(".1.3.6.1.4.1.3027.1.3.1"));
        trapPdu.setAgentAddress(m_agentAddr.getHostName());
        // enterprise specific generic trap type
        trapPdu.setGenericTrap(6);
        // The varbind at index 1 must hold an SnmpInt32; its value plus one becomes the specific
        // trap, so a value of 0 sends specific trap 1.
        trapPdu.setSpecificTrap(getVarBindValue(1, varBindList) + 1);
        trapPdu.setTimeStamp(upTime);
        trapPdu.addVarBind(varBindList);

        for (int i = 0; i < m_sessionV1List.size(); i++)
        {
            SnmpTrapSession session=(SnmpTrapSession) m_sessionV1List.get(i);
            SnmpPeer peer = session.getSnmpPeer();

            // A send failure to one receiver is reported and the loop goes on to the others.
            try
            {
                session.send(trapPdu);
            }
            catch (IOException e)
            {
                m_bridge.reportMessage(SnmpEvents.TRAP_SEND_FAILURE,new Object[] { session.getSnmpPeer().getHost() + ":" + session.getSnmpPeer().getPort() , "Exception caught"});
            }
            catch (Exception e)
            {
                Util.traceException(e);
                m_bridge.reportMessage(SnmpEvents.TRAP_SEND_FAILURE,new Object[] { session.getSnmpPeer().getHost() + ":" + session.getSnmpPeer().getPort() , "Exception caught"});
            }
        }
    }

    /**
     * Send out a SNMPv2 alarm to the manager(s).
     * @param varBindList ArrayList containing a list of SnmpVarBinds
     */
    private void sendV2Trap(long upTime, ArrayList varBindList)
    {
        if (m_sessionV2List.isEmpty())
            return;

        // create the v2 trap pdu (PDU type 0xA7)
        SnmpV2Pdu trapPdu = new SnmpV2Pdu((byte) -89);
        // The varbind at index 4 must hold an SnmpInt32, whose value becomes the request id.
        trapPdu.setRequestID(getVarBindValue(4,varBindList));

        // get the value of the current varbind
        int value = getVarBindValue(1, varBindList);

        try
        {
            // sysUpTime and snmpTrapOID come first, ahead of the caller's varbinds, as v2 traps
            // require.
            SnmpVarBind vb1 = new SnmpVarBind(new SnmpObjectID(".1.3.6.1.2.1.1.3.0"), new SnmpTimeTicks(upTime));

            SnmpVarBind vb2 = new SnmpVarBind(new SnmpObjectID(".1.3.6.1.6.3.1.1.4.1.0"),new SnmpObjectID(MibOidDB.EVENT_ID[value]));

            trapPdu.addVarBind(vb1);
            trapPdu.addVarBind(vb2);
            trapPdu.addVarBind(varBindList);
        }
        catch(SnmpBadDataException bde) { }

        // send the trap to all registered managers.
        for(int i = 0; i < m_sessionV2List.size(); i++)
        {
            SnmpTrapSession session = (SnmpTrapSession) m_sessionV2List.get(i);
            try
            {
                session.send(trapPdu);
            }
            catch (IOException e)
            {
                m_bridge.reportMessage(SnmpEvents.TRAP_SEND_FAILURE,new Object[] { session.getSnmpPeer().getHost() + ":" + session.getSnmpPeer().getPort() , "Exception caught"});
            }
            catch(Exception e)
            {
                Util.traceException(e);
                m_bridge.reportMessage(SnmpEvents.TRAP_SEND_FAILURE,new Object[] { session.getSnmpPeer().getHost() + ":" + session.getSnmpPeer().getPort() , "Exception caught"});
            }

        }
    }

    /**
     * Returns the value of a SnmpVarBind
     * @param index to the varbind in the varBindList
     * @param varBindList ArrayList containing a list of SnmpVarBinds
     * @return the int value of the SnmpInt32 object
     */
    protected int getVarBindValue(int index, ArrayList varBindList)
    {
        // Throws if index is past the list end or the value is not an SnmpInt32.
        SnmpVarBind vb = (SnmpVarBind) varBindList.get(index);
        int value=((SnmpInt32) vb.getValue()).getValue();
        return value;
    }

    // private attributes.
    private long m_sysUpTime = 0;
    private ArrayList m_sessionV1List = new ArrayList();
    private ArrayList m_sessionV2List = new ArrayList();
    private InetAddress m_agentAddr;
    private SnmpBridge m_bridge=null;
    private SnmpPeer m_peerList[];

}
