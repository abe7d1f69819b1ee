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
 * <b>This class can configure the management information visible for an
 * {@link MBeanWrapper} object which has been instantiated around the
 * target MBean</b>.
 * <p>
 * The <CODE>configure</CODE> method introspects the wrapped MBean instance
 * and looks for a resource bundle named &quot;[Target MBean interface name]&quot;. For
 * example, if the target MBean will implement the a custom interface <code>MyMBean</code>
 * in the package <code>com.mycompany</code>, then a resource file <code>com.mycompany.MyMBean.properties</code>
 * must be present in the classpath of the MBeanServer.
 * <p>
 * If the resource bundle is not found, no management information customization is performed,
 * which means that a service provider can simply instantiate a wrapper class and its underlying
 * Dynamic MBean, and will produce the same view as if the target MBean implemented the <code>DynamicMBean</code>
 * interface directly.
 * <p>
 * If the resource bundle is found, then the following additional customization steps
 * are performed:
 * <ol>
 *   <li>
 *     The method will try to find a value for the key &quot;mbean.description&quot;. If found, it will
 *     change the description of the MBean.
 *   </li>
 *   <li>
 *     For each attribute defined by the getter and setter methods in the target MBean interface, the
 *     method will then look up the key in the resource bundle file that matches the attribute. 
 *     If the value of the key is &quot;enabled&quot; (or &quot;verbose&quot; when the verbose flag is set),
 *     then it enables the attribute and sets its description. Otherwise
 *     it disables the attribute. The attribute key should be a comma separated string of values in the form:
 *     <br><code>Valid, Index Order, Description</code>. For example:
 *     <br><br><code>ConnectionNumberOfJMSReceiveSequenceErrors=enabled,1,Number of JMS sequence/transaction-related errors when receiving.</code>
 *     <br><br>Note: the index is the position of the attribute in the wrapper view, 
 *     starting with 1.
 *   </li>
 *   <li>
 *     For each operation defined by the operations methods in the target MBean interface, the
 *     method will then look up the key in the resource bundle file that matches the operation. 
 *     If the value of the key is &quot;enabled&quot; (or &quot;verbose&quot; when the verbose flag is set),
 *     then it enables the operation and its parameters, and sets the operation description value.
 *     Otherwise it disables the operation. The
 *     operation key should be a comma separated string of values in the form:
 *     <br><code>Valid, Index Order, Description, Param1 Name, Param1 Description, ..., ParamN Name, ParamN Description</code>.
 *     For example:
 *     <br><br><code>ConnectionConversationNumber=disabled,5,Branching conversation with JMS conversation id to create the sequence.,Conversation ID,A JMS conversation ID.</code>
 *     <br><br>Note: the order index is the position of the operation in the wrapper view, 
 *     starting with 1.
 *   </li>
 * </ol>
 * <p>
 * <b>Resource bundle example:</b>
 * Here is an example of the contents of the 
 * resource bundle file, named &quot;com.mycompany.MyMBean.properties&quot;. In order to produce a
 * management view with three visible attributes, four hidden attributes, two visible operations,
 * and two hidden operations, the resource bundle will look as follows:
 * <PRE>
 * mbean.description=MyMBean Manageable Bean.
 * 
 * 
 * DisplayNumberOfConnections=enabled,1,Number of connections logged into the server.
 * MaximumNumberOfConnections=disabled,Maximum number of connections allowed to log in.
 * PluginName=enabled,2,Name of the plugin.
 * ConnectionsAllowed=enabled,3,Are connections allowed.
 * CompletedConnections=disabled,Summary of completed connections.
 * ConnectionsAllowedConfiguration=disable,Are new connections allowed.
 * Name=disable,Name of the Configuration.
 * 
 * 
 * MBeanSyntaxToDisplay=enabled,1,Get the MBean representation for the current configuration.,\
 * Max Columns,Maximum number of columns to display.,\
 * Max Nested Columns,Maximum number of nested columns to display.,\
 * Show Object Names,Show object names of nested MBeans.
 * HttpsIAMConnectionsInformation=disabled,Get the detail HTTPS connection information from the IAM.
 * ShowConfiguration=enabled,2,Print the MBean representation of this configuration object to the specified stream.,\
 * Print Stream,A Print stream for the data.,\
 * Print Depth,Go print this number of levels in the XML representation.
 * ShowConfiguration3=disabled,Print the MBean representation of this configuration dependencies to the specified stream.,\
 * Print Stream2,A Print stream for the data.,\
 * Print Depth2,Go print this number of levels in the XML representation.
 * </PRE>
 */
