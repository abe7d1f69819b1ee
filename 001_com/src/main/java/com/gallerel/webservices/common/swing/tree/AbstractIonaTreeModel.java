package com.gallerel.webservices.common.swing.tree;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A generic tree model the represents the data structure of the XML around which we are
 * building the application.
 *
 */
public class AbstractIonaTreeModel implements TreeModel {
    /**
     * Listeners are notified in the order they were added; adding the same listener twice notifies
     * it twice.
     */
    private Vector m_vListeners = new Vector();
    // We need to know the root in order to fire an event when the tree structure is
    // changed
    private AbstractXMLTreeNode m_tnRoot = null;

    /**
     * Constructor; takes and stores the root node of the tree.
     */
    protected AbstractIonaTreeModel(AbstractXMLTreeNode p_tnRoot) {
        super();
        m_tnRoot = p_tnRoot;
    }

    /**
     * Always reports the whole tree from the root as changed, so views rebuild everything rather
     * than the affected branch.
     */
    public void notifyTreeStructureChanged() {
        Object[] aobjPath = {m_tnRoot};
        TreePath tp = new TreePath(aobjPath);
        TreeModelEvent tme = new TreeModelEvent(this, tp);
        for (int iListeners = 0; iListeners < m_vListeners.size(); iListeners++) {
            TreeModelListener tml = (TreeModelListener) m_vListeners.elementAt(iListeners);
            tml.treeStructureChanged(tme);
        }
    }

    /** Return the source for this tree.  The root of the tree is the document,
     * and so iterating the elements in order will regenerate some facsimile
     * of the original source.
     *
     * @return String the generated source
     */
    public String expressAsXML() {
        // Throws NullPointerException if the model was built with a null root.
        return m_tnRoot.expressAsXML();

    }

    /**
     * An index past the end gives null from the node's getChildAt rather than an exception.
     */
    public Object getChild(Object objParent, int p_iIndexOfChild) {
        if (objParent instanceof TreeNode) {
            TreeNode tnParent = (TreeNode) objParent;
            return tnParent.getChildAt(p_iIndexOfChild);
        } else
            return null;
    }

    public void addTreeModelListener(TreeModelListener p_listener) {
        m_vListeners.addElement(p_listener);
    }

    public void removeTreeModelListener(TreeModelListener p_listener) {
        m_vListeners.removeElement(p_listener);
    }

    public Object getRoot() {
        return m_tnRoot;
    }

    public boolean isLeaf(Object p_objParent) {
        if (p_objParent instanceof TreeNode) {
            TreeNode tnParent = (TreeNode) p_objParent;
            return tnParent.isLeaf();
        } else
            return false;
    }

    public int getChildCount(Object p_objParent) {
        if (p_objParent instanceof TreeNode) {
            TreeNode tnParent = (TreeNode) p_objParent;
            return tnParent.getChildCount();
        } else
            return 0;
    }

    public int getIndexOfChild(Object p_objParent, Object p_objChild) {
        if (p_objParent instanceof TreeNode) {
            TreeNode tnParent = (TreeNode) p_objParent;
            // The child is cast to TreeNode, so a non-TreeNode child throws ClassCastException
            // instead of returning -1.
            return tnParent.getIndex((TreeNode) p_objChild);
        } else
            return -1;
    }

    /**
     * Left empty so edits in the view do not change the nodes.
     */
    public void valueForPathChanged(TreePath p_treePath, Object p_objChange) {
        // Editing values through the model is not supported.
    }


    //-- The following method handles removing a specified node.  This is done in
    //   this class rather than in the AbstractXMLTreeNode class because the nodes
    //   need to fire a tree structure changed; that is done from the TreeModel.

    /**
     * removeNode method.
     *
     * @param tnNode the node to be removed
     */
    public void removeNode(AbstractXMLTreeNode tnNode) {
        // Remove the specified node, and fire an event

        // Get the parent
        AbstractXMLTreeNode tnParent = (AbstractXMLTreeNode) tnNode.getParent();

        // Tell the parent to remove its child
        tnParent.removeChild(tnNode);

        // Fire an event
        notifyTreeStructureChanged();


    }


}
