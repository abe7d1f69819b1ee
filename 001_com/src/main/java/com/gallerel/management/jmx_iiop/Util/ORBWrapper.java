/*
 * Maps JMX MBeans onto CORBA objects by keeping one persistent, user-id POA per agent id and
 * converting among servants, object ids, object references and ObjectNames. An object id is the
 * bytes of the string "<agent id>.<ObjectName>", so names and ids convert both ways without a
 * lookup table. createPOAForAgentId must run for an agent id before the other methods are used
 * with it, because each of them finds its POA through m_mgmtPOAs. The lookup, activation and
 * deactivation methods catch any failure, log it through Logging.error and rethrow it as
 * ManagementException, ActivationException or DeactivationException.
 */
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
import org.omg.PortableServer.POAOperations;
import org.omg.PortableServer.Servant;

public class ORBWrapper
{
    public ORBWrapper()
    {
        m_mgmtPOAs = new Hashtable();
    }
    
    /**
     * strPOAName is the agent id used as the key in m_mgmtPOAs, not the POA's own name, which
     * carries a ".mgmt_persistent" suffix.
     */
    public MBean mbeanServantToObjRef(String strPOAName, Servant servant)
        throws ManagementException
    {
        MBean objref=null;
        try
        {
            // servant_to_reference needs the servant already active in this POA, as activateMBean
            // leaves it; an inactive servant, or an agent id with no POA (a null lookup), ends in
            // the catch block.
            objref = 
                MBeanHelper.narrow(getPOAForAgentId(strPOAName)
                                   .servant_to_reference(servant));
        } 
        catch(Exception e) 
        {
            // The exception goes into the params array, so Logging.error replaces it with its
            // stack trace text before formatting.
            Logging.error(LoggingEventIds.POA_SERVANT_TO_REF_RAISED, 
                          new Object[] 
                          { 
                              servant.getClass().getName(), 
                              e 
                          } );
            // The cause is not attached to the thrown exception; its details reach only the log.
            throw new ManagementException("com.gallerel.managementex.apicallfailed", 
                                           new Property[] {});
        }
        return objref;
    }
    
    public MBean mbeanNameToObjRef(String strPOAName, ObjectName name)
        throws ManagementException
    {
        MBean objref=null;
        try
        {
            // The id is rebuilt from the name, not looked up; id_to_reference then fails with
            // ObjectNotActive if no object is active under that id.
            byte[] oid = mbeanNameToOid(strPOAName, name);
            org.omg.CORBA.Object obj = 
                getPOAForAgentId(strPOAName).id_to_reference(oid);
            objref = MBeanHelper.narrow(obj);
        }
        catch(Exception e)
        {
            Logging.error(
                LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_NAME_RAISED, 
                          new Object[]
                          {
                              name.toString(), e
                          });
            throw new ManagementException("com.gallerel.managementex.apicallfailed",
                                           new Property[] {});
        }
        return objref;
    }
 
    public ObjectName mbeanObjRefToName(String strPOAName, MBean obj)
        throws ManagementException
    {
        ObjectName objn = null;
        try 
        {
            POAOperations poa = getPOAForAgentId(strPOAName);
            // reference_to_id fails for a reference this POA did not create, while a valid id
            // without this agent's prefix gives a null name rather than an exception.
            byte[] oid = poa.reference_to_id(obj);
            objn = mbeanOidToName(strPOAName, oid);
        } 
        catch(Exception e) 
        {
            Logging.error
                (LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_OBJREF_RAISED,
                 new Object[] 
                 { 
                     obj, e 
                 } );
            throw new ManagementException("com.gallerel.managementex.apicallfailed", 
                                           new Property[] {});
        }
        return objn;
    }


    public ObjectName mbeanServantToName(String strPOAName, Servant servant)
        throws ManagementException
    {
        ObjectName objn = null;
        try 
        {
            POAOperations poa = getPOAForAgentId(strPOAName);
            // servant_to_id returns the id the servant was activated under; the result is null if
            // that id lacks this agent's prefix.
            byte[] oid = poa.servant_to_id(servant);
            objn = mbeanOidToName(strPOAName, oid);
        } 
        catch(Exception e) 
        {
            Logging.error
                (LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_SERVANT_RAISED,
                 new Object[] { servant, e } );
            throw new ManagementException("com.gallerel.managementex.apicallfailed", 
                                           new Property[] {});
        }
        return objn;
    }


    public Servant mbeanNameToServant(String strPOAName, ObjectName name)
        throws ManagementException
    {
        Servant servant = null;
        try
        {
            byte[] oid = mbeanNameToOid(strPOAName, name);
            // id_to_servant returns the servant active under the derived id; an inactive id ends
            // in the catch block.
            servant = getPOAForAgentId(strPOAName).id_to_servant(oid);
        }
        catch(Exception e)
        {
            Logging.error(
                LoggingEventIds.LOOKUP_ADAPTOR_ACTIVATION_BY_NAME_RAISED, 
                          new Object[]
                          {
                              name.toString(), e
                          });
            throw new ManagementException("com.gallerel.managementex.apicallfailed",
                                           new Property[] {});
        }
        return servant;
    }
    

