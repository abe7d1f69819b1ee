package com.gallerel.common.management.relation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.relation.InvalidRelationIdException;
import javax.management.relation.InvalidRelationTypeException;
import javax.management.relation.Role;
import javax.management.relation.RoleInfo;
import javax.management.relation.RoleList;

/**
 * Builds parent/child relations through the JMX relation service MBean and queries them. Every
 * call goes through MBeanServer.invoke.
 */
public class RelationServiceHelper {

    public RelationServiceHelper(MBeanServer iServer, ObjectName relServObjName) {
        m_mbeanServer = iServer;
        m_relServObjName = relServObjName;
    }
    
    // Create a parent -> children relation between MBeans.
    /*
     * @param parent_mbean - Parent mbean object name
     * @param child_mbeans - Array of child mbeans to be relate to parent.
     *
     * @exception RelationServiceException
     */
    public void createParentChildRelation(ObjectName parent_mbean, ObjectName[] child_mbeans) throws RelationServiceException {
        // child_mbeans must hold at least one element, because index 0 supplies the child class
        // name. An empty array causes an exception, which is rethrown as RelationServiceException.
        try {
            // We need to create a Role Info for us named "parent"
            RoleInfo parentRoleInfo[] = new RoleInfo[2];
            String parent_mbean_classname = m_mbeanServer.getObjectInstance(parent_mbean).getClassName();
            String mbean_wrapper_classname = "com.gallerel.common.management.MBeanWrapper";
            // When the parent is an MBeanWrapper, the role is typed on the wrapper class instead
            // of the wrapped class, so role checks match the registered instance.
            if (m_mbeanServer.isInstanceOf(parent_mbean, mbean_wrapper_classname)) {
                // Wrapped parent MBeans are related by the MBeanWrapper class name
                parent_mbean_classname = mbean_wrapper_classname;
            }
            // The parent role holds exactly one MBean, with a minimum and maximum of 1.
            parentRoleInfo[0] = createRoleInfo(PARENT_ROLE_NAME,
                                         parent_mbean_classname,
                                         true,
                                         true,
                                         1, //MIN ==1
                                         1, //MAX ==1
                                         null);
    
            // We need to create a Role Info for our "children"
            String child_mbean_classname = m_mbeanServer.getObjectInstance(child_mbeans[0]).getClassName();
            if (m_mbeanServer.isInstanceOf(child_mbeans[0], mbean_wrapper_classname)) {
                // Wrapped child MBeans are related by the MBeanWrapper class name
                child_mbean_classname = mbean_wrapper_classname; 
            }
            parentRoleInfo[1] = createRoleInfo(CHILD_ROLE_NAME,
                                         child_mbean_classname,
                                         true,
                                         true,
                                         0, //MIN ==0
                                         RoleInfo.ROLE_CARDINALITY_INFINITY, //MAX == infinity
                                         null);
    
            // Now create relation -> with parent defined.
            RoleList roleList = new RoleList();
            final ArrayList parentRole = new ArrayList();
            parentRole.add(parent_mbean);
            roleList.add(createRole(PARENT_ROLE_NAME, parentRole));
    
            // Now create relation <- with children defined.
            final ArrayList childRole = new ArrayList();
            for (int i = 0; i < child_mbeans.length; ++i) {
                 childRole.add(child_mbeans[i]);
            }
        
            roleList.add(createRole(CHILD_ROLE_NAME, childRole));
    
            // RelationTypeName
            String hierarchyRelationTypeName = "hierarchy_"+parent_mbean_classname+"_"+child_mbean_classname;
            // Create the relation type
            createRelationType(hierarchyRelationTypeName, parentRoleInfo);
    
            // OK now let's create the relation	      
            createRelation(hierarchyRelationTypeName+"_internal"+(m_relationId++), hierarchyRelationTypeName, roleList);
        }catch (Exception e) {
            e.printStackTrace();
            throw new RelationServiceException(e.getMessage());
        }
    
    }

