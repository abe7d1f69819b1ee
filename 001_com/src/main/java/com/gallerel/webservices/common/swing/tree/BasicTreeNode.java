package com.gallerel.webservices.common.swing.tree;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Node;

/**
 * A basic class for tree elements, written to
 * implement Swing's TreeNode interface.  It
 * provides all of the standard TreeNode functionality and
 * stores arbitrary values by key.
 *
 */
public class BasicTreeNode implements TreeNode {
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

    /**
     * Constructor; takes the parent node and the name of this node.
     */
    public BasicTreeNode(
            TreeNode p_tnParent,
            String p_strName) {
        // There is no source DOM node here, so unlike AbstractXMLTreeNode no values are preloaded.
        super();
        m_tnParent = p_tnParent;
        m_strName = p_strName;
        m_hashValues = new Hashtable();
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


    /** Provide an enumeration of the children of this node.
     *
     * @return Enumeration the resulting enumeration
     */
    public Enumeration children() {
        // The enumeration sees later changes to the child list because it shares the Vector.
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
        // An index past the end gives null, while a negative index throws from elementAt.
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
     * @param tnChild BasicTreeNode the child to be removed
     */
    public void removeChild(BasicTreeNode tnChild) {
        // Only the first matching child is removed; an absent child is ignored.
        m_vChildren.remove(tnChild);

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
        // A null key or value throws NullPointerException from Hashtable.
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

}
