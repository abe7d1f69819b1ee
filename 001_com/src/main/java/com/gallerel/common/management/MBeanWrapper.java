package com.gallerel.common.management;

import java.util.HashMap;
import java.util.Iterator;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerNotification;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.OperationsException;
import javax.management.ReflectionException;

/**
 * The class implements the <CODE>DynamicMBean</CODE> interface, and acts as a wrapper for
 * a standard MBean.
 */
public class MBeanWrapper implements DynamicMBean, MBeanRegistration {

    public static final String MBEAN_WRAPPER_DOMAIN = "MBeanWrapper";

    private Object wrappedMBean;
    private ObjectName wrappedObjectName;
    private ObjectName objectName;
    private MBeanServer mbeanServer;
    private boolean isWrappedMBeanDynamic;
    /**
     * This stays true until postRegister finishes. Until then refresh() does not call back into
     * the wrapped MBean, so initializeMBean runs before any refreshMBean does.
     */
    private boolean initInProgress = true;

    private HashMap modifiedAttributeNames = new HashMap();
    /**
     * Both maps are keyed by the name shown in the wrapper view and hold the name the wrapped
     * MBean uses. A name that was never renamed has no entry, and lookups fall back to the name
     * itself.
     */
    private HashMap modifiedOperationNames = new HashMap();

    /**
     * This counter is shared by every wrapper in the JVM. It is incremented under the class lock
     * in getCountAndInc, so two wrappers never get the same wrapped ObjectName, for example
     * MBeanWrapper:name=MBean0, then MBean1.
     */
    private static int count = 0;
    private DynamicMBeanInfo dynamicMBeanInfo = null;


    /**
     * Constructor for the wrapping MBean.
     *
     * @param wrappedMBean The MBean instance being wrapped.
     */
    public MBeanWrapper(Object wrappedMBean) throws Exception {
        initInProgress = true;
        this.wrappedMBean = wrappedMBean;
        isWrappedMBeanDynamic = (this.wrappedMBean instanceof DynamicMBean);
    }

    /**
     * Constructor for the wrapping MBean instance, when the MBean will be registered
     * against the JMX Agent separately.
     *
     * @param wrappedMBean The MBean instance being wrapped.
     * @param objectName The ObjectName specified for the Wrapper MBean.
     */
    public MBeanWrapper(Object wrappedMBean, ObjectName objectName) throws Exception {
        this(wrappedMBean);
        this.objectName = objectName;
    }

    /**
     * Constructor for the wrapping MBean instance, when the MBean will be registered   
     * against the JMX Agent by this constructor.
     *
     * @param server The MBeanServer against which this wrapper MBean will be registered.
     * @param wrappedMBean The MBean instance being wrapped.
     * @param objectName The ObjectName specified for the Wrapper MBean.
     *
     */
    public MBeanWrapper(MBeanServer server, Object wrappedMBean, ObjectName objectName) throws Exception {
        this(wrappedMBean, objectName);
        // A null name is passed here, so preRegister keeps the objectName given to this
        // constructor. If that name was null too, the server gets null back and registration
        // depends on how the server handles a null name.
        server.registerMBean(this, null);
    }


    /**
     * This internal method refreshes the management details for the target MBean, but only
     * if the target MBean is the type {@link MBeanWrappable}, and the refresh is not due to
     * occur during the initialization/registration of this MBean.
     */
    private void refresh() {
        // Every DynamicMBean entry point calls this first. During registration the wrapped MBean
        // may not be registered yet, so a refresh there could reach a half-built wrapper.
        if (!initInProgress) {
            if (wrappedMBean instanceof MBeanWrappable) {
                ((MBeanWrappable)wrappedMBean).refreshMBean(this);
            }
        }
    }


    /****************************************************
     * MBeanRegistration methods
     ****************************************************/

    /**
     * @see MBeanRegistration
     */ 
    public void postDeregister() {
    }

