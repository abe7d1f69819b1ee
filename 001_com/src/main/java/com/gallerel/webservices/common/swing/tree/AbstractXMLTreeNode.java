package com.gallerel.webservices.common.swing.tree;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A basic class for tree elements in an XML tree, written to
 * implement Swing's TreeNode interface.  It
 * provides all of the standard TreeNode functionality, and uses
 * a few internal fields to be inherited by the subclass.
 *
 */
public abstract class AbstractXMLTreeNode implements XMLTreeNodeInterface {
    /** A pointer to the underlying resource represented by this node */
    private Node m_nodeSource = null;
    /** Pointer to the parent node */
    private TreeNode m_tnParent = null;
    /** A user friendly string description of the contents of this node--used for labels
     * etc. */
    private String m_strName = null;
    /** A vector to hold the children of this node */
    private Vector m_vChildren = new Vector();
    /** A map of values - this can be anything */
    private Hashtable m_hashValues = null;
    /** The following variable is set to true in subclasses to suppress
     * the expression of a node as XML.
     */
    private boolean m_bSuppressExpression = false;

    /** If consistency checks have been applied to this node, and there is not sufficient
     * information to render the XML, then don't express the child XML either.
     */
    private boolean m_bSuppressChildXML = false;


    /**
     * Constructor; takes the source DOM node, the parent node and the name of
     * this node, and stores the values of the source node's child elements.
     */
    public AbstractXMLTreeNode(
            Node p_nodeSource,
            TreeNode p_tnParent,
            String p_strName) {
        // Values are filled from the DOM during construction, so subclass fields are not yet set
        // when storeChildValues runs.
        super();
        m_nodeSource = p_nodeSource;
        m_tnParent = p_tnParent;
        m_strName = p_strName;
        m_hashValues = new Hashtable();

        // Load all of the child values
        if (null != p_nodeSource) {
            // A null source node leaves the value table empty.
            storeChildValues(p_nodeSource);
        }

    }

    /** If there are child elements of children which have values, store them in this
     * node as well.
     * @param p_nodeSource the parent whose children must be inspected/stored
     */
    protected void storeChildValues(Node p_nodeSource) {
        // If there are no children, then there is nothing to store
        NodeList nlChildren = p_nodeSource.getChildNodes();
        if (null == nlChildren) {
            return;
        }

        // Loop through all of the children
        int iLength = nlChildren.getLength();
        for (int iChild = 0; iChild < iLength; iChild++) {
            Node nodeChild = nlChildren.item(iChild);
            // Only element children are read; text, comments and attributes of this node are
            // skipped.
            if (nodeChild.getNodeType() == Node.ELEMENT_NODE) {
                String strName = nodeChild.getNodeName();
                // Only the first child is read, so for <name>x<b/>y</name> just "x" is stored; a
                // nested element first child has a null value and is skipped.
                Node nodeChildOfChild = nodeChild.getFirstChild();

                if (nodeChildOfChild != null) {
                    String strValue = nodeChildOfChild.getNodeValue();
                    if (null != strValue) {
                        // Repeated element names overwrite each other, so the last one wins.
                        setValue(strName, strValue);
                    }
                }
            }
        }
    }

    /** Add a node as a child of the current node
     * @param p_nodeToAdd the node to be added to the collection
     */
    public void addChild(TreeNode p_nodeToAdd) {
        m_vChildren.addElement(p_nodeToAdd);
    }


    /** Set a friendly name for this element.
     * This is what we'll display in the tree
     * @param p_strName the string name of the node
     */
    public void setName(String p_strName) {
        m_strName = p_strName;
    }

    /** Get a friendly name for this element
     * @return String the user friendly name of this element
     */
    public String getName() {
        return m_strName;
    }

    /** Get the source node for this element (if any)
     * @return Node the source node of this object
     */
    public Node getDOMSourceNode() {
        return m_nodeSource;
    }

    /** Provide an enumeration of the children of this node.
     *
     * @return Enumeration the resulting enumeration
     */
    public Enumeration children() {
        // The enumeration reads the live Vector, so children added or removed while iterating
        // change what it returns.
        return new icNodeEnumeration(m_vChildren);
    }


    /** Allows the node to have child elements.
     */
    public boolean getAllowsChildren() {
        return true;
    }