public class MBeanWrapperInfoHelper {

    private static final String MBEAN_SUFFIX = "MBean";
    private static final String MBEAN_GETTER_PREFIX = "get";
    private static final String MBEAN_SETTER_PREFIX = "set";
    private static final String MBEAN_IS_PREFIX = "is";
    private static final String INFO_SEPARATOR = ",";
    private static final String ENABLED_FLAG = "enabled";
    private static final String VERBOSE_FLAG = "verbose";


    /**
     * Tries to load the resource bundle, and if successful, configures the MBeanWrapper description,
     * and enables/disables its attributes and operations according to the resource bundle contents 
     * and the state of the verbose flag.
     *
     * @param mbeanWrapper The bean wrapper instance created by a service provider.
     * @param verboseFlag Whether to use the verbose flag to enable/disable visibility of the wrapper bean's
     *        information.
     */
    public static void configure(MBeanWrapper mbeanWrapper, boolean verboseFlag) {

        List attributesOrder, operationsOrder;
        ResourceBundle resourceBundle = null;
        ListIterator it;
        Map attributes;

        // Find the MBean interface implemented by the target MBean. A custom MBean interface
        // must exist or this method has no effect
        final Class mbeanInterface = getMBeanInterface(mbeanWrapper.getWrappedMBean());
        // No interface whose name ends in "MBean" was found, so no bundle name can be derived and
        // the wrapper view is left unchanged.
        if (mbeanInterface == null) {
            return;
        }

        // If we know the interface name, then we try to load its resource file
        String mbeanInterfaceName = mbeanInterface.getName();
        try {
            // The bundle base name is the fully qualified interface name. A missing bundle is not
            // an error.
            resourceBundle = ResourceBundle.getBundle(mbeanInterfaceName);
        } catch (MissingResourceException e) {
        }

        // If we couldn't load the resource with the name of the interface provided by the
        // MBean programmer, then we leave the management information exposed as is, e.g.
        // we don't do anything
        if (resourceBundle != null) {

            // If there is a top level description for the MBean, we'll use it
            try {
                mbeanWrapper.setDescription(resourceBundle.getString("mbean.description"));
            } catch (MissingResourceException e) {
            }

            // At this point we're ready to introspect the MBean
            Method[] methods = mbeanInterface.getMethods();
            attributesOrder = new ArrayList();
            operationsOrder = new ArrayList();
            // Make sure that we don't process the attributes twice, that is for each
            // attribute that has a setter AND a getter
            attributes = new HashMap();

            for (int i = 0; i < methods.length; i++) {
                String methodName = methods[i].getName();
                if (isAttribute(methodName)) {
                    String attributeName = getAttributeName(methodName);
                    // Only process the attribute the first time one of its methods is seen
                    if (attributes.get(attributeName) == null) {
                        attributes.put(attributeName, methodName);
                        parseAttribute(mbeanWrapper, attributeName, verboseFlag, resourceBundle, attributesOrder);
                    }
                } else {
                    // Any method that does not start with get, set or is is treated as an
                    // operation. Overloads share one bundle key and are parsed once per overload.
                    parseOperation(mbeanWrapper, methodName, verboseFlag, resourceBundle, operationsOrder);
                }
            }

            if (attributesOrder.size() > 0) {
                // Before we process the attributes, we need to remove all elements that
                // are set to null...
                for (it = attributesOrder.listIterator(); it.hasNext();) {
                    // The null placeholders that parseAttribute adds to fill gaps are dropped, so
                    // the order array is dense. For example, indexes 1 and 4 give [A, B].
                    if (it.next() == null)
                        it.remove();
                }
                mbeanWrapper.setAttributesOrder((String[])attributesOrder.toArray(new String[attributesOrder.size()]));
            }

            if (operationsOrder.size() > 0) {
                // Before we process the operations, we need to remove all elements that
                // are set to null...
                for (it = operationsOrder.listIterator(); it.hasNext();) {
                    if (it.next() == null)
                        it.remove();
                }
                mbeanWrapper.setOperationsOrder((String[])operationsOrder.toArray(new String[operationsOrder.size()]));
            }
        }
    }


