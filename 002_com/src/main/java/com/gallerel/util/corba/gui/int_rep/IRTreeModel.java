package com.gallerel.util.corba.gui.int_rep;

import com.gallerel.util.corba.int_rep.IRComponent;

import java.util.Arrays;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.omg.CORBA.ORB;
import org.omg.CORBA.Repository;

/**
 * The definitions of an Interface Repository as a Swing tree: the root is
 * the repository, children are the definitions the filter accepts.
 */
public class IRTreeModel implements TreeModel {

    private final IRTreeNode root;

    /**
     * @param rootName the name shown for the repository
     * @param filter   chooses the definitions shown, or null for all
     */
    public IRTreeModel(ORB orb, Repository repository, String rootName, IRFilter filter) {
        // The filter may be null, in which case every definition is shown.
        root = new IRTreeNode(new IRComponent(repository, rootName), filter);
    }

    public Object getRoot() {
        return root;
    }

    public Object getChild(Object parent, int index) {
        // The index must be below getChildCount for the same parent.
        return ((IRTreeNode) parent).getChildren()[index];
    }

    public int getChildCount(Object parent) {
        return ((IRTreeNode) parent).getChildren().length;
    }

    public boolean isLeaf(Object node) {
        // The root is never a leaf, whatever the filter says, so the repository can always be
        // expanded.
        return node != root && ((IRTreeNode) node).isLeaf();
    }

    public int getIndexOfChild(Object parent, Object child) {
        // Matching uses equals and gives -1 when the child is not found, as TreeModel expects.
        return Arrays.asList(((IRTreeNode) parent).getChildren()).indexOf(child);
    }

    /** The repository is read only. */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    /** The tree does not change, so listeners are never told anything. */
    public void addTreeModelListener(TreeModelListener l) {
    }

    public void removeTreeModelListener(TreeModelListener l) {
    }
}
