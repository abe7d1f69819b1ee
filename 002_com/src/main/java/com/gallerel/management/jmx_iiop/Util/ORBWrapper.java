package com.gallerel.management.jmx_iiop.Util;

import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValueHelper;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.MBeanHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Public.ActivationException;
import com.gallerel.management.jmx_iiop.Public.DeactivationException;

import java.util.Hashtable;

import javax.management.ObjectName;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.Servant;

/**
 * This class wraps operations on an ORB, including POA creation, and
 * servant registration. This restricts all registered servants to 
 * name-based operations.
 */
public class ORBWrapper
{
    /**
     * POAs created by the management subsystem in order to restrict the
     * servants to name-based registration/look-up.
     */
    private Hashtable m_mgmtPOAs = new Hashtable();

    /**
     * A wrapper method to get the object reference of an MBean Servant in the 
     * namespace for a given jmx-connector-iiop context.
     *
     * @param contextName - a String specifying the context/connector
     * @param servant - a reference to an MBean Servant
     *
     * @return reference to the MBean interface
     */
    public MBean mbeanServantToObjRef(String contextName, Servant servant)
    throws ManagementException
    {
        MBean mbean = null;
        try
        {
            // An unknown context gives a null POA, and the NullPointerException is logged and
            // rethrown as the generic apicallfailed error.
            mbean = MBeanHelper.narrow(getPOAForAgentId(contextName).servant_to_reference(servant));
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.POA_SERVANT_TO_REF_RAISED, 
                    new Object[] {servant.getClass().getName(), ex});
            // The original exception is only logged; callers see a ManagementException with an
            // empty property list.
            throw new ManagementException("com.gallerel.managementex.apicallfailed", new Property[] {});
        }
        return mbean;
    }

    /**
     * Look up an MBean interface using its ObjectName, in the 
     * namespace for a given jmx-connector-iiop context.
     *
     * @param contextName - a String specifying the context/connector
     * @param objectName - name used by JMX protocol
     *
     * @return reference to the MBean interface
     */
    public MBean mbeanNameToObjRef(String contextName, ObjectName objectName)
    throws ManagementException
    {
        MBean mbean = null;
        try
        {
            // Object ids are "<context>.<ObjectName>" in the platform default charset, so a name
            // lookup needs no stored table.
            byte[] oid = mbeanNameToOid(contextName, objectName);
            mbean = MBeanHelper.narrow(getPOAForAgentId(contextName).id_to_reference(oid));
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_NAME_RAISED, 
                    new Object[] {objectName.toString(), ex});
            throw new ManagementException("com.gallerel.managementex.apicallfailed", new Property[] {});
        }
        return mbean;
    }

    /**
     * Look up an MBean name using its MBean interface,
     * in the namespace for a given jmx-connector-iiop context.
     *
     * @param contextName - a String specifying the context/connector
     * @param mbean - reference to the mbean interface
     *
     * @return object name used by JMX protocol
     */
    public ObjectName mbeanObjRefToName(String contextName, MBean mbean)
    throws ManagementException
    {
        ObjectName objectName = null;
        try
        {
            // Returns null without an exception when the id is not prefixed by this context or the
            // remainder is not a valid ObjectName.
            objectName = mbeanOidToName(contextName, getPOAForAgentId(contextName).reference_to_id(mbean));
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_OBJREF_RAISED, 
                    new Object[] {mbean, ex});
            throw new ManagementException("com.gallerel.managementex.apicallfailed", new Property[] {});
        }
        return objectName;
    }

    /**
     * Look up an MBean name using the MBean servant,
     * in the namespace for a given jmx-connector-iiop context.
     *
     * @param contextName - a String specifying the context/connector
     * @param servant - reference to the mbean servant
     *
     * @return object name used by JMX protocol
     */
    public ObjectName mbeanServantToName(String contextName, Servant servant)
    throws ManagementException
    {
        ObjectName objectName = null;
        try
        {
            objectName = mbeanOidToName(contextName, getPOAForAgentId(contextName).servant_to_id(servant));
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_SERVANT_RAISED, 
                    new Object[] {servant, ex});
            throw new ManagementException("com.gallerel.managementex.apicallfailed", new Property[] {});
        }
        return objectName;
    }
    
    /**
     * Look up an MBean servant using its object name,
     * in the namespace for a given jmx-connector-iiop context.
     *
     * @param contextName - a String specifying the context/connector
     * @param objectName - name used by JMX protocol
     *
     * @return reference to the MBean servant
     */
    public Servant mbeanNameToServant(String contextName, ObjectName objectName)
    throws ManagementException
    {
        Servant servant = null;
        try
        {
            byte[] oid = mbeanNameToOid(contextName, objectName);
            servant = getPOAForAgentId(contextName).id_to_servant(oid);
        }
        catch (Exception ex)
        {
            Logging.error(LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_NAME_RAISED, 
                    new Object[] {objectName.toString(), ex});
            throw new ManagementException("com.gallerel.managementex.apicallfailed", new Property[] {});
        }
        return servant;
    }

    /**
     * Generates an OID string for a mbean name.
     *
     * @param contextName - a String specifying the context/connector
     * @param objectName - name used by JMX protocol
     */
    private byte[] mbeanNameToOid(String contextName, ObjectName objectName)
    {
        return (contextName + "." + objectName.toString()).getBytes();
    }

    /**
     * Generates a name for an OID string.
     *
     * @param contextName - a String specifying the context/connector
     * @param oid string
     * @return objectName name used by JMX protocol
     */
    private ObjectName mbeanOidToName(String contextName, byte[] oid)
    {
        String ctxName = contextName + ".";
        String strOid = new String(oid);
        ObjectName objectName = null;
        // The prefix check keeps one context from decoding ids that belong to another context.
        if(strOid.startsWith(ctxName))
        {
            try
            {
                objectName = new ObjectName(strOid.substring(ctxName.length()));
            }
            catch (Exception ignored)
            {
            }
        }
        return objectName;
    }

    /**
     * This method activates an MBean in an IIOP or http-iiop
     * context/connector.
     *
     * @param contextName the context/connector whose POA is used to activate the servant.
     * @param servant is the MBean servant to be activated.
     * @param objectName is the JMX name of the MBean.
     *
     * @return reference to the MBean interface
     *
     */
    public MBean activateMBean(String contextName, Servant servant, ObjectName objectName)
    throws ActivationException
    {
        MBean mbean = null;
        try
        {
            byte[] oid = mbeanNameToOid(contextName, objectName);
            POA poa = getPOAForAgentId(contextName);
            
            // The POA uses user-assigned ids, so activating the same ObjectName twice in one
            // context fails and is reported as an ActivationException.
            poa.activate_object_with_id(oid, servant);
            mbean = MBeanHelper.narrow(poa.servant_to_reference(servant));
        }
        catch (Exception ex)
        {
            String message = null;
            // The formatted log text becomes the exception message, whether or not the error was
            // reported.
            message = Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[] {"MBean", ex});
            throw new ActivationException(message);
            
        }

        return mbean;
    }

    /**
     * This method deactivates an MBean  in an IIOP or http-iiop 
     * context/connector.
     *
     * @param contextName the context/connector whose POA is used to deactivate the servant.
     * @param objectName is the JMX name of the MBean.
     *
     */
    public void deactivateMBean(String contextName, ObjectName objectName)
    throws DeactivationException
    {
        try
        {
            byte[] oid = mbeanNameToOid(contextName, objectName);
            
            getPOAForAgentId(contextName).deactivate_object(oid);
        }
        catch (Exception ex)
        {
            String message = null;
            message = Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, 
                    new Object[] {"MBean", ex});
            throw new DeactivationException(message);
        }
    }

    /**
     * This will create the persistent POA relating to the specified agentId.
     * If the POA cannot be created the error is logged and no POA
     * is stored for the agent.
     *
     * @param newAgentId is the ID of the agent to associate the POA with.
     * @param orb is the ORB within which to create the POA.
     *
     * @return reference to the newly created POA.
     */
    public POA createPOAForAgentId(String newAgentId, ORB orb)
    {
        POA poa = null;
        
        try
        {
            // The new POA is a child of the root POA and shares its manager, so activating it
            // below also activates the root POA.
            POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            POAManager poaManager = rootPOA.the_POAManager();
            
            Any any = orb.create_any();
            PersistenceModePolicyValueHelper.insert(any, PersistenceModePolicyValue.DIRECT_PERSISTENCE);
            // the last policy is the IONA persistence mode policy
            Policy[] policies = new Policy[] 
                       {rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                        rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
                        orb.create_policy(1230266192, any)};
            
            // POA names are "<agentId>.mgmt_persistent"; creating the same agent twice fails as
            // the name already exists.
            poa = rootPOA.create_POA(newAgentId+".mgmt_persistent", poaManager, policies);
            poaManager.activate();
            }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // After a failure poa is still null, and nothing is stored for the agent.
            Logging.error(LoggingEventIds.CREATE_PERSISTENT_POA_RAISED, ex);
        }

        // store the POA
        if (poa != null)
        {
            m_mgmtPOAs.put(newAgentId, poa);
        }
        return poa;
    }

    /**
     * Remove the POA related to a specified ID.
     * 
     * @param newAgentId is the ID of the agent to remove POA for.
     */
    public void removePOAForAgentId(String newAgentId)
    {
        // The POA is dropped from the table and destroyed, so its name can be reused.
        POA poa = (POA)m_mgmtPOAs.remove(newAgentId);
        if (poa != null)
        {
            poa.destroy(false, false);
        }
    }

    /**
     * Get the POA related to a specified ID.
     * 
     * @param agentId is the ID of the agent POA to lookup
     *
     * @return reference to the POA.
     */
    private POA getPOAForAgentId(String agentId)
    {
        // Returns null for an unknown agent; the callers turn the resulting failure into their own
        // exceptions.
        return (POA)m_mgmtPOAs.get(agentId);
    }
}
