/*
 * Root of a Swing tree for one domain, holding the CfgDocument as its user object and labelled
 * with the descriptor's domain name. Children are expected to be DomainNode instances, and
 * getDomainNode looks them up by the DeployNode they wrap.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;

import javax.swing.tree.DefaultMutableTreeNode;

/**
* <B>Title:</B>                DomainRootNode<BR>
* <B>Description:</B>          The root node for a domain tree.<BR>
*/
public class DomainRootNode extends DefaultMutableTreeNode {

    public DomainRootNode(CfgDocument document) {
        super(document);
        setUserObject(document);
    }

    public String toString() {
        return getDocument().getDescriptor().getDomainName();
    }

    public CfgDocument getDocument() {
        // The cast means the user object must stay a CfgDocument.
        return (CfgDocument) getUserObject();
    }

    public DeploymentDescriptor getDescriptor() {
        return getDocument().getDescriptor();
    }        

    public DomainNode getDomainNode(DeployNode node) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to DomainNode, so a child of any other type throws
            // ClassCastException. The first child whose user object equals the node wins, and null
            // is returned when none matches.
            DomainNode domainNode = (DomainNode) getChildAt(i);
            if (domainNode.getUserObject().equals(node)) {
                return domainNode;
            }
        }
        return null;
    }
}
