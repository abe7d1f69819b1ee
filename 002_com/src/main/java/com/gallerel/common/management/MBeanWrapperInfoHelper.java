package com.gallerel.common.management;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 *  This class is an internal helper class for applying a Java convention to get
 *  an <code>MBeanWrapper</code> configuration file.
 *
 *  <p>The configuration is a resource bundle whose name is the fully qualified name of the
 *  MBean interface of the wrapped MBean, i.e. the first interface, directly implemented by the
 *  MBean class or one of its superclasses, whose name ends with <code>MBean</code>.
 *  For example the MBean interface <code>my.java.package.MyClassNameMBean</code> is configured by
 *  the resource <code>my/java/package/MyClassNameMBean.properties</code>.
 *  </p>
 *
 *  <p>The resource file format supported is defined by the java class {@link ResourceBundle}.
 *  The resource file contains the attribute and operation descriptor definitions.
 *  The following example:
 *  <pre>
 *  #
 *  mbean.description=The description for this MBean representing some settings for xyz service.
 *  #
 *  # The first entry is "enabled", "verbose" or anything else. An "enabled" resource is
 *  # visible, a "verbose" resource is visible only in verbose mode, any other resource is disabled.
 *  #
 *  # The second parameter is the order position (starting to 1) of the resource in the MBean info.
 *  #
 *  # The third parameter is the description of the resource.
 *  #
 *  # Operations can then list the name and description of each of their parameters.
 *  #
 *  XyzAttName=enabled,5,The description of the attribute Xyz.
 *  #
 *  TheMethod=enabled,1,The description of the operation named "TheMethod".,perror,A prescription about the error.,parameter1,The parameter description.
 *  #
 *  </pre>
 *
 *  The boolean methods like <code>isString()</code> must be recorded as <code>String</code>
 *  when the MBean standard naming conventions are followed.
 *
 */
public class MBeanWrapperInfoHelper
{
    //-----------------------------------------------------------------------------------
    //----
    //---- Constants
    //----
    //-----------------------------------------------------------------------------------

    /** The suffix of a MBean interface name. */
    private static final String MBEAN_SUFFIX = "MBean";

    /** The MBean method prefix for getter methods. */
    private static final String MBEAN_GETTER_PREFIX = "get";

    /** The MBean method prefix for setter methods. */
    private static final String MBEAN_SETTER_PREFIX = "set";

    /** The MBean method prefix for a boolean getter method. */
    private static final String MBEAN_IS_PREFIX = "is";

    /** The comma separated delimiter.     */
    private static final String INFO_SEPARATOR = ",";

    /** A flag that denotes a MBean entry allows the wrapped &lt;resource&gt; to be visible. */
    private static final String ENABLED_FLAG = "enabled";

    /** The keyword that denotes that a resource can be visible only in a verbose mode, i.e, it's a non-critical resource. */
    private static final String VERBOSE_FLAG = "verbose";


    //-----------------------------------------------------------------------------------
    //----
    //---- Methods
    //----
    //-----------------------------------------------------------------------------------

