package com.gallerel.document.schema;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class represents a schema simpletype.
 *
 */

public class XdiSimpleType extends XdiAnyType implements XdiDatatypeConstants {
    // HashMap of common facets for this simpletype

    protected HashMap m_facets;

    // List of member SimpleType's of a union

    protected ArrayList m_memberTypes;

    // The default constructor

    XdiSimpleType() {
        this(null);
    }

    // This constructor sets the name.

    XdiSimpleType(String name) {
        this(name, -1, null, null);
    }

    // This constructor sets the name and basetype.

    XdiSimpleType(String name, int basetype) {
        this(name, basetype, null, null);
    }

    // This constructor sets the name,baseType and productionRule.

    XdiSimpleType(String name, int basetype, String productionRule) {
        this(name, basetype, productionRule, null);
    }

    // This constructor sets the name,baseType,productionRule and whiteSpace.

    XdiSimpleType(String name, int basetype, String productionRule,
                  String whiteSpace) {

        // Invoke the AnyType constructor with the simple type node type

        super(2);

        m_base = null;

        //create the facets HashMap

        m_facets = new HashMap();

        // set the name if name is present

        if (name != null) setName(name);

        // set baseType facet if present

        if (basetype != -1) m_facets.put("baseType", Integer.toString(basetype));

        // set productionRule facet if present

        if (productionRule != null) m_facets.put("productionRule",
                                                 productionRule);

        // set whiteSpace  facet if present

        if (whiteSpace != null) m_facets.put("whiteSpace", whiteSpace);
    }

    // This is a copy constructor

    protected XdiSimpleType(XdiSimpleType src, NodeAssocList assocList) {
        // The copy shares the facet map and member list with its source, so setFacet on either
        // object changes both until finish replaces m_facets.
        super(src);

        // share the common base facets

        m_facets = src.m_facets;

        m_memberTypes = src.m_memberTypes;
    }

    // Create a copy of this object and return it.

    @Override
    XdiNode cloneNode(NodeAssocList assocList) {
        return new XdiSimpleType(this, assocList);
    }

    /** Clones the facets and returns it. **/

    HashMap cloneFacets(HashMap old) {
        // a null instance is OK


        HashMap facets = null;

        // A shallow copy: the enumeration and pattern lists inside are still shared with the old
        // map.
        if (old != null) facets = (HashMap) old.clone();

        return facets;
    }

    /**
     * Sets the basetype.For simpletype, basetype should be simpletype.
     * @param base The basetype.
     * @exception XdiSchemaException Thrown if the base is not a simpletype.
     */

    void setBase(XdiAnyType base) throws XdiSchemaException {
        // If the base is not a simpletype throw an exception

        if (!(base instanceof XdiSimpleType)) {
            // Rejects a null base as well as a non-simple one, since instanceof fails on null.
            throw new XdiSchemaException(1600,
                                         null, null, null, null);
        }

        // set the base

        m_base = base;
    }

    /** Gets the facets for the simpletype.
     * @return Returns the HashMap.
     */

    HashMap getFacets() {
        return m_facets;
    }

    /**
     * Sets the facet for the simpletype.
     * @param name The facet name.
     * @param value The facet value.
     */

    void setFacet(String name, String value) {
        // interns the string

        String str = name.intern();

        // If its the xsd:enumeration or pattern  facet,append it to 
        // the facetlist 

        if (str == "enumeration" || str == "pattern")
            setFacetList(m_facets, str, value);
        else {
            // If it is other facets,just replace it with the new value

            if (m_facets.containsKey(str)) m_facets.remove(str);

            m_facets.put(str, value);
        }
    }

    /**
     * Sets the Min and Max constraints for the User defined simpletype.
     * @param minInclusive The minInclusive constraint.
     * @param maxInclusive The maxInclusive constraint.
     * @param minExclusive The minExclusive constraint.
     * @param maxExclusive The maxExclusive constraint.
     */

    void setMinMaxFacets(String minInclusive, String maxInclusive,
                         String minExclusive, String maxExclusive) {
        // Set the max and min facets.

        m_facets.put("minInclusive", minInclusive);
        // All four keys are always stored, so a null argument still leaves its key present with a
        // null value.
        m_facets.put("maxInclusive", maxInclusive);
        m_facets.put("minExclusive", minExclusive);
        m_facets.put("maxExclusive", maxExclusive);
    }

