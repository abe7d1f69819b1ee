/*
 * Wraps a java.io.File as a Swing TreeNode so that a directory hierarchy can be shown in a JTree.
 * The constructor lists the directory's entries at once. The FileTreeNode wrappers for the
 * children are built lazily on the first call to getChildAt, getIndex or findNode, and are then
 * cached, each with this node as its parent. Listings are not refreshed afterwards, so the tree
 * keeps the entries seen when each node was created.
 */
package com.gallerel.product.toolbar;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

public class FileTreeNode implements TreeNode {

    private File file;
    private File[] children;
    private TreeNode[] childNodes;
    private TreeNode parent;
    private Vector treeModelListeners = new Vector();

    public FileTreeNode(File file) {
        this(file, null);
    }

    private FileTreeNode(File file, TreeNode parent) {
        this.file = file;
        this.parent = parent;
        // File.listFiles returns null when the file is not a directory or cannot be read;
        // getChildCount and isLeaf test for that null.
        this.children = this.file.listFiles();
    }

    private File[] getChildren() {
        // Lists again only while the cached array is null, so a directory that could not be read
        // is retried on each call.
        if (children == null) {
            children = file.listFiles();
        }
        return children;
    }

    private TreeNode[] getChildNodes() {
        if (childNodes == null) {
            getChildren();
            // The wrapper array matches the File array one to one, so an index from getChildAt or
            // getIndex refers to the same entry as in children().
            childNodes = new FileTreeNode[children.length];

            for (int i = 0; i < children.length; i++) {
                childNodes[i] = new FileTreeNode(children[i], this);
            }
        }
        return childNodes;
    }

    public Enumeration children() {
        // Yields the raw File entries, not the FileTreeNode wrappers returned by getChildAt.
        return Collections.enumeration(Arrays.asList(getChildren()));
    }

    public boolean getAllowsChildren() {
        // A directory allows children even when it is empty, although isLeaf then reports it as a
        // leaf.
        return file.isDirectory();
    }

    public TreeNode getChildAt(int childIndex) {
        return getChildNodes()[childIndex];
    }

    public int getChildCount() {
        // A plain file node or an unreadable directory has no children, so 0 is returned.
        File[] kids = getChildren();
        return kids == null ? 0 : kids.length;
    }

    public int getIndex(TreeNode node) {
        TreeNode[] nodes = getChildNodes();

        for (int i = 0; i < nodes.length; i++) {
            // FileTreeNode does not override equals, so this compares identity: only the cached
            // wrapper instances are found, and a fresh node for the same file gives -1.
            if (nodes[i].equals(node)) {
                return i;
            }
        }
        return -1;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isLeaf() {
        if (getChildren() == null) {
            return true;
        }
        return file.isFile() || getChildren().length == 0;
    }

    public String toString() {
        return file.getName();
    }

    public TreeNode findNode(File file, String searchNode) {
        TreeNode[] treeNodes = getChildNodes();

        for (int i = 0; i < treeNodes.length; i++) {
            // Matches on the entry's file name through toString; only direct children are
            // searched, and the first match wins.
            if (treeNodes[i].toString().equals(searchNode)) {
                return treeNodes[i];
            }
        }

        return null;
    }

    public File getFile() {
        return file;
    }
}
