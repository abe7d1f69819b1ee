/*
 * Exposes a management Agent through a local MBean: most operations split a "domain:name" string,
 * open a query context on the Agent, fetch an MBean from it and delegate attribute reads, writes
 * and invocations to that MBean. Alongside that it keeps an in-memory table of manageable children
 * per parent, each tagged with this adaptor's id. It also links itself as a child of parent MBeans
 * through the JMX relation service found in the local MBean server. The constructor stores its
 * collaborators before calling init, because init reads the server, the domain and the adaptor id
 * to build the relation service and cascader names. Parents linked by relateToParent are
 * remembered in m_parentList, which getParents filters.
 */
package com.gallerel.management.service.cascading;

import com.gallerel.common.management.relation.RelationServiceException;
import com.gallerel.common.management.relation.RelationServiceHelper;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AttributeType;
import com.gallerel.management.JMXRemote.MBean;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.NAVListHolder;
import com.gallerel.management.JMXRemote.NameAttrValue;
import com.gallerel.management.JMXRemote.Query;
import com.gallerel.management.jmx_iiop.Util.ConversionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.ReflectionException;

public class CascaderService extends NotificationBroadcasterSupport implements CascaderServiceMBean, NotificationListener {

  public CascaderService(String domain_name, MBeanServer mbeanServer, Agent agent, String adaptorId) {
    m_agent = agent;
    m_adaptorId = adaptorId;
    m_mbean_server = mbeanServer;
    m_domain_name = domain_name;
    init();
  }

  /**
   * Returns null rather than throwing when the MBean reports no type for the attribute; otherwise
   * the pair carries the requested attribute name with the returned type as its value.
   */
  public NameAttrValue getAttribute(String name, String attribute)
    throws ManagementException, ConversionException 
  {
    NameAttrValue result = null;
    MBean mbean = getMBean(name);
    AttributeType attrType = mbean.get_managed_attribute(attribute);

    if (attrType != null) {
      result = new NameAttrValue();
      result.name  = attribute;
      result.value = attrType;
    }

    return result;
  }

  public NameAttrValue[] getAttributes(String name)
    throws ManagementException, ConversionException 
  {
    MBean mbean = getMBean(name);
    NameAttrValue[] result = mbean.managed_attributes();
    return result;
  }

  public String getDefaultDomain() {
    return m_domain_name;
  }

  public int getMBeanCount() {
    Integer result = new Integer(m_agent.mbean_count());
    return result.intValue();
  }

  public String getMBeanInfo(String name)
    throws ManagementException
  {
    MBean mbean = getMBean(name);
    String result = mbean.get_XML_description();
    return result;
  }
  
  public AttributeType invoke(String name, String operationName, NameAttrValue[]
      in_params) throws ManagementException, ConversionException {
    MBean mbean = getMBean(name);
    // The holder is required by invoke_method, but only the method's return value reaches the
    // caller.
    NAVListHolder out_params = new NAVListHolder();
    AttributeType result = mbean.invoke_method(operationName,
                                               in_params,
                                               out_params);
    return result;
  }

  public String[] queryNames(String name, String query_str) throws
    ManagementException {
    Query query = m_agent.new_query_context();
    String[] result = query.query_names(name, query_str);
    return result;
  }

  public void setAttribute(String name, NameAttrValue attribute)
    throws ManagementException,ConversionException 
  {
    MBean mbean = getMBean(name);
    mbean.set_managed_attribute(attribute.name, attribute.value);
  }

  /**
   * Attributes are set one by one in array order, so if one call throws, the earlier calls have
   * already been made; the same array that was passed in is returned.
   */
  public NameAttrValue[] setAttributes(String name, NameAttrValue[] attributes)
    throws ManagementException,ConversionException 
  {
    MBean mbean = getMBean(name);
    int i;
    for(i = 0; i < attributes.length; i++) {
      mbean.set_managed_attribute(attributes[i].name, attributes[i].value);
    }
    return attributes;
  }

  public boolean isRegistered(String name) {
    MBean mbean;
    boolean result = false;
    try {
      mbean = getMBean(name);
      if(mbean != null) {
        result = true;
      }
    }catch (Exception ex){
      result = false;
    }
    
    return result;
  }
  
