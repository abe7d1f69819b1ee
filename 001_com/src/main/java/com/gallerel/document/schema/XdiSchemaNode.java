package com.gallerel.document.schema;

import com.gallerel.common.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *  XSI Schema Tree
 *  This is the owner of the default root element
 */

public class XdiSchemaNode extends XdiNode {
    private static final boolean _debug = Debug
            .getSysDebugValue("com.gallerel.document.schema.XdiSchemaNode");
    private XdiNamedElement m_defaultRootElement;
    /** * the incoming target namespace value	 * */
    private String m_targetNS;

    /** each schema is allowed to have its own interpretation of whether
    attribute names should be implicitly qualified by namespace.
    i.e. all declared attributes belong to the file's target namespace **/
    private boolean m_attrQualified;

    /** just like attribute qualification, this is to identify allowable
    schema which have their own flags for all declared elements to belong
    to the file's target namespace.
    **/
    private boolean m_elemQualified;

    /** These are the roots of the various declaration trees found in 
    this schema file (the reason is the pull model finds a type or declaration,
    and goes immediately to that type/declaration, then it will fill the rest
    of the nodes on return.  
    **/

    private HashMap m_nativeTypeSet;
    private HashMap m_simpleTypeSet;
    private HashMap m_complexTypeSet;
    private HashMap m_elemSet;
    private HashMap m_attrSet;
    private HashMap m_groupSet;
    private HashMap m_attrGroupSet;
    private HashMap m_substitGroupSet;

    /** this XdiDocument maintains the xml declaration, doc type,
        and schema loc information   **/
    private XdiSchemaInfoSet m_infoSet;
    private XdiRealGroup m_topGrp;

    public XdiSchemaNode(int targetHint) {
        init(targetHint);
        m_nodeType = 9;
    }

    @Override
    XdiNode cloneNode(NodeAssocList assocList) {
        // Schema nodes cannot be cloned; callers get null.
        return null;
    }

    private void init(int targetHint) {

        // With a hint of zero or less no tables are created, so add and every lookup here fail
        // with a NullPointerException.
        if (targetHint > 0) {
            m_simpleTypeSet = new HashMap(targetHint * 4);
            m_nativeTypeSet = new HashMap(targetHint * 2);
            m_complexTypeSet = new HashMap(targetHint * 2);

            m_groupSet = new HashMap(targetHint);
            m_elemSet = new HashMap(targetHint * 4);
            m_attrSet = new HashMap(targetHint);
            m_attrGroupSet = new HashMap(targetHint);
            m_substitGroupSet = new HashMap(targetHint);

            // valid schema must set these two items explicitly.
            // however, we initialize them to false.

            m_elemQualified = false;
            m_attrQualified = false;
        }

        m_defaultRootElement = null;
        m_infoSet = null;
    }

    /** * gets incoming target namespace value * */
    String getTargetNS() {
        return m_targetNS;
    }

    /** * sets incoming target namespace value * */
    void setTargetNS(String nm) {
        // Interning lets the namespace be compared by reference; a null name fails here.
        m_targetNS = nm.intern();
    }

    /** * gets elememt qualified value * */
    boolean getElemQualified() {
        return m_elemQualified;
    }

    /** * sets element qualified value * */
    void setElemQualified(String form) {

        // Reference comparison: only an interned or literal "qualified" sets the flag, and any
        // other value, null included, clears it.
        if (form == "qualified") m_elemQualified = true;
        else
            m_elemQualified = false;
    }

    /** * gets attribute qualified value * */
    boolean getAttrQualified() {
        return m_attrQualified;
    }

    /** * sets attribute qualified value * */
    void setAttrQualified(String form) {

        if (form == "qualified") m_attrQualified = true;
        else
            m_attrQualified = false;
    }

    /** * gets the schema info set * */
    XdiSchemaInfoSet getSchemaInfoSet() {
        return m_infoSet;
    }

    /** * sets the schema info set * */
    void setSchemaInfoSet(XdiSchemaInfoSet infoSet) {
        m_infoSet = infoSet;
    }

    /** * gets the Simple Type Table * */
    HashMap getSimpleTypeTable() {
        return m_simpleTypeSet;
    }