    /**
     * @see MBeanRegistration
     */ 
    public void preDeregister() {
    }

    /**
     * @see MBeanRegistration
     */ 
    public ObjectName preRegister(MBeanServer server, ObjectName objectName) {
        this.mbeanServer = server;
        String wrappedObjectNameStr;

        // If no ObjectName specified, then use what is passed in
        if (this.objectName == null) {
            // An ObjectName given to a constructor takes precedence over the one the server passes
            // in. The name returned below is the one the server registers this wrapper under.
            this.objectName = objectName;
        }

        try {
            // Create an object name for the wrapped MBean - all wrapped MBeans
            // are created in the same domain and get a unique number in their name
            wrappedObjectNameStr = MBEAN_WRAPPER_DOMAIN;
            wrappedObjectNameStr += ":name=MBean";
            wrappedObjectNameStr += getCountAndInc();
            wrappedObjectName = new ObjectName(wrappedObjectNameStr);
            // If this registration fails, the exception is printed and the wrapper still
            // registers. wrappedObjectName is then set, but no MBean exists under it, so later
            // calls forwarded to it get InstanceNotFoundException.
            mbeanServer.registerMBean(wrappedMBean, this.wrappedObjectName);
        }
        catch (MalformedObjectNameException e) {
            e.printStackTrace();
        }
        catch (InstanceAlreadyExistsException e) {
            e.printStackTrace();
        }
        catch (MBeanRegistrationException e) {
            e.printStackTrace();
        }
        catch (NotCompliantMBeanException e) {
            e.printStackTrace();
        }
        return this.objectName;
    }