    /*
     * Returns array of ObjectNames of MBeans that are child relations of the input
     * MBean.
     * @param parent_mbean - ObjectName of parent mbean
     * @return ObjectName[] - Objectname of child mbeans related to parent mbean.
     *
     * @exception RelationServiceException - exception listing Exception message
     */
    public ObjectName[] getChildren(ObjectName parent_mbean) throws RelationServiceException {
        Vector namesVec = new Vector();
        Object [] params = new Object[3];
        String [] signature = new String[3];
        try {
            // The returned value is discarded.
            m_mbeanServer.getDefaultDomain();
            signature[0] = "javax.management.ObjectName";
            signature[1] = "java.lang.String";
            signature[2] = "java.lang.String";
        
            params[0] = parent_mbean; // this is the ObjectName to find associated
            // A null type name makes findAssociatedMBeans search relations of every type. The role
            // name restricts the search to relations where parent_mbean plays the parent role.
            params[1] = null; // this is the rel. type name to find;
            // we find all relations for all types with parent
            // as role name
            params[2] = PARENT_ROLE_NAME;
        
            // We need to gather all the children
                final HashMap children = (HashMap)m_mbeanServer.invoke(m_relServObjName, "findAssociatedMBeans", params, signature);
    
                final Set mbeanNames = children.keySet();
                for (Iterator i = mbeanNames.iterator(); i.hasNext();) {
                    final ObjectName childObjectName = (ObjectName) i.next();
                    // A cascading child is replaced by the object names it reports for this
                    // parent. The names are returned as strings and parsed, so a malformed name
                    // aborts the whole call.
                    if (isCascadingMBean (childObjectName)) {
                        // now we are going to ask for all objects that may live behind
                        // this cascading mbean.
                        signature = new String[1];
                        signature[0] = "java.lang.String";
                        params = new Object[1];
                        params[0] = parent_mbean.toString();
                        final String [] casObjectNames = (String[])m_mbeanServer.invoke(childObjectName, 
                                                                                          "getManageableObjects", 
                                                                                          params, 
                                                                                          signature);
                        for (int k = 0; k < casObjectNames.length; k++) {
                            namesVec.addElement(new ObjectName(casObjectNames[k]));
                        }
                    } else {
                        // not cascading so just add it
                        namesVec.addElement (childObjectName);
                    }
                }
        }catch (Exception e) {
            throw new RelationServiceException(e.getMessage());
        }
        
        final ObjectName[] object_names = new ObjectName[namesVec.size()];
        for (int i = 0; i < object_names.length; i++) {
            object_names[i] = (ObjectName)namesVec.elementAt(i);
        }
        return object_names;
    }

    /**
     * Any failure while looking up the instance, such as an unregistered name, leaves the class
     * name empty, and the MBean is treated as non-cascading.
     */
    private boolean isCascadingMBean(ObjectName instance) {
        boolean result = false;

        String className = "";
        try {
            className = m_mbeanServer.getObjectInstance (instance).getClassName();
        } catch(Exception e) {}
        // An exact class-name match is required; subclasses are not recognized.
        if (className.equals ("com.gallerel.management.service.cascading.CascaderService")) {
            result = true;
        }
        return result;
    }

    /*
     * Converts Role name, className and numbers to an RoleInfo Object
     *
     */
    private RoleInfo createRoleInfo(String roleName, 
                                    String className,
                                    boolean readable,
                                    boolean writable,
                                    int min,
                                    int max,
                                    String refMBeanClassName
                                    ) throws RelationServiceException {
        RoleInfo roleInfo = null;
        try {
            roleInfo = new RoleInfo(roleName, 
                                    className,
                                    readable,
                                    writable,
                                    min,
                                    max,
                                    refMBeanClassName);
        } catch (ClassNotFoundException e) {
            // RoleInfo checks that the class is loadable in the server classloader; a missing
            // class is reported with that class name.
            throw new RelationServiceException(className+" class not found in the mbean server classloader");
        } catch (Exception e) {
            throw new RelationServiceException(e.getMessage());
        }

        return roleInfo;
    }

