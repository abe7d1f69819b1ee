package com.gallerel.corba.notify.console;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/*
 *
 * SubscriptionObject is part of the UI to display information about event subscriptions.
 * This part of the UI is based on the real structure of the filter objects.
 * It is meant to be a supplement to the event list to provide filter subscription info.
 *
 */
public final class SubscriptionObject extends DefaultMutableTreeNode {

    /**
     * Identifier handed out by the caller; this class only stores and returns it.
     */
    int id_;
    /**
     * Filters keyed by their tree path, so mapping the same path twice keeps a single entry
     * holding the latest filter.
     */
    Hashtable hash_;

    public SubscriptionObject(int id) {

        super();

        id_ = id;
        hash_ = new Hashtable();

    }

    public int getID() { return id_; }

    public void map(AbstractFilterObject localFilter) {

        hash_.put(new TreePath(localFilter.getPath()), localFilter);

    }


    /**
     * A path that was never mapped only prints a message to stderr; nothing is thrown.
     */
    public void unmap(AbstractFilterObject localFilter) {

        if (hash_.remove(new TreePath(localFilter.getPath())) == null) {
            System.err.println("Unmap Filter Object Failed");
        }


    }

    public void clear() {

        hash_.clear();

    }

    public boolean hasMappings() {

        return !hash_.isEmpty();

    }

    /**
     * Order of the returned array follows Hashtable enumeration, not insertion order. An empty map
     * gives an empty array.
     */
    public AbstractObject[] subscribers() {

        AbstractObject[] subscribers = new AbstractObject[hash_.size()];

        int i = 0;
        Enumeration hashContents = hash_.elements();
        while (hashContents.hasMoreElements()) {
            subscribers[i++] = (AbstractObject)hashContents.nextElement();
        }

        return subscribers;

    }

}