  /**
   * Looks for the RootMBean in the "IIOPAdaptor" domain first and falls back to "IIOPConnector"
   * when that lookup throws ManagementException or the found object reports itself as
   * non-existent.
   */
  public MBean getRootMBean() throws ManagementException {
    Query query = m_agent.new_query_context();
    MBean root_mbean = null;
    try {
      root_mbean = query.get_mbean("IIOPAdaptor", "name=RootMBean");
    // Turning a non-existent reference into a ManagementException sends it down the same fallback
    // path as a failed lookup.
    if (root_mbean._non_existent())
      throw new ManagementException();
    }catch (ManagementException ex) {
      root_mbean = query.get_mbean("IIOPConnector", "name=RootMBean");
    }
    query.destroy();
    return root_mbean;
  }

  public MBean getMBean(String object_name) throws ManagementException {
    MBean mbean = null;

    // Only the first colon splits: "dom:type=a:b" gives domain "dom" and name "type=a:b"; without
    // a colon the whole string is passed as the name and the domain argument stays empty.
    int pos = object_name.indexOf(":", 0);
    String domain_name = "";
    String name = object_name;
    
    if (pos != -1) {
      domain_name = object_name.substring(0, pos);
      name = object_name.substring(pos+1);
    };
    Query query = m_agent.new_query_context();
    mbean = query.get_mbean(domain_name, name);
    // The query context is destroyed once the MBean has been fetched, and the returned MBean is
    // used after that.
    query.destroy();
    
    return mbean;
  }
  
  public void handleNotification(Notification notification, Object handback) {
    
  }

  public boolean isNotificationEnabled(Notification notification) {
    return false;
  }

  /**
   * Children are kept per parent key as a Vector; calling again with the same child adds it again
   * rather than replacing it.
   */
  public void addManageableObject(String parent, String child) {

    Vector children;
    Object obj = m_manageableObjects.get(parent);
    if (obj != null) {
      children = (Vector) obj;
    }else {
      children = new Vector();
    }
    /* append the cascaded value to child */
    child = child + ",cascaded=" + m_adaptorId;
    
    children.addElement(child);
    // Putting the Vector back is what records a parent seen for the first time; for a known parent
    // it re-stores the same Vector.
    m_manageableObjects.put(parent, children);
  }

  public String[] getManageableObjects(String parent) {

    Vector children;
    Object obj = m_manageableObjects.get(parent);
    if (obj != null) {
      children = (Vector) obj;
    }else {
      // An unknown parent gives an empty array, unlike getParents, which returns null when nothing
      // matches.
      children = new Vector();
    }
    String[] result = new String[children.size()];
    for (int i=0;i<result.length;i++) {
      result[i] = (String) children.elementAt(i);
    }
    return result;
  }

  public String getAdaptorId(){
    return m_adaptorId;
  }
  
  /**
   * Registers this adaptor as the single child of the named parent in the relation service and
   * remembers the parent for getParents. The child name uses the MBean server's default domain,
   * e.g. "D:type=CascadingService,name=a1", with no "cascaded" key.
   */
  public void relateToParent(String parentName) throws RelationServiceException {
    try {
      ObjectName parentObjName = new ObjectName(parentName);
      String domain_name = m_mbean_server.getDefaultDomain();
      
      ObjectName childObjName = new ObjectName(domain_name +
                                               ":type=" + TYPE + ",name=" +
                                               m_adaptorId);
      ObjectName[] children;
      
      // An existing relation ends the call quietly, so the parent is not added to m_parentList a
      // second time.
      if (isRelationAlreadyExists(parentObjName, childObjName)) {
        return;
      }else {
        // Checked before creating the relation so that an unregistered parent is reported by name.
        if(!m_mbean_server.isRegistered(parentObjName)) {
          throw new RelationServiceException("Parent object is not registered: " +
                                             parentObjName.toString());
        }else {
          children = new ObjectName[1];
          children[0] = childObjName;
          
          m_relationHelper.createParentChildRelation(parentObjName, children); 
          m_parentList.add(parentObjName);
        }
      }
    }catch (Exception ex){
      // Every exception, including the RelationServiceException thrown above and a malformed
      // parentName, reaches callers as a new RelationServiceException carrying only the message.
      throw new RelationServiceException(ex.getMessage());
    }
  }

