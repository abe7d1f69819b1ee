package com.gallerel.cfg.dd;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The ConfigurationValue class represents a configuration entry:
 * an id, a type and a list of string values.
 */
public class ConfigurationValue implements Cloneable {
    //
    // Constructors
    //

    /**
     * Creates a configuration value object with an empty value list.
     *
     * @param id The id (key) of the value.
     *<p>
     * @param type the config-var type. It is stored in lower case.
     * 
     * <p> See {@link ConfigurationOverride} for detail on overrides.
     */
    public ConfigurationValue(String id, 
                              String type) {
        this.id    = id;
        // A null type throws NullPointerException here.
        this.type  = type.toLowerCase();
        this.value = new LinkedList();
    }


    //
    // Public Instance Methods
    //

    /**
     * Returns the id (name) of this value.
     *
     * @return the configuration value id (key).
     */
    public String getId() {
        return this.id;
    }


    /**
     * Returns the type of this value, in lower case.
     *
     * @return the configuration value type.
     */
    public String getType() {
        return this.type;
    }


    /**
     * Returns a copy of the value as a list of strings.
     *
     * returns A list composed of strings.
     */
    public List getValue() {
        logger.warn("Previously returning clone");
        // The copy is shallow.
        return new LinkedList(this.value);
    }


    /**
     * Returns a string containing data values.
     * The value assumes that the elements of a list of strings
     * are separated by ", ".
     *
     * @return A String containing the value as a printable string
     */
    public String getValueStr() {
        StringBuffer buf = new StringBuffer();
        // List and classpath values are joined as "a, b". Any other type shows only the first
        // element, or "" when empty.
        if ("list".equals(type) || "classpath".equals(type)) {
            for (Iterator iterator = value.iterator();
                 iterator.hasNext();
                ) {
                buf.append ((String)iterator.next ());
                if (iterator.hasNext())
                    buf.append (", ");
            }
        }
        else {
            if (!value.isEmpty())
                buf.append ((String) value.get(0));
        }
        return buf.toString ();
    }


    /**
     * Updates the value in this ConfigurationValue object.
     *
     * @param value The value of the property, expressed as a list of strings
     *        (So a scalar would be a single item list).
     *<br/>
     * returns The previous value.
     */
    public synchronized List setValue(List value) {
        List ret = this.value;
        // The caller's list is stored without copying, so later changes the caller makes to it
        // show up here.
        this.value = value;
        return ret;
    }

    /**
     * Returns true iff this ConfigurationValue object is
     * the same as the obj ConfigurationValue object
     *
     * @param obj The object with which to compare
     *
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof ConfigurationValue) {
                ConfigurationValue other = (ConfigurationValue)obj;
                // Values are compared by their printed form, so a list ["a, b"] equals ["a","b"].
                return getId().equals(other.getId()) &&
                        getType().equals(other.getType()) &&
                        getValueStr().equals(other.getValueStr());
            }
            return false;
        }
    }


    /**
     * returns the hash code value for this object.
     *
     * @return a hash code value for this object.
     */
    public int hashCode() {
        // This hashes on the id only, which stays consistent with equals because equal values
        // share an id.
        return this.id.hashCode();
    }


    /* overrides inherited method */
    public String toString() {
        StringBuffer buf = new StringBuffer ();
        buf.append (type);
        buf.append (" ");
        buf.append (id);
        buf.append (" = ");
        if ("list".equals(type) || "classpath".equals(type)) {
            buf.append ("[ ");
            for (Iterator iterator = value.iterator();
                    iterator.hasNext();
                ) {
               buf.append ("\"");
               buf.append ((String)iterator.next());
               buf.append ("\"");
               if (iterator.hasNext())
                   buf.append (", ");
            }
            buf.append (" ]");
        }
        else {
            if ("string".equals (type))
                buf.append ("\"");
            if (!value.isEmpty()) {
                // Scalars print the whole list through toString, for example "[x]", not just the
                // first element.
                buf.append (value.toString());
            }
            if ("string".equals (type))
                buf.append ("\"");
        }
        return buf.toString();
    }

    public Object clone() {
        try {
            // This is a shallow clone: the list is shared, so a clone replaces it through setValue
            // rather than changing it in place.
            return super.clone ();
        } catch (CloneNotSupportedException se) {
            throw new InternalError (se.toString());
        }
    }


    /**
     * Gets the class with the given name
     * @param className The classname
     * @return The class
     */
    static Class classForName(String className) {
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }


    //
    // Private Instance Variables
    //

    private String  id;                // the key of the configuration value
    private String  type;              // the type of the ConfigurationValue value
    private List    value;

    /**
     * The logger is named after the DeployNode class, not ConfigurationValue.
     */
    private static Logger logger = Logger.getLogger((ConfigurationValue.deployNodeClass == null ?
            (ConfigurationValue.deployNodeClass = classForName("com.gallerel.cfg.dd.DeployNode")) :
            ConfigurationValue.deployNodeClass).getName());
    static Class deployNodeClass;
}
