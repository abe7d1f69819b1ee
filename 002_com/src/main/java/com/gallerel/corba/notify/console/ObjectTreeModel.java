package com.gallerel.corba.notify.console;

import javax.swing.tree.DefaultTreeModel;

/**
 * Model for an ObjectTree. This is a trivial extension of the default
 * DefaultTreeModel.
 */
public final class ObjectTreeModel extends DefaultTreeModel
{
    /**
     * Create a tree model with the DefaultObject as the root.
     */
    public ObjectTreeModel(DefaultObject root)
    {
        // The root has to be a DefaultObject, because ObjectTree casts getRoot() to DefaultObject.
        super(root);
    }
}