  /**
   * Only parents that are still registered, have exactly one child and whose child's "cascaded"
   * key (or "name" key when it has none) equals this adaptor id are returned. If none match, the
   * result is null rather than an empty array.
   */
  public ObjectName[] getParents() throws RelationServiceException {
    ObjectName[] children;
    Vector returnList = new Vector();
    ObjectName[] parents=null;
    try {
      // Parents are examined in the order relateToParent added them, and that order carries into
      // the result.
      for (int i=0;i<m_parentList.size();i++) {
        ObjectName parentObjName = (ObjectName)m_parentList.get(i);
        if (m_mbean_server.isRegistered(parentObjName)) {
          children = m_relationHelper.getChildren(parentObjName);
          if (children.length == 1) {
            ObjectName childObjectName = children[0];
            String cascadedValue = childObjectName.getKeyProperty(CASCADED);
            // A child name without a "cascaded" key, as built by relateToParent, is matched by its
            // "name" key instead.
            if (cascadedValue == null)
              cascadedValue = childObjectName.getKeyProperty("name");
            if (m_adaptorId.equals(cascadedValue))
              returnList.addElement((ObjectName)m_parentList.get(i));
          }
        }
      }
    }catch (Exception ex){
      throw new RelationServiceException(ex.getMessage());
    }

    if (returnList.size() > 0) {
      parents = new ObjectName[returnList.size()];
      for (int i=0;i<returnList.size();i++) {
        parents[i] = (ObjectName)returnList.elementAt(i);
      }
    }
    
    return parents;
  }

  /**
   * Asks the relation service, through the MBean server, for the MBeans associated with the parent
   * in relations of any type (null) where the parent plays the "parent" role. The keys of the
   * returned map are then compared against the child name.
   */
  private boolean isRelationAlreadyExists(ObjectName parentObjName, ObjectName childObjName)
    throws InstanceNotFoundException,MBeanException,ReflectionException {

    boolean result = false;
    
    // These strings must match findAssociatedMBeans(ObjectName, String, String) exactly, or the
    // server cannot select the operation.
    String[] signature=new String[3];
    signature[0]="javax.management.ObjectName";
    signature[1]="java.lang.String";
    signature[2]="java.lang.String";

    Object[] params= new Object[3];
    params[0] = parentObjName;
    params[1] = null;
    params[2] = PARENT_ROLE;

    HashMap refRelMap = (HashMap) m_mbean_server.invoke(m_relServObjName,
                                                        "findAssociatedMBeans",
                                                        params, signature);
    Iterator keyIter = refRelMap.keySet().iterator();
    while (keyIter.hasNext()) {
      Object currObj = keyIter.next();
      // Keys are compared by their string forms rather than with equals.
      if (currObj.toString().equals(childObjName.toString())) {
        result = true;
        break;
      }
    }
    
    return result;
  }

  /**
   * Builds the relation service name in the MBean server's default domain, the same name
   * LocalRelationServiceImpl registers the service under, and wraps it in a RelationServiceHelper.
   * Exceptions are caught here, so the constructor completes even if these steps fail.
   */
  private void init() {
    try {
      m_relServObjName = new ObjectName(m_mbean_server.getDefaultDomain() +
                                        ":type=RelationService,name="+
                                        RELATION_SERVICE_CLASSNAME);
      m_relationHelper = new RelationServiceHelper(m_mbean_server,
                                                   m_relServObjName);
      setCascaderObjectName();
    }catch (RelationServiceException ex) {
    }catch (Exception ex) {
    }
  }

  private void setCascaderObjectName()
    throws RelationServiceException
  {
    try {
      // Uses the domain given to the constructor, while relateToParent builds its child name from
      // the MBean server's default domain.
      m_cascaderObjName = new ObjectName(m_domain_name + ":type=" + TYPE+",name=" + m_adaptorId);
    }catch (MalformedObjectNameException ex) {
      throw new RelationServiceException(ex.getMessage());
    }

  }

  private ObjectName getCascaderObjectName(){
    // Builds the name lazily if construction did not set it; if building fails, null is returned.
    if (m_cascaderObjName == null) {
      try {
        setCascaderObjectName();
      }catch (RelationServiceException ex){}
    }
    return m_cascaderObjName;
  }


  /**
   * Maps a parent name to the Vector of child strings added for it; it is held in memory only.
   */
  private Hashtable m_manageableObjects = new Hashtable();
  private RelationServiceHelper m_relationHelper;
  /**
   * Parent ObjectNames linked by relateToParent, in the order they were added.
   */
  private ArrayList m_parentList = new ArrayList();
  private Agent m_agent;
  private MBeanServer m_mbean_server;
  private String m_adaptorId;
  private String m_domain_name;
  private ObjectName m_relServObjName;
  private ObjectName m_cascaderObjName;
  /**
   * Used both as the class created for the relation service and as the name key of its ObjectName.
   */
  private static String RELATION_SERVICE_CLASSNAME = "javax.management.relation.RelationService";
  private static String PARENT_ROLE = "parent";
  private static String TYPE = "CascadingService";
  /**
   * Key read from child names by getParents; addManageableObject writes the same key as a literal.
   */
  private static String CASCADED = "cascaded";
}
