/*
 * Creates Map servants backed by MapImpl and registers this factory itself in the adaptor server's
 * management POA. create_local builds a map from a Java map, marks it as not needing explicit
 * destruction and locks it as asked. create builds an empty map tied to a container.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Map;
import com.gallerel.management.JMXRemote.MapFactory;
import com.gallerel.management.JMXRemote.MapFactoryHelper;
import com.gallerel.management.JMXRemote.MapFactoryPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.HashMap;

import org.omg.PortableServer.POA;

public class MapFactoryImpl
    extends MapFactoryPOA
{
  private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;

  public MapFactoryImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server)
  {
    m_iiop_adaptor_server = iiop_adaptor_server;
  }

  // ----------------------------------------------------------------

  public MapFactory activate()
  {
    MapFactory obj = null;
    try{
      POA poa = m_iiop_adaptor_server.mgmt_POA();

      // The id is fixed for each adaptor, so activating a second factory with the same adaptor id
      // in the same POA fails, is logged and returns null.
      poa.activate_object_with_id((m_iiop_adaptor_server.getAdaptorId() + "." +
          "MapFactory").getBytes(), this);

      obj = MapFactoryHelper.narrow(poa.servant_to_reference(this));
    }
    catch (Exception ex)
    {
      Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                    new Object[]{"MapFactory", ex});
    }
    return obj;
  }

  // ----------------------------------------------------------------

  public static Map create_local(IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                                         java.util.Map value, boolean lock)
    throws ManagementException
  {
    // The map is activated first, and only afterwards is it marked as not needing explicit
    // destruction and locked as requested.
    MapImpl map_impl = new MapImpl(iiop_adaptor_server, value);
    Map ret_val = map_impl.activate();
    // now make it a local Map
    map_impl.explicit_destroy_required(false);
    map_impl.lock(lock);
    return ret_val;
  }

  // ----------------------------------------------------------------

  public Map create(String domain_name, String instance_name, ConstructedAttributeType container)
    throws ManagementException
  {
    String object_name = domain_name + ":" + instance_name;

    // The new map starts empty and receives its container before activation.
    MapImpl impl_obj =
        new MapImpl(m_iiop_adaptor_server, new HashMap());
    impl_obj.container(container);
    Map ret_obj = impl_obj.activate();

    return ret_obj;
  }

  // ----------------------------------------------------------------

}
