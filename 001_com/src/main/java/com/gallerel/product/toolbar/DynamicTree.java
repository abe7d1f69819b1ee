package com.gallerel.product.toolbar;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A panel holding a tree whose nodes are added at run time. Subclasses
 * build their own tree in initTree.
 */
public class DynamicTree extends JPanel
{
    protected DefaultMutableTreeNode rootNode;
    protected DefaultTreeModel treeModel;
    protected JTree tree;
    protected JScrollPane scrollPane;

    public DynamicTree(String name)
    {
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialised.
        initTree(name);
    }

    protected void initTree(String name)
    {
        rootNode = new DefaultMutableTreeNode(name);
        treeModel = new DefaultTreeModel(rootNode);
        tree = new JTree(treeModel);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setShowsRootHandles(true);
        scrollPane = new JScrollPane(tree);
        setLayout(new GridLayout(1, 0));
        add(scrollPane);
    }

    /** Adds a child of the root. */
    public DefaultMutableTreeNode addObject(Object child)
    {
        return addObject(rootNode, child);
    }

    public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child)
    {
        if (parent == null)
        {
            // A null parent adds the node to the root.
            parent = rootNode;
        }
        DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
        // Goes through the model rather than parent.add, so the JTree is notified and shows the
        // new node.
        treeModel.insertNodeInto(childNode, parent, parent.getChildCount());
        return childNode;
    }

    public void scrollAndSelect(DefaultMutableTreeNode node)
    {
        TreePath path = new TreePath(node.getPath());
        tree.scrollPathToVisible(path);
        tree.setSelectionPath(path);
    }

    public void expandAllNodes()
    {
        // getRowCount is read on every pass. Expanding a row adds its children as rows, so the
        // loop reaches nodes at every depth.
        for (int row = 0; row < tree.getRowCount(); row++)
        {
            tree.expandRow(row);
        }
    }

    public JTree getTree()
    {
        return tree;
    }
}