    private static void parseAttribute(MBeanWrapper mbeanWrapper, 
                                       String        attributeName, 
                                       boolean       verboseFlag, 
                                       ResourceBundle resourceBundle,
                                       List          attributesOrder) {

        String info;
        try {info = resourceBundle.getString(attributeName);}
        catch (MissingResourceException mre) {
            // An attribute without a key is not explicitly enabled, so it is disabled
            try {mbeanWrapper.disableAttribute(attributeName);}
            catch (Exception e) {
                // Configuration failures are ignored
            }
            return;
        }
        StringTokenizer t = new StringTokenizer(info, INFO_SEPARATOR);
        String tmp = t.nextToken();
        boolean enabled = false;

        // The flag is compared without regard to case. "verbose" only counts when verboseFlag is
        // set; any other value, including "disable", disables the attribute.
        if (tmp.equalsIgnoreCase(ENABLED_FLAG) || (verboseFlag && tmp.equalsIgnoreCase(VERBOSE_FLAG))) {
            enabled = true;
        }

        if (enabled == true) {
            // Valid flag... time to set the index if one is present
            int newIndex = 0;
            // Order indexes in the bundle start at 1, and the list starts at 0. If the second
            // token is not a number, such as "Number of..." when the index is omitted, newIndex
            // stays 0. That token is then kept as the description.
            String newDescription = null;
            String indexToken = t.nextToken();
            try {newIndex = Integer.parseInt(indexToken) - 1;} catch (NumberFormatException nfe) {newDescription = indexToken;}

            // And add the attribute to the order list
            if (newIndex > attributesOrder.size()) {
                for (int j = attributesOrder.size(); j < newIndex; j++)
                    attributesOrder.add(null);
            } else if ((newIndex != attributesOrder.size()) && (attributesOrder.get(newIndex) == null)) {
                attributesOrder.remove(newIndex);
            }
            attributesOrder.add(newIndex, attributeName);

            // If the attribute is valid, we set its description as well
            if (newDescription == null)
                newDescription = t.nextToken();
            try {
                mbeanWrapper.enableAttribute(attributeName);                            
                mbeanWrapper.setAttributeDescription(attributeName, newDescription);
            }
            catch (Exception e) {
                // Configuration failures are ignored
            }
        } else {
            // Otherwise we disable the attribute since it was not explicitly enabled
            try {mbeanWrapper.disableAttribute(attributeName);}
            catch (Exception e) {
                // Configuration failures are ignored
            }
        }
    }


