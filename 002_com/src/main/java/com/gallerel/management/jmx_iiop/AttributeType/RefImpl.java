/*
 * Serves a remote Ref attribute value, a servant holding one MBean reference, and publishes it on
 * the adaptor's management POA. The adaptor server given to the constructor supplies the POA, the
 * adaptor id used to build the object id, and the management-exception helper. Besides the held
 * MBean, the servant keeps bookkeeping state: associated attribute name and MBean, containing
 * constructed type, lock flag and explicit-destroy flag. activate must run before the servant can
 * be reached remotely, and release and destroy_individual later deactivate it through the same
 * POA.
 */
package com.gallerel.management.jmx_iiop.AttributeType;

import com.gallerel.management.JMXRemote.ConstructedAttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Ref;
import com.gallerel.management.JMXRemote.RefHelper;
import com.gallerel.management.JMXRemote.RefPOA;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Private.IT_IIOPAdaptorServerPrivate;
import com.gallerel.management.jmx_iiop.Util.Logging;

import java.util.ArrayList;
import java.util.List;

import org.omg.PortableServer.POA;

public class RefImpl extends RefPOA implements ConstructedAttribType{
  private String                         m_associated_attribute_name   = null;
  private MBean                          m_associated_mbean            = null;
  private ConstructedAttributeType       m_container                   = null;
  private boolean                        m_explicit_destroy            = true;
  private boolean                        m_locked                      = false;
  private IT_IIOPAdaptorServerPrivate    m_iiop_adaptor_server         = null;
  private MBean                          m_mbean_obj_ref               = null;  
  /**
   * Shared by every RefImpl and incremented once per activate call, so each activation gets a
   * distinct numeric suffix for its object id.
   */
  static private int m_id = 0;
    
  public RefImpl(IT_IIOPAdaptorServerPrivate iiop_adaptor_server){
    m_iiop_adaptor_server = iiop_adaptor_server;
  }
    
  public Ref activate(){
    Ref ret = null;
    try {
      POA poa = m_iiop_adaptor_server.mgmt_POA();
      // For an adaptor id "A" the first two activations get the ids "A.Ref_0" and "A.Ref_1"; the
      // counter advances even when activation then fails.
      String ref_id = m_iiop_adaptor_server.getAdaptorId() + "." + "Ref_" + m_id++;
      poa.activate_object_with_id(ref_id.getBytes(), this);
      org.omg.CORBA.Object obj_ref = poa.servant_to_reference(this);
      ret = RefHelper.narrow(obj_ref);
    }catch (Exception ex ){
      // On any activation or narrowing failure the error is logged and null is returned, so
      // callers must check the result.
      Logging.error(LoggingEventIds.POA_ACTIVATION_RAISED, new Object[]{"Ref", ex});
    }
    return ret;
  }

  public void destroy_individual() throws ManagementException{
    try{
      POA poa = m_iiop_adaptor_server.mgmt_POA();
      poa.deactivate_object(poa.servant_to_id(this));
    }catch(Exception ex){
      Logging.error(LoggingEventIds.POA_DEACTIVATION_RAISED, new Object[]{"Ref", ex});
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.destruction", ex);
    }
  }

  /**
   * A Ref holds no nested attribute types of its own, so the list is always empty.
   */
  public java.util.List get_all_local_ATs(){
    ArrayList list = new ArrayList();
    return list;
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
   * Release only deactivates this servant; the held MBean reference is left as it is.
   */
  public void release() throws ManagementException{
    destroy_individual();
  }

  public MBean the_mbean(){
    return m_mbean_obj_ref;
  }

  /**
   * The lock check comes before the assignment, so a locked Ref reports objectislocked through the
   * adaptor helper instead of silently taking the new value.
   */
  public void set_value(MBean value) throws ManagementException{
    if(is_locked()){
      m_iiop_adaptor_server.throw_management_exception("com.gallerel.managementex.objectislocked", null);
    }
    m_mbean_obj_ref = value;
  }
}