    /**
     * Configure a {@link MBeanWrapper} by following a java convention.
     * The description is configured from the resource bundle of the wrapped MBean interface.
     * @param mbeanWrapper - A {@link MBeanWrapper} object wrapper to configure.
     * @param verbose - true when also the verbose attributes are shown.
     */
    public static void configure(MBeanWrapper mbeanWrapper, boolean verbose)
    {
        // Get the wrapped mbean description resource bundle, i.e,
        // the wrapped mbean configuration info.
        Class mbeanClass = getMBeanInterface(mbeanWrapper.getWrappedMBean());

        // The resource bundle is named after the MBean interface.
        String resourceBundleName = mbeanClass.getName();

        // A missing bundle is not an error; the wrapper is then left as it is.
        ResourceBundle rb = null;
        try { rb = ResourceBundle.getBundle(resourceBundleName); }
        catch(MissingResourceException mre) {};

        if( rb != null )
        {
            // Set the wrapped mbean description.
            try { mbeanWrapper.setDescription(rb.getString("mbean.description")); }
            catch(MissingResourceException mre) {};

            // Configure the wrapper....

            Method[] methods = mbeanClass.getMethods();

            // These lists are indexed by position minus 1 and may hold null gaps until they are
            // cleaned after parsing.
            List attributesOrder = new ArrayList();
            List operationsOrder = new ArrayList();

            Map attNames = new HashMap();
            // getMethods also includes methods inherited by the interface; names that do not start
            // with an attribute prefix are treated as operations.
            for( int n=0; n<methods.length; ++n )
            {
                String methodName = methods[n].getName();
                if( isAttribute(methodName) )
                {
                    String attName = getAttributeName(methodName);
                    // A getter and a setter map to the same attribute, so each attribute is parsed
                    // only once.
                    if( attNames.get(attName) == null )
                    {
                        attNames.put(attName, methodName);

                        parseAttribute(mbeanWrapper, attName, verbose, rb, attributesOrder);
                    }
                }
                else
                {
                    // An operation without an entry in the bundle is disabled.
                    parseOperation(mbeanWrapper, methodName, verbose, rb, operationsOrder);
                }
            }

            // Null gaps left by missing positions are dropped, so positions 1 and 5 become a
            // compact order of two names.
            if( attributesOrder.size() > 0 )
            {
                // Clean ordered names.
                for( ListIterator it=attributesOrder.listIterator(); it.hasNext(); )
                {
                    if( it.next() == null ) it.remove();
                }
                mbeanWrapper.setAttributesOrder((String[])attributesOrder.toArray(new String[attributesOrder.size()]));
            }

            if( operationsOrder.size() > 0 )
            {
                // Clean ordered names.
                for( ListIterator it=operationsOrder.listIterator(); it.hasNext(); )
                {
                    if( it.next() == null ) it.remove();
                }
                mbeanWrapper.setOperationsOrder((String[])operationsOrder.toArray(new String[operationsOrder.size()]));
            }
        }
    }


    /**
     * Parse an attribute and configure it. Set the attribute descriptor in the MBean
     * configuration.
     *
     * @param mbeanWrapper the MBeanWrapper instance to configure.
     * @param attName the attribute name.
     * @param verbose - true when also the verbose attributes are shown.
     * @param rb the resource bundle.
     * @param attributesOrder the attribute names ordered by their position.
     */
    private static void parseAttribute(MBeanWrapper mbeanWrapper, String attName, boolean verbose, ResourceBundle rb, List attributesOrder)
    {
        // Format for attribute descriptors:
        // <attribute-name>=<keyword>,[attribute order index],<description>
        // The attribute is disabled unless the keyword is 'enabled', or 'verbose' in verbose mode.
        String mbeanAttDescriptor;
        try { mbeanAttDescriptor = rb.getString(attName); }
        catch(MissingResourceException mre)
        {
            // An attribute without an entry is not explicitly enabled, so it is disabled.
            try
            {
                mbeanWrapper.disableAttribute(attName);
            }
            catch(Exception exc) {}
            return;
        }
        // tokenize the information separated by commas.
        StringTokenizer st = new StringTokenizer(mbeanAttDescriptor, INFO_SEPARATOR /* ','*/);

        // Keep the MBean information accoring to the following first element keyword.
        String mbeanInfoControlKeyword = st.nextToken();
        // Is true when an attribute is visible.
        boolean attributeVisiblitiy = mbeanInfoControlKeyword.equalsIgnoreCase(ENABLED_FLAG) || (verbose && mbeanInfoControlKeyword.equalsIgnoreCase(VERBOSE_FLAG));
        // Treat descriptive only attributes.
        if( attributeVisiblitiy )
        {
            // Set the attribute order and a description  but extract the keyword information at index 0.
            int attNameOrder = 0;
            // A position that is not a number leaves the order at 0, which places the resource
            // first, and is kept as the description.
            String mbeanAttDesc = null;
            String orderToken = st.nextToken();
            try
            {
                // Positions start at 1 in the file, so position 5 becomes index 4. A position of 0
                // or below gives a negative index, and the list then throws.
                attNameOrder = Integer.parseInt(orderToken) - 1;
            }
            catch(NumberFormatException exc) { mbeanAttDesc = orderToken; }

            // Pads with nulls so that add can insert at the requested index; for example, index 4
            // in an empty list adds four nulls.
            if( attNameOrder > attributesOrder.size() )
            {
                for( int n=attributesOrder.size(); n<attNameOrder; ++n ) attributesOrder.add(null);
            }
            else if( attNameOrder != attributesOrder.size() )
            {
                // Don't bother resolving collisions... Remove only null entries.
                if( attributesOrder.get(attNameOrder) == null ) attributesOrder.remove(attNameOrder);
            }
            // When two entries share a position, the later one is inserted before the earlier one,
            // and both are kept.
            attributesOrder.add(attNameOrder, attName);

            // Set the attribute description.
            if( mbeanAttDesc == null ) mbeanAttDesc = st.nextToken();
            // Keep the MBean description
            try
            {
                // Configuration errors, such as an unknown name, are ignored on purpose so that
                // one bad entry does not stop the others.
                mbeanWrapper.enableAttribute(attName);
                mbeanWrapper.setAttributeDescription(attName, mbeanAttDesc);
            }
            catch(Exception exc) {}
        }
        else
        {
            try
            {
                mbeanWrapper.disableAttribute(attName);
            }
            catch(Exception exc) {}
        }
    }