    /** * add member based on node type; unknown node types are ignored * */
    void add(XdiNode node) {
        // Node type codes follow the comments on each branch; codes 1 and 0 both go to the complex
        // type table. A name already present replaces the earlier node of that kind.
        if (node.getNodeType() == 5) // XdiAttribute.m_nodeType
            m_attrSet.put(node.getName(), node);
        else if (node.getNodeType() == 4) // XdiElement.m_nodeType
            m_elemSet.put(node.getName(), node);
        else if (node.getNodeType() == 1
                 || node.getNodeType() == 0) // complex types
            m_complexTypeSet.put(node.getName(), node);
        else if (node.getNodeType() == 2) // XdiSimpleType.m_nodeType
            m_simpleTypeSet.put(node.getName(), node);
        else if (node.getNodeType() == 67108864) // native types
            m_nativeTypeSet.put(node.getName(), node);
        else if (node.getNodeType() == 8) // XdiAttrGroup.m_nodeType
            m_attrGroupSet.put(node.getName(), node);
        else if (node.getNodeType() == 7) // XdiGroup.m_nodeType
            m_groupSet.put(node.getName(), node);
        else if (node.getNodeType() == 10)
            m_substitGroupSet.put(node.getName(), node);
    }

    /** * gets the node based on name and type * */
    XdiNode getNode(String nm, String type) {
        // do we intern the name name?  
        nm.intern(); // returns the name back
        // Type names are compared by reference, so callers must pass interned or literal strings;
        // a new String with the same text falls through and yields null.
        if (type == "attribute") {
            return (XdiNode) m_attrSet.get(nm);
        } else if (type == "element") {
            return (XdiNode) m_elemSet.get(nm);
        } else if (type == "complexType") {
            return (XdiNode) m_complexTypeSet.get(nm);
        } else if (type == "simpleType") {
            return (XdiNode) m_simpleTypeSet.get(nm);
        } else if (type == "nativeType") {
            return (XdiNode) m_nativeTypeSet.get(nm);
        } else if (type == "attributeGroup") {
            return (XdiNode) m_attrGroupSet.get(nm);
        } else if (type == "group") {
            return (XdiNode) m_groupSet.get(nm);
        } else if (type == "substitutionGroup") {
            return (XdiNode) m_substitGroupSet.get(nm);
        }
        return null;
    }

    /** * gets the type * */
    XdiAnyType getType(String nm, String type) {
        // do we intern the name name?  
        String name = nm.intern(); // returns the name back
        // nativeType looks only in the native table; complexType falls back to the simple type
        // table when no complex type has that name; any other type name searches simple types
        // only.
        if (type == "nativeType") {
            return (XdiAnyType) m_nativeTypeSet.get(nm);
        }

        else if (type == "complexType") {
            XdiAnyType nd = (XdiAnyType) m_complexTypeSet.get(name);

            if (nd != null) return nd;
        }

        return (XdiAnyType) m_simpleTypeSet.get(name);
    }

    /** * returns element based on name * */
    XdiNamedElement getElement(String nm) {
        // do we intern the name name?  
        String name = nm.intern(); // returns the name back

        // returns null if there is no element found
        XdiNamedElement nd = (XdiNamedElement) m_elemSet.get(name);

        return nd;
    }

    /** * returns attribute based on name * */
    XdiAttribute getAttribute(String nm) {
        // do we intern the name name?  
        String name = nm.intern(); // returns the name back

        // returns null if there is no attribute found
        XdiAttribute nd = (XdiAttribute) m_attrSet.get(name);

        return nd;
    }

    /** * returns group based on custom name * */
    XdiNamedGroup getGroup(String nm) {
        // do we intern the name name?  
        String name = nm.intern(); // returns the name back

        // returns null if there is no group found
        XdiNamedGroup nd = (XdiNamedGroup) m_groupSet.get(name);

        return nd;
    }

    /** * returns attribute group based on name * */
    XdiAttrGroup getAttrGroup(String nm) {
        // do we intern the name name?  
        String name = nm.intern(); // returns the name back

        // returns null if there is no attribute group found
        XdiAttrGroup nd = (XdiAttrGroup) m_attrGroupSet.get(name);

        return nd;
    }

    /** * returns substitution group based on name, creating it if absent * */
    XdiSubstitGroup getSubstitGroup(String nm) {
        // do we intern the name name?  
        String name = nm.intern(); // returns the name back

        XdiSubstitGroup nd = (XdiSubstitGroup) m_substitGroupSet.get(name);

        // The group is created on first request and stored under the interned name, so this never
        // returns null.
        if (nd == null) {
            nd = new XdiSubstitGroup();
            m_substitGroupSet.put(name, nd);
        }

        return nd;
    }

    /** * gets the default root element * */
    XdiNamedElement getDefaultRootElement() {
        return m_defaultRootElement;
    }

    /* get a root element by its name */

    XdiNamedElement getRootElement(String name) {
        // Linear scan comparing each stored element's own name with equals; the map key is not
        // used.
        Iterator entries = m_elemSet.entrySet().iterator();

        while (entries.hasNext()) {
            XdiNamedElement elem = (XdiNamedElement) ((Map.Entry) entries
                    .next()).getValue();

            if (elem.getName() != null && name.equals(elem.getName())) {
                return elem;
            }
        }

        return null;
    }

