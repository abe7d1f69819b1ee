/*
 * Reads display options for an MBeanWrapper from a resource bundle named after the wrapped bean's
 * MBean interface: which attributes and operations are enabled, their descriptions, operation
 * parameters and display order. configure walks the interface's public methods, sending get/set/is
 * names to parseAttribute and all others to parseOperation. Each bundle entry is a comma-separated
 * string of a flag, a 1-based position, a description and, for operations, parameter pairs. The
 * parse methods insert names into shared lists at their positions, padding with nulls, and
 * configure then drops the nulls and passes the lists to the wrapper.
 */
package com.gallerel.jms.management;

import com.gallerel.common.management.MBeanWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class MBeanWrapperInfoHelper {

    private static final String MBEAN_SUFFIX = "MBean";
    private static final String MBEAN_GETTER_PREFIX = "get";
    private static final String MBEAN_SETTER_PREFIX = "set";
    private static final String MBEAN_IS_PREFIX = "is";

    private static final String INFO_SEPARATOR = ",";
    private static final String ENABLED_FLAG = "enabled";
    private static final String VERBOSE_FLAG = "verbose";

    public MBeanWrapperInfoHelper() {}

    /**
     * When verbose is true, entries flagged "verbose" count as enabled. With no bundle the wrapper
     * is left untouched. Once a bundle exists, every method name needs a key, since
     * ResourceBundle.getString throws MissingResourceException for an absent key and nothing here
     * catches it.
     */
    public static void configure(MBeanWrapper wrapper, boolean verbose) {
        Class mBeanInterface = getMBeanInterface(wrapper.getWrappedMBean());
        String className = mBeanInterface.getName();
        ResourceBundle mBeanOptions = null;

        try {
            mBeanOptions = ResourceBundle.getBundle(className);
        } catch (MissingResourceException mre) {}

        if (mBeanOptions == null) {
            return;
        }

        Method[] methods = mBeanInterface.getMethods();
        List attrList = new ArrayList();
        List opList = new ArrayList();

        Map attrMap = new HashMap();
        for (int i = 0; i < methods.length; i++) {
            String methodName = methods[i].getName();
            if (isAttribute(methodName)) {
                // A getter and setter map to one name, so getSize and setSize share the bundle key
                // Size.
                String attrName = getAttributeName(methodName);
                //Only the first encountered method will be exposed.
                if ((attrMap.get(attrName)) == null) {
                    attrMap.put(attrName, methodName);
                    parseAttribute(wrapper, attrName, verbose, mBeanOptions, attrList);
                }
            } else {
                parseOperation(wrapper, methodName, verbose, mBeanOptions, opList);
            }
        }

        // Padding slots still null are removed to close the gaps, e.g. [null, Name, null, Size]
        // becomes [Name, Size]. The wrapper's order is replaced only when at least one item was
        // enabled.
        if (attrList.size() > 0) {
            for (ListIterator i = attrList.listIterator(); i.hasNext(); ) {
                Object eachElement = i.next();
                if (eachElement == null) {
                    i.remove();
                }
            }
            String[] sortedAttrs = (String[]) attrList.toArray(new String[attrList.size()]);
            wrapper.setAttributesOrder(sortedAttrs);
        }
        if (opList.size() > 0) {
            for (ListIterator i = opList.listIterator(); i.hasNext(); ) {
                Object eachElement = i.next();
                if (eachElement == null) {
                    i.remove();
                }
            }
            String[] sortedOps = (String[]) opList.toArray(new String[opList.size()]);
            wrapper.setOperationsOrder(sortedOps);
        }
    }

    /**
     * Any flag other than enabled, or verbose while the verbose argument is true, disables the
     * attribute.
     */
    private static void parseAttribute(MBeanWrapper wrapper, String name,
                                       boolean verbose, ResourceBundle options, List sortedAttrs) {
        String attrInfo = options.getString(name);
        StringTokenizer st  = new StringTokenizer(attrInfo, INFO_SEPARATOR);

        String enable = st.nextToken();
        boolean isEnabled = (enable.equalsIgnoreCase(ENABLED_FLAG)) ? true : false;
        if (!isEnabled) {
            if (verbose && enable.equalsIgnoreCase(VERBOSE_FLAG)) {
                isEnabled = true;
            }
        }

        if (isEnabled) {
            int index = 0;
            try {
                // A non-numeric position leaves index 0, placing the name first.
                index = Integer.parseInt(st.nextToken()) - 1;
            } catch (NumberFormatException nfe) {}
        
            // Example: with an empty list, position 3 gives index 2, so two nulls are added and
            // the name lands last: [null, null, A]. A later position 1 finds a null at index 0,
            // removes it and inserts there: [B, null, A]. If the slot already holds a name, the
            // new one is inserted before it and the rest shift right.
            if (index > sortedAttrs.size()) {
                for (int i = sortedAttrs.size(); i < index; i++) {
                    sortedAttrs.add(null);
                }
            } else if (index != sortedAttrs.size()) {
                //handle conflicting sort order
                Object element = sortedAttrs.get(index);
                if (element == null) {
                    sortedAttrs.remove(index);
                }
            }
            sortedAttrs.add(index, name);

            // An entry without a description token throws NoSuchElementException out of configure.
            // Exceptions from the wrapper are ignored, so later methods are still processed.
            String description = st.nextToken();
            try {
                wrapper.enableAttribute(name);
                wrapper.setAttributeDescription(name, description);
            } catch (Exception ex) {}
        } else {
            try {
                wrapper.disableAttribute(name);
            } catch (Exception ex) {}
        }        
    }

    /**
     * Uses the same flag and ordering rules as parseAttribute on the operations list, then reads
     * parameter pairs after the description.
     */
    private static void parseOperation(MBeanWrapper wrapper, String name,
                                       boolean verbose, ResourceBundle options, List sortedOps) {
        String opInfo = options.getString(name);
        StringTokenizer st = new StringTokenizer(opInfo, INFO_SEPARATOR);
    
        String enable = st.nextToken();
        boolean isEnabled = (enable.equalsIgnoreCase(ENABLED_FLAG)) ? true : false;
        if (!isEnabled) {
            if (verbose && enable.equalsIgnoreCase(VERBOSE_FLAG)) {
                isEnabled = true;
            }
        }
    
        if (isEnabled) {
            int index = 0;
            try {
                index = Integer.parseInt(st.nextToken()) - 1;
            } catch (NumberFormatException nfe) {}

            if (index > sortedOps.size()) {
                for (int i = sortedOps.size(); i < index; i++) {
                    sortedOps.add(null);
                }
            } else if (index != sortedOps.size()) {
                //handle conflicting sort order
                Object element = sortedOps.get(index);
                if (element == null) {
                    sortedOps.remove(index);
                }
            }
            sortedOps.add(index, name);

            String description = st.nextToken();
            // Remaining tokens are read in pairs, e.g. "enabled,2,Stops it,name,The
            // name,force,Force flag" gives {{name, The name}, {force, Force flag}}.
            String[][] params = new String[st.countTokens()/2][2];
            int i = 0;
            while (st.hasMoreTokens()) {
                params[i][0] = st.nextToken();
                params[i][1] = st.nextToken();
                i++;
            }
            try {
                wrapper.enableOperation(name);
                wrapper.setOperationInfo(name, description, params);
            } catch (Exception ex) {}
        } else {
            try {
                wrapper.disableOperation(name);
            } catch (Exception ex) {}
        }
    }
    
    /**
     * Checks only interfaces declared directly at each level, starting with the bean's own class
     * and then walking up its superclasses; returns the first whose name ends in MBean, or null.
     */
    private static Class getMBeanInterface(Object bean) {
        Class mBeanInterface = null;
        mBeanInterface = getDirectMBeanInterface(bean.getClass());

        // search the class hierarchy for *MBean interface
        if (mBeanInterface == null) {
            for (Class current = bean.getClass().getSuperclass(); 
                 current != null; current = current.getSuperclass()) {
                mBeanInterface = getDirectMBeanInterface(current);
                if (mBeanInterface != null) {
                    return mBeanInterface;
                }
            }
        }
        return mBeanInterface;
    }

    private static Class getDirectMBeanInterface(Class type) {
        Class directInterface = null;
        Class[] classes = type.getInterfaces();

        for (int i = 0; i < classes.length; i++) {
            if (classes[i].getName().endsWith(MBEAN_SUFFIX)) {
                directInterface = classes[i];
                break;
            }
        }
        return directInterface;
    }

    private static final boolean isAttribute(String name) {
        return name.startsWith(MBEAN_GETTER_PREFIX)
                    || name.startsWith(MBEAN_SETTER_PREFIX) || name.startsWith(MBEAN_IS_PREFIX);
    }

    /**
     * "get" and "set" have the same length, so one substring serves both: setSize gives Size and
     * isActive gives Active.
     */
    private static final String getAttributeName(String methodName) {
        String attrName = null;
        if (methodName.startsWith(MBEAN_GETTER_PREFIX) || methodName.startsWith(MBEAN_SETTER_PREFIX)) {
            attrName = methodName.substring(MBEAN_GETTER_PREFIX.length());
        } else if (methodName.startsWith(MBEAN_IS_PREFIX)) {
            attrName = methodName.substring(MBEAN_IS_PREFIX.length());
        } else {
            attrName = methodName;
        }

        return attrName;
    }
}
