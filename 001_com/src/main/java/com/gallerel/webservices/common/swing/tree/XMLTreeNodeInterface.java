package com.gallerel.webservices.common.swing.tree;

import javax.swing.tree.TreeNode;

/**
 * This interface contains methods used to implement the
 * Swing tree node creation from XML.  It also handles the
 * regeneration of the XML.
 *
 */
public interface XMLTreeNodeInterface extends TreeNode {

    /**
     * Implementations must include their children's XML, since the model asks only the root.
     */
    public abstract String expressAsXML();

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

}