    /* set the default root element by its name */

    void setDefaultRootElement(String name) {
        m_defaultRootElement = getRootElement(name);
    }

    /** * gets the root elements * */
    XdiNamedElement[] getRootElements() {
        // Returns an empty array, never null, before finish has built the top group.
        XdiNamedElement ret[] = new XdiNamedElement[0];

        if (m_topGrp != null) {
            ArrayList elems = m_topGrp.getComponentList();

            if (elems != null && elems.size() > 0) {
                ret = new XdiNamedElement[elems.size()];

                for (int i = 0; i < elems.size(); i++) {
                    ret[i] = (XdiNamedElement) elems.get(i);
                }

                return ret;
            }
        }

        return ret;
    }

    /**  This method returns all root element name in this schema tree **/
    String[] getRootElementNames() {
        ArrayList names = new ArrayList();
        Iterator entries = m_elemSet.entrySet().iterator();

        while (entries.hasNext()) {
            XdiNamedElement elem = (XdiNamedElement) ((Map.Entry) entries
                    .next()).getValue();

            // Only unreferenced, named elements count as root names; their order follows HashMap
            // iteration and is not stable.
            if (!elem.getReferenced() && elem.getName() != null) {
                names.add(elem.getName());
            }
        }

        String elem[] = new String[names.size()];

        for (int i = 0; i < names.size(); i++) {
            elem[i] = (String) names.get(i);
        }

        return elem;
    }

    /**  This method returns the virtual top group that contains all
        root elements in this schema tree  **/

    XdiRealGroup getTopGroup() {
        return m_topGrp;
    }

    /**
     *  Finishes every element of this schema, builds the virtual top
     *  group of root elements and picks the default root element.
     *  Returns 0 if already finished, 1 otherwise.
    **/

    @Override
    int finish(NodeAssocList assocList, XdiNode listener)
            throws XdiSchemaException {
        int soFar = 0;

        // Status 22 marks a finished build, so a second call returns 0 without rebuilding the top
        // group or re-picking the default root.
        if (m_buildStatus == 22) return soFar;

        // Status 21 is set before any element is finished, so a cycle that leads back here sees a
        // build in progress rather than an unbuilt node.
        m_buildStatus = 21;

        // create the virtaul top group
        m_topGrp = new XdiRealGroup("all");

        // any node in this tree could contain and entire tree.
        // any link in the tree could be circular, the only acceptable
        // solution is to follow each root element

        int max = 0;

        int total = 0;
        // Candidate among referenced elements only; it is used just when no unreferenced element
        // qualifies as default root.
        XdiNamedElement defaultRootElement = null;

        Iterator entries = m_elemSet.entrySet().iterator();

        while (entries.hasNext()) {
            XdiNamedElement elem = (XdiNamedElement) ((Map.Entry) entries
                    .next()).getValue();
            int n;

            if (!elem.getReferenced()) {
                if (_debug) {
                    Debug
                            .println("XdiSchemaNode#finish - non-referenced node: "
                                     + elem.getName());
                }

                // This schema is passed as the listener, so every root is finished with the schema
                // node as its parent context.
                n = elem.finish(assocList, this);

                // the default root must have total node more tahn the number
                // of nodes of the current one, and it shouldn't be m_substitGroup.

                if (n > max && elem.getSubstitGroup() == null) {
                    // The default root is the unreferenced, non-substitution-group element with
                    // the largest finish count; it goes to the front of the top group. With counts
                    // 3, 7 and 5 in iteration order, 3 and then 7 each take the front in turn and
                    // 5 is appended.
                    m_defaultRootElement = elem;
                    max = n;

                    m_topGrp.add(0, elem); // add it into m_topGrp
                } else {
                    // it should be a rootElement, then.
                    m_topGrp.add(elem); // add it into m_topGrp
                }
            } else {
                // to make sure that every referenced element could be
                // the default root element, we clone it here.

                elem = (XdiNamedElement) elem.cloneNode(assocList);

                // Only the clone is finished, and it is never added to m_elemSet, so the stored
                // referenced element stays unfinished by this pass.
                n = elem.finish(assocList, this);

                if (n > total) {
                    total = n;
                    defaultRootElement = elem;
                }
            }
        }

        // Fallback when every element is referenced or in a substitution group: the largest cloned
        // referenced element becomes the default root. If m_elemSet is empty, null is added to the
        // top group.
        if (m_defaultRootElement == null) {
            m_defaultRootElement = defaultRootElement;
            m_topGrp.add(defaultRootElement);
        }

        m_buildStatus = 22;
        // Returns 1 to mean work was done, not a node count.
        return 1;
    }
}