    /* 
     * Create a relation type or re-use one that already exists.
     *
     */
    private void createRelationType(String relationTypeName, 
                                   RoleInfo[] myRoleInfos
                                 ) throws RelationServiceException {

        try {
            Object[] params = new Object[2];
            final String[] signature = new String[2];
            signature[0] = "java.lang.String";
            // The signature uses the array class name, for example
            // "[Ljavax.management.relation.RoleInfo;", so that it matches the createRelationType
            // operation of the relation service.
            signature[1] = myRoleInfos.getClass().getName();
            params[0] = relationTypeName;
            params[1] = myRoleInfos;

            m_mbeanServer.invoke(m_relServObjName, "createRelationType", 
                                 params, signature);
        } catch(MBeanException e) {

            final Exception invokeException = e.getTargetException();
            // InvalidRelationTypeException is swallowed because an existing type with this name is
            // reused. All other target exceptions are rethrown.
            if (!(invokeException instanceof InvalidRelationTypeException)) {
                throw new RelationServiceException(invokeException.getMessage());
            }
        } catch (Exception e) {
            throw new RelationServiceException(e.getMessage());
        }
    }

    /* 
     * Convert List of ObjectNames to a Role
     *
     */
    private Role createRole(String roleName, ArrayList list) throws RelationServiceException {
        Role role = null;
        try {
            role = new Role(roleName, list);
        } catch (Exception e) {
            throw new RelationServiceException(e.getMessage());
        }
        return role;
    }

    /*
     * Create relation between MBeans
     * @param relationId - relationId
     * @param relationTypeName - the relation type the relation is based on
     * @param roleList - rolelist for relation
     * 
     * @exception RelationServiceException - exception w/error message
     *
     */
    private void createRelation(String relationId, String relationTypeName, RoleList roleList) throws RelationServiceException {

        try {

            Object[] params = new Object[3];
            final String[] signature = new String[3];
            signature[0] = "java.lang.String";
            signature[1] = "java.lang.String";
            signature[2] = "javax.management.relation.RoleList";
    
            params   [0] = relationId;
            params   [1] = relationTypeName;
            params   [2] = roleList;
    
            m_mbeanServer.invoke(m_relServObjName, "createRelation", params, signature);

        } catch (MBeanException mbe) {
            // On a duplicate relation id, the old relation is removed and the call recurses once
            // with the same arguments. A second failure of any kind is thrown.
            if (!(mbe.getTargetException() instanceof InvalidRelationIdException)) {
                throw new RelationServiceException(mbe.getMessage());
            } else {
                // We need to remove this relation
                 Object[] params = new Object[1];
                 final String[] signature = new String[1];
                 signature[0] = "java.lang.String";
                 params[0] = relationId;
                 try {
                    m_mbeanServer.invoke(m_relServObjName, "removeRelation", params, signature);
                    this.createRelation(relationId, relationTypeName, roleList);
                 } catch (MBeanException e2) {
                     Exception exc = e2.getTargetException();
                     throw new RelationServiceException(exc.getMessage());
                 } catch (Exception e3) {
                     throw new RelationServiceException(e3.getMessage());
                 }
            }
        } catch (Exception e) {
            throw new RelationServiceException(e.getMessage());
        }
    }
    
    private ObjectName m_relServObjName;
    private MBeanServer m_mbeanServer;
    
    /**
     * Public role names; getChildren searches by PARENT_ROLE_NAME.
     */
    public static final String PARENT_ROLE_NAME = "parent";
    public static final String CHILD_ROLE_NAME = "child";
    /**
     * Shared by all helper instances and never reset, so relation ids stay distinct within one
     * class loading.
     */
    private static int m_relationId = 0;
    
}
