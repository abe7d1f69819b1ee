/*
 * Creates Set servants for the management interface, either remotely through an activated
 * SetFactory or locally through a static helper. The factory servant is activated on the adaptor's
 * management POA under a fixed id built from the adaptor id. Both paths build a SetImpl around a
 * Java set and return its activated reference. A set made by create_local is marked as not needing
 * explicit destruction and may be locked at once, while create gives a new empty set its
 * container.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Set;
import com.gallerel.management.JMXRemote.SetFactory;
import com.gallerel.management.JMXRemote.SetFactoryHelper;
import com.gallerel.management.JMXRemote.SetFactoryPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.HashSet;

import org.omg.PortableServer.POA;

public class SetFactoryImpl extends SetFactoryPOA {

  private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;

  public SetFactoryImpl(IT_IIOPAdaptorServerPrivate adaptor_server){
    m_iiop_adaptor_server =  adaptor_server;
  }
  
  public SetFactory activate(){
    SetFactory ret = null;
    try {
      POA poa = m_iiop_adaptor_server.mgmt_POA();
      // The id carries no counter, so one adaptor id yields one factory object id; a second
      // activation under the same id on the same POA is refused by the POA, then logged, and null
      // is returned.
      String ref_id = m_iiop_adaptor_server.getAdaptorId() + "." + "SetFactory";
      poa.activate_object_with_id(ref_id.getBytes(), this);
      org.omg.CORBA.Object obj_ref = poa.servant_to_reference(this);
      ret = SetFactoryHelper.narrow(obj_ref);
    }catch (Exception ex ){
      Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[]{"SetFactory", ex});
    }
    return ret;
  }

  // instead of using the SetFactory mechanism a local Set can be created by
  // means of this static method
  static public Set create_local(IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                                 java.util.Set set,
                                 boolean lock)
    throws ManagementException{
    SetImpl set_impl = new SetImpl(iiop_adaptor_server, set);
    Set ret = set_impl.activate();
    // These flags are set after activation on the servant itself, so they apply to the reference
    // already returned by activate.
    set_impl.explicit_destroy_required(false);
    // Passing true makes the returned set read-only for add_member and remove_member from the
    // start.
    set_impl.lock(lock);
    return ret;
  }

  public Set create(String domain,
                    String connection_key,
                    MBean associated_mbean,
                    ConstructedAttributeType container)
    throws ManagementException{
    Set ret = null;
    String key_string = domain + ":" + connection_key;
    
    // A set created through the factory always starts empty; members are added later through
    // add_member on the returned reference.
    java.util.Set java_set = new HashSet();
    SetImpl set_impl = new SetImpl(m_iiop_adaptor_server, java_set);
    set_impl.container(container);
    ret = set_impl.activate();
    return ret;
  }
}