    /** Get the child of a node at a specified index
     * @param p_iIndex the index of the child
     */
    public TreeNode getChildAt(int p_iIndex) {
        // An index past the end gives null; a negative index still throws from elementAt.
        if (p_iIndex < m_vChildren.size()) {
            return (TreeNode) m_vChildren.elementAt(p_iIndex);
        } else
            return null;
    }


    /** Get the number of children of this node */
    public int getChildCount() {
        return m_vChildren.size();
    }


    /**
     * Get the parent node of this node.
     */
    public TreeNode getParent() {
        return m_tnParent;
    }

    /** Return whether this node is a leaf node, one with no children
     * @return true if this is a leaf node, false otherwise
     */
    public boolean isLeaf() {
        if (0 == m_vChildren.size()) {
            return true;
        } else
            return false;
    }

    /** Return the index of the provided TreeNode in the set of
     * children.
     * @param p_tnIndexOf the tree node whose index is to be found
     */
    public int getIndex(TreeNode p_tnIndexOf) {
        return m_vChildren.indexOf(p_tnIndexOf);
    }


    /** Return a string describing this element
     * @return String this method returns the name of this node
     */
    public String toString() {
        return getName();
    }


    /** This method adds a child node to the tree.
     * The actual child node is maintained internally as a Vector.
     *
     * @param p_tnChild the tree node to be added as a child
     */
    public void addChildNode(TreeNode p_tnChild) {
        m_vChildren.addElement(p_tnChild);
    }


    /** This method removes all of the children from this node.
     */
    public void removeAllChildren() {
        m_vChildren.removeAllElements();
    }

    /** This method is used to remove a particular child from this node.
     *
     * @param tnChild AbstractXMLTreeNode the child to be removed
     */
    public void removeChild(AbstractXMLTreeNode tnChild) {
        // Removes the first equal child only; returns silently if the child is absent.
        m_vChildren.remove(tnChild);

    }



    /** This method sets a flag indicating that no child XML is to be returned.
     * When consistency is not satisfied then although we want to show this node
     * (so the user has a UI way of correcting the problem) we will not save
     * the child nodes.
     *
     * @param p_bSuppressChildXML true to suppress the XML of the children
     */
    public void setSuppressChildXML(boolean p_bSuppressChildXML) {
        m_bSuppressChildXML = p_bSuppressChildXML;
    }

    /**
     * This method gets the current status for the display of XML for children.
     */
    public boolean getSuppressChildXML() {
        return m_bSuppressChildXML;
    }


    /** This method sets a flag indicating that this node should not be
     * expressed as XML.
     */
    public void setSuppressExpression(boolean p_bSuppressExpression) {
        m_bSuppressExpression = p_bSuppressExpression;
    }

    public boolean getSuppressExpression() {
        return m_bSuppressExpression;
    }

    //-- Inner classes


    /** An internal Enumeration class to return an Enumeration over our node set.
     * It implements the hasMoreElements() method which iterates over the given
     * vector of nodes, and the nextElement() which returns them one at
     * a time.
     */
    class icNodeEnumeration implements Enumeration {
        int m_iCount = 0;
        Vector m_vChildren = null;

        /** Constructor takes and stores a Vector of child nodes.
         * @param p_vChildren the vector of nodes to be enumerated
         */
        public icNodeEnumeration(Vector p_vChildren) {
            super();
            m_vChildren = p_vChildren;

        }

        /** Implementation of hasMoreElements for Enumeration - return
         * whether there are any more elements out of those provided to the
         * constructor
         * @return boolean returns true iff there are more elements
         */
        public boolean hasMoreElements() {
            if (m_iCount < m_vChildren.size()) {
                return true;
            } else
                return false;
        }

        /** Return the next element from the Vector of nodes.
         * @return Object the next object in the underlying Vector
         */
        public Object nextElement() {
            Object objToReturn = m_vChildren.elementAt(m_iCount);
            m_iCount++;
            return objToReturn;
        }

    }


    /** Store an arbitrary value with this node.
     *
     * @param p_strKey String the key of the hashtable
     * @param p_strValue String the value to be stored for this key
     */
    public void setValue(String p_strKey, String p_strValue) {
        // Hashtable rejects null, so a null key or value throws NullPointerException.
        m_hashValues.put(p_strKey, p_strValue);
    }

