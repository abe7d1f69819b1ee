/*
 * Creates Ref servants backed by RefImpl and registers this factory in the adaptor server's
 * management POA under a fixed id. create_local activates a ref first, then sets the referenced
 * MBean, clears the explicit-destroy flag and applies the requested lock. create sets the value
 * and the container before activating.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Ref;
import com.gallerel.management.JMXRemote.RefFactory;
import com.gallerel.management.JMXRemote.RefFactoryHelper;
import com.gallerel.management.JMXRemote.RefFactoryPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.PortableServer.POA;

public class RefFactoryImpl
    extends RefFactoryPOA
{
  private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;

  public RefFactoryImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server)
  {
    m_iiop_adaptor_server = iiop_adaptor_server;
  }

  // ----------------------------------------------------------------

  public RefFactory activate()
  {
    RefFactory obj = null;
    try{
      POA poa = m_iiop_adaptor_server.mgmt_POA();

      // The id is the adaptor id followed by ".RefFactory"; since it never varies, a second
      // activation for the same adaptor id in the same POA fails.
      poa.activate_object_with_id((m_iiop_adaptor_server.getAdaptorId() + "." +
          "RefFactory").getBytes(), this);

      obj = RefFactoryHelper.narrow(poa.servant_to_reference(this));
    }
    catch (Exception ex)
    {
      // An activation failure is only logged, so the caller receives null.
      Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                    new Object[]{"RefFactory", ex});
    }
    return obj;
  }

  // ----------------------------------------------------------------

  public static Ref create_local(IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                                         MBean value, boolean lock)
    throws ManagementException
  {
    // The servant is created without a value, and the value is filled in only after activation.
    RefImpl ref_impl = new RefImpl(iiop_adaptor_server);
    Ref ret_val = ref_impl.activate();
    // now make it a local Ref
    ref_impl.set_value(value);
    ref_impl.explicit_destroy_required(false);
    ref_impl.lock(lock);
    return ret_val;
  }

  // ----------------------------------------------------------------

  public Ref create(String domain_name, String instance_name, MBean mbean, ConstructedAttributeType container,
                    MBean value)
    throws ManagementException
  {
    String object_name = domain_name + ":" + instance_name;

    // Value and container are both set before activation, so the servant is complete by the time
    // its reference is returned.
    RefImpl impl_obj =
        new RefImpl(m_iiop_adaptor_server);
    impl_obj.set_value(value);
    impl_obj.container(container);
    Ref ret_obj = impl_obj.activate();

    return ret_obj;
  }

  // ----------------------------------------------------------------

}
