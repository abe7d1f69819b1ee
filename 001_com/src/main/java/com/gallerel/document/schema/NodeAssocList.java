/*
 * Holds an ordered pairing of DOM nodes with XdiNodes in two parallel arrays. The lists are never
 * changed after construction: each new list copies a base list and appends one more pair.
 */
package com.gallerel.document.schema;

import org.w3c.dom.Node;

class NodeAssocList
{
    private final Node[] nodeList;
    private final XdiNode[] xdiNodeList;

    NodeAssocList()
    {
        nodeList = new Node[0];
        xdiNodeList = new XdiNode[0];
    }

    NodeAssocList(NodeAssocList baseList, Node node, XdiNode xdiNode)
    {
        nodeList = new Node[baseList.getLength() + 1];
        System.arraycopy(baseList.nodeList, 0, nodeList, 0, baseList.getLength());
        xdiNodeList = new XdiNode[baseList.getLength() + 1];
        System.arraycopy(baseList.xdiNodeList, 0, xdiNodeList, 0, baseList.getLength());
        nodeList[baseList.getLength()] = node;
        xdiNodeList[baseList.getLength()] = xdiNode;
    }

    int getLength()
    {
        return nodeList.length;
    }

    /**
     * Finds a node by reference identity, scanning from the front, and returns the paired XdiNode
     * of the first match, or null when the node is absent.
     */
    XdiNode findNode(Node node)
    {
        XdiNode res = null;

        int i = 0;
        for (; (i < nodeList.length) && (nodeList[i] != node); i += 1)
            ;
        if (i < nodeList.length)
        {
            res = xdiNodeList[i];
        }

        return res;
    }
}