    /**
     * Parse an operation and configure it. Set the operation descriptor in the MBean
     * configuration.
     *
     * @param mbeanWrapper the MBeanWrapper instance to configure.
     * @param opName the operation name.
     * @param verbose - true when also the verbose operations are shown.
     * @param rb the resource bundle.
     * @param operationsOrder the operation names ordered by their position.
     */
    private static void parseOperation(MBeanWrapper mbeanWrapper, String opName, boolean verbose, ResourceBundle rb, List operationsOrder)
    {
        // Format for Operation descriptors:
        // <operation-name>=<keyword>,<order-index>,<description>,
        // <1st parameter name>,<1st parameter description>,<2nd parameter name>,<2nd parameter description>...
        String mbeanOpDescriptor;
        try { mbeanOpDescriptor = rb.getString(opName); }
        catch(MissingResourceException mre)
        {
            // An operation without an entry is not explicitly enabled, so it is disabled.
            try
            {
                mbeanWrapper.disableOperation(opName);
            }
            catch(Exception exc) {}
            return;
        }
        // tokenize the information separated by commas.
        StringTokenizer st = new StringTokenizer(mbeanOpDescriptor, INFO_SEPARATOR /* ','*/);

        // Keep the MBean information according to the following first element keyword.
        String mbeanInfoControlKeyword = st.nextToken();
        // Is true when an operation is visible.
        boolean opDescriptive = mbeanInfoControlKeyword.equalsIgnoreCase(ENABLED_FLAG) || (verbose && mbeanInfoControlKeyword.equalsIgnoreCase(VERBOSE_FLAG));
        // Treat visible only operations.
        if( opDescriptive )
        {
            // Set the operation order and a description
            int opNameOrder = 0;
            String mbeanOpDesc = null;
            String orderToken = st.nextToken();
            try
            {
                // Same rule as for attributes: positions start at 1, and a missing number gives
                // index 0 and is kept as the description.
                opNameOrder = Integer.parseInt(orderToken) - 1;
            }
            catch(NumberFormatException exc) { mbeanOpDesc = orderToken; }

            if( opNameOrder > operationsOrder.size() )
            {
                for( int n=operationsOrder.size(); n<opNameOrder; ++n ) operationsOrder.add(null);
            }
            else if( opNameOrder != operationsOrder.size() )
            {
                // Don't bother resolving collisions... Remove only null entries.
                if( operationsOrder.get(opNameOrder) == null ) operationsOrder.remove(opNameOrder);
            }
            operationsOrder.add(opNameOrder, opName);

            // Set the operation description. The description is required for the operation.
            if( mbeanOpDesc == null ) mbeanOpDesc = st.nextToken();
            // Pairs after the description become [name, description] entries. With an odd count,
            // the last nextToken call throws NoSuchElementException, which is not caught here.
            String[][] paramInfo = new String[st.countTokens()/2][2];
            for( int n=0; st.hasMoreTokens(); ++n )
            {
                paramInfo[n][0] = st.nextToken();
                paramInfo[n][1] = st.nextToken();
            }

            // Keep the MBean description
            try
            {
                // If setOperationInfo fails part-way, the description may already be set while the
                // parameter names are not.
                mbeanWrapper.enableOperation(opName);
                mbeanWrapper.setOperationInfo(opName, mbeanOpDesc, paramInfo);
            }
            catch(Exception exc) {}
        }
        else
        {
            try
            {
                mbeanWrapper.disableOperation(opName);
            }
            catch(Exception exc) {}
        }
    }


