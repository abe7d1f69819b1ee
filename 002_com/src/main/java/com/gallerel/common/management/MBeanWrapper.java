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
import javax.management.MBeanServerFactory;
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
 *  A class to expose any MBean as a {@link DynamicMBean}. The wrapped MBean is registered
 *  under its own name in the {@link #MBEAN_WRAPPER_DOMAIN} domain, and every attribute access
 *  and operation invocation on this wrapper is forwarded to it through the MBean server.
 *  {@link MBeanWrapper} adds more flexibility to the descriptive elements through the class
 *  {@link DynamicMBeanInfo}: attribute and operation names can be aliased, descriptions
 *  changed, attributes and operations enabled or disabled, and their order changed.
 *
 *  <p>
 *  <pre>
 *  // Encapsulate a MBean
 *  MyObject wrappedMBean = new MyObject(); // Any MBean
 *  // Create a wrapper MBean
 *  MBeanWrapper wrapper = new MBeanWrapper(wrappedMBean, objectName);
 *  // Configure the underlying DynamicMBeanInfo
 *  wrapper.setDescription("new MBean desc");
 *  wrapper.setAttributeDescription("someName", "new desc");
 *  wrapper.setOperationName("someOperation", "myNewOperation");
 *  // etc... see DynamicMBeanInfo
 *  // Register the wrapper, i.e., a DynamicMBean
 *  server.registerMBean(wrapper, wrapper.getObjectName());
 *  </pre>
 * </p>
 *
 *  <p>
 *  When the wrapped MBean implements <code>MBeanWrappable</code>, it is called back after
 *  registration to configure the wrapper, and again before each access to refresh it.
 *  </p>
 *
 *  <p>
 *  A wrapper can also be configured from a resource bundle with:
 *  </p>
 *  <ul>
 *  <li>{@link MBeanWrapperInfoHelper}</li>
 *  </ul>
 */
public class MBeanWrapper implements DynamicMBean, MBeanRegistration
{
    //-----------------------------------------------------------------------------------
    //----
    //---- Constants
    //----
    //-----------------------------------------------------------------------------------

    /** Domain name for dynamic wrapper MBeans. */
    public static final String MBEAN_WRAPPER_DOMAIN = "MBeanWrapper";


    //-----------------------------------------------------------------------------------
    //----
    //---- Variables
    //----
    //-----------------------------------------------------------------------------------

    /**
     * The encapsulated MBean object.
     */
    private Object wrappedMBean;

    /**
     * The encapsulated MBean object name.
     */
    private ObjectName wrappedObjectName;

    /**
     * A MBean object name.
     */
    private ObjectName objectName;

    /**
     * The MBean server where the encapsulated MBean is registered.
     */
    private MBeanServer mbeanServer;

    /**
     * A temporary MBeanServer for registering a wrapped MBean
     * before this wrapper is registered in a MBean server.
     */
    private MBeanServer mbeanServerTemp;

    /** A flag set when the wrapped MBean is dynamic. */
    private boolean isWrappedMBeanDynamic;

    /** A flag set to indicate that MBean initialization is in progress. */
    private boolean initInProgress = true;

    /** Dictionary of modified attribute names */
    private HashMap modifiedAttributeNames = new HashMap();

    /** Dictionary of modified operation names */
    private HashMap modifiedOperationNames = new HashMap();

    /** Count to produce unique JMX names for wrapped MBeans. */
    private static int count = 0;

    /**
     * A flag used to avoid registering twice a wrapped mbean when it was
     * already registered before this MBeanWrapper is registered.
     */
    private static int alreadyRegistered = 0;

    /** <code>DynamicMBean</code> helper class. */
    private DynamicMBeanInfo dynamicMBeanInfo = null;


    //-----------------------------------------------------------------------------------
    //----
    //---- Constructors
    //----
    //-----------------------------------------------------------------------------------

    /**
     * Create a dynamic MBean wrapper around another MBean. This constructor assumes
     * the object name will be assigned during the MBean registration process.
     *
     * @param object -  an object where the class implements a MBean interface.
     */
    public MBeanWrapper(Object object) throws Exception
    {
        // Set again here because the two-argument and three-argument constructors reach field
        // setup only through this one; it stays true until postRegister has run the MBeanWrappable
        // initialization, so refresh() does not call back into a half-configured wrapped MBean.
        this.initInProgress = true;
        this.wrappedMBean = object;
        // Recorded once at construction; swapping the wrapped object later would not update this
        // flag.
        this.isWrappedMBeanDynamic = this.wrappedMBean instanceof DynamicMBean;
    }


    /**
     * Create a dynamic MBean wrapper around another MBean.
     *
     * @param object -  an object where the class implements a MBean interface.
     * @param objName - The object name of this MBean.
     */
    public MBeanWrapper(Object object, ObjectName objName) throws Exception
    {
        // Delegates so the wrapped object and the init flag are set before the name is stored.
        this(object);
        this.objectName = objName;
    }


    /**
     * Create a dynamic MBean wrapper around another MBean and register it in the given MBean server.
     *
     * @param mbserver - a MBean server where to register the dynamic MBean wrapper.
     * @param object -  an object where the class implements a MBean interface.
     * @param objName - The object name of this MBean.
     * @exception Exception when the registration of the dynamic MBean wrapper fails.
     */
    public MBeanWrapper(MBeanServer mbserver, Object object, ObjectName objName) throws Exception
    {
        this(object, objName);
        this.mbeanServer = mbserver;

        // A null name is passed so the server takes the name returned by preRegister, which keeps
        // objName when it was given.
        mbserver.registerMBean(this, null);
    }


    //-----------------------------------------------------------------------------------
    //----
    //---- MBeanWrapper Methods
    //----
    //-----------------------------------------------------------------------------------

    /** Method that refreshes the MBeanWrapper MBean before going on. */
    private void refresh()
    {
        // Reconfigure
        if( !this.initInProgress && this.wrappedMBean instanceof MBeanWrappable ) ((MBeanWrappable)this.wrappedMBean).refreshMBean(this);
    }

    /**
     * Do nothing.
     */
    public void postDeregister()
    {
    }


    /**
     * Do nothing.
     */
    public void preDeregister()
    {
    }


    /**
     * Keep the registration server and register the wrapped MBean in it under
     * a new JMX name.
     *
     * @param mbserver - the MBean registration server.
     * @param name - A proposed object name for this MBean, used when no object name was set.
     * @return the new MBean wrapper object name.
     */
    public ObjectName preRegister(MBeanServer mbserver, ObjectName name)
    {
        // Must be stored before registerObject runs, because registerObject chooses between this
        // server and the temporary one by checking whether this field is null.
        this.mbeanServer = mbserver;

        // Unregister the wrapped MBean from the temporary server.
        if( this.mbeanServerTemp != null )
        {
            try
            {
                // The wrapped MBean may already sit in a temporary server, put there by
                // getWrappedMBeanInfo to read its MBeanInfo before this wrapper had a server. It
                // is removed here so registerObject can register it again in the real server.
                this.mbeanServerTemp.unregisterMBean(this.wrappedObjectName);
                // Cleared only when the unregistration succeeds; if it fails, the reference to the
                // temporary server is kept.
                this.mbeanServerTemp = null;
            }
            catch(InstanceNotFoundException infe)
            {
                // A failure is only printed, and registration of the wrapper goes on.
                infe.printStackTrace();
            }
            catch(MBeanRegistrationException mbre)
            {
                mbre.printStackTrace();
            }
        }

        // Register the encapsulated MBean.
        this.objectName = registerObject(name);
        // The server registers the wrapper under this returned name, so any name set in a
        // constructor takes precedence over the proposed one.
        return this.objectName;
    }


    /**
     * Internal method for registering an object in the right MBeanServer.
     * @param name Name to use in the MBeanServer.
     * @return the wrapper object name.
     */
    public ObjectName registerObject(ObjectName name)
    {
        // A name given at construction wins; the proposed name is used only when none was set.
        if( this.objectName==null ) this.objectName = name;

        // Register the encapsulated MBean if necessary.
        if( alreadyRegistered == 0 )
        {
            // Every checked registration failure is printed and swallowed, so wrappedObjectName
            // can end up set while nothing is registered under it.
            try
            {
                // The JMX name for the wrapped mbean.
                this.wrappedObjectName = new ObjectName(new StringBuffer().append(MBEAN_WRAPPER_DOMAIN).append(":name=MBean").append(getCountAndInc()).toString());

                // With no real server yet, this writes to the temporary server, which the caller
                // must have created first, otherwise this dereferences null.
                if( this.mbeanServer == null ) this.mbeanServerTemp.registerMBean(this.wrappedMBean, this.wrappedObjectName);
                else this.mbeanServer.registerMBean(this.wrappedMBean, this.wrappedObjectName);
            }
            catch(MalformedObjectNameException mone) { mone.printStackTrace(); }
            catch(InstanceAlreadyExistsException iaee) { iaee.printStackTrace(); }
            catch(MBeanRegistrationException mbre) { mbre.printStackTrace(); }
            catch(NotCompliantMBeanException iae) { iae.printStackTrace(); }
        }
        // alreadyRegistered is static and shared by every wrapper; getWrappedMBeanInfo sets it to
        // 1 so the next registerObject call, in any instance, skips registration, and this line
        // resets it after that one skip.
        alreadyRegistered = 0;
        return this.objectName;
    }


    /**
     * Do a post registration operation by checking if the wrapped MBean implements
     * {@link MBeanWrappable}. If that's the case it will make the callback method
     * {@link MBeanWrappable#initializeMBean} to allow the encapsulated MBean
     * to configure its Dynamic MBean resources.
     *
     * @param flag - If <code>false</code>, nothing is done.
     */
    public void postRegister(Boolean flag)
    {
        // The server passes false when registration failed; in that case neither the callback nor
        // the listener is set up, and init stays in progress.
        if( !flag.booleanValue() ) return;

        // Callback to allow initialization of the encapsulated MBean
        // descriptions.
        if( this.wrappedMBean instanceof MBeanWrappable ) ((MBeanWrappable)this.wrappedMBean).initializeMBean(this);

        // Add a MBean server listener so that when either this MBeanWrapper or the wrapped mbean
        // is unregistered, the other one is unregistered too.
        try
        {
            // The listener ties the two lifetimes together: unregistering either the wrapper or
            // the wrapped MBean also unregisters the other.
            this.mbeanServer.addNotificationListener(new ObjectName("JMImplementation:type=MBeanServerDelegate"),
            new NotificationListener()
            {
                public void handleNotification(Notification notification, Object handback)
                {
                    try
                    {
                        // The listener removes itself first, so unregistering the partner below
                        // cannot trigger it a second time.
                        MBeanWrapper.this.mbeanServer.removeNotificationListener
                                (
                                new ObjectName
                                (
                                "JMImplementation:type=MBeanServerDelegate"
                                ), this
                                );

                        // If the wrapper went away, remove the wrapped MBean; otherwise the
                        // wrapped MBean went away, so remove the wrapper.
                        if( MBeanWrapper.this.objectName.equals(((MBeanServerNotification)notification).getMBeanName()) )
                        {
                            MBeanWrapper.this.mbeanServer.unregisterMBean(MBeanWrapper.this.wrappedObjectName);
                        }
                        else
                        {
                            MBeanWrapper.this.mbeanServer.unregisterMBean(MBeanWrapper.this.objectName);
                        }
                    }
                    catch(InstanceNotFoundException e) { }
                    catch(Exception e) { e.printStackTrace(); }
                }
            },
            new NotificationFilter()
            {
                public boolean isNotificationEnabled(Notification notification)
                {
                    // Only unregistration of one of the two paired names passes this filter; all
                    // other server notifications are ignored.
                    return (notification instanceof MBeanServerNotification) && MBeanServerNotification.UNREGISTRATION_NOTIFICATION.equals((notification.getType()))
                            && (MBeanWrapper.this.objectName.equals(((MBeanServerNotification)notification).getMBeanName())
                                || MBeanWrapper.this.wrappedObjectName.equals(((MBeanServerNotification)notification).getMBeanName()));
                }
            },
            null);
        }
        catch(MalformedObjectNameException mof) { mof.printStackTrace(); }
        catch(InstanceNotFoundException inf) { inf.printStackTrace(); }

        // Cleared only after the initialization callback, so from now on each access calls
        // refreshMBean first.
        this.initInProgress = false;
    }


    //-----------------------------------------------------------------------------------
    //----
    //---- DynamicMBean Implementation
    //----
    //-----------------------------------------------------------------------------------

    /**
     * MBeanWrapper MBean information.
     */
    public MBeanInfo getMBeanInfo()
    {
        // Call the refresh hook
        refresh();

        // Return the MBean information.
        return getDynamicMBeanInfo().getMBeanInfo();
    }


    /**
     * Return an attribute.
     *
     * @param attributeName the attribute name.
     */
    public Object getAttribute(String attributeName) throws AttributeNotFoundException, MBeanException, ReflectionException
    {
        // Call the refresh hook
        refresh();

        try
        {
            try
            {
                // Visibility is checked on the exposed name, but the server is then queried with
                // the wrapped name behind any alias.
                if( getDynamicMBeanInfo().isAttributeEnabled(attributeName) )
                {
                    return this.mbeanServer.getAttribute(this.wrappedObjectName, getWrappedName(attributeName, this.modifiedAttributeNames));
                }
                else
                {
                    // A disabled attribute reports as not found, the same as a name that does not
                    // exist.
                    throw new AttributeNotFoundException(new StringBuffer().append("Attribute ").append(attributeName).append(" is disabled").toString());
                }
            }
            catch(NameNotFoundException nnfe)
            {
                throw new AttributeNotFoundException(attributeName);
            }
        }
        catch(InstanceNotFoundException inf) { inf.printStackTrace(); }
        catch(Exception exc)
        {
            // JMX exceptions declared by this method are rethrown unchanged; any other exception,
            // and InstanceNotFoundException above, is printed, and the method returns null.
            if( exc instanceof AttributeNotFoundException ) throw (AttributeNotFoundException)exc;
            if( exc instanceof MBeanException ) throw (MBeanException)exc;
            if( exc instanceof ReflectionException ) throw (ReflectionException)exc;
            exc.printStackTrace();
        }
        return null;
    }


    /**
     * Return multiple attributes.
     *
     * @param attributeNames an array of attribute names to get.
     */
    public AttributeList getAttributes(String[] attributeNames)
    {
        // Call the refresh hook
        refresh();

        try
        {
            // Get wrapped attribute names from the dynamic MBean ones.
            AttributeList attributes = this.mbeanServer.getAttributes(this.wrappedObjectName, getWrappedNames(attributeNames, this.modifiedAttributeNames));

            AttributeList newAttributes = new AttributeList();

            // Results arrive under wrapped names and are renamed back to exposed names. For
            // example, with alias "Size" mapped to "Count", "Size" is requested as "Count", and
            // the returned "Count" is renamed back to "Size".
            for( Iterator it=attributes.iterator(); it.hasNext(); )
            {
                Attribute attribute = (Attribute)it.next();
                try
                {
                    if( getDynamicMBeanInfo().isAttributeEnabled(getNewName(attribute.getName(), this.modifiedAttributeNames)) )
                    {
                        newAttributes.add(new Attribute(getNewName(attribute.getName(), this.modifiedAttributeNames), attribute.getValue()));
                    }
                    else
                    {
                        // This exception is caught by the outer catch, so one disabled attribute
                        // makes the whole call return null rather than a partial list.
                        throw new ReflectionException(new AttributeNotFoundException(new StringBuffer().append("Attribute ").append(getNewName(attribute.getName(), this.modifiedAttributeNames)).append(" is disabled").toString()));
                    }
                }
                catch(NameNotFoundException nnfe)
                {
                    throw new ReflectionException(nnfe);
                }
            }
            return newAttributes;
        }
        catch(Exception exc) { exc.printStackTrace(); }
        return null;
    }


    /**
     * Set an attribute.
     *
     * @param attribute the attribute name with its new value.
     */
    public void setAttribute(Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException
    {
        // Call the refresh hook
        refresh();

        try
        {
            try
            {
                if( getDynamicMBeanInfo().isAttributeEnabled(attribute.getName()) )
                {
                    this.mbeanServer.setAttribute(this.wrappedObjectName, new Attribute(getWrappedName(attribute.getName(), this.modifiedAttributeNames),
                    attribute.getValue()));
                }
                else
                {
                    throw new AttributeNotFoundException(new StringBuffer().append("Attribute ").append(attribute.getName()).append(" is disabled").toString());
                }
            }
            catch(NameNotFoundException nnfe)
            {
                throw new AttributeNotFoundException(attribute.getName());
            }
        }
        catch(InstanceNotFoundException inf) { inf.printStackTrace(); }
        catch(Exception exc)
        {
            if( exc instanceof AttributeNotFoundException ) throw (AttributeNotFoundException)exc;
            if( exc instanceof InvalidAttributeValueException ) throw (InvalidAttributeValueException)exc;
            if( exc instanceof MBeanException ) throw (MBeanException)exc;
            if( exc instanceof ReflectionException ) throw (ReflectionException)exc;
            exc.printStackTrace();
        }
    }


    /**
     * Set multiple attributes.
     *
     * @param attributes the attribute names with their new values.
     */
    public AttributeList setAttributes(AttributeList attributes)
    {
        // Call the refresh hook
        refresh();

        try
        {
            // Attribute names are translated to wrapped names and disabled attributes are skipped,
            // as in setAttribute; results are renamed back to exposed names.
            AttributeList wrappedAttributes = new AttributeList();
            for( Iterator it=attributes.iterator(); it.hasNext(); )
            {
                Attribute attribute = (Attribute)it.next();
                try
                {
                    if( getDynamicMBeanInfo().isAttributeEnabled(attribute.getName()) )
                    {
                        wrappedAttributes.add(new Attribute(getWrappedName(attribute.getName(), this.modifiedAttributeNames), attribute.getValue()));
                    }
                }
                catch(NameNotFoundException nnfe) { }
            }
            AttributeList results = this.mbeanServer.setAttributes(this.wrappedObjectName, wrappedAttributes);
            AttributeList newAttributes = new AttributeList();
            for( Iterator it=results.iterator(); it.hasNext(); )
            {
                Attribute attribute = (Attribute)it.next();
                newAttributes.add(new Attribute(getNewName(attribute.getName(), this.modifiedAttributeNames), attribute.getValue()));
            }
            return newAttributes;
        }
        catch(InstanceNotFoundException inf) { inf.printStackTrace(); }
        catch(ReflectionException re) { re.printStackTrace(); }
        return null;
    }


    /**
     * Invoke an operation.
     *
     * @param operationName the operation name to invoke.
     * @param params the input parameters values.
     * @param signature the signatures of the input parameters.
     */
    public Object invoke(String operationName, Object[] params, String[] signature) throws MBeanException, ReflectionException
    {
        // Call the refresh hook
        refresh();

        try
        {
            try
            {
                try
                {
                    if( getDynamicMBeanInfo().isOperationEnabled(operationName) )
                    {
                        // Operation aliases are translated; params and signature are passed
                        // through unchanged.
                        return this.mbeanServer.invoke(this.wrappedObjectName, getWrappedName(operationName, this.modifiedOperationNames), params, signature);
                    }
                    else
                    {
                        // The message uses getNewName, which maps the name back only when it is a
                        // wrapped name that has an alias.
                        throw new ReflectionException(new OperationsException(new StringBuffer().append("Operation ").append(getNewName(operationName, this.modifiedOperationNames)).append(" is disabled").toString()));
                    }
                }
                catch(NameNotFoundException nnfe)
                {
                    throw new ReflectionException(nnfe);
                }
            }
            catch(InstanceNotFoundException inf) { inf.printStackTrace(); }
            catch(Exception exc)
            {
                if( exc instanceof MBeanException ) throw (MBeanException)exc;
                if( exc instanceof ReflectionException ) throw (ReflectionException)exc;
                // This rethrow reaches the outer catch, which also only prints, so in every
                // failure case that is not rethrown the result is null.
                if( exc instanceof InstanceNotFoundException ) throw (InstanceNotFoundException)exc;
                exc.printStackTrace();
            }
        }
        catch(InstanceNotFoundException inf) { inf.printStackTrace(); }
        return null;
    }


    //-----------------------------------------------------------------------------------
    //----
    //---- Accessor Methods
    //----
    //-----------------------------------------------------------------------------------

    /**
     * Get the wrapped MBean object.
     *
     * @return The reference to the wrapped MBean object.
     */
    public Object getWrappedMBean()
    {
        return this.wrappedMBean;
    }


    /**
     * Get the object name of this MBean wrapper.
     *
     * @return The MBean wrapper ObjectName.
     */
    public ObjectName getObjectName()
    {
        return this.objectName;
    }


    /**
     * Get the wrapped MBean mbean object name.
     *
     * @return The wrapped MBean ObjectName.
     */
    public ObjectName getWrappedObjectName()
    {
        return this.wrappedObjectName;
    }


    /**
     * Return <code>true</code> when the wrapped MBean is a <code>DynamicMBean</code>.
     *
     * @return <code>true</code> when the wrapped MBean is a <code>DynamicMBean</code>.
     */
    public boolean isWrappedMBeanDynamic()
    {
        return this.isWrappedMBeanDynamic;
    }


    //-----------------------------------------------------------------------------------
    //----
    //---- Utility methods.
    //----
    //-----------------------------------------------------------------------------------

    /**
     * The MBeanWrapper must be a <code>DynamicMBean</code> to be able to do
     * all its helper operations.
     */
    protected DynamicMBeanInfo getDynamicMBeanInfo()
    {
        // Lazy instanciation.
        if( this.dynamicMBeanInfo == null ) this.dynamicMBeanInfo = new DynamicMBeanInfo(this);
        return this.dynamicMBeanInfo;
    }


    /**
     * Get the MBeanServer where the wrapper MBean is registered.
     */
    protected MBeanServer getMBeanServer()
    {
        return this.mbeanServer;
    }


    /**
     * Get the MBean information of the wrapped MBean, as reported by the MBean server.
     * The wrapped MBean is registered first when it is not registered yet.
     *
     * @return The MBeanInfo of the wrapped MBean.
     */
    protected MBeanInfo getWrappedMBeanInfo()
    {
        try
        {
            // This path runs the first time wrapper info is needed before registration, for
            // example during configuration, when no wrapped name exists yet.
            if( this.wrappedObjectName == null )
            {
                if( this.mbeanServer == null )
                {
                    // Register the object on a temporary server and get the result.
                    this.mbeanServerTemp = MBeanServerFactory.newMBeanServer();
                    // Register the MBean.
                    registerObject(this.objectName);
                    // The info comes from the temporary server; preRegister later moves the
                    // wrapped MBean into the real server.
                    return this.mbeanServerTemp.getMBeanInfo(this.wrappedObjectName);
                }

                if( this.mbeanServerTemp == null )
                {
                    // Register the MBean.
                    registerObject(this.objectName);
                    // Tells the registerObject call made from preRegister to skip registering a
                    // second time, because this call has already done it.
                    alreadyRegistered = 1;
                }
                else if( !this.mbeanServerTemp.equals(this.mbeanServer) )
                {
                    // Register the MBean.
                    registerObject(this.objectName);
                    alreadyRegistered = 1;
                }
            }
            // Null is returned if any lookup fails, and the failure is only printed.
            return this.mbeanServer.getMBeanInfo(this.wrappedObjectName);
        }
        catch(InstanceNotFoundException inf) { inf.printStackTrace(); }
        catch(IntrospectionException inf) { inf.printStackTrace(); }
        catch(ReflectionException re) { re.printStackTrace(); }
        return null;
    }


    /**
     * Return the new name set for a wrapped MBean.
     *
     * @param wrappedName the wrapped name of the MBean element.
     * @param names a Map of name hashed by a key representing the wrapped MBean element names.
     * @return the new name for the wrapped MBean element. If not found, the input name is returned.
     */
    private String getNewName(String wrappedName, HashMap names)
    {
        // Contains potentially wrapped MBean resource name ??
        if( names.containsValue(wrappedName) )
        {
            // Reverse lookup over the whole alias map, so it runs in time linear in the number of
            // aliases; containsValue avoids the loop when no alias exists.
            for( Iterator it=names.keySet().iterator(); it.hasNext(); )
            {
                String name = (String)it.next();
                String mapped = (String)names.get(name);
                if( wrappedName.equals(mapped) ) return name;
            }
        }
        return wrappedName;
    }


    /**
     * Return the wrapped name of a MBean resource.
     *
     * @param name a MBean element name.
     * @param names a Map of wrapped name hashed by a key representing their associated dynamic wrapper MBean names.
     * @return the wrapped name for the MBean element name. If not found, the input name is returned.
     */
    private String getWrappedName(String name, HashMap names)
    {
        // Names that have no alias pass through unchanged.
        String wrappedName = name;

        // Contains potentially wrapped MBean resource name ??
        if( names.containsKey(name) )
        {
            wrappedName = (String)names.get(name);
        }
        return wrappedName;
    }


    /**
     * Return the wrapped names for a set a wrapped MBean resource.
     *
     * @param names an array of names for some MBean element.
     * @param map a Map of wrapped names hashed by their dynamic wrapper MBean names.
     * @return an array where each entry may have been wrapped if it was set.
     */
    private String[] getWrappedNames(String[] names, HashMap map)
    {
        // A null names array makes this throw NullPointerException.
        String[] wrappedNames = new String[names.length];
        for( int n=0; n<names.length; ++n )
        {
            wrappedNames[n] = getWrappedName(names[n], map);
        }
        return wrappedNames;
    }


    /**
     * Set a wrapped name for a MBean resource.
     *
     * @param oldName a default MBean resource name.
     * @param newName a new name to use for referencing the wrapped MBean resource.
     * @param map a Map of wrapped names hashed by their dynamic wrapper MBean names.
     */
    private void setWrappedName(String oldName, String newName, HashMap map)
    {
        // The wrapped name is resolved before the old key is removed, so renaming an alias again
        // keeps pointing at the original name, for example "a" to "b", then "b" to "c", which maps
        // "c" to "a".
        String wrappedName = getWrappedName(oldName, map);
        map.remove(oldName);
        map.put(newName, wrappedName);
    }


    //-----------------------------------------------------------------------------------
    //----
    //---- Pass-through methods to the wrapper's {@link DynamicMBeanInfo}.
    //---- Used to manipulate the resource information of the <code>DynamicMBean</code>
    //---- exposed by a MBeanWrapper.
    //----
    //-----------------------------------------------------------------------------------

    /**
     * Set the MBean description.
     *
     * @param desc the new MBean information.
     */
    public void setDescription(String desc)
    {
        getDynamicMBeanInfo().setDescription(desc);
    }


    /**
     * Set an attribute description for a MBean attribute.
     *
     * @param name the attribute name that must exist.
     * @param desc a new attribute description to set if the attribute name exists.
     */
    public void setAttributeDescription(String name, String desc) throws NameNotFoundException
    {
        getDynamicMBeanInfo().setAttributeDescription(name, desc);
    }


    /**
     * Set a new attribute name.
     *
     * @param oldName an attribute old name that must exist.
     * @param newName a new attribute name for that attribute.
     */
    public void setAttributeName(String oldName, String newName) throws NameNotFoundException, DuplicateNameException
    {
        // The alias map is updated before DynamicMBeanInfo checks the name; if that check then
        // throws, the map already holds the new alias.
        setWrappedName(oldName, newName, this.modifiedAttributeNames);
        getDynamicMBeanInfo().setAttributeName(oldName, newName);
    }


    /**
     * Set an attribute information.
     *
     * @param attName a default MBean attribute name that must exist.
     * @param newName a new name for that attribute.
     * @param desc a description for that attribute.
     */
    public void setAttributeInfo(String attName, String newName, String desc) throws NameNotFoundException, DuplicateNameException
    {
        setAttributeName(attName, newName);
        // The description is set on the new name, because after the rename only that name exists.
        setAttributeDescription(newName, desc);
    }


    /**
     * Disable a MBean attribute.
     *
     * @param name a MBean attribute name that must exist.
     */
    public void disableAttribute(String name) throws NameNotFoundException
    {
        getDynamicMBeanInfo().disableAttribute(name);
    }


    /**
     * Enable a MBean attribute.
     *
     * @param name a MBean attribute name that must exist.
     */
    public void enableAttribute(String name) throws NameNotFoundException
    {
        getDynamicMBeanInfo().enableAttribute(name);
    }


    /**
     * Set the attributes order.
     *
     * @param names Array of MBean attribute names ordered by their position.
     */
    public void setAttributesOrder(String[] names)
    {
        getDynamicMBeanInfo().setAttributesOrder(names);
    }


    /**
     * Set an operation description.
     *
     * @param name the operation name.
     * @param desc the new operation description.
     */
    public void setOperationDescription(String name, String desc) throws NameNotFoundException
    {
        getDynamicMBeanInfo().setOperationDescription(name, desc);
    }


    /**
     * Set a new operation name.
     *
     * @param oldName an operation name that must exist.
     * @param newName a new name for that operation.
     */
    public void setOperationName(String oldName, String newName) throws NameNotFoundException, DuplicateNameException
    {
        setWrappedName(oldName, newName, this.modifiedOperationNames);
        getDynamicMBeanInfo().setOperationName(oldName, newName);
    }


    /**
     * Set an operation information: its description and the names and descriptions of its parameters.
     *
     * @param opName an operation name that must exist.
     * @param desc a description for that operation.
     * @param parameterInfo an array of [name, description] entries, one per parameter.
     */
    public void setOperationInfo(String opName, String desc, String[][] parameterInfo) throws NameNotFoundException, ParameterNotFoundException, InvalidParameterSettingException
    {
        setOperationDescription(opName, desc);
        // The description is set first, so it stays changed even when parameter validation fails
        // afterwards.
        setParameterInfo(opName, parameterInfo);
    }


    /**
     * Set a new parameter information for a Dynamic operation.
     *
     * @param operationName the operation information exists.
     * @param index the parameter ordinal.
     * @param newParamName a new parameter name.
     * @param newDesc a new description for that parameter.
     */
    public void setParameterInfo(String operationName, int index, String newParamName, String newDesc) throws NameNotFoundException, ParameterNotFoundException
    {
        getDynamicMBeanInfo().setParameterInfo(operationName, index, newParamName, newDesc);
    }


    /**
     * Set new parameters information for a Dynamic operation.
     *
     * @param opName the operation information must exist.
     * @param newNames all the new parameter names.
     * @param newDescs the description set for each parameter. Must have the same size as <code>newNames</code>.
     */
    public void setParameterInfo(String opName, String[] newNames, String[] newDescs) throws NameNotFoundException, ParameterNotFoundException, InvalidParameterSettingException
    {
        // Check the parameters arrays.
        if( newNames == null ) throw new InvalidParameterSettingException("The parameter names array is null.");
        // Both arrays are checked before any change, so a bad argument leaves every parameter
        // untouched.
        if( newDescs == null ) throw new InvalidParameterSettingException("The parameter descriptions array is null.");

        if( newNames.length != newDescs.length )
            throw new InvalidParameterSettingException("The size of the parameter names array and the descriptions must be the same size.");

        for( int n=0; n<newNames.length; ++n )
        {
            // Index n is the parameter position, starting at 0.
            setParameterInfo(opName, n, newNames[n], newDescs[n]);
        }
    }


    /**
     * Set new parameters information for a Dynamic operation. Parameter indexes are
     * ordinals.
     *
     * @param operationName the operation information must exist.
     * @param parameterInfo Array where each entry defines the new parameter information.
     *               Each entry must be non <code>null</code> and contain
     *               a non empty new name and a description.
     */
    public void setParameterInfo(String operationName, String[][] parameterInfo) throws NameNotFoundException, ParameterNotFoundException, InvalidParameterSettingException
    {
        // Check the parameters arrays.
        if( parameterInfo == null ) throw new InvalidParameterSettingException("The parameter information array is null.");

        // Check the wrapped parameters information.
        for( int n=0; n<parameterInfo.length; ++n )
        {
            // Every entry is validated before any parameter is changed, so invalid input leaves no
            // partial update; a null description is allowed.
            if( parameterInfo[n] == null ) throw new InvalidParameterSettingException(new StringBuffer().append("The parameter information array for parameter ").append(n).append(" is null.").toString());
            if( parameterInfo[n].length != 2 ) throw new InvalidParameterSettingException(new StringBuffer().append("The parameter information array for parameter ").append(n).append(" contains ").append(parameterInfo[n].length).append(" elements - it should contain 2 elements [name, description] only.").toString());
            if( parameterInfo[n][0] == null ) throw new InvalidParameterSettingException(new StringBuffer().append("The new name for parameter ").append(n).append(" is null.").toString());
            if( "".equals(parameterInfo[n][0]) ) throw new InvalidParameterSettingException(new StringBuffer().append("The new name for parameter ").append(n).append(" is empty.").toString());
        }

        // Entries are applied by position, so parameterInfo[0] renames parameter 0.
        for( int n=0; n<parameterInfo.length; ++n )
        {
            setParameterInfo(operationName, n, parameterInfo[n][0], parameterInfo[n][1]);
        }
    }


    /**
     * Disable a MBean operation.
     *
     * @param name a MBean operation name that must exist.
     */
    public void disableOperation(String name) throws NameNotFoundException
    {
        getDynamicMBeanInfo().disableOperation(name);
    }


    /**
     * Enable a MBean operation.
     *
     * @param name a MBean operation name that must exist.
     */
    public void enableOperation(String name) throws NameNotFoundException
    {
        getDynamicMBeanInfo().enableOperation(name);
    }


    /**
     * Set the operations order.
     *
     * @param names Array of MBean operation names ordered by their position.
     */
    public void setOperationsOrder(String[] names)
    {
        getDynamicMBeanInfo().setOperationsOrder(names);
    }


    /**
     * Counter method to ensure the uniqueness of each JMX name for a MBean wrapper.
     */
    private static synchronized int getCountAndInc()
    {
        return count++;
    }
}
