/*
 * Serves a remote, index-addressable list of attribute values through a CORBA POA. Each element is
 * a JavaValueAttributeType wrapper that pairs a Java value with an IDL AttributeType.
 * list_elements builds that AttributeType on demand, caches it in the wrapper and hands out a
 * registered iterator servant, while insert_at_index converts in the other direction. The lock
 * flag gates insertion and removal. release and remove_from_index pass cached trees to
 * ConstructedAttribTypeUtils for destruction, and release and destroy_individual look this servant
 * up in the management POA that activate registered it with.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeCollectionI;
import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.ListHelper;
import com.gallerel.management.JMXRemote.ListPOA;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.omg.PortableServer.POA;

public class ListImpl
    extends ListPOA
    implements IteratorContainer, ConstructedAttribType
{
  private String m_associated_attribute_name = null;
  private MBean m_associated_mbean = null;
  private ConstructedAttributeType m_container = null;
  /**
   * Defaults to true and is only changed through the explicit_destroy_required setter.
   */
  private boolean m_explicit_destroy = true;
  private boolean m_locked = false;
  /**
   * Holds only JavaValueAttributeType wrappers; list_elements, get_all_local_ATs and
   * remove_from_index cast each element to that type.
   */
  private List m_list = null;
  private IT_IIOPAdaptorServerPrivate m_iiop_adaptor_server = null;
  /**
   * Iterator servants handed out by list_elements, held until remove_iterator drops them.
   */
  ArrayList m_iterator_impls = null;

  /**
   * Shared by every ListImpl and incremented on each activate, so successive list servants get
   * different object id suffixes.
   */
  private static int m_id = 0;

  /**
   * Wraps each supplied Java value with no IDL form yet, so conversion to AttributeType waits
   * until list_elements asks for it; only the wrappers are kept, not the source list.
   */
  public ListImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server,
                  List values)
    throws ManagementException
  {
    m_iiop_adaptor_server = iiop_adaptor_server;
    m_iterator_impls = new ArrayList();
    m_list = new ArrayList();
    for (Iterator iter=values.iterator(); iter.hasNext(); )
    {
      m_list.add(
          new JavaValueAttributeType(iter.next(), null,
                                     m_iiop_adaptor_server));
    }
  }

  /**
   * Starts empty, for a list that is filled through insert_at_index.
   */
  public ListImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server)
  {
    m_list = new ArrayList();
    m_iiop_adaptor_server = iiop_adaptor_server;
    m_iterator_impls = new ArrayList();
  }

  // ----------------------------------------------------------------

  public com.gallerel.management.JMXRemote.List activate()
  {
    com.gallerel.management.JMXRemote.List obj = null;

    try{
      POA poa = m_iiop_adaptor_server.mgmt_POA();

      // The object id is the adaptor id followed by ".List_" and the class-wide counter; for
      // example, adaptor id A with counter 4 gives "A.List_4", encoded as bytes in the platform
      // default charset.
      poa.activate_object_with_id(
          (m_iiop_adaptor_server.getAdaptorId() + "." +
          "List" + "_" + m_id++).getBytes(),
          this);

      obj = ListHelper.narrow(
            poa.servant_to_reference(this));
    }
    catch (Exception ex)
    {
      // An activation failure is only logged, so the caller receives null instead of an exception.
      Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED,
                    new Object[]{"List", ex});
    }

    return obj;
  }

  // ----------------------------------------------------------------

  public void remove_iterator(Object iterator)
  {
    // Finds the iterator by equals and then removes it by its position.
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
                    new Object[]{"List", ex});
      // A deactivation failure is logged and then handed on as a destruction error.
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.destruction",
          ex);
    }
  }

  // ----------------------------------------------------------------

  public List get_all_local_ATs()
  {
    List local_ATs = new ArrayList();
    for (Iterator iter = m_list.iterator(); iter.hasNext(); )
    {
      try
      {
        JavaValueAttributeType jvat = (JavaValueAttributeType)iter.next();

        // Only elements already converted by list_elements or inserted with an IDL value carry an
        // AttributeType; elements whose AttributeType is still null are skipped, as are any that
        // is_a_local_AT rejects.
        AttributeType at = jvat.AT();
        if ((at != null) && ConstructedAttribTypeUtils.is_a_local_AT(at,
                                                                     m_iiop_adaptor_server))
        {
          local_ATs.add(at);
        }

      }
      catch (Exception ex)
      {
        // A failure on one element is logged, and the scan goes on with the next element.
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
    // While true, insert_at_index and remove_from_index refuse changes; reads are not affected.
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
      Logging.error(LoggingEventIds.POA_SERVANT_TO_REF_RAISED,
                    new Object[]{"List", ex});
      // If no reference can be obtained, the failure is logged and handed on as a destruction
      // error.
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.destruction",
          ex);
    }

    // Wraps this list's own reference in an AttributeType, so the whole tree rooted here goes to
    // destroy_attribute_type_tree with the flag true, where remove_from_index passes false.
    AttributeType at = new AttributeType();
    at.a_list(ListHelper.narrow(servant_ref));
    ConstructedAttribTypeUtils.destroy_attribute_type_tree(at, true,
        m_iiop_adaptor_server);
  }

  // ----------------------------------------------------------------

  public AttributeCollectionI list_elements()
  {
    // Sized for every element; the array is trimmed afterwards if any conversion fails.
    AttributeType[] values = new AttributeType[m_list.size()];
    int count = 0;
    for (Iterator iter=m_list.iterator(); iter.hasNext(); count++)
    {
      try
      {
        JavaValueAttributeType jvat = (JavaValueAttributeType)iter.next();
        // Converts on first request and stores the result back in the wrapper, so later calls
        // reuse the same AttributeType and get_all_local_ATs can see it.
        if (jvat.AT() == null)
        {
          values[count] = Conversion.convertJavaValueToIDLAttributeType(
              jvat.java_value(),
              m_iiop_adaptor_server.conversion_handler());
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
                      new Object[]{"list_elements()", ex});
        // An element that fails to convert is left out; its slot is reused by the next element.
        count--;
      }
    }
    // Example: with three elements where the second fails, count goes from 0 to 1, drops back to 0
    // and returns to 1, then reaches 2, so values is cut to length 2.
    if (count < values.length)
      values = Arrays.copyOf(values, count);
    // The iterator gets this snapshot array and a back-reference to this list, and is recorded so
    // that remove_iterator can drop it later.
    AttributeIteratorImpl iterator_impl =
        new AttributeIteratorImpl(this,
        m_iiop_adaptor_server, values);
    m_iterator_impls.add(iterator_impl);

    // All elements are delivered through the iterator; the inline array is always empty.
    return new AttributeCollectionI(
        new AttributeType[0], iterator_impl.activate());
  }

  // ----------------------------------------------------------------

  public int get_length()
  {
    // Counts every stored element, including any that list_elements would leave out because its
    // conversion failed.
    return m_list.size();
  }

  // ----------------------------------------------------------------

  public void insert_at_index(int index, AttributeType attr_type)
    throws ManagementException
  {
    // A locked list passes the objectislocked reason to throw_management_exception before any
    // bounds check is made.
    if (is_locked())
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.objectislocked",
          null);
    }
    // An index equal to the size appends, so a list of size 3 accepts indexes 0 to 3. A negative
    // index passes this test, and ArrayList.add then throws IndexOutOfBoundsException, which the
    // catch below reports as an unknown error.
    if (index <= m_list.size())
    {
      // convert to a Java value
      Object value = null;
      try
      {
        value = Conversion.convertIDLAttributeTypeToJavaValue(
            attr_type,
            m_iiop_adaptor_server.conversion_handler(),
            "");
        // The caller's AttributeType is stored next to its Java value, so this element's cache is
        // already filled when list_elements runs.
        m_list.add(index,
                   new JavaValueAttributeType(value, attr_type,
                                              m_iiop_adaptor_server));
      }
      catch(Exception ex)
      {
        Logging.error(LoggingEventIds.GENERIC_FN_RAISED,
                      new Object[]{"insert_at_index()", ex});
        m_iiop_adaptor_server.throw_management_exception(
            "com.gallerel.managementex.unknown",
            ex);
      }
    }
    else
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.indexoutofbounds",
          null);
    }
  }

  // ----------------------------------------------------------------

  public void remove_from_index(int index)
    throws ManagementException
  {
    if (is_locked())
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.objectislocked",
          null);
    }
    // Valid indexes run from 0 to size minus one.
    if (index < m_list.size())
    {
      JavaValueAttributeType jvat =
          (JavaValueAttributeType)m_list.get(index);
      // The element leaves the list before its cached tree is destroyed; an element that was never
      // converted has no tree to destroy.
      m_list.remove(index);
      if (jvat.AT() != null)
      {
        ConstructedAttribTypeUtils.destroy_attribute_type_tree(jvat.AT(), false,
            m_iiop_adaptor_server);
      }
    }
    else
    {
      m_iiop_adaptor_server.throw_management_exception(
          "com.gallerel.managementex.indexoutofbounds",
          null);
    }
  }

  // ----------------------------------------------------------------

}
