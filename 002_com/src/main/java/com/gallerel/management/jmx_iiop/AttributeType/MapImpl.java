/*
 * Serves a remote key-value map of attribute values through a CORBA POA. Keys and values are both
 * stored in a Hashtable as JavaValueAttributeType wrappers, each pairing a Java value with an IDL
 * AttributeType that get_keys, get_values and get_element build on demand and cache. add_element,
 * get_element and remove_element first turn the incoming IDL key into a Java value with to_key and
 * use that value for the lookup. The lock flag gates adding and removing, and cached trees go to
 * ConstructedAttribTypeUtils when entries are removed or the whole map is released.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeCollectionI;
import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.MapHelper;
import com.gallerel.management.JMXRemote.MapPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.ConversionException;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MalformedObjectNameException;

import org.omg.PortableServer.POA;

public class MapImpl
    extends MapPOA
    implements IteratorContainer, ConstructedAttribType
{
  private String m_associated_attribute_name = null;
  private MBean m_associated_mbean = null;
  private ConstructedAttributeType m_container = null;
  private boolean m_explicit_destroy = true;
  private boolean m_locked = false;
  /**
   * A Hashtable, so neither a key nor a value may be null; the code stores JavaValueAttributeType
   * wrappers on both sides.
   */
  private Map m_map = null;
  private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;
  /**
   * Iterator servants handed out by get_keys and get_values, held until remove_iterator drops
   * them.
   */
  ArrayList m_iterator_impls = null;

  /**
   * Shared by every MapImpl and incremented on each activate, so successive map servants get
   * different object id suffixes.
   */
  private static int m_id = 0;

  /**
   * Copies each source entry into a pair of wrappers with no IDL form yet; conversion waits until
   * keys, values or an element are requested.
   */
  public MapImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                 Map values)
    throws ManagementException
  {
    m_iiop_adaptor_server = iiop_adaptor_server;
    m_map = new Hashtable();
    for (Iterator iter=values.entrySet().iterator(); iter.hasNext(); )
    {
      java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
      m_map.put(new JavaValueAttributeType(entry.getKey(), null,
                                           m_iiop_adaptor_server),
                new JavaValueAttributeType(entry.getValue(),
                                           null,
                                           m_iiop_adaptor_server));
    }
    m_iterator_impls = new ArrayList();
  }

  // ----------------------------------------------------------------

  public com.gallerel.management.JMXRemote.Map activate()
  {
    com.gallerel.management.JMXRemote.Map obj = null;

    try{
      POA poa = m_iiop_adaptor_server.mgmt_POA();

      // For example, adaptor id A with counter 0 gives the object id "A.Map_0".
      poa.activate_object_with_id(
          (m_iiop_adaptor_server.getAdaptorId() + "." +
          "Map" + "_" + m_id++).getBytes(),
          this);

      obj = MapHelper.narrow(
          poa.servant_to_reference(this));
    }
    catch (Exception ex)
    {
      // An activation failure is only logged, so the caller receives null.
      Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                    new Object[]{"Map", ex});
    }

    return obj;
  }

  // ----------------------------------------------------------------

  public void remove_iterator(Object iterator)
  {
    m_iterator_impls.remove(m_iterator_impls.indexOf(iterator));
  }

  // ----------------------------------------------------------------

  public void destroy_individual()
    throws ManagementException
  {
    try
    {
      POA local_poa = m_iiop_adaptor_server.mgmt_POA();
      // The object id is read back from the POA rather than rebuilt, because the static counter
      // has usually moved on since activation.
      byte[] object_id = local_poa.servant_to_id(this);

      // deactivate ourselves from the POA
      local_poa.deactivate_object(object_id);
    }
    catch (Exception ex)
    {
      Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED,
                    new Object[]{"Map", ex});
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.destruction",
          ex);
    }
  }

  // ----------------------------------------------------------------

  public List get_all_local_ATs()
  {
    List local_ATs = new ArrayList();
    for (Iterator iter = m_map.entrySet().iterator(); iter.hasNext(); )
    {
      try
      {
        java.util.Map.Entry entry = (java.util.Map.Entry)iter.next();
        JavaValueAttributeType jvat_key =
            (JavaValueAttributeType)entry.getKey();
        // Only converted keys and values carry an AttributeType, so each entry adds zero, one or
        // two results, the key before the value.
        AttributeType at_key = jvat_key.AT(); // could be null!!!
        if ((at_key != null) &&
            ConstructedAttribTypeUtils.is_a_local_AT(at_key,
            m_iiop_adaptor_server))
        {
          local_ATs.add(at_key);
        }
        JavaValueAttributeType jvat_value =
            (JavaValueAttributeType)entry.getValue();
        AttributeType at_value = jvat_value.AT(); // could be null!!!
        if ((at_value != null) &&
            ConstructedAttribTypeUtils.is_a_local_AT(at_value,
            m_iiop_adaptor_server))
        {
          local_ATs.add(at_value);
        }
      }
      catch (Exception ex)
      {
        // A failure on one entry is logged, and the scan goes on with the next entry.
        Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
                      new Object[]{"get_all_local_ATs()", ex});
      }
    }
    return local_ATs;
  }

  // ----------------------------------------------------------------

  public void explicit_destroy_required(boolean required)
  {
    m_explicit_destroy = required;
  }

  // ----------------------------------------------------------------


  public boolean explicit_destroy_required()
  {
    return m_explicit_destroy;
  }

  // ----------------------------------------------------------------

  public void lock(boolean value)
  {
    // While true, add_element and remove_element refuse changes; reads are not affected.
    m_locked = value;
  }

  // ----------------------------------------------------------------

  public boolean is_locked()
  {
    return m_locked;
  }

  // ----------------------------------------------------------------

  public String associated_attribute_name()
  {
    return m_associated_attribute_name;
  }

  // ----------------------------------------------------------------

  public void associated_attribute_name(String attribute_name)
  {
    m_associated_attribute_name = attribute_name;
  }

  // ----------------------------------------------------------------

  public MBean associated_mbean()
  {
    return m_associated_mbean;
  }

  // ----------------------------------------------------------------

  public void associated_mbean(MBean mbean)
  {
    m_associated_mbean = mbean;
  }

  // ----------------------------------------------------------------

  public ConstructedAttributeType container()
  {
    return m_container;
  }

  // ----------------------------------------------------------------

  public void container(ConstructedAttributeType a_container)
  {
    m_container = a_container;
  }

  // ----------------------------------------------------------------

  public void release()
    throws ManagementException
  {
    org.omg.CORBA.Object servant_ref = null;
    try
    {
      servant_ref = m_iiop_adaptor_server.mgmt_POA().servant_to_reference(this);
    }
    catch (Exception ex)
    {
      // A failure here is only logged, and execution goes on to the tree destruction below.
      Logging.error(LoggingEventIds.POA_SERVANT_TO_REF_RAISED,
                    new Object[]{"Map", ex});
    }

    // Wraps this map's own reference in an AttributeType, so the whole tree rooted here goes to
    // destroy_attribute_type_tree with the flag true.
    AttributeType at = new AttributeType();
    at.a_map(MapHelper.narrow(servant_ref));
    ConstructedAttribTypeUtils.destroy_attribute_type_tree(at, true,
        m_iiop_adaptor_server);
  }

  // ----------------------------------------------------------------

  public AttributeCollectionI get_keys()
  {
    // Keys come in Hashtable order, which is unspecified.
    AttributeType[] values = new AttributeType[m_map.size()];
    int count = 0;
    for (Iterator iter=m_map.keySet().iterator(); iter.hasNext(); count++)
    {
      try
      {
        JavaValueAttributeType key = (JavaValueAttributeType)iter.next();
        // Converts on first request and stores the result in the key wrapper, so later calls and
        // get_all_local_ATs reuse the same AttributeType.
        if (key.AT() == null)
        {
          values[count] = Conversion.convertJavaValueToIDLAttributeType(
              key.java_value(), m_iiop_adaptor_server.conversion_handler());
          key.AT(values[count]);
        }
        else
        {
          values[count] = key.AT();
        }
      }
      catch (Exception ex)
      {
        Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
                      new Object[]{"get_keys()", ex});
        // An entry that fails to convert is left out; its slot is reused by the next entry.
        count--;
      }
    }
    // Example: with four keys where the last one fails, count stays at 3 after the decrement and
    // increment, so the array is copied down to three entries.
    if (count < values.length)
      values = Arrays.copyOf(values, count);
    // The iterator gets this snapshot array and a back-reference to this map, and is recorded so
    // that remove_iterator can drop it later.
    AttributeIteratorImpl iterator_impl =
        new AttributeIteratorImpl(this, m_iiop_adaptor_server, values);
    m_iterator_impls.add(iterator_impl);

    // All keys are delivered through the iterator; the inline array is always empty.
    return new AttributeCollectionI(
        new AttributeType[0], iterator_impl.activate());
  }

  // ----------------------------------------------------------------

  public AttributeCollectionI get_values()
  {
    // Sized for every entry; the array is trimmed afterwards if any conversion fails.
    AttributeType[] values = new AttributeType[m_map.size()];
    int count = 0;
    // Same caching as get_keys. The order is not guaranteed to line up with get_keys.
    for (Iterator iter=m_map.values().iterator(); iter.hasNext(); count++)
    {
      try
      {
        JavaValueAttributeType jvat = (JavaValueAttributeType)iter.next();
        if (jvat.AT() == null)
        {
          values[count] = Conversion.convertJavaValueToIDLAttributeType(
              jvat.java_value(), m_iiop_adaptor_server.conversion_handler());
          jvat.AT(values[count]);
        }
        else
        {
          values[count] = jvat.AT();
        }
      }
      catch (Exception ex)
      {
        Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
                      new Object[]{"get_values()", ex});
        // An entry that fails to convert is left out; its slot is reused by the next entry.
        count--;
      }
    }
    // Same trimming as in get_keys, applied to failed value conversions.
    if (count < values.length)
      values = Arrays.copyOf(values, count);
    AttributeIteratorImpl iterator_impl =
        new AttributeIteratorImpl(this, m_iiop_adaptor_server, values);
    m_iterator_impls.add(iterator_impl);

    // All values are delivered through the iterator; the inline array is always empty.
    return new AttributeCollectionI(
        new AttributeType[0], iterator_impl.activate());
  }

  // ----------------------------------------------------------------

  public AttributeType get_element(AttributeType key)
    throws ManagementException
  {
    AttributeType at = null;

    Object map_key = null;
    try
    {
      // The IDL key is converted to its Java value, and a conversion failure is reported as an
      // unknown error.
      map_key = to_key(key);
    }
    catch (Exception ex)
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.unknown",
          ex);
    }
    // The plain Java key is looked up among wrapper keys, so a match depends on how
    // JavaValueAttributeType defines equals and hashCode against a plain value.
    JavaValueAttributeType jvat_value =
        (JavaValueAttributeType)m_map.get(map_key);
    if (jvat_value != null)
    {
      try
      {
        // Converts the stored value on first request and caches it in the wrapper for later calls.
        if (jvat_value.AT() == null)
        {
          at = Conversion.convertJavaValueToIDLAttributeType(
              jvat_value.java_value(),
              m_iiop_adaptor_server.conversion_handler());
          jvat_value.AT(at);
        }
        else
        {
          at = jvat_value.AT();
        }
      }
      catch (Exception ex)
      {
        Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
                      new Object[]{"get_element()", ex});
        m_iiop_adaptor_server.throw_management_exception(
            "com.gallerel.managementex.unknown",
            ex);
      }
    }
    else
    {
      // A key that has no entry gives the elementnonexistent reason.
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.elementnonexistent",
          null);
    }

    return at;
  }

  // ----------------------------------------------------------------

  public void add_element(AttributeType key, AttributeType value)
    throws ManagementException
  {
    // The lock is checked before the key or the value is converted.
    if (is_locked())
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.objectislocked",
          null);
    }
    Object map_key = null;
    try
    {
      map_key = to_key(key);
    }
    catch (Exception ex)
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.unknown",
          ex);
    }
    // now convert the value to a java type
    Object value_value = null;
    try {
      // The value is converted before the duplicate check, so a conversion failure is reported
      // ahead of any duplicate-key error.
      value_value = Conversion.convertIDLAttributeTypeToJavaValue(value,
          m_iiop_adaptor_server.conversion_handler(), "");
    }
    catch (Exception ex)
    {
      Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
                    new Object[]{"add_element()", ex});
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.unknown",
          ex);
    }
    // When the key converts to null, the duplicate check is skipped.
    if (map_key != null && m_map.containsKey(map_key))
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.duplicateelement",
          null);
    }
    // The key wrapper keeps the caller's IDL key as its cached form, so get_keys returns that same
    // AttributeType.
    JavaValueAttributeType jvat_key =
        new JavaValueAttributeType(map_key, key,
                                   m_iiop_adaptor_server);
    try
    {
      // A repeated key is rejected above; Hashtable.put itself only throws on null.
      m_map.put(jvat_key,
                new JavaValueAttributeType(value_value,
                                           value,
                                           m_iiop_adaptor_server));

    }
    catch (Exception ex)
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.duplicateelement",
          ex);
    }
  }

  // ----------------------------------------------------------------

  public void remove_element(AttributeType key)
    throws ManagementException
  {
    if (is_locked())
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.objectislocked",
          null);
    }
    Object map_key = null;
    try
    {
      map_key = to_key(key);
    }
    catch (Exception ex)
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.unknown",
          ex);
    }
    int count = 0;
    // delete any links to the JAVA key as well (if necessary)
    for (Iterator iter = m_map.keySet().iterator(); iter.hasNext(); count++)
    {
      // Each stored key wrapper equal to the Java key has its cached IDL tree destroyed before the
      // entry itself is removed below.
      JavaValueAttributeType jvat =
          (JavaValueAttributeType)iter.next();
      if (jvat.equals(map_key))
      {
        if (jvat.AT() != null)
        {
          ConstructedAttribTypeUtils.destroy_attribute_type_tree(jvat.AT(), false,
              m_iiop_adaptor_server);
        }
      }
    }
    // remove the entry from the map
    JavaValueAttributeType jvat_value =
        (JavaValueAttributeType)m_map.remove(map_key);
    // A null result means no entry matched, and elementnonexistent is reported; a value that is
    // found has its cached tree destroyed in the same way as its key.
    if (jvat_value != null)
    {
      // now destroy any links for the value
      if (jvat_value.AT() != null)
      {
        ConstructedAttribTypeUtils.destroy_attribute_type_tree(jvat_value.AT(), false,
            m_iiop_adaptor_server);
      }
    }
    else
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.elementnonexistent",
          null);
    }
  }

  // ----------------------------------------------------------------

  private Object to_key(AttributeType key)
    throws ManagementException, ConversionException, MalformedObjectNameException
  {
    // Shared by get_element, add_element and remove_element, so all three turn an IDL key into the
    // same Java form; the third argument is an empty string.
    return Conversion.convertIDLAttributeTypeToJavaValue(key,
        m_iiop_adaptor_server.conversion_handler(), "");
  }

  // ----------------------------------------------------------------

}