    /** Store an arbitrary object with this node.
     *
     * @param p_strKey String the key of the hashtable
     * @param p_objValue Object the object to be stored for this key
     */
    public void setObject(String p_strKey, Object p_objValue) {
        m_hashValues.put(p_strKey, p_objValue);

    }


    /**
     * Retrieve the value from the table.
     */
    public String getValue(String p_strKey) {
        return (String) m_hashValues.get(p_strKey);
    }

    /**
     * Retrieve the value from the table.
     */
    public Object getObject(String p_strKey) {
        return m_hashValues.get(p_strKey);
    }


    /** Appends a set of XML elements and data to generated source if that data is present.  If
     * data is not present then we do not write an empty element.
     * @param p_strElementName String the name of the XML element to be generated
     * @return String the resulting XML representation of the set of elements - it will just
     * be the data (value) enclosed between the specified element name if it exists, and
     * nothing otherwise.
     */
    public String appendValueElement(String p_strElementName) {
        String strValue = getValue(p_strElementName);
        if (null == strValue) {
            return "";
        }

        // An empty string is treated like a missing value, so no empty element is written.
        if (strValue.length() == 0) {
            return "";
        }

        // The value is escaped, so "<", "&" or ">" in it are written as character entities.
        String strReturn =
                "    <"
                        + p_strElementName
                        + ">"
                        + escapeXMLText(strValue)
                        + "</"
                        + p_strElementName
                        + ">\n";

        return strReturn;
    }

    /** Escape the characters that may not appear raw in XML element text.
     * @param p_strText String the text to be escaped
     * @return String the escaped text
     */
    private static String escapeXMLText(String p_strText) {
        StringBuffer sbReturn = new StringBuffer(p_strText.length());
        for (int i = 0; i < p_strText.length(); i++) {
            char c = p_strText.charAt(i);
            if (c == '&') {
                sbReturn.append("&amp;");
            } else if (c == '<') {
                sbReturn.append("&lt;");
            } else if (c == '>') {
                sbReturn.append("&gt;");
            } else {
                sbReturn.append(c);
            }
        }
        return sbReturn.toString();
    }


    /** This method returns the XML representation of this tree
     * structure; each node needs to know how to express itself as XML,
     * and each node must also give the enclosed nodes a chance to express
     * themselves.
     * @return String the String representation of the XML
     */
    public String expressAsXML() {
        // If we are to suppress display of this element, then do so.
        if (true == getSuppressExpression()) {
            // A suppressed node also drops all its children, whatever their own flags.
            return "";
        }

        // Build the XML
        String strXML = getOpeningTag();
        Enumeration enumChildren = children();

        // If we are to suppress the expression of child XML then do so
        if ((false == getSuppressChildXML())
                && (null != enumChildren)) {

            // Children are cast to AbstractXMLTreeNode; any other TreeNode added through addChild
            // throws ClassCastException here.
            while (enumChildren.hasMoreElements()) {
                AbstractXMLTreeNode child =
                        (AbstractXMLTreeNode) enumChildren.nextElement();
                strXML += child.expressAsXML();
            }
        }

        // The closing tag is still written when child XML is suppressed, so the node appears
        // empty.
        strXML += getClosingTag();
        return strXML;
    }


    /**
     * These methods must be defined to return "", or the specified opening
     * and closing strings for the XML tags created by this node.  They must be
     * abstract as the tags will be defined by the subclasses.
     */
    public abstract String getOpeningTag();

    public abstract String getClosingTag();

    /** This function returns the singular name used to add a new element
     * to be placed in the element following the appropriate naming conventions
     * @return String the expected XML element name of the new element
     */
    public abstract String getElementType();


    /**
     * Get a text description of this node for the tree.
     */
    public String getDescription() {
        // Get the first part of the description
        String strReturn = " " + getName();

        // If there are children, add that to the description
        if (0 != getChildCount()) {
            // For a node "Ports" with 3 children this gives " Ports ( 3 )"; the leading space is
            // always present.
            strReturn += " ( " + getChildCount() + " )";
        }

        // Return the resulting value
        return strReturn;
    }


    /** Saves the current node; implemented by the subclasses.
     */
    public abstract void save();

}