    /**
     * Give a facetlist for the User defined simpletype,Then sets the values.
     * @param facets thelist of facets for a simpletype.
     * @param name The facet name.
     * @param value The corresponding value.
     */

    private void setFacetList(HashMap facets, String name, String value) {
        // Get data 

        ArrayList list = (ArrayList) facets.get(name);

        // If no facet for this name has been added,create a List

        if (list == null) {
            list = new ArrayList();

            facets.put(name, list);
        }

        // add the value to the List

        list.add(value);
    }

    /**
     * Adds a member Simpletype for a union simpletype.
     * @param simpleType The member simpletype of the union simpletype.
     */

    void addMemberType(XdiSimpleType simpleType) {
        // Create a new list for the first time

        if (m_memberTypes == null) m_memberTypes = new ArrayList(3);

        // add the member simpletype to the Memberlist

        m_memberTypes.add(simpleType);
    }

    /**
     * Returns an ArrayList of members of union simpletypes.
     * @return The ArrayList.
     */

    ArrayList getMemberTypes() {
        return m_memberTypes;
    }

    /**
     * Always returns true.
     * @return boolean
     */

    boolean isSimpleType() {
        // this is a simple type

        return true;
    }

    // Completes this type from its base and its union member types

    @Override
    int finish(NodeAssocList assocList, XdiNode listenerNode)
            throws XdiSchemaException {
        // Check the base

        if (m_base != null) {
            // If base is a User defined simpletype,get the real redefiner.
            // The redefiner can be another SimpleType

            if (m_base.getRedefiner() != this && m_base.getRedefiner() != null) {
                // Follow the base's redefiner, unless it is this type itself, which would make the
                // type its own base.
                m_base = (XdiSimpleType) m_base.getRedefiner();
            }

            // call this on its redefiner-base

            m_base.finish(assocList, this);

            // get a copy of the base facets

            HashMap bFacets = cloneFacets(((XdiSimpleType) m_base).getFacets());

            if (bFacets != null) {
                // The "enumeration" facet should be appended again

                ArrayList bList = (ArrayList) bFacets.get("enumeration");

                if (bList != null) {
                    // Base enumerations are put before the local ones. Base [a,b] and local [c]
                    // give [a,b,c].
                    ArrayList list = (ArrayList) m_facets.get("enumeration");

                    // The enumerations of the parent should come first,
                    // if the current facets do not have "enumeration" facet.

                    if (list == null) m_facets.put("enumeration", bList.clone());
                    else
                        list.addAll(0, bList);
                }

                // The "pattern" facet should also be appended again

                bList = (ArrayList) bFacets.get("pattern");

                if (bList != null) {
                    ArrayList list = (ArrayList) m_facets.get("pattern");

                    // The patterns of the parent should come first,
                    // if the current facets do not have "pattern" facet.

                    if (list == null) m_facets.put("pattern", bList.clone());
                    else
                        list.addAll(0, bList);
                }

                // update base facets with current

                bFacets.putAll(m_facets);
                m_facets = bFacets;
            }

            // When this type redefines its base, the base is skipped so this type does not derive
            // from the version it replaces.
            if (this == m_base.getRedefiner()) {
                // this type redefines its base, so skip to the base's base
                m_base = m_base.getBase();
            }
        }

        // If it is a union simpletype,Iterate through the list to
        // get the simpletypes
        if (m_memberTypes != null) {
            for (int i = 0; i < m_memberTypes.size(); i++) {
                XdiSimpleType mtype = (XdiSimpleType) m_memberTypes.get(i);

                // Members that are redefined are replaced in the list so later readers see the
                // redefining type.
                if (mtype.getRedefiner() != null) {
                    XdiSimpleType t = (XdiSimpleType) mtype.getRedefiner();

                    m_memberTypes.set(i, t);

                    mtype = t;
                }

                // complete the member type building process

                mtype.finish(assocList, this);
            }
        }

        // Always returns 0, so nothing from a simple type adds to the node counts that decide the
        // default root.
        return 0;
    }
}