    /**
     * Get the MBean interface of an encapsulated MBean object.
     */
    private static Class getMBeanInterface(Object mbeanObject)
    {
        Class mbeanIntf = null;
        // The class's own interfaces are searched first, then each superclass in turn; the method
        // returns null when nothing matches, and configure then fails on getName.
        mbeanIntf = getDirectMBeanInterface(mbeanObject.getClass());
        if( mbeanIntf == null )
        {
            Class cls = mbeanObject.getClass().getSuperclass();
            // Going up the inheritance tree.
            while( cls != null )
            {
                mbeanIntf = getDirectMBeanInterface(cls);
                if( mbeanIntf != null ) return mbeanIntf;
                cls = cls.getSuperclass();
            }
        }
        return mbeanIntf;
    }


    /**
     * Test that a class implements directly a MBean interface.
     * @param cls to check.
     * @return the MBean interface class if it directly implements a MBean interface.
     */
    private static Class getDirectMBeanInterface(Class cls)
    {
        Class mbeanIntf = null;

        Class[] intf = cls.getInterfaces();
        // Take the first interface that ends with 'MBean' as being the MBean intf.
        for( int n=0; n<intf.length; ++n )
        {
            // Only the name suffix is tested, and the first match in declaration order wins.
            if( intf[n].getName().endsWith(MBEAN_SUFFIX) )
            {
                mbeanIntf = intf[n];
                break;
            }
        }

        return mbeanIntf;
    }


    /**
     * Return <code>true</code> when the method name represents an attribute.
     */
    private static final boolean isAttribute(String methodIntfName)
    {
        // Plain prefix tests, so an operation whose name starts with "set", "get" or "is", such as
        // "settle", is treated as an attribute.
        return methodIntfName.startsWith(MBEAN_GETTER_PREFIX) || methodIntfName.startsWith(MBEAN_SETTER_PREFIX) || methodIntfName.startsWith(MBEAN_IS_PREFIX);
    }


    /**
     * Return the attribute name from a method name.
     */
    private static final String getAttributeName(String methodIntfName)
    {
        String attName = null;
        if( methodIntfName.startsWith(MBEAN_GETTER_PREFIX) || methodIntfName.startsWith(MBEAN_SETTER_PREFIX) )
        {
            // This works because "get" and "set" have the same length, 3; for example, "getSize"
            // gives "Size".
            attName = methodIntfName.substring(MBEAN_GETTER_PREFIX.length());
        }
        else if( methodIntfName.startsWith(MBEAN_IS_PREFIX) )
        {
            attName = methodIntfName.substring(MBEAN_IS_PREFIX.length());
        }
        else attName = methodIntfName;
        return attName;
    }
}
