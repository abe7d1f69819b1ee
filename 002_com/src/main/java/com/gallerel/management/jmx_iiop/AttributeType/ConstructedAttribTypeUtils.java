package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.List;

import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * This class provide utilities about constructed attribute types
 */
class ConstructedAttribTypeUtils
{
    /**
     * Privates constructor. No instance of this class is allowed.
     */
    private ConstructedAttribTypeUtils()
    {
    }


    /**
     * Destroy tree attribute type. This implementation walk through an at,
     * find any embedded ats and recursively call this function with those embbeded
     * ats. Then destroy the node.
     *
     * @param at attribute type represent the into of the tree to be desstroyed.
     * @param force If set to false and the ats contained within this tree has not
     *              a dedicated destroy function (i.e. lists, maps, etc ...) are not
     *              deleted. 
     * @param iiop_adaptor_server_priv reference to IIOP Adaptor Server Private object.
     *
     * @exception ManagementException remote exception that will be wiped out from
     *                        IT_RemoteJMX IIOP adaptor.
     */
    public static void destroy_attribute_type_tree(AttributeType at,
                                                   boolean force,
                                                   IT_IIOPAdaptorServerPrivate iiop_adaptor_server_priv)
            throws ManagementException
    {
        POA root_poa = iiop_adaptor_server_priv.mgmt_POA();

        try 
        {
            ConstructedAttribType cAT = null;

            // If more than one is_a_ flag were set, the last matching test would decide which
            // servant is used.
            if (at.is_a_set()) 
            {
                cAT = (ConstructedAttribType) 
                 root_poa.reference_to_servant(at.a_set());
            }

            if (at.is_a_list()) 
            {
                cAT = (ConstructedAttribType) 
                 root_poa.reference_to_servant(at.a_list());
            }
 
            if (at.is_a_map()) 
            {
                cAT = (ConstructedAttribType) 
                 root_poa.reference_to_servant(at.a_map());
            }

            if (at.is_a_ref()) 
            {
                cAT = (ConstructedAttribType) 
                 root_poa.reference_to_servant(at.a_ref());
            }

            if (at.is_a_enumerated()) 
            {
                cAT = (ConstructedAttribType)
                 root_poa.reference_to_servant(at.a_enumerated());
            }

            if (cAT != null)
            {
                // Children are destroyed depth-first before their parent. They are always passed
                // force=false, so a nested type that needs an explicit destroy survives.
                List vct = cAT.get_all_local_ATs();

                for(int idx = 0; idx < vct.size(); idx++)
                    destroy_attribute_type_tree((AttributeType) vct.get(idx), 
                                                false, iiop_adaptor_server_priv);

                // The root is destroyed when force is set, or when it does not need an explicit
                // destroy.
                if (force == true || cAT.explicit_destroy_required() == false)
                    cAT.destroy_individual();
            }
        }
        catch(ObjectNotActive e)
        {
            // A reference whose servant was already deactivated ends up here and is only logged,
            // so the rest of the destroy still goes ahead.
            Logging.debugInfo("ObjectNotActive exception caught (" +
                "acceptable if manually destroyed elements of container)", e);
        }
        catch(Exception e)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"destroy_attribute_type_tree()", e});
            // Any other failure is logged and then rethrown as a ManagementException.
            iiop_adaptor_server_priv.throw_management_exception("com.gallerel.managementex.apicallfailed", e);
        }
    }


    public static boolean is_a_local_AT(AttributeType at,
                                        IT_IIOPAdaptorServerPrivate iiop_adaptor_server_priv)
    {
        boolean is_a_local_AT = false;
    
        try
        {
            org.omg.CORBA.Object org_obj = null;

            // Every constructed kind, sets included, is checked here.
            if (at.is_a_set()) org_obj = (org.omg.CORBA.Object) at.a_set();
            if (at.is_a_list()) org_obj = (org.omg.CORBA.Object) at.a_list();
            if (at.is_a_ref()) org_obj = (org.omg.CORBA.Object) at.a_ref();
            if (at.is_a_map()) org_obj = (org.omg.CORBA.Object) at.a_map();
            if (at.is_a_enumerated()) org_obj = (org.omg.CORBA.Object) at.a_enumerated();

            if (org_obj != null)
            {
                // try to get an id from this reference.
                iiop_adaptor_server_priv.mgmt_POA().reference_to_id(org_obj);
                // reference_to_id succeeding means the reference belongs to the management POA.
                is_a_local_AT = true; // we found an id, that must be us !
            }
        }
        catch(WrongPolicy e)
        {
            Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[] {"IIOPAdaptorServer.is_a_local_AT()", e});
        }
        catch(WrongAdapter e)
        {
            // WrongAdapter means that id has not been found in this POA, let's return false !
        }

        // This also stays false when the attribute type is not a set, list, ref, map or enumerated.
        return is_a_local_AT;
    } 
}
