package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DomainEntry;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Represents a deployed service in the DeployTree.
 */
public class ServiceNode extends DefaultMutableTreeNode
{
    /**
     * Constructs the service node with its corresponding domain entry.
     * @param entry the service.
     */
    public ServiceNode(DomainEntry entry)
    {
        super(entry);
    }

    /**
     * Gets the service's label.
     * @return the service's label.
     */
    public String toString()
    {
        DomainEntry entry = getDomainEntry();
        StringBuffer label = new StringBuffer();
        label.append(entry.getName());
        String instance = entry.getInstanceName();
        // The instance name is shown in brackets only when it differs from the host name; an
        // instance named after its host gets the bare service name.
        if(!instance.equals(entry.getHost().getName()))
        {
            label.append(" (");
            label.append(instance);
            label.append(")");
        }
        return label.toString();
    }

    public DomainEntry getDomainEntry()
    {
        // Holds the entry passed to the constructor unless setUserObject has replaced it.
        return (DomainEntry)getUserObject();
    }
}
