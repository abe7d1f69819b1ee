/*
 * Wraps a DeployNode as a Swing tree node, keeping it as the user object and showing its name as
 * the label.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node wrapping a DeployNode.
 */

public class DomainNode extends DefaultMutableTreeNode {

    public DomainNode (DeployNode node) {
	super(node);
    }

    public DeployNode getDeployNode() {
	return (DeployNode) getUserObject();
    }

    public String toString() {
	return getDeployNode().getName();
    }
} // DomainNode
