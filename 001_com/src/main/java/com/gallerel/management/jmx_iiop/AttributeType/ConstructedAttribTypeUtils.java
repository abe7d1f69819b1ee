package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.Iterator;

import org.omg.PortableServer.POAOperations;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Static helpers used to tear down and classify AttributeType values whose servants live in the
 * Management POA.
 */
class ConstructedAttribTypeUtils
{
    private ConstructedAttribTypeUtils()
    {
    }
    
    // recurse through graph of Constructed AttributeTypes and destroy
    // explicitly anything that is marked as requiring explicit destruction
    // (forced applies only to the top-level AttributeType).
    public static void destroy_attribute_type_tree(
            final AttributeType     at,
            final boolean           forced,
            final IT_IIOPAdaptorServerPrivate       m_iiop_adaptor_server)
        throws ManagementException
    {
        // Every constructed variant of the union is resolved to its local servant through the
        // shared Management POA.
        POAOperations poa_ops = m_iiop_adaptor_server.mgmt_POA();
        try
        {
            final ConstructedAttribType constructed_at;
            
            // Exactly one branch of the union applies; basic values fall through to the else
            // branch.
            if(at.is_a_set())
            {
                constructed_at = (ConstructedAttribType)
                    poa_ops.reference_to_servant(at.a_set());
            }
            else if(at.is_a_list())
            {
                constructed_at = (ConstructedAttribType)
                    poa_ops.reference_to_servant(at.a_list());
            }
            else if(at.is_a_map())
            {
                constructed_at = (ConstructedAttribType)
                    poa_ops.reference_to_servant(at.a_map());
            }
            else if(at.is_a_ref())
            {
                constructed_at = (ConstructedAttribType)
                    poa_ops.reference_to_servant(at.a_ref());
            }
            else if(at.is_a_enumerated())
            {
                constructed_at = (ConstructedAttribType)
                    poa_ops.reference_to_servant(at.a_enumerated());
            }
            else
            {
                // its a Basic type and will be destroyed shortly if required
                constructed_at = null;
            }
    
            if(constructed_at != null)
            {
                Iterator<AttributeType> it = constructed_at.get_all_local_ATs().iterator();
                while(it.hasNext())
                {
                    AttributeType elem_at = it.next();
                    // Children are always passed forced = false, so a nested element that asked
                    // for explicit destruction is left alive.
                    destroy_attribute_type_tree(elem_at, false, m_iiop_adaptor_server);
                }
    
                // If this is forced then just destroy any AttributeType we've been
                // asked to (it may have required explicit destruction in the past).
                if(!forced)
                {
                    // In the unforced case only servants not flagged for explicit destroy are
                    // removed.
                    if(!constructed_at.explicit_destroy_required())
                    {
                        // nothing has requested explicit destruction, so we can
                        // autodestruct to save having to do it explicitly later
                        constructed_at.destroy_individual();
                    }
                }
                else // forced == true
                {
                    // In the forced case the top-level servant is removed regardless of its
                    // explicit-destroy flag.
                    constructed_at.destroy_individual();
                }
            }
        }
        catch(ObjectNotActive onae)
        {
            // Inactive elements are skipped without error, which makes repeated or partial
            // teardown harmless.
            Logging.debugInfo("ObjectNotActive exception caught (acceptable if manually destroyed elements of container)", onae);
            // this is normal system state if application
            // has destroyed the object elsewhere
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"destroy_attribute_type_tree()", e});
            // Any other failure, such as a servant of another class, is turned into an
            // apicallfailed ManagementException.
            m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.apicallfailed", e);
        }
    }

    public static boolean is_a_local_AT(final AttributeType at,
                                        final IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server)
    {
        // Returns true only when the constructed reference belongs to the Management POA.
        boolean rc = false;
        try
        {
            org.omg.CORBA.Object obj = null;
            // Each constructed variant, sets included, is checked here.
            if(at.is_a_set())
                obj = at.a_set();
            if(at.is_a_list())
                obj = at.a_list();
            if(at.is_a_ref())
                obj = at.a_ref();
            if(at.is_a_map())
                obj = at.a_map();
            if(at.is_a_enumerated())
                obj = at.a_enumerated();
    
            if(obj != null)
            {
                // This call only serves to throw WrongAdapter for foreign references; its return
                // value is not used.
                m_iiop_adaptor_server.mgmt_POA().reference_to_id(obj);
                rc = true;
            }
        }
        catch(WrongPolicy wrongpolicy)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"IIOPAdaptorServer.is_a_local_AT()", wrongpolicy});
        }
        catch(WrongAdapter wrongadapter)
        {
            // A reference from another adapter is treated as not local, without logging.
            rc = false;
        }
        return rc;
    }
}