    /**
     * @see MBeanRegistration
     */
    public void postRegister(Boolean registrationDone) {

        // A registration that failed leaves initInProgress true, so refresh() never calls into the
        // wrapped MBean.
        if (!registrationDone)
            return;

        // Allow the wrapped MBean to initialize and setup its management view
        if (wrappedMBean instanceof MBeanWrappable)
            ((MBeanWrappable)wrappedMBean).initializeMBean(this);

        // Add a listener to the MBeanServer to listen for MBeanServerNotifications
        // indicating an unregister of an MBean.  When an MBean is unregistered, we
        // will check to see if the ObjectName of the unregistered MBean matches the
        // ObjectName of this MBean or the ObjectName of the wrapped MBean.  If it
        // does, we will unregister the other MBean for clean up purposes, and will
        // clean up our own listener.
        try {
            // The listener is tied to the two MBeans. Unregistering either one removes the
            // listener and then unregisters the other one, so the pair never outlives one half.
            mbeanServer.addNotificationListener(
                new ObjectName("JMImplementation:type=MBeanServerDelegate"),
                new NotificationListener() {
                    public void handleNotification(Notification notification, Object handback) {
                        try {
                            // The listener is removed first, so the unregisterMBean call below
                            // cannot trigger this handler a second time for the other bean.
                            mbeanServer.removeNotificationListener(
                                new ObjectName("JMImplementation:type=MBeanServerDelegate"), this
                            );
                            // The filter only passes notifications for objectName or
                            // wrappedObjectName. So if the name is not this wrapper's, it is the
                            // wrapped MBean's, and the wrapper is the one left to remove.
                            if (objectName.equals(((MBeanServerNotification)notification).getMBeanName())) {
                                mbeanServer.unregisterMBean(wrappedObjectName);
                            } else {
                                mbeanServer.unregisterMBean(objectName);
                            }
                        }
                        // the other MBean is already gone, nothing to clean up
                        catch (InstanceNotFoundException e) { }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new NotificationFilter() {
                    public boolean isNotificationEnabled(Notification notification) {
                        return  (
                            (notification instanceof MBeanServerNotification) &&
                            (MBeanServerNotification.UNREGISTRATION_NOTIFICATION.equals(notification.getType())) &&
                            ((objectName.equals(((MBeanServerNotification)notification).getMBeanName())) ||
                             (wrappedObjectName.equals(((MBeanServerNotification)notification).getMBeanName())))
                        );
                    }
                },
                null
            );
        } catch (MalformedObjectNameException ed) {
            ed.printStackTrace();
        } catch (InstanceNotFoundException ed) {
            ed.printStackTrace();
        }

        // This is only cleared after initializeMBean and the listener setup. From here on, every
        // management call refreshes the wrapped MBean first.
        initInProgress = false;
    }


    /****************************************************
     * DynamicMBean methods
     ****************************************************/

    /**
     * @see DynamicMBean
     */ 
    public MBeanInfo getMBeanInfo() {
        refresh();
        return getDynamicMBeanInfo().getMBeanInfo();
    }

    /**
     * @see DynamicMBean
     */ 
    public Object getAttribute(String attributeName) throws AttributeNotFoundException, MBeanException, ReflectionException {
        refresh();
        try {
            try {
                // The enabled check uses the name in the wrapper view. Only the forwarded call is
                // translated to the wrapped MBean's name.
                if (getDynamicMBeanInfo().isAttributeEnabled(attributeName)) {
                    return mbeanServer.getAttribute(wrappedObjectName, getWrappedName(attributeName, modifiedAttributeNames));
                } else {
                    throw new AttributeNotFoundException("Attribute " + attributeName + " is disabled");
                }
            } catch (NameNotFoundException e) {
                // An unknown name becomes a standard JMX AttributeNotFoundException, so clients
                // never see NameNotFoundException.
                throw new AttributeNotFoundException(attributeName);
            }
        }
        catch (InstanceNotFoundException e) {
            // If the wrapped MBean is gone, the error is printed and null is returned instead of
            // an exception.
            e.printStackTrace();
        }
        catch (Exception e) {
            // This outer catch also receives the AttributeNotFoundException thrown above. Only the
            // types this method declares are rethrown; anything else is printed and the method
            // returns null.
            if (e instanceof AttributeNotFoundException) {
                throw (AttributeNotFoundException)e;
            } else if (e instanceof MBeanException) {
                throw (MBeanException)e;
            } else if (e instanceof ReflectionException) {
                throw (ReflectionException)e;
            } else {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @see DynamicMBean
     */ 
    public AttributeList getAttributes(String [] attributeNames) {
        refresh();
        try {
            AttributeList attributeList, tmpAttributeList;
            
            // Names are translated to the wrapped view before the query, and each result is
            // translated back with getNewName. Attributes the server could not read are simply
            // absent from tmpAttributeList.
            tmpAttributeList = mbeanServer.getAttributes(wrappedObjectName, getWrappedNames(attributeNames, modifiedAttributeNames));
            attributeList = new AttributeList();
            for (Iterator i = tmpAttributeList.iterator(); i.hasNext();) {
                Attribute attribute = (Attribute)i.next();
                try {
                    if (getDynamicMBeanInfo().isAttributeEnabled(getNewName(attribute.getName(), modifiedAttributeNames))) {
                        attributeList.add(new Attribute(getNewName(attribute.getName(), modifiedAttributeNames), attribute.getValue()));
                    } else {
                        // One disabled attribute makes the whole call fail. The outer catch prints
                        // the error and returns null rather than a partial list.
                        throw new ReflectionException(new AttributeNotFoundException("Attribute " + getNewName(attribute.getName(), modifiedAttributeNames) + " is disabled"));
                    }
                } catch (NameNotFoundException e) {
                    throw new ReflectionException(e);
                }
            }
            return attributeList;
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @see DynamicMBean
     */ 
    public void setAttribute(Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
        refresh();
        try {
            try {
                if (getDynamicMBeanInfo().isAttributeEnabled(attribute.getName())) {
                    mbeanServer.setAttribute(wrappedObjectName, new Attribute(getWrappedName(attribute.getName(), modifiedAttributeNames), attribute.getValue()));
                } else {
                    throw new AttributeNotFoundException("Attribute " + attribute.getName() + " is disabled");
                }
            } catch (NameNotFoundException e) {
                throw new AttributeNotFoundException(attribute.getName());
            }
        }
        catch (InstanceNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            if (e instanceof AttributeNotFoundException) {
                throw (AttributeNotFoundException)e;
            } else if (e instanceof InvalidAttributeValueException) {
                throw (InvalidAttributeValueException)e;
            } else if (e instanceof MBeanException) {
                throw (MBeanException)e;
            } else if (e instanceof ReflectionException) {
                throw (ReflectionException)e;
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * @see DynamicMBean
     */ 
    public AttributeList setAttributes(AttributeList attributeList) {
        refresh();
        try {
            // Unlike setAttribute, names here are not translated and enabled state is not checked.
            // The list is passed to the wrapped MBean as given.
            return mbeanServer.setAttributes(wrappedObjectName, attributeList);
        } 
        catch (InstanceNotFoundException e) {
            e.printStackTrace();
        }
        catch (ReflectionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @see DynamicMBean
     */ 
    public Object invoke(String operationName, Object[] params, String[] signature) throws MBeanException, ReflectionException {
        refresh();
        try {
            try {
                try {
                    // Only the operation name is translated. params and signature are forwarded
                    // unchanged.
                    if (getDynamicMBeanInfo().isOperationEnabled(operationName)) {
                        return mbeanServer.invoke(wrappedObjectName, getWrappedName(operationName, modifiedOperationNames),
                                params, signature);
                    } else {
                        throw new ReflectionException(new OperationsException("Operation " + getNewName(operationName, modifiedOperationNames) + " is disabled"));
                    }
                } catch (NameNotFoundException e) {
                    throw new ReflectionException(e);
                }
            }
            catch (InstanceNotFoundException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                if (e instanceof MBeanException) {
                    throw (MBeanException)e;
                } else if (e instanceof ReflectionException) {
                    throw (ReflectionException)e;
                } else if (e instanceof InstanceNotFoundException) {
                    // InstanceNotFoundException is already caught by the catch before this one, so
                    // this branch and the outer catch do not receive it from the inner block.
                    throw (InstanceNotFoundException)e;
                } else {
                    e.printStackTrace();
                }
            }
        }
        catch (InstanceNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /****************************************************
     * Wrapper specific methods
     ****************************************************/

    /**
     * Return the wrapped MBean, or <CODE>null</CODE>.
     *
     * @return MBean instance being wrapped, or <CODE>null</CODE>.
     */ 
    public Object getWrappedMBean() {
        return wrappedMBean;
    }

    /**
     * Returns the ObjectName of this MBean, or <CODE>null</CODE> if no
     * ObjectName is defined.
     *
     * @return The ObjectName associated with the MBean or <CODE>null</CODE>
     *         if not defined.
     */
    public ObjectName getObjectName() {
        return this.objectName;
    }

    /**
     * Returns the ObjectName under which the wrapped MBean is registered.
     *
     * @return The ObjectName of the wrapped MBean under which the MBeanServer
     *         has registered it.
     */
    public ObjectName getWrappedObjectName() {
        return this.wrappedObjectName;
    }

    /**
     * Return true if MBean is dynamic MBean.
     *
     * @return true if the wrapped MBean is a DynamicMBean
     */ 
    public boolean isWrappedMBeanDynamic() {
        return isWrappedMBeanDynamic;
    }

    /**
     * Get the <i>DynamicMBeanInfo</i> object with the current management information for the MBean
     */
    protected DynamicMBeanInfo getDynamicMBeanInfo() {
        if (dynamicMBeanInfo == null) {
            // The info object is created lazily on first use, so it reads the wrapped MBean's info
            // only after the wrapper has a server.
            dynamicMBeanInfo = new DynamicMBeanInfo(this);
        }
        return dynamicMBeanInfo;
    }

    /**
     * This method returns the MBeanServer instance used to register this MBean
     *
     * @return The MBeanServer instance that was used to register this MBean.
     */
    protected MBeanServer getMBeanServer() {
        return mbeanServer;
    }

    /**
     * This method returns the <i>MBeanInfo</i> object with the original management information for the wrapped MBean
     */
    protected MBeanInfo getWrappedMBeanInfo() {
        try {
            // This returns null if the server call fails, for example when the wrapped MBean was
            // not registered.
            return mbeanServer.getMBeanInfo(wrappedObjectName);
        }
        catch (InstanceNotFoundException e) {
            e.printStackTrace();
        }
        catch (IntrospectionException e) {
            e.printStackTrace();
        }
        catch (ReflectionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get the new name of an attribute or operation as it appears in the view of the wrapper MBean
     */
    private String getNewName(String oldName, HashMap nameMap) {
        // This is a reverse lookup, linear in the number of renamed entries. If two wrapper names
        // map to the same wrapped name, whichever the map iterates to first is returned.
        if (nameMap.containsValue(oldName)) {
            for (Iterator i = nameMap.keySet().iterator(); i.hasNext(); ) {
                String newName = (String)i.next();
                if (oldName.equals(nameMap.get(newName)))
                    return newName;
            }
        }
        return oldName;
    }

    /**
     * Get the name of an attribute or operation as it appears in the view of the wrapped MBean
     */
    private String getWrappedName(String newName, HashMap nameMap) {
        String name = newName;
        if (nameMap.containsKey(newName)) {
            name = (String)nameMap.get(newName);
        }
        return name;
    }

    /**
     * Replace names as it appears in the view of the wrapper MBean with its equivalent old names as 
     * they appear in the view of the wrapped MBean
     */
    private String[] getWrappedNames(String[] newNames, HashMap nameMap) {
        String[] names = new String[newNames.length];
        for (int i = 0; i < newNames.length; i++)
            names[i] = getWrappedName(newNames[i], nameMap);
        return names;
    }

    /**
     * Set the name of an attribute or operation visible in the wrapper MBean
     */
    private void setWrappedName(String oldName, String newName, HashMap nameMap) {

        // The wrapped name is resolved through any earlier rename, so chains stay one step deep.
        // For example, renaming A to B and then B to C leaves C mapped to A, and the B entry is
        // removed.
        String tmpName = getWrappedName(oldName, nameMap);
        // remove the old name
        nameMap.remove(oldName);
        // add the new name
        nameMap.put(newName, tmpName);
    }



    /****************************************************
     * These methods modify the way the MBean is seen
     * by the external world
     ****************************************************/

    /**
     * Change the description of the wrapper MBean
     *
     * @param description The new description for the wrapper bean
     */
    public void setDescription(String description) {
        getDynamicMBeanInfo().setDescription(description);
    }

    /**
     * Change the description of an attribute
     *
     * @param name The name of the attribute whose description will be changed.
     * @param description The new description for the attribute
     * @throws NameNotFoundException The name of the attribute doesn't exist
     */
    public void setAttributeDescription(String name, String description) throws NameNotFoundException {

        getDynamicMBeanInfo().setAttributeDescription(name, description);
    }

    /**
     * Change the name of an attribute
     *
     * @param oldName The current name of the attribute
     * @param newName The new name of the attribute
     * @throws NameNotFoundException The current attribute name does not exist.
     * @throws DuplicateNameException The new name for the attribute already exist.
     */
    public void setAttributeName(String oldName, String newName) throws NameNotFoundException, DuplicateNameException {

        // The name map is updated before DynamicMBeanInfo validates the rename. If that validation
        // throws, the map keeps the new mapping.
        setWrappedName(oldName, newName, modifiedAttributeNames);
        getDynamicMBeanInfo().setAttributeName(oldName, newName);
    }

    /**
     * Modifies the information about an attribute.
     *
     * @param name The name of the attribute whose information will be changed.
     * @param newName The new name of attribute.
     * @param description The new description for the attribute.
     * @throws NameNotFoundException The current attribute name does not exist.
     * @throws DuplicateNameException The new name for the attribute already exist.
     */
    public void setAttributeInfo(String name, String newName, String description) 
            throws NameNotFoundException, DuplicateNameException {

        setAttributeName(name, newName);
        // The description is set under newName because the rename above has already taken effect.
        setAttributeDescription(newName, description);
    }

    /**
     * Disable an attribute from external management.
     * 
     * @param attributeName The name of the attribute.
     * @throws NameNotFoundException The attribute name does not exist.
     */ 
    public void disableAttribute(String attributeName) throws NameNotFoundException {
        getDynamicMBeanInfo().disableAttribute(attributeName);
    }

    /**
     * Enable an attribute back into external management.
     * 
     * @param attributeName The name of the attribute.
     * @throws NameNotFoundException The attribute name does not exist.
     */ 
    public void enableAttribute(String attributeName) throws NameNotFoundException {
        getDynamicMBeanInfo().enableAttribute(attributeName);
    }


    /** Sets the order of attributes in the wrapper MBean.
     *
     * @param attributesOrder Ordered list of attribute names as they appear in the wrapper view
     */
    public void setAttributesOrder(String[] attributesOrder) {
        getDynamicMBeanInfo().setAttributesOrder(attributesOrder);
    }


    /**
     * Set the description of an operation.
     * 
     * @param name The operation name.
     * @param description The new description for the operation.
     * @throws NameNotFoundException The operation name does not exist.
     */
    public void setOperationDescription(String name, String description) throws NameNotFoundException {
        getDynamicMBeanInfo().setOperationDescription(name, description);
    }

    /** 
     * Set the name of an operation.
     * 
     * @param oldName The existing name for operation.
     * @param newName The new name for the operation.
     * @throws NameNotFoundException The operation name does not exist.
     * @throws DuplicateNameException Another operation with the same signature already exist.
     */
    public void setOperationName(String oldName, String newName) throws NameNotFoundException, DuplicateNameException {
        setWrappedName(oldName, newName, modifiedOperationNames);
        getDynamicMBeanInfo().setOperationName(oldName, newName);
    }

    /**
     * Modifies the information of a operation.
     * 
     * @param name The name of the operation.
     * @param description The new operation description.
     * @param parameterInfo  An array of arrays of parameter information: {{param1Name, param1Description}, ..., {paramNName, paramNDescription}}.     
     * @throws NameNotFoundException  The operation name does not exist.
     * @throws ParameterNotFoundException  A parameter name does not exist.
     * @throws InvalidParameterSettingException  An invalid parameter setting was given in parameterInfo.
     */
    public void setOperationInfo(String name, String description, String[][] parameterInfo)
            throws NameNotFoundException, ParameterNotFoundException, InvalidParameterSettingException {

        setOperationDescription(name, description);
        setParameterInfo(name, parameterInfo);
    }

    /**
     * Set the name and description of a parameter in the operation.
     * 
     * @param name The operation name.
     * @param index The parameter index in the operation signature (starts with 0).
     * @param newName The new parameter name.
     * @param description The new description for the parameter.
     * @throws NameNotFoundException  The operation name does not exist.
     * @throws ParameterNotFoundException A parameter with the specified index does not exist.
     */
    public void setParameterInfo(String name, int index, String newName, String description)
            throws NameNotFoundException, ParameterNotFoundException {
        
        getDynamicMBeanInfo().setParameterInfo(name, index, newName, description);
    }

    /**
     * Set the names and description of all or a set of parameters in the operation.
     * 
     * @param name The operation name.
     * @param newNames An array of new parameter names.
     * @param descriptions An array of new descriptions for the parameters.
     * @throws NameNotFoundException  The operation name does not exist.
     * @throws ParameterNotFoundException A parameter with the specified index does not exist.
     * @throws InvalidParameterSettingException One of the array arguments is null, or the size of the two arrays are not the same.
     */
    public void setParameterInfo(String name, String[] newNames, String[] descriptions) 
            throws NameNotFoundException, ParameterNotFoundException, InvalidParameterSettingException {

        // Both arrays are checked before any parameter is changed. A failure at one index in the
        // loop can still leave earlier parameters updated.
        if (newNames == null)
            throw new InvalidParameterSettingException("The parameter names array is null.");
        if (descriptions == null)
            throw new InvalidParameterSettingException("The parameter descriptions array is null.");
        if (newNames.length != descriptions.length)
            throw new InvalidParameterSettingException("The size of the parameter names array and the descriptions must be the same size.");
        for (int i = 0; i < newNames.length; i++) {
            setParameterInfo(name, i, newNames[i], descriptions[i]);
        }
    }

    /**
     * Set the names and descriptions of all of the parameters in the operation.
     * 
     * @param name The operation name.
     * @param parameterInfo An array of arrays of parameter information: {{param1NewName, param1Description}, ..., {paramNNewName, paramNDescription}}.     
     * @throws NameNotFoundException  The operation name does not exist.
     * @throws ParameterNotFoundException A parameter with the specified index does not exist.
     * @throws InvalidParameterSettingException The array or one of its elements is null, an element does not contain exactly 2 entries, or one of the new parameter names is null or empty.
     */
    public void setParameterInfo(String name, String[][] parameterInfo) 
            throws NameNotFoundException, ParameterNotFoundException, InvalidParameterSettingException {

        // Make sure there is a parameter information to set
        if (parameterInfo == null)
            throw new InvalidParameterSettingException("The parameter information array is null.");

        // Verify all the items before setting any of them: every element must be an array of size 2
        // and the first element (which is the parameter's new name) must not be null or empty
        for (int i = 0; i < parameterInfo.length; i++) {
            if (parameterInfo[i] == null)
                throw new InvalidParameterSettingException("The parameter information array for parameter " + i + " is null.");
            if (parameterInfo[i].length != 2)
                throw new InvalidParameterSettingException("The parameter information array for parameter " + i + " contains " + 
                                parameterInfo[i].length + " elements - it should contain 2 elements [name, description] only.");
            if (parameterInfo[i][0] == null)
                throw new InvalidParameterSettingException("The new name for parameter " + i + " is null.");
            // An empty description is allowed here; only the new parameter name must be non-empty.
            if ("".equals(parameterInfo[i][0]))
                throw new InvalidParameterSettingException("The new name for parameter " + i + " is empty.");
        }
        for (int i = 0; i < parameterInfo.length; i++) {
            setParameterInfo(name, i, parameterInfo[i][0], parameterInfo[i][1]);
        }
    }

    /**
     * Disables an operation from external management.
     * 
     * @param name The name of the operation.
     * @throws NameNotFoundException  The operation name does not exist.
     */
    public void disableOperation(String name) throws NameNotFoundException {
        getDynamicMBeanInfo().disableOperation(name);
    }

    /**
     * Enables an operation back into external management.
     * 
     * @param name The name of the operation.
     * @throws NameNotFoundException The operation name does not exist.
     */
    public void enableOperation(String name) throws NameNotFoundException {
        getDynamicMBeanInfo().enableOperation(name);
    }


    /** Sets the order of operations in the wrapper MBean.
     *
     * @param operationsOrder Ordered list of operation names as they appear in the wrapper view
     */
    public void setOperationsOrder(String[] operationsOrder) {
        getDynamicMBeanInfo().setOperationsOrder(operationsOrder);
    }


    private static synchronized int getCountAndInc() {
        return count++;
    }

}
