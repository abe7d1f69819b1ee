package com.gallerel.mgmt.configuration.newdeploy;

import org.w3c.dom.Node;

/**
 * Static helpers for dotted scope names such as "a.b.c", and for the scope text held in a server
 * element's dataId child.
 */
public abstract class Scope
{
    /* String utilities for retrieving scope components. */


    /**
     * @return the first component of the scope, up to the first ".".
     *         If there is no "." the whole scope is returned
     */
    public static String firstName(String scope)
    {
        String ret;
        // For example, "a.b.c" gives "a"; a name with no dot is returned whole.
        int index = scope.indexOf(".");
        if (index < 0) // no "." found
            ret = scope;
        else
            ret = scope.substring(0, index);
        return ret;
    }


    /**
     * @return return the scope to the last ".".  If there is no
     *         "." then null is returned.
     */
    public static String fullAncestor(String scope)
    {
        String ret;
        // For example, "a.b.c" gives "a.b"; a name with no dot gives null, so callers must check
        // for it.
        int index = scope.lastIndexOf(".");
        if (index < 0) // no "." found
            ret = null;
        else
            ret = scope.substring(0, index);
        return ret;
    }



    /**
     * @return the last component of the scope, i.e. after the last ".".
     *         If there is no "." then the whole scope is returned.
     */
    public static String lastName(String scope)
    {
        String ret;
        // For example, "a.b.c" gives "c".
        int index = scope.lastIndexOf(".");
        if (index < 0) // no "." found
            ret = scope;
        else
            ret = scope.substring(index+1);
        return ret;
    }

    /**
     * @return the full scope given a "server" item.  It is an XML
     *         Node representing a Configuration "server" element.  This
     *         currently means the "dataId" within it.
     */
    public static String fullName(Node item)
    {
        // find the dataId
        Node child = item.getFirstChild();
        // Skips text and other non-element children until it reaches the first dataId element.
        while (child != null
                && !(child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("dataId"))) // advance to DataId
            child = child.getNextSibling();
        // If there is no dataId element, or it has no child text node, this throws
        // NullPointerException.
        Node scope = child.getFirstChild();
        // Leading and trailing whitespace in the dataId text is removed.
        return scope.getNodeValue().trim();
    }

    /**
     * Set the full name of scope for a "server" item.  It is an XML
     * Node representing a Configuration "server" element.  This
     * currently means the "dataId" within it.
     */
    public static void setName(Node item, String scopeName)
    {
        // find the dataId
        Node child = item.getFirstChild();
        while (child != null
                && !(child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("dataId"))) // advance to DataId
            child = child.getNextSibling();
        // Sets the value of the first child node only, which is expected to be the dataId text;
        // there is no trim here.
        Node scope = child.getFirstChild();
        scope.setNodeValue(scopeName);
    }
}
