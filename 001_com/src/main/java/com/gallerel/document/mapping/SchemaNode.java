/*
 * Wraps one node id of an XdiSchema together with its parent's path and parent SchemaNode, and
 * answers queries by passing that id to the schema. getChildNodes and getAttributes build child
 * SchemaNodes with this node as their parent, so the tree can be walked lazily from the root
 * constructor. Occurrence checks ask the schema for the min or max occurs of this id under the
 * parent's id. Several methods also print debug lines to standard output.
 */
package com.gallerel.document.mapping;

import com.gallerel.document.schema.XdiSchema;

import java.util.ArrayList;
import java.util.Iterator;

class SchemaNode {

    private XdiSchema m_schema;
    private int m_id;
    private String m_parentPath;
    private SchemaNode m_parent;

    /**
     * Creates the root node from the schema's root element id, with no parent path and no parent.
     */
    protected SchemaNode(XdiSchema schema) {
        this(schema, schema.getRootElement(), null, null);
    }

    protected SchemaNode(XdiSchema schema, int id, String parentPath, SchemaNode parent) {
        m_schema = schema;
        m_id = id;
        m_parentPath = parentPath;
        m_parent = parent;
    }

    int getId() {
        return m_id;
    }

    String getName() {

        return m_schema.getNodeName(m_id);
    }

    int getType() {

        return m_schema.getNodeType(m_id);
    }

    String getFixed() {
        return m_schema.getFixed(m_id);
    }

    String getUsed() {
        return null;
    }

    String getPath() {

        String path = "/";

        String name = "";
        // The root, which has no parent path, yields "/". Other nodes append a label chosen by
        // type: with parent path "/order", element item gives "/order/item", attribute id gives
        // "/order/@id" and a sequence gives "/order/xs:sequence"; a type not listed leaves the
        // label empty.
        if (m_parentPath != null) {

            int type = getType();

            switch (type) {

                case 1 :
                    name = getName();
                    break;

                case 2 :
                    name = '@' + getName();
                    break;

                case 3 :
                    name = "xs:group";
                    break;

                case 4 :
                    name = "xs:sequence";
                    break;

                case 5 :
                    name = "xs:all";
                    break;

                case 6 :
                    name = "xs:choice";
                    break;

                case 7 :
                    name = "xs:substitution";
                    break;

                case 8 :
                    name = "xs:any";
                    break;
            }

            path = m_parentPath + '/' + name;
        }

        return path;
    }

    boolean isMultiple() {

        int type = getType();
        boolean multi = false;

        // Types 2 and 7 never count as multiple. The root, having no parent, keeps maxoccurs 1 and
        // so is single; a maxOccurs of 3 under a parent gives true.
        if (type != 2 && type != 7) {

            int maxoccurs = 1;
            if (m_parent != null) {

                System.out.println("parent node id = " + m_parent.getId());

                maxoccurs = m_schema.getNodeMaxOccurs(m_parent.getId(), m_id);
            }

            System.out.println("maxoccurs = " + maxoccurs);

            // -1 stands for an unbounded maxOccurs
            if (maxoccurs == -1 || maxoccurs > 1)
                multi = true;
        }
        return multi;
    }

    boolean isOptional() {

        int type = getType();
        boolean optional = false;

        // For type 2 the compared value is a literal, so the result is always true.
        if (type == 2) {

            String used = "optional";
            if (used.intern() == "optional")
                optional = true;

        } else if (type != 7) {

            // Without a parent the node counts as required; type 7 is never optional.
            int minoccurs = 1;
            if (m_parent != null)
                minoccurs = m_schema.getNodeMinOccurs(m_parent.getId(), m_id);

            if (minoccurs == 0)
                optional = true;
        }
        return optional;
    }

    String getDefault() {
        return m_schema.getDefault(m_id);
    }

    boolean hasAttributes() {

        if (m_schema.getFirstAttribute(m_id) != -1)
            return true;
        else
            return false;
    }

    /**
     * Returns null for anything other than type 1. Attributes get the parent path extended by this
     * node's name.
     */
    Iterator getAttributes() {

        if (getType() != 1)
            return null;

        ArrayList list = new ArrayList();
        // Attribute paths extend this node's name: for the root that gives "/name", otherwise the
        // parent path plus "/name".
        String parentPath = (m_parentPath != null ? m_parentPath : "") + '/' + getName();
        int attr = m_schema.getFirstAttribute(m_id);
        while (attr != -1) {

            System.out.println("this node id = " + getId());

            list.add(new SchemaNode(m_schema, attr, parentPath, this));
            // Siblings are looked up under this node's id, and -1 ends the list.
            attr = m_schema.getNextSibling(m_id, attr);
        }
        return list.iterator();
    }

    boolean hasChildNodes() {
        int child = m_schema.getFirstChildElem(m_id);
        if (isNode(child))
            return true;
        else
            return false;
    }

    private boolean isNode(int node) {

        boolean res = true;
        // -1 means no node. A named node is accepted, and an unnamed one only when its type is 1
        // to 8.
        if (node == -1) {
            res = false;
        } else if (m_schema.getNodeName(node) == null) {
            int type = m_schema.getNodeType(node);
            switch (type) {
                case 1 :
                case 2 :
                case 3 :
                case 4 :
                case 5 :
                case 6 :
                case 7 :
                case 8 :
                    break;

                default :
                    res = false;
            }
        }
        return res;
    }

    Iterator getChildNodes() {

        // Attributes have no children, so null is returned; other types get an iterator that may
        // be empty.
        if (getType() == 2)
            return null;

        ArrayList list = new ArrayList();

        String parentPath;
        if (m_parentPath != null)
            parentPath = m_parentPath + '/' + getName();
        else
            parentPath = '/' + getName();

        int node = m_schema.getFirstChildElem(m_id);

        System.out.println("child node = " + node);

        // The walk stops at the first id that isNode rejects, so siblings after it are not listed.
        while (isNode(node)) {

            System.out.println("this node id = " + getId());

            list.add(new SchemaNode(m_schema, node, parentPath, this));
            node = m_schema.getNextSibling(m_id, node);

            System.out.println("child node = " + node);
        }
        return list.iterator();
    }
}