    private static void parseOperation(MBeanWrapper mbeanWrapper, 
                                       String        operationName, 
                                       boolean       verboseFlag, 
                                       ResourceBundle resourceBundle,
                                       List          operationsOrder) {

        String info;
        try {info = resourceBundle.getString(operationName);}
        catch (MissingResourceException mre) {
            // An operation without a key is not explicitly enabled, so it is disabled
            try {mbeanWrapper.disableOperation(operationName);}
            catch (Exception e) {
                // Configuration failures are ignored
            }
            return;
        }
        StringTokenizer t = new StringTokenizer(info, INFO_SEPARATOR);
        String tmp = t.nextToken();
        boolean enabled = false;
        
        if (tmp.equalsIgnoreCase(ENABLED_FLAG) || (verboseFlag && tmp.equalsIgnoreCase(VERBOSE_FLAG))) {
            enabled = true;
        }
        
        if (enabled == true) {
            // Valid flag... time to set the index if one is present
            int newIndex = 0;
            // This is the same 1-based index parsing as for attributes. A missing index makes the
            // second token be kept as the description.
            String newDescription = null;
            String indexToken = t.nextToken();
            try {newIndex = Integer.parseInt(indexToken) - 1;} catch (NumberFormatException nfe) {newDescription = indexToken;}

            // And add the operation to the order list
            if (newIndex > operationsOrder.size()) {
                for (int j = operationsOrder.size(); j < newIndex; j++)
                    operationsOrder.add(null);
            } else if ((newIndex != operationsOrder.size()) && (operationsOrder.get(newIndex) == null)) { 
                operationsOrder.remove(newIndex);
            }
            operationsOrder.add(newIndex, operationName);

            // If the operation is valid, we set its description and parameters as well
            if (newDescription == null)
                newDescription = t.nextToken();
            // The remaining tokens are read as name and description pairs. An odd count of tokens
            // makes the last nextToken call throw. Because the separator is a plain comma, no
            // description may contain one.
            String[][] parameterInfo = new String[t.countTokens() / 2][2];
            for (int j = 0; t.hasMoreTokens(); j++) {
                parameterInfo[j][0] = t.nextToken();
                parameterInfo[j][1] = t.nextToken();
            }
            try {
                mbeanWrapper.enableOperation(operationName);
                // The operation is enabled before its info is set. If setOperationInfo fails, for
                // example on a bad parameter index, the operation stays enabled with its old
                // description.
                mbeanWrapper.setOperationInfo(operationName, newDescription, parameterInfo);
            }
            catch (Exception e) {
                // Configuration failures are ignored
            }
        } else {
            // Otherwise we disable the operation since it was not explicitly enabled
            try {mbeanWrapper.disableOperation(operationName);}
            catch (Exception e) {
                // Configuration failures are ignored
            }
        }
    }


    /**
     * Interrogate the wrapped MBean to find out its MBean compliant interface
     *
     * @return The MBean interface class, or <CODE>null</CODE> if none present.
     */
    private static Class getMBeanInterface(Object mbean) {
        Class mbeanClass = null;
        // First try with the direct class
        mbeanClass = getDirectMBeanInterface(mbean.getClass());
        // The direct interfaces of the class come first, then those of each superclass in turn, so
        // the nearest class that declares an MBean interface wins. Superinterfaces of an interface
        // are not searched.
        if (mbeanClass == null) {
            // Go through the class hierarchy looking for the MBean interface
            Class c = mbean.getClass().getSuperclass();
            while (c != null) {
                // Once again, try with the direct class
                mbeanClass = getDirectMBeanInterface(c);
                if (mbeanClass != null)
                    return mbeanClass;
                c = c.getSuperclass();
            }
        }
        return mbeanClass;
    }


    private static Class getDirectMBeanInterface(Class clazz) {

        Class mbeanClass = null;
        Class[] interfaces = clazz.getInterfaces();
        for (int j = 0; j < interfaces.length; j++) {
            // This is a suffix match only, so the first declared interface whose name ends in
            // "MBean" is used, whether or not it follows the JMX naming rule.
            if (interfaces[j].getName().endsWith(MBEAN_SUFFIX)) {
                mbeanClass = interfaces[j];
                break;
            }
        }

        return mbeanClass;
    }


    private static final boolean isAttribute(String methodName) {
        return (
            methodName.startsWith(MBEAN_GETTER_PREFIX) ||
            methodName.startsWith(MBEAN_SETTER_PREFIX) ||
            methodName.startsWith(MBEAN_IS_PREFIX)
        );
    }


    private static final String getAttributeName(String methodName) {
        String attributeName = null;
        if (
            methodName.startsWith(MBEAN_GETTER_PREFIX) ||
            methodName.startsWith(MBEAN_SETTER_PREFIX)
        ) {
            // "get" and "set" have the same length, so one substring call serves both. For
            // example, setPluginName gives PluginName.
            attributeName = methodName.substring(MBEAN_GETTER_PREFIX.length());
        } else if (methodName.startsWith(MBEAN_IS_PREFIX)) {
            attributeName = methodName.substring(MBEAN_IS_PREFIX.length());
        } else {
            attributeName = methodName;
        }
        return attributeName;
    }

}
