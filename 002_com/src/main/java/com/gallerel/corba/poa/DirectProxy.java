/*
 * Gives calls on an object reference a direct path to a servant held by the given POA. Every
 * reference counts as local, so servant_preinvoke has the object handler predispatch the stored
 * object id and operation. It wraps the resulting RequestTarget in a ServantObjectImpl, and
 * servant_postinvoke unwraps that target and hands it to postresponse.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.art.binding.IORProxy;

import org.omg.PortableServer.ForwardRequest;

public class DirectProxy extends IORProxy {

    public DirectProxy(
        POAImpl adapter,
        byte[] oid,
        ObjectHandler obj_handler,
        IOR ior
    ) {
        super(ior, adapter.orb_data().binding_manager(), null);
        m_adapter     = adapter;
        m_obj_handler = obj_handler;
        m_oid = oid;
    }

    public boolean is_local(org.omg.CORBA.Object ref) {
        return true;
    }    

    public org.omg.CORBA.portable.ServantObject servant_preinvoke(
        org.omg.CORBA.Object ref, String operation, java.lang.Class expectedType
    ) {
        RequestTarget req_target = null;
        try {
        	req_target = m_obj_handler.predispatch(m_oid, operation);
        } catch (ForwardRequest e) {
            synchronized(m_adapter.global_monitor()) {
                m_adapter.request_ended();
            }
            throw new org.omg.CORBA.OBJ_ADAPTER(POAExceptionMessages.FORWARD_REQUEST_REJECTED_MSG);
        } catch (RuntimeException e) {
            synchronized(m_adapter.global_monitor()) {
                m_adapter.request_ended();
            }
            throw e;
        }
        
        ServantObjectImpl servant_object = new  ServantObjectImpl(req_target);
        return servant_object;
    }

    public void servant_postinvoke(
        org.omg.CORBA.Object ref, org.omg.CORBA.portable.ServantObject servObj
    ) {
    	// The cast requires servObj to be the ServantObjectImpl returned by servant_preinvoke.
    	RequestTarget req_target = ((ServantObjectImpl)servObj).request_target();
    	try {
            m_obj_handler.postresponse(req_target);
    	} catch (org.omg.CORBA.SystemException ex) {
	        synchronized(m_adapter.global_monitor()) {
                m_adapter.request_ended();
            }
    	    throw ex;
    	}
    }

    POAImpl         m_adapter;
    byte[]          m_oid;
    ObjectHandler   m_obj_handler;
}
