/*
 * Lists what CascaderService offers to a JMX MBean server. By the standard MBean naming rule, the
 * no-argument getters DefaultDomain, MBeanCount, AdaptorId and Parents become read-only
 * attributes, and every other method becomes an operation. Most methods take an object name of the
 * form "domain:keys", which the implementation splits at the first colon.
 */
package com.gallerel.management.service.cascading;

import com.gallerel.common.management.relation.RelationServiceException;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.jmx_iiop.Util.ConversionException;

import javax.management.ObjectName;

public interface CascaderServiceMBean {

  NameAttrValue getAttribute(String name, String attribute)
    throws ManagementException, ConversionException;
  
  NameAttrValue[] getAttributes(String name)
    throws ManagementException,ConversionException;
  
  String getDefaultDomain();
  
  int getMBeanCount();
  
  String getMBeanInfo(String name)
    throws ManagementException;
  
  AttributeType invoke(String name, String operationName, NameAttrValue[] in_params)
    throws ManagementException,ConversionException;

  String[] queryNames(String name, String query_str)
    throws ManagementException;
  
  void setAttribute(String name, NameAttrValue attribute)
    throws ManagementException,ConversionException;

  NameAttrValue[] setAttributes(String name, NameAttrValue[] attributes)
    throws ManagementException,ConversionException;

  boolean isRegistered(String name);

  MBean getMBean(String object_name)
    throws ManagementException;

  void addManageableObject(String parent, String child);

  String[] getManageableObjects(String parent);

  void relateToParent(String parentName)
    throws RelationServiceException;

  String getAdaptorId();
  
  ObjectName[] getParents()
    throws RelationServiceException;

}
