package com.gallerel.util.corba.gui.int_rep;

import com.gallerel.util.corba.int_rep.IRComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of an IRTreeModel; its children are read from the repository the
 * first time they are asked for.
 */
public class IRTreeNode {

    private final IRComponent component;
    private final IRFilter filter;
    private IRTreeNode[] children;

    IRTreeNode(IRComponent component, IRFilter filter) {
        this.component = component;
        this.filter = filter;
    }

    public IRComponent getComponent() {
        return component;
    }

    boolean isLeaf() {
        return filter != null && filter.isLeaf(component);
    }

    /**
     * Built on the first call and cached, so later calls return the same array even if the
     * repository has changed since. A leaf, or a component with no contents, gets an empty array,
     * never null.
     */
    synchronized IRTreeNode[] getChildren() {
        if (children == null) {
            List list = new ArrayList();
            if (!isLeaf()) {
                IRComponent[] contents = component.getContents();
                for (int i = 0; i < contents.length; i++) {
                    // A null filter shows every definition.
                    if (filter == null || filter.accept(contents[i])) {
                        list.add(new IRTreeNode(contents[i], filter));
                    }
                }
            }
            children = (IRTreeNode[]) list.toArray(new IRTreeNode[list.size()]);
        }
        return children;
    }

    public String toString() {
        return component.toString();
    }
}