    /**
     * Agent "a1" and name "d:type=x" give the platform-default-charset bytes of "a1.d:type=x";
     * mbeanOidToName reverses this with the same charset.
     */
    private byte[] mbeanNameToOid(String strPOAName, ObjectName name)
    {
        return new StringBuffer().
            append(strPOAName).
            append(".").
            append(name.toString()).
            toString().getBytes();
    }
    
    private ObjectName mbeanOidToName(String strPOAName, byte[] oid)
    {
        ObjectName objn = null;
        String strPrefix = new StringBuffer().
            append(strPOAName).append(".").toString();
        String strName = new String(oid);
        // Only ids with this agent's prefix are decoded: for "a1.d:type=x" the prefix "a1." is
        // removed and "d:type=x" is parsed. Any other id, or text that is not a valid ObjectName,
        // returns null.
        if(strName.startsWith(strPrefix))
        {
            try
            {
                objn = new ObjectName(strName.substring(strPrefix.length()));
            } 
            catch(Exception e) 
            {
                // mal-formed!  not one of our mbeans
            }
        }
        return objn;
    }
    
    public MBean activateMBean(String strPOAName, Servant servant, 
                               ObjectName mbeanName)
        throws ActivationException
    {
        MBean objref=null;
        try
        {
            byte[] oid = mbeanNameToOid(strPOAName, mbeanName);
            POAOperations poa = getPOAForAgentId(strPOAName);
            // activate_object_with_id fails if the id or the servant is already active in this
            // POA, so an MBean name can be active only once per agent.
            poa.activate_object_with_id(oid, servant);
            objref = 
                MBeanHelper.narrow(poa.servant_to_reference(servant));        
        }
        catch (Exception e)
        {
            // Logging.error returns the formatted message, which becomes the exception text.
            String strMsg = 
                Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                              new Object[] { "MBean", e });
            throw new ActivationException(strMsg);
        }
        return objref;
    }
    
    public void deactivateMBean(String strPOAName, ObjectName mbeanName)
        throws DeactivationException
    {
        try
        {
            byte[] oid = mbeanNameToOid(strPOAName, mbeanName);
            // The id is derived exactly as in activateMBean, so the same agent id and ObjectName
            // must be passed to deactivate the object.
            getPOAForAgentId(strPOAName).deactivate_object(oid);        
        }
        catch (Exception e)
        {
            String strMsg = 
                Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED,
                              new Object[] { "MBean", e });
            throw new DeactivationException(strMsg);
        }   
    }
    
    public POA createPOAForAgentId(String strAgentId, ORB orb)
    {
        POA poa = null;
        try
        {
            // RootPOA should have a TRANSIENT lifespan
            POAOperations root = 
                POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            POAManager mgr = root.the_POAManager();
            Any any = orb.create_any();
            // The Any carries the persistence-mode value from which the third policy below is
            // created.
            PersistenceModePolicyValueHelper.insert
                (any, PersistenceModePolicyValue.DIRECT_PERSISTENCE);
            Policy[] policies = 
            {
                root.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
                orb.create_policy(1230266192, any)
            };
            // The new POA shares the root POA's manager rather than getting its own.
            poa = root.create_POA(strAgentId + ".mgmt_persistent", 
                                               mgr, policies);
            // Activating the shared manager lets the new POA, and every other POA on that manager,
            // process requests.
            mgr.activate();
        } 
        catch (Exception e)
        {
            // we have problems!
            e.printStackTrace();
            Logging.error(LoggingEventIds.CREATE_PERSISTENT_POA_RAISED, e);
        }
        
        // The POA is recorded under the agent id, the key every other method uses to find it.
        m_mgmtPOAs.put(strAgentId, poa);
        return poa;
    }

    public void removePOAForAgentId(String strAgentId)
    {
        // This drops the map entry and destroys the POA, so its name can be reused.
        POA poa = (POA)m_mgmtPOAs.remove(strAgentId);
        // An agent id with no entry is ignored.
        if (poa != null)
        {
            // destroy(false, false) neither etherealizes objects nor waits for requests in
            // progress to finish.
            poa.destroy(false, false);
        }
    }

    private POA getPOAForAgentId(String strAgentId)
    {
        // Returns null for an agent id that has no POA; callers then fail inside their try blocks.
        return (POA)m_mgmtPOAs.get(strAgentId);
    }
    
    // POA we use for management objects, one for each agent Id
    private Hashtable m_mgmtPOAs;

}
