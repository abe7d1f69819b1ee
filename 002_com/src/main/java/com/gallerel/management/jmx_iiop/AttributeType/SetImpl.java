/*
 * Serves a remote Set attribute value, keeping its members in a map from each Java value to a
 * JavaValueAttributeType that pairs the value with its IDL AttributeType form. The IDL form is
 * converted lazily in get_members and cached in the pair, so later reads reuse it. add_member and
 * remove_member go the other way, converting an incoming AttributeType to a Java value and using
 * it as the map key, which makes duplicates and lookups depend on the Java values' equality. Every
 * read of members is handed out through a separately activated iterator servant that is tracked in
 * a list. The lock flag blocks changes, and release tears down the whole attribute type tree
 * rooted at this set.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.AttributeCollectionI;
import com.gallerel.management.JMXRemote.AttributeIterator;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.SetHelper;
import com.gallerel.management.JMXRemote.SetPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Conversion;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.omg.PortableServer.POA;

public class SetImpl extends SetPOA implements IteratorContainer,ConstructedAttribType {
  private String                          m_associated_attribute_name   = null;
  private MBean                           m_associated_mbean            = null;
  private ConstructedAttributeType        m_container                   = null;
  private boolean                         m_explicit_destroy            = true;
  private boolean                         m_locked                      = false;
  /**
   * Keys are the members' Java values and values are their JavaValueAttributeType wrappers; being
   * a Hashtable, it cannot hold a null key or value.
   */
  private Map                             m_map                         = null;
  private IT_IIOPAdaptorServerPrivate     m_iiop_adaptor_server         = null;
  /**
   * Iterator servants created by get_members that have not yet been removed through
   * remove_iterator.
   */
  ArrayList                               m_iterator_impls              = null;
    
  static private int m_id = 0;
    
  public SetImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server, Set iset)
    throws ManagementException{
    //
    // convert all the members of the Set to JavaValueAttributeTypes
    //
    Object obj = null;
    m_map = new Hashtable();
    Iterator it = iset.iterator();
    while( it.hasNext()){
      obj = it.next();
      // A null element in the given set makes Hashtable.put throw NullPointerException; each
      // wrapper starts without an IDL form, which is filled in on first read.
      m_map.put(obj, new JavaValueAttributeType(obj, null, iiop_adaptor_server));
    }
    m_iiop_adaptor_server = iiop_adaptor_server;
    m_iterator_impls = new ArrayList();
  }

  public com.gallerel.management.JMXRemote.Set activate(){
    com.gallerel.management.JMXRemote.Set ret = null;
    try {
      POA poa = m_iiop_adaptor_server.mgmt_POA();
      // Ids follow the pattern "<adaptorId>.Set_<n>", with n taken from a counter shared by all
      // SetImpl instances.
      String ref_id = m_iiop_adaptor_server.getAdaptorId() + "." + "Set_" + m_id++;
      poa.activate_object_with_id(ref_id.getBytes(), this);
      org.omg.CORBA.Object obj_ref = poa.servant_to_reference(this);
      ret = SetHelper.narrow(obj_ref);
    }catch (Exception ex ){
      Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[]{"Set", ex});
    }
    return ret;
  }

  /**
   * Removes the given iterator by finding its position in the tracked list.
   */
  public void remove_iterator(Object iterator){
    int idx = m_iterator_impls.indexOf(iterator);
    m_iterator_impls.remove(idx);
  }
    
  public void destroy_individual() throws ManagementException{
    try {
      POA poa = m_iiop_adaptor_server.mgmt_POA();
      poa.deactivate_object(poa.servant_to_id(this));
    }catch(Exception ex){
      Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[]{"Set", ex});
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", ex);
    }
  }

  /**
   * Only members whose IDL form has already been produced and that the utility judges local are
   * returned; members never read through get_members have no AttributeType yet and are skipped.
   */
  public java.util.List get_all_local_ATs(){
    List ret = new ArrayList();
    java.util.Collection coll = m_map.values();
    Iterator it = coll.iterator();
    JavaValueAttributeType jvat = null;
    AttributeType at = null;
    while( it.hasNext()){
      try{
        jvat = (JavaValueAttributeType)it.next();
        at = jvat.AT();
        if(at != null && ConstructedAttribTypeUtils.is_a_local_AT(at, m_iiop_adaptor_server)){
          // A member that fails the cast or the locality check is logged and left out, and the
          // loop goes on with the rest.
          ret.add(at);
        }
      }catch(Exception ex){
        Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[]{"get_all_local_ATs()", ex});
      }
    }
    return ret;
  }

  public void explicit_destroy_required(boolean flag){
    m_explicit_destroy = flag;
  }

  public boolean explicit_destroy_required(){
    return m_explicit_destroy;
  }
    
  public void lock(boolean flag){
    m_locked = flag;
  }
    
  public boolean is_locked(){
    return m_locked;
  }
    
  public String associated_attribute_name(){
    return m_associated_attribute_name;
  }

  public void associated_attribute_name(String name){
    m_associated_attribute_name = name;
  }

  public MBean associated_mbean(){
    return m_associated_mbean;
  }

  public void associated_mbean(MBean mbean){
    m_associated_mbean = mbean;
  }
    
  public ConstructedAttributeType container(){
    return m_container;
  }

  public void container(ConstructedAttributeType container){
    m_container = container;
  }

    
  /**
   * The set is wrapped as an AttributeType holding its own reference, so the shared tree
   * destruction can handle it like any other attribute value.
   */
  public void release() throws ManagementException{
    //
    // get the object reference and convert into an AttributeType
    //
    org.omg.CORBA.Object obj_ref = null;
    try{
      POA poa = m_iiop_adaptor_server.mgmt_POA();
      obj_ref = poa.servant_to_reference(this);
    }catch(Exception ex){
      Logging.error(LoggingEventIds.POA_SERVANT_TO_REF_RAISED, new Object[]{"Set", ex});
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", ex);
    }
    AttributeType at = new AttributeType();
    com.gallerel.management.JMXRemote.Set me = SetHelper.narrow(obj_ref);
    at.a_set(me);
    
    // Destruction runs even after the reference lookup failed when the helper returns; obj_ref
    // then stays null.
    ConstructedAttribTypeUtils.destroy_attribute_type_tree(at, true, m_iiop_adaptor_server);
  }
  
  /**
   * All members are returned through an iterator; the inline array in the returned collection is
   * always empty.
   */
  public AttributeCollectionI get_members(){
    //
    // get all the members of the Set
    //
    int i = 0;
    JavaValueAttributeType jvat = null;
    AttributeType[] in_elements = new AttributeType[m_map.size()];
    java.util.Collection coll = m_map.values();
    Iterator it = coll.iterator();
    while(it.hasNext()){
      try {
        jvat = (JavaValueAttributeType)it.next();
        // Conversion happens only on the first read of a member, and the result is stored back in
        // the wrapper so later reads and get_all_local_ATs see it.
        if(jvat.AT() == null){
          in_elements[i] = Conversion.convertJavaValueToIDLAttributeType(jvat.java_value(),
                                                                         m_iiop_adaptor_server.conversion_handler());
          jvat.AT(in_elements[i]);
        }
        else{
          in_elements[i] =  jvat.AT();
        }
      } catch (Exception ex) {
        Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[]{"get_members()", ex});
        // A member that fails to convert is left out; its slot is reused by the next member.
        i--;
      }
      i++;
    }
    // With 3 members where the second fails to convert, i ends at 2, so the 3-slot array is cut to
    // the 2 converted members before being handed to the iterator.
    if(i < in_elements.length){
      AttributeType[] converted = new AttributeType[i];
      System.arraycopy(in_elements, 0, converted, 0, i);
      in_elements = converted;
    }
    AttributeIteratorImpl impl = new AttributeIteratorImpl(this,
                                                           m_iiop_adaptor_server,
                                                           in_elements);
    // The iterator is registered before activation, so it is tracked even when activation fails
    // and returns null.
    m_iterator_impls.add(impl);
    AttributeIterator iterator = impl.activate();
    return new AttributeCollectionI(new AttributeType[0], iterator);
  }
  
  /**
   * A locked set reports objectislocked before any conversion is tried, and a conversion failure
   * is reported as unknown.
   */
  public void add_member(AttributeType elem)  throws ManagementException{
    //
    // make sure that the Set is not locked
    //
    if(is_locked()){
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.objectislocked", null);
    }
    //
    // convert to a Java Value
    //
    Object value = null;
    try {
      value = Conversion.convertIDLAttributeTypeToJavaValue(elem,
                                                            m_iiop_adaptor_server.conversion_handler(),
                                                            "");
    } catch (Exception ex) {
      Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[]{"add_member()", ex});
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknown", ex);
    }
    //
    // ensure the element does not already exist
    //
    if(m_map.get(value) == null){
      // The incoming AttributeType is kept as the cached IDL form, so it is never converted again
      // on read.
      m_map.put(value, new JavaValueAttributeType(value, elem, m_iiop_adaptor_server));
    }
    else{
      //
      // cannot add duplicate element
      //
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.duplicateelement", null);
    }
  }
    
  public void remove_member(AttributeType elem)  throws ManagementException{
    //
    // make sure that the Set is not locked
    //
    if(is_locked()){
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.objectislocked", null);
    }
    //
    // convert to a Java Value
    //
    Object value = null;
    try {
      value = Conversion.convertIDLAttributeTypeToJavaValue(elem,
                                                            m_iiop_adaptor_server.conversion_handler(),
                                                            "");
    } catch (Exception ex) {
      Logging.error(LoggingEventIds.GENERIC_FN_RAISED, new Object[]{"remove_member()", ex});
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.unknown", ex);
    }
    //
    // ensure the element does already exist
    //
    JavaValueAttributeType jvat = null;
    // Removal and the existence check happen in one step; only a member that had an IDL form has
    // that tree destroyed, and a missing value is reported as elementnonexistent.
    if((jvat = (JavaValueAttributeType)m_map.remove(value)) != null){
      if(jvat.AT() != null){
        ConstructedAttribTypeUtils.destroy_attribute_type_tree(jvat.AT(),
                                                               false,
                                                               m_iiop_adaptor_server);
      }
    }
    else{
      //
      // cannot remove non-existent element
      //
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.elementnonexistent", null);
    }
  }
}
