/*
 * Collects the named elements of one substitution group, which XdiSchemaNode.getSubstitGroup
 * creates per name on first lookup; cloning throws, and finish returns 0 without building
 * anything.
 */
package com.gallerel.document.schema;

import java.util.ArrayList;

/**
  This class is used to record an element's substitution group members

*/

class XdiSubstitGroup extends XdiNode {
    private ArrayList m_elemList = new ArrayList(4);

    @Override
    XdiNode cloneNode(NodeAssocList nodeAssocList) {
        throw new UnsupportedOperationException(this.getClass().toString()
                + " does not support cloneNode method.");
    }

    /**
     * Appends in call order and does not check for duplicates.
     */
    void addElement(XdiNamedElement elem) {
        m_elemList.add(elem);
    }

    ArrayList getElementList() {
        return m_elemList;
    }

    int finish(NodeAssocList assocList, XdiNode listenerNode) {
        return 0;
    }
}
