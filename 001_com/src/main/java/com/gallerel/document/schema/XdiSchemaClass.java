/*
 * Flattens a tree of schema objects into one growing int array of records, plus a string table and
 * three typed stores of facet values, and hands them to a new XdiSchema. build resets shared
 * state, then genSchema walks the tree recursively. Each gen method reserves a record in m_nodes,
 * stores its offset in the source node so later visits reuse it, and fills slots with codes,
 * flags, string indices or the offsets of other records. Simple-type facets are gathered into
 * m_validFacets during the walk. genStrings and genFacets must run after the walk, because they
 * size their arrays from the counters the walk leaves behind.
 */
package com.gallerel.document.schema;

import com.gallerel.common.util.Debug;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This class, XdiSchemaClass, takes an XdiSchemaNode
 * and converts it into array based format.
 *
 */

class XdiSchemaClass
    implements XdiLConstants, XdiClassConstants
{
    /*
     * private member data
     */
    private static final boolean _debug
        = Debug.getSysDebugValue(XdiCompiler.class.getName());

        /**
         * Starting capacity, in ints, of the record array. checkNodes doubles it when a record
         * would not fit.
         */
        private static final int INITIAL_NODEARRAY_SIZE = 32*1024;
        /**
         * Initial capacity of the string table. The table grows on demand, so this only sets how
         * it starts.
         */
        private static final int INITIAL_STRING_TABLE_SIZE = 200;

    /**
     * Flat record store being filled. Records point to each other by their start offset in this
     * array, and -1 in a pointer slot means none.
     */
    private int[] m_nodes;
    /**
     * One encoded int per facet slot, built by genFacets: a facet kind, a store selector and an
     * index into that store, with -1 closing each simple type's run.
     */
    private int[] m_indicesOfFacetValues;
    private String[] m_strings;
    private String[] m_stringValues;
    private double[] m_doubleValues;
    private long[] m_longValues;
    /**
     * Facet map entries queued by consolidateFacets, in the order genFacets will encode them, with
     * the "<end/>" string marking the end of each type's run.
     */
    ArrayList m_validFacets;
    /**
     * Number of facet slots reserved so far. genFacets sizes m_indicesOfFacetValues from it, so it
     * must count every slot written there.
     */
    int m_facetInx;
    Vector m_facetsAddedForDatatypes;
        /**
         * Next free offset in m_nodes. It is also the offset the next record will get.
         */
        int m_nodeInx;
        /**
         * Next string index to hand out. It equals the number of distinct strings, so genStrings
         * uses it as the array length.
         */
        int m_strInx;
    /**
     * Maps each distinct string to its index, so repeated names share one entry.
     */
    Hashtable m_stringTable;
    XdiSchemaNode m_schemaNode;

    /*
     * ctor
     */
    XdiSchemaClass() {
        // Allocates the arrays and tables so that build can be called right away.
        reset();
    }

    /**
     * Build an XdiSchema object from a schema node.
     * @param sch a schema node.
     * @return an XdiSchema object.
     */
    XdiSchema build(XdiSchemaNode sch) {
        // Reset comes first so that the counters and tables from an earlier build cannot leak into
        // this one, even when null is returned.
        reset();
        if (sch == null)
            return null;
        // Remaining gen methods read the root through this field instead of taking it as a
        // parameter.
        m_schemaNode = sch;
                // Writes every record and queues every facet. It must finish before the next two
                // calls, which size their arrays from m_strInx and m_facetInx.
                genSchema();
                genStrings();

                // Needs the full m_validFacets list, including the baseType entries queued ahead
                // of range facets, to choose where range values are stored.
                genFacets();
        XdiSchema xdiSchema = new XdiSchema();
                xdiSchema.setStrings(m_strings);
                xdiSchema.setNodes(m_nodes);
                xdiSchema.setFacetValues(m_indicesOfFacetValues);
                xdiSchema.setStringFacetValues(m_stringValues);
                xdiSchema.setLongFacetValues(m_longValues);
                xdiSchema.setDoubleFacetValues(m_doubleValues);
                // Dropping the references hands the arrays to the returned schema. Because m_nodes
                // is null, the next reset allocates a fresh record array instead of writing over
                // the one just given away.
                m_strings = null;
                m_nodes = null;
                m_indicesOfFacetValues = null;
                m_stringValues = null;
                m_longValues = null;
                m_doubleValues = null;
                return xdiSchema;
        }

    /*
     * generate schema information
     */
    private int genSchema() {
                // Offset 0 after a reset, since the schema record is the first one written.
                int myInx = m_nodeInx;
                m_schemaNode.setIndex(myInx);
                int myLen = 7;
                // Space is reserved and the cursor advanced before any child is generated, so that
                // children get later offsets and cannot overwrite these seven slots.
                checkNodes(myLen);
                m_nodeInx += myLen;


                int nsname = -1;
                int modes = 0;
                int topGrp = -1;
                int escapeChar = -1;

                // Bit 1 of modes marks qualified elements and bit 2 marks qualified attributes, so
                // both set gives 3.
                if (m_schemaNode.getElemQualified())
                        modes |= 1;

                if (m_schemaNode.getAttrQualified())
                        modes |= 2;

                // Generating the top group recurses through the whole tree, so by the time it
                // returns every reachable record has been written.
                nsname = genString(m_schemaNode.getTargetNS());
                topGrp = genGroup(m_schemaNode.getTopGroup());
                XdiSchemaInfoSet schemaInfoSet = m_schemaNode.getSchemaInfoSet();
                if (schemaInfoSet != null
                    && schemaInfoSet.getEscapeChar() != null) {
                    // The escape character is stored like any native facet: an encoded int, not a
                    // record offset.
                    escapeChar = genNativeFacet(schemaInfoSet.getEscapeChar(),
                                                false);
                }

                // Stored as 1 or 0. A missing info set counts as 0.
                int schemaWhitespace = (schemaInfoSet != null
                    && schemaInfoSet.getSchemaWhitespace())
                    ? 1 :0;

                // Slot 0 holds the record kind. The schema record uses code 9.
                m_nodes[myInx + 0] =  9;
                m_nodes[myInx + 2] = nsname;
                m_nodes[myInx + 3]  = modes ;
                m_nodes[myInx + 4]  = topGrp; //Child group element
                        m_nodes[myInx + 5]  = escapeChar;
                        m_nodes[myInx + 6] = schemaWhitespace;
                return(myInx);
        }

    /*
     * generate element
     */
        private int genElement(XdiParticle node) {
                // An index other than -1 means this particle was already written. Returning it
                // lets shared and recursive structures point to a single record.
                if (node.getIndex() != -1)
                        return (node.getIndex());

                // A reference particle gets no record of its own. The caller receives the offset
                // of the record for the particle it refers to.
                if (node.getRef() != null)
                        return (genElement((XdiParticle)(node.getRef())));

        int name = -1;
        int modes = 0;
        int value = -1;
        int sbsgrp = -1;
        int type = -1;
        int natType = -1;
        int nsname = -1;
        int vrefLen = 0;

                int myInx = m_nodeInx;
                // The index is set before any recursion, so a type that leads back to this element
                // resolves to this offset instead of looping.
                node.setIndex(myInx);
        int[] vrefs = null;

                if (node instanceof XdiNamedElement)
                    vrefs = ((XdiNamedElement)node).getValidationRefs();
                else if (node instanceof XdiAttribute)
                    vrefs = ((XdiAttribute)node).getValidationRefs();

                // The ten fixed slots are followed by one slot per validation reference. For
                // example, three refs give 13 slots, with the refs at offsets +10 to +12.
                int myLen = 10;
                if (vrefs != null) {
                    vrefLen = vrefs.length;
                    myLen += vrefLen;
                }

                checkNodes(myLen);
                m_nodeInx += myLen;

        name = genString(node.getName());
        nsname = genString(node.getTargetNS());

        /*
         * fixed and default attributes
         */
        if (node.getDefaultValue() != null) {
            modes |= 0x200000;
            value = genString(node.getDefaultValue());
        } else if (node.getFixedValue() != null) {
            modes |= 0x100000;
            value = genString(node.getFixedValue());
        }

                // Node type 4 marks a named element. Only those are cast to XdiNamedElement for
                // the nillable flag and the substitution group.
                if (node.getNodeType() == 4) {
                    if (((XdiNamedElement)node).getNillable())
                        modes |= 0x400000;
        }

        // Bit 1 marks a qualified particle and bit 4 a global one.
        if (node.getQualified())
            modes |= 1;

        if (node.isGlobal())
            modes |= 4;

        if (node.getNodeType() == 4) {
            if(((XdiNamedElement)node).getSubstitGroup() != null ) {
                sbsgrp  = genSubstitGroup (((XdiNamedElement)node).getSubstitGroup());
            }
        }

        XdiAnyType typeNode = node.getType();
        // Types with node type 1 become complex-type records and those with node type 2 become
        // simple-type records. Anything else goes to genUrType, which throws unless the node type
        // is 0.
        if (typeNode.getNodeType() == 1)
            type = genComplexType((XdiComplexType)typeNode);
        else if (typeNode.getNodeType() == 2)
            type = genSimpleType((XdiSimpleType)typeNode);
        else
            type = genUrType(typeNode);

        // The element's XML content value is stored in slot 7 of the native-type record. It is
        // only used when that record is new, because an existing record is returned as is.
        natType = genNativeType(node.getNativeType(), node.getXmlContent());

        if (vrefs != null) {
            // The reference values are copied into the trailing slots as given, without being
            // turned into records.
            for (int i = 0; i < vrefLen; i++) {
                m_nodes[myInx + 10 + i] = vrefs[i];
            }
        }

                // Slot 0 copies the particle's own node type, so element and attribute records are
                // told apart by the source node's type code.
                m_nodes[myInx + 0]  = node.getNodeType();
                m_nodes[myInx + 2]       = name ;
                m_nodes[myInx + 8]     = nsname ;
                m_nodes[myInx + 3]      = modes ;
                m_nodes[myInx + 6]      = value ;
                m_nodes[myInx + 4]       = type ;
                m_nodes[myInx + 5] = sbsgrp ;
        m_nodes[myInx + 7] = natType;
            m_nodes[myInx + 9] = vrefLen;
                return(myInx);
        }



    /*
     * generate particle group
     */
        private int genGroup(XdiRealGroup node) {

                // Already-written groups are returned by offset, which also stops recursion
                // through nested references.
                if (node.getIndex() != -1)
                        return (node.getIndex());

                int myInx = m_nodeInx;
                node.setIndex(myInx);
                // Five header slots, then a triple of (minOccurs, maxOccurs, record offset) per
                // component, plus one more triple for the terminator. For example, two components
                // give 5 + 3·3 = 14 slots: entries at +5 and +8, and the -1 at +11.
                int myLen = 5 + (node.count() + 1)*3;

        checkNodes(myLen);
                m_nodeInx += myLen;

        int name = genString(node.getName());
        // Slot 3 combines the model code with 0x4000: all is 0x100, sequence 0x200, choice 0x400,
        // and an unknown model adds nothing.
        int mode = getGroupOrder(node.getModel()) | 0x4000;

                int length = node.count();

                for (int i = 0; i < length; i++) {
                        XdiComponent comp = node.getComponent(i);

            int minx = myInx + 5 + i*3;

                        // Occurrence bounds are read from the component as it appears in this
                        // group, before it is resolved, so a reference keeps its own bounds.
                        m_nodes[minx+0]  = ((XdiParticle)comp).getMinOccurs();
            m_nodes[minx+1]  = ((XdiParticle)comp).getMaxOccurs();
            int oid;

            // Node type 4 marks an element. Every other component is treated as a nested group.
            if (comp.getNodeType() == 4) {
                oid = genElement((XdiParticle)comp);
            } else {
                oid = genGroup((XdiRealGroup)comp);
            }

            m_nodes[minx+2]  = oid;
        }

                // Only the first slot of the terminator triple gets -1, which marks where the
                // components end.
                m_nodes[myInx + 5 + length*3] = -1; /* TERMINATE A GROUP WITH A -1*/
                m_nodes[myInx + 0] = 11;
                m_nodes[myInx + 2]       = name ;
        m_nodes[myInx + 3]      = mode ;
        m_nodes[myInx + 4]     = length;
                return(myInx);

    }

    /*
     * generate substitute group
     */
    private int genSubstitGroup (XdiSubstitGroup node) {

                // A substitution group shared by several elements is written only once.
                if (node.getIndex() != -1)
                        return (node.getIndex());

                int myInx = m_nodeInx;
                node.setIndex(myInx);
        ArrayList elemList = node.getElementList();
                // Five header slots followed by one offset per member element, starting at +5.
                int myLen = 5 + elemList.size();

        checkNodes(myLen);
                m_nodeInx += myLen;

        int name = genString(node.getName());
                int length = elemList.size();

                for (int i = 0; i < length; i++) {
                        XdiNamedElement elem = (XdiNamedElement)elemList.get(i);

            // Member elements are written through genElement, so a member seen before returns its
            // existing offset.
            int oid = genElement (elem);

            m_nodes[myInx + 5 + i] = oid;
        }

                // Kind code 10. Slot 3 holds no flags for these records.
                m_nodes[myInx + 0] = 10;
                m_nodes[myInx + 2]       = name ;
        m_nodes[myInx + 3]      = 0 ;
        m_nodes[myInx + 4]     = length;

                return(myInx);

    }

    /*
     * generate ur-type
     */
        private int genUrType(XdiAnyType node) {
                // Checked before the cache lookup, so a wrong node type always throws, even for a
                // node that already has an index.
                if (node.getNodeType() != 0)
            throw new IllegalArgumentException("Node type must be UR_TYPE.");
        if (node.getIndex() != -1)
            return (node.getIndex());

        int myInx = m_nodeInx;
        node.setIndex(myInx);

        int myLen = 6;

                checkNodes(myLen);
                m_nodeInx += myLen;

                int name = genString(node.getName());

        m_nodes[myInx + 0]  = 0;
        // 0x8000 in the modes slot marks the ur-type, and slot 5 is -1 because it has no base.
        m_nodes[myInx + 3]      = 0x8000;
        m_nodes[myInx + 2]       = name;
                m_nodes[myInx + 5]       = -1;

                return(myInx);
    }


    /*
     * generate complex type
     */
        private int genComplexType(XdiComplexType node) {

        // Returns the cached offset so that base types and recursive content are written only
        // once.
        if (node.getIndex() != -1)
            return (node.getIndex());

        int myInx = m_nodeInx;
        node.setIndex(myInx);

                int myLen = 8;
        // genString and getContent only touch the string table, so it is safe to call them before
        // space is reserved.
        int name = genString(node.getName());
        int modes = getContent(node);

                int elemgrp = -1;
                int base = -1;
        int numattrs = 0;
        int validation = -1;

                // The record size depends on the attribute count: 8 fixed slots plus one (min,
                // max, offset) triple per attribute. It is reserved in both branches before any
                // recursion.
                if (node.getAttrList() != null) {
                        ArrayList list = node.getAttrList();

                        numattrs = list.size();
                        myLen += numattrs*3;

                        checkNodes(myLen);
                        m_nodeInx += myLen;

            for (int i = 0; i < numattrs; i++) {
                                XdiAttribute attr = (XdiAttribute)(list.get(i));
                                // Triples start after the eight fixed slots. For example, the
                                // second attribute uses offsets +11 to +13.
                                int l = myInx + 8 + i * 3;
                                m_nodes[l+0] = attr.getMinOccurs();
                                m_nodes[l+1] = attr.getMaxOccurs();

                                int oid = genElement(attr);

                                m_nodes[l+2] = oid;
            }
        } else {
            checkNodes(myLen);
            m_nodeInx += myLen;
        }


                if (node.getBase() != null) {
                        // A complex base becomes a complex record and a simple base a simple
                        // record. Any other base leaves slot 5 at -1.
                        if (node.getBase().getNodeType() == 1)
                base = genComplexType((XdiComplexType)node.getBase());
            else if (node.getBase().isSimpleType())
                base = genSimpleType((XdiSimpleType) node.getBase());
                }

                if (node.getChildElement() != null) {
                    // A single child element is wrapped in a synthetic sequence that occurs
                    // exactly once, so that content is always reached through a group record.
                    XdiRealGroup aGroup = new XdiRealGroup("sequence");
                    aGroup.setMinOccurs("1");
                    aGroup.setMaxOccurs("1");

                    aGroup.add(node.getChildElement());
                    elemgrp = genGroup(aGroup);
                }

        // The validation record is written after the attributes and the child group, so the
        // element records it may point to exist by then.
        if (node.getValidation() != null)
            validation = genValidation(node.getValidation());

                // Kind code 1, with content flags in slot 3 and the attribute count in slot 7.
                m_nodes[myInx + 0]  = 1;
                m_nodes[myInx + 3]      = modes;
                m_nodes[myInx + 2]       = name ;

                m_nodes[myInx + 5]      = base;
                m_nodes[myInx + 4]      = elemgrp ;

        m_nodes[myInx + 6] = validation;

        m_nodes[myInx + 7]  = numattrs;

                return(myInx);
    }


    /*
     * generate  Validation
     */
    private int genValidation(XdiValidation node) {

                // Shared validations are written only once.
                if (node.getIndex() != -1)
                        return (node.getIndex());

                int myInx = m_nodeInx;
                node.setIndex(myInx);

                int myLen = 3;
        int validationType = -1;
        int mix =  -1;
        XdiOccurs occurs = node.getOccurs();

        // Rule-based validation uses kind 2 and lists one offset per occurs rule from +3 on.
        // Script validation uses kind 1, with slot 2 pointing at a two-slot script record.
        if ( !(occurs.hasScript()) ) {

            ArrayList occursRules = occurs.getOccursRules();
            int nrules = occursRules.size();
            // The rule offsets are stored inside this record, so the size grows with the rule
            // count. For example, four rules give 3 + 4 = 7 slots.
            myLen += nrules;

            checkNodes(myLen);
            m_nodeInx += myLen;

            validationType = 2;
            mix = nrules;

            for (int i = 0; i < nrules; i++) {
                m_nodes[myInx+3+i] = genOccursRules((XdiOccursRules)occursRules.get(i));
            }
        }

        else {
            checkNodes(myLen);
            m_nodeInx += myLen;

            validationType = 1;
            mix = genScript(occurs.getScriptLanguage(), occurs.getScriptText());
        }

        m_nodes[myInx + 0] = validationType;
        m_nodes[myInx + 2] = mix;

                return(myInx);

    }

    /*
     * generate Script
     */
    private int genScript(String language, String text) {

        // Script records have no header or kind code. They are just two string indices, for the
        // language and the text, and they are not cached, so each call writes a new pair.
        int myInx = m_nodeInx;
        int myLen = 2;

        checkNodes(myLen);
        m_nodeInx += myLen;

        m_nodes[myInx+0] = genString(language);
        m_nodes[myInx+1] = genString(text);

        return(myInx);
    }

    /*
     * generate OccursRules
     */
    private int genOccursRules(XdiOccursRules occursRule) {

        // Each occurs rule is three slots: an empty-content flag of 1 or 0, a prerequisite rule
        // offset or -1, and the main rule offset.
        int myInx = m_nodeInx;
        int myLen = 3;

        checkNodes(myLen);
        m_nodeInx += myLen;

        int emptyContent = 0; //false
        if (occursRule.getEmptyContent())
            emptyContent = 1; //true

        int prerequisite = -1;

        XdiOccursRules.Prerequisite xdiprerequisite = occursRule.getPrerequisite();

        // The prerequisite is written before the main rule, so it lands at a lower offset.
        if (xdiprerequisite != null)
            prerequisite = genRule(xdiprerequisite.getRules(), xdiprerequisite.getNodeList());

        int rule = genRule(occursRule.getRules(), occursRule.getNodeList());

        m_nodes[myInx + 0] = emptyContent;
        m_nodes[myInx + 1] = prerequisite;
        m_nodes[myInx + 2] = rule;

        return(myInx);
    }

    /*
     * generate Rule
     */
    private int genRule(ArrayList rules, ArrayList nodelist) {

        // Rule records hold the two counts, then the rule strings as string indices, then the
        // nodes. For example, two rules and three nodes take 7 slots, with the nodes at +4 to +6.
        int myInx = m_nodeInx;
        int myLen = 2;

        int nrules = rules.size();
        int nnodes = nodelist.size();


        myLen += nrules + nnodes;

        checkNodes(myLen);
        m_nodeInx += myLen;

        for (int i = 0; i < nrules; i++) {
            m_nodes[myInx + 2 + i] = genString((String)rules.get(i));
        }

        for (int i = 0; i < nnodes; i++) {
            XdiOccursRules.Node node = (XdiOccursRules.Node) nodelist.get(i);
            // Stores whatever index the referenced node currently holds. It does not generate that
            // node, so the value depends on what the walk has already written.
            m_nodes[myInx + 2 + nrules + i] = node.getNode().getIndex();
        }

        m_nodes[myInx + 0] = nrules;
        m_nodes[myInx + 1] = nnodes;

        return(myInx);
    }

    /*
     * generate simpleType
     */
        private int genSimpleType(XdiSimpleType node) {

                // Already-generated simple types are reused, which also ends recursion through
                // list and union members.
                if (node.getIndex() != -1)
            return (node.getIndex());

        int myInx = m_nodeInx;
        node.setIndex(myInx);

        int myLen = 6;
        int name = genString(node.getName());
        int modes = 0x2000;
        // Facets are queued before the record is reserved. This only touches the facet counters,
        // not m_nodes.
        int facets = consolidateFacets(node);

        int base = -1;

        // The derivation is compared by reference, so only the same interned string object
        // matches.
        if (node.getDerivedBy() == "list") {
            // 0x2000 marks a simple type, and the low bits add 1 for a list or 2 for a union.
            modes = 0x2000 | 0x1;

            checkNodes(myLen);
            m_nodeInx += myLen;

            // A list's item type is the first member type, and slot 5 holds its record offset.
            XdiSimpleType itemType = (XdiSimpleType)((node.getMemberTypes()).get(0));
            base = genSimpleType(itemType);
        }

        else if (node.getDerivedBy() == "union") {

            modes = 0x2000 | 0x2;

            ArrayList mlist = node.getMemberTypes();
            // For a union, slot 5 holds the member count instead of an offset, and the members'
            // offsets follow from +6. For example, three members give 9 slots.
            base = mlist.size();

            myLen += base;

            checkNodes(myLen);
            m_nodeInx += myLen;

            for (int i = 0; i < base; i++) {
                int oid = genSimpleType ((XdiSimpleType) (mlist.get(i)));
                m_nodes[myInx + 6 + i] = oid;
            }
        }

        else {
            // Restricted and plain types use only the six fixed slots, with base left at -1.
            checkNodes(myLen);
            m_nodeInx += myLen;
        }

                m_nodes[myInx + 0]  = 2;
                m_nodes[myInx + 3]      = modes;
                m_nodes[myInx + 2]       = name ;

        // Slot 4 holds this type's first facet slot, or -1 when it has no facet map.
        m_nodes[myInx + 4]= facets ;
                m_nodes[myInx + 5]= base;
                return(myInx);
    }



    /*
     * generate nativetype
     */
        private int genNativeType(XdiNativeType node, int content) {

                // An element without native information stores -1 in its native-type slot.
                if (node == null)
            return (-1);

                if (node.getIndex() != -1)
            return (node.getIndex());

        int myInx = m_nodeInx;
        node.setIndex(myInx);

        // Eleven fixed slots, followed by inline delimiter lists whenever the type does not use
        // its own single delimiter.
        int myLen = 11;
        int myTotalLen = myLen;

        // Both delimiter lists are counted before reserving, so their entries fit right after the
        // fixed slots.
        if ((!(node.getMyStartDelim())) &&
            (node.getStartDelimList() != null) &&
            (node.getStartDelimList().size() > 0))
            myTotalLen += node.getStartDelimList().size();

        if ((!(node.getMyEndDelim())) &&
            (node.getEndDelimList() != null) &&
            (node.getEndDelimList().size() > 0))
            myTotalLen += node.getEndDelimList().size();

        checkNodes(myTotalLen);
        m_nodeInx += myTotalLen;

        // Slot 0 holds 0x1000000 for string, 0x8000000 for integer, 0x2000000 for quotedString,
        // 0x4000000 for binary, and 0 for anything else.
        int builtin = getBuiltinType(node.getBuiltinType());

            //Generate the native facets and the decimal format
            int length = genNativeFacet(node.getLengthFacet(), false);
            int offset = genNativeFacet(node.getOffsetFacet(), false);
        int base = genNativeFacet(node.getBaseFacet(), false);
            int occurs = genNativeFacet(node.getOccursFacet(), false);
            int padding = genNativeFacet(node.getPaddingFacet(), false);
        int datetime = genNativeFacet(node.getDatetimeFacet(), false);
        int decimal = genDecimalFormat(node);
        int start = -1;

            // With its own delimiter, only the first list entry is encoded, marked by the
            // 0x10000000 bit.
            if (node.getMyStartDelim())
            start = genNativeFacet((XdiNativeFacet
                                   )((node.getStartDelimList()).get(0)),
                                   true);
            else if (node.getStartDelimList() != null) {
                ArrayList list = node.getStartDelimList();
                if (list.size() > 0) {
                    // The slot gets the list size tagged with 0x2000000 instead of a facet, and
                    // the facets are appended from +11 on. For example, two start and one end
                    // delimiter fill +11 and +12 with start facets and +13 with the end facet.
                    start =list.size()|0x2000000;
                    for (int i = 0; i < list.size(); i++) {
                        int oid = genNativeFacet ((XdiNativeFacet) (list.get(i)), false);
                        // myLen now serves as a write cursor past the fixed slots. It carries over
                        // into the end-delimiter loop, so end entries follow the start entries.
                        m_nodes[myInx + myLen++] = oid;
                    }
                }
            }

        int end = -1;

            if (node.getMyEndDelim())
            end = genNativeFacet(
                                 (XdiNativeFacet
                                  )((node.getEndDelimList()).get(0)), true);
            else if (node.getEndDelimList() != null) {
                ArrayList list = node.getEndDelimList();
                if (list.size() > 0) {
                    end =list.size()|0x2000000;
                    for (int i = 0; i < list.size(); i++) {
                        int oid = genNativeFacet ((XdiNativeFacet) (list.get(i)), false);
                        m_nodes[myInx + myLen++] = oid;
                    }
                }
            }

        m_nodes[myInx + 0] = builtin;
        m_nodes[myInx + 1] = start;
        m_nodes[myInx + 2] = end;
        m_nodes[myInx + 3] = length;
        m_nodes[myInx + 4] = offset;
        m_nodes[myInx + 5] = base;
        m_nodes[myInx + 6] = occurs;
            m_nodes[myInx + 7] = content;
            m_nodes[myInx + 8] = padding;
            m_nodes[myInx + 9] = datetime;
            m_nodes[myInx + 10] = decimal;

        // Left justification is packed into the length slot as bit 0x20000000. That slot holds -1
        // when there is no length facet, and -1 is left unchanged.
        if (node.getJustification() == "left") {
            if (m_nodes[myInx + 3] != -1) {
                //Don't set the left justify flag if the length is -1
                m_nodes[myInx + 3] |= 0x20000000;
            }
        }

                return (myInx);
        }


    /*
     * generate decimal format
     */
    private int genDecimalFormat (XdiNativeType node) {

        // The decimal format exists only when a decimal notation is present, otherwise the native
        // slot stays -1.
        if (node == null)
            return (-1);

        if (node.getDecimalNotation()  == null)
            return (-1);

        int myInx = m_nodeInx;

        int myLen = 3;
        checkNodes(myLen);
        m_nodeInx += myLen;

        // The three slots hold encoded facet ints, not record offsets.
        m_nodes[myInx + 0] = genNativeFacet(node.getDecimalNotation(), false);
        m_nodes[myInx + 1] = genNativeFacet(node.getDecimalMinDigit(), false);
        m_nodes[myInx + 2] = genNativeFacet(node.getDecimalMaxDigit(), false);

        return(myInx);
    }


        /**
         * Encodes a facet as one int: a payload in the low bits tagged with its kind. A string
         * facet gets its string index with 0x1000000, a number gets its value with 0x2000000, a
         * native type gets its record offset with 0x4000000, and a variable gets its address with
         * 0x8000000. A null facet gives -1, and an unknown kind gives 0.
         */
        private int genNativeFacet(XdiNativeFacet facet, boolean myFacet) {
                if (facet == null)
                        return (-1);

        int val = 0;
                switch (getFacetType(facet.facetType)) {
        case 0x1000000:
            val = genString(facet.val);
            val |= 0x1000000;
            break;
        case 0x2000000:
            val = (facet.num);
            val |= 0x2000000;
            break;
        case 0x4000000:
            val = genNativeType(facet.type, -1);
            val |= 0x4000000;
                        break;
        case 0x8000000:
                        val = facet.varAddress;
            val |= 0x8000000;
                        break;
        default:
            //Do nothing
                        break;
        }

                // 0x10000000 marks a type's own delimiter, so callers can tell it apart from a
                // list entry.
                if (myFacet)
                        val |= 0x10000000;

                return (val);
    }



    /*
     * generate or retrieve string
     *
     * Returns index into m_strings for the given string
     */
    private int genString(String s) {

                // A null string is -1, so string slots use -1 for absent.
                if (s == null)
                        return (-1);    // null string is -1  & => 0xFFFF FFFF

                //got a string value
                        Integer iObj = (Integer) m_stringTable.get(s);

        // The first time a string is seen it gets the next index, and repeats reuse it. For
        // example, "a", "b", "a" yield 0, 1, 0.
        if (iObj == null) {
            iObj = new Integer(m_strInx++);
            m_stringTable.put(s, iObj);
        }

        return (iObj.intValue());
    }

    /*
     * consolidate facets
     */
    private int consolidateFacets(XdiSimpleType node) {

        Map facets = node.getFacets();
        if (facets == null)
            return (-1);


                // The first facet slot for this type. The caller stores it in the simple-type
                // record.
                int start = m_facetInx;

                // Remembers where this type's entries start in the queue, so baseType and
                // whiteSpace can later be inserted at the front of just this type's run.
                int baseTypeInx = m_validFacets.size();
                Object baseTypeEntry = null;
                Object whiteSpaceEntry = null;

                Iterator items = facets.entrySet().iterator();
                while (items.hasNext()) {
                    Map.Entry facet = (Map.Entry) items.next();
                    // Keys are compared by reference, so only interned keys are recognised here.
                    if (facet.getKey() == "baseType") {

                        baseTypeEntry = facet;
                        continue;

                    } else if (facet.getKey() == "whiteSpace") {

                        whiteSpaceEntry = facet;
                        continue;

                    }
                    // A list value, such as a set of patterns, takes one slot per element. Any
                    // other value takes one slot.
                    if (facet.getValue() instanceof ArrayList)
                        m_facetInx += ((ArrayList)facet.getValue()).size();
                    else
                        m_facetInx++;
                    m_validFacets.add(facet);
                }

                if (whiteSpaceEntry != null) {
                    // Both inserts use the same position, so baseType ends up first and whiteSpace
                    // second. genFacets then sees the base type before the range facets that
                    // depend on it.
                    m_validFacets.add(baseTypeInx, whiteSpaceEntry);
                    m_facetInx++;
                }
                if (baseTypeEntry != null) {
                    m_validFacets.add(baseTypeInx, baseTypeEntry);
                    m_facetInx++;
                }
                // Each type's run ends with a marker, which genFacets turns into a -1 slot. A type
                // with no facets except baseType thus takes 2 slots.
                m_validFacets.add("<end/>");
                m_facetInx++;
        return (start);
    }


    /*
     * static helper methods
     */

    static int getGroupOrder(String value) {
        // Interning lets the == checks below match equal text. A null value throws
        // NullPointerException.
        String val = value.intern();
        int order = 0x0;

        if (val == "all")
            order = 0x100;
        else if (val == "sequence")
            order = 0x200;
        else if (val == "choice")
            order = 0x400;

        return (order);
    }

    static int getBuiltinType(String value) {
        String val = value.intern();
        int t = 0x0;

        if (val == "string")
            t = 0x1000000;
        else if  (val == "integer")
            t = 0x8000000;
        else if  (val == "quotedString")
            t = 0x2000000;
        else if  (val == "binary")
            t = 0x4000000;

        return (t);
    }

    static int getFacetType(String value) {
        String val = value.intern();
        int t = 0;

        if (val == "string")
            t = 0x1000000;
        else if  (val == "number")
            t = 0x2000000;
        else if  (val == "nativeType")
            t = 0x4000000;
        else if  (val == "var")
            t = 0x8000000;

        return (t);
    }

        static int getContent(XdiComplexType ctype) {
                int content =0;

                // Element-only content (0x4000) is the default. Simple content wins over mixed,
                // and mixed wins over empty.
                content = 0x4000;
        if (ctype.getContent() == "simpleContent")
            content = 0x2000;
        else if (ctype.getMixed())
            content = 0x8000;
        else if (ctype.getEmpty())
            content = 0x1000;

        return (content);
    }

    /*
     * generate string array
     */
    private void genStrings() {
                // Each string is placed at the index genString gave it. Because the indices run
                // from 0 to m_strInx - 1 without gaps, every array slot is filled.
                m_strings = new String[m_strInx];
                Enumeration e = m_stringTable.keys();

                while (e.hasMoreElements()) {
                        String s = (String)e.nextElement();
            Integer iObj = (Integer) m_stringTable.get(s);
            int i = iObj.intValue();
            m_strings[i] = s;
        }
    }

    /**
     * Returns true for an empty string, so a value such as ".5" or "-.5" counts as having an
     * all-digit integer part.
     */
    private boolean checkDigits(String val) {
        int len = val.length();
        for (int j = 0; j < len ; j++)
        {
            if (! Character.isDigit(val.charAt(j)))
                return false;
        }
        return true;
    }


    /*
     * generate facets array
     */
    private void genFacets() {

        // Sized from the slot count gathered during the walk, and filled in the same order the
        // slots were counted.
        m_indicesOfFacetValues = new int[m_facetInx];
                ArrayList strList = new ArrayList();
                ArrayList longList = new ArrayList();
                ArrayList doubleList = new ArrayList();

                int countStringVal = 0;
                int countDoubleVal = 0;
                int countLongVal = 0;
                int count = 0;
        // Holds the most recent baseType value seen. Range facets read it to decide whether their
        // values go to the string store or the long store.
        int baseType = -1; // unknown

                for (int i = 0; i < m_validFacets.size(); i++) {
                        Object item;
                        if ((item = m_validFacets.get(i)) instanceof String) {
                                // The end marker closes one type's run with -1. Any other string
                                // item stops the loop.
                                if ((String)item == "<end/>") {
                                        m_indicesOfFacetValues[count++] = -1;
                                        continue;
                                }
                                else {
                                        break;
                                }
                        }

                        String ftname = (String)((Map.Entry)item).getKey();
                        String value;
                        if (ftname == "baseType") {

                value = (String)((Map.Entry)item).getValue();
                baseType = Integer.parseInt(value);
                //Basetype is internally represented as long type
                longList.add(countLongVal,  value);
                            // 0x10000000 marks the base-type facet and 0x200000 selects the long
                            // store. The low bits are the index in that store.
                            m_indicesOfFacetValues[count++] = 0x10200000 |
                                countLongVal;
                countLongVal++;
            }
            else if (ftname == "whiteSpace") {
                long whiteSpace = -1;
                String str = (String)((Map.Entry)item).getValue();
                // The whitespace mode becomes 1 for preserve, 2 for replace or 3 for collapse, or
                // -1 for anything else. It is stored as a long under kind 0x11000000.
                if ("preserve" == str) {
                    whiteSpace = 1;
                }
                else if ("replace" == str) {
                    whiteSpace = 2;
                }
                else if ("collapse" == str) {
                    whiteSpace = 3;
                }
                longList.add(countLongVal, (new Long(whiteSpace)).toString());
                m_indicesOfFacetValues[count++] = 0x11200000 |
                    countLongVal;
                countLongVal++;
            }
                        else if (ftname == "minInclusive" || ftname == "maxInclusive" ||
             ftname == "minExclusive" || ftname == "maxExclusive") {
                                int type = -1;
                // Range kinds are 0x2 to 0x5 in the top nibble. The bits 0x100000, 0x200000 and
                // 0x300000 select the double, long or string store.
                if (ftname == "minInclusive")
                    type = 0x20000000;
                else if (ftname == "maxInclusive")
                    type = 0x30000000;
                else if (ftname == "minExclusive")
                    type = 0x40000000;
                else if (ftname == "maxExclusive")
                    type = 0x50000000;

            value = (String)((Map.Entry)item).getValue();
                int tmpinx;
            // durations start with 'P', possibly after a sign
            boolean isDuration = (value.length() >= 2) &&
                ((value.charAt(0) == 'P') || (value.charAt(1) == 'P'));

            // A value with a dot, other than a duration, is stored as a double, but only when the
            // part before the dot is all digits after an optional sign.
            if ((tmpinx = value.indexOf(".")) != -1 && !isDuration) {

                // For example, "+12.5" checks "12" and is stored as a double, while "1e2.0" fails
                // the check and is stored nowhere.
                if (checkDigits(value.substring((value.startsWith("-") ||
                        value.startsWith("+")) ? 1 : 0, tmpinx))) {
                    doubleList.add(countDoubleVal, value);
                                m_indicesOfFacetValues[count++] = 0x100000
                                    | type | countDoubleVal;
                    countDoubleVal++;
                }
            }
            else {
                if (isDuration) {

                    // Durations are stored as a count of seconds in the long store. Fractional
                    // seconds are rounded to the whole second that keeps the bound's meaning for
                    // the whole-second values compared against it.
                    long longVal;
                    // Looks for the seconds designator after the dot. A fractional duration
                    // without one is passed to the converter unchanged.
                    int spos = (tmpinx == -1) ? -1 : value.indexOf('S', tmpinx);
                    if (spos != -1) {
                        // The fraction is cut out before converting. For example, "PT1.5S" is
                        // converted as "PT1S".
                        longVal = XdiDatatypesUtil.convertToSeconds (value.substring(0, tmpinx) + value.substring(spos));
                        // minInclusive and maxExclusive round up, and the other two round down,
                        // for a non-zero fraction. For example, minInclusive PT1.5S gets one extra
                        // second, while a negative maxInclusive gets one second less.
                        boolean up = (type == 0x20000000 || type == 0x50000000);
                        boolean neg = value.indexOf('-') != -1;
                        // Turning zeros into spaces and trimming leaves nothing for an all-zero
                        // fraction such as ".000", so that case is not adjusted.
                        if (value.substring(tmpinx + 1, spos).replace('0', ' ').trim().length() > 0)
                            longVal += (up && !neg) ? 1 : (!up && neg) ? -1 : 0;
                    }
                    else
                        longVal = XdiDatatypesUtil.convertToSeconds (value);
                longList.add(countLongVal,  Long.toString(longVal));
                            m_indicesOfFacetValues[count++] = 0x200000
                    | type | countLongVal;
                countLongVal++;
                }
                else {
                    // For base types 15 and 14 the bound is kept as text in the string store. Any
                    // other base type puts it in the long store.
                    if ((baseType == 15) ||
                            (baseType == 14)) {
                strList.add(countStringVal,  (String)((Map.Entry)item).getValue());

                    m_indicesOfFacetValues[count++] = 0x300000
                                | type | countStringVal;
                    countStringVal++;
                }
                else {
                // Stored as text now and parsed with Long.parseLong at the end. A non-integer
                // value therefore throws NumberFormatException from build.
                longList.add(countLongVal,  value);
                            m_indicesOfFacetValues[count++] = 0x200000
                                | type | countLongVal;
                    countLongVal++;
                }
                }
            }
        }
            else if (ftname == "maxLength" || ftname == "minLength" ||
                ftname == "length" || ftname == "totalDigits" ||
                ftname == "fractionDigits") {

                int type = -1;

                // Length kinds are 0x6, 0x7 and 0x8 in the top nibble. Digit facets reuse nibbles
                // 0x2 and 0x3 with the extra bit 0x1000000, so they do not clash with the range
                // bounds.
                if (ftname == "maxLength")
                    type = 0x70000000;
                else if (ftname == "minLength")
                    type = 0x80000000;
                else if (ftname == "length")
                    type = 0x60000000;
                else if (ftname == "totalDigits")
                    type = 0x21000000;
                else if (ftname == "fractionDigits")
                    type = 0x31000000;

                longList.add(countLongVal,
                      (String)((Map.Entry)item).getValue());

                m_indicesOfFacetValues[count++] = 0x200000|
                    type | countLongVal;
                countLongVal++;
                    }
                    else if (ftname == "pattern") {
                            ArrayList list = (ArrayList)((Map.Entry)item).getValue();
            // Each pattern takes its own slot with kind 0xa0000000 in the string store, matching
            // the per-element count made by consolidateFacets.
            for (int j = 0; j < list.size(); j++) {

                strList.add(countStringVal, list.get(j));

                            m_indicesOfFacetValues[count++] = 0xa0300000 |
                                countStringVal;
                countStringVal++;
            }
                    }

                    else if (ftname == "productionRule") {
                value = (String)((Map.Entry)item).getValue();
                long prVal = 0;
                // Each production-rule name is mapped to a fixed code and stored as a long. Names
                // not listed get 0.
                if (value  == "ID")
                    prVal = 6;
                else if (value  == "IDREF")
                    prVal = 7;
                else if (value  == "IDREFS")
                    prVal = 8;
                else if (value  == "ENTITY")
                    prVal = 9;
                else if (value  == "ENTITIES")
                    prVal = 10;
                else if (value  == "QName")
                    prVal = 4;
                else if (value  == "NMTOKEN")
                    prVal = 1;
                else if (value  == "NMTOKENS")
                    prVal = 2;
                else if (value  == "NOTATION")
                    prVal = 11;
                else if (value  == "Name")
                    prVal = 3;
                else if (value  == "NCName")
                    prVal = 5;
                else if (value  == "date")
                    prVal = 12;
                else if (value  == "time")
                    prVal = 13;
                else if (value  == "anyURI")
                    prVal = 14;
                else if (value  == "dateTime")
                    prVal = 16;
                else if (value  == "gYearMonth")
                    prVal = 17;
                else if (value  == "gYear")
                    prVal = 18;
                else if (value  == "gMonthDay")
                    prVal = 19;
                else if (value  == "gDay")
                    prVal = 20;
                else if (value  == "gMonth")
                    prVal = 21;
                else if (value  == "default")
                    prVal = 15;

                longList.add(countLongVal,  Long.toString(prVal));

                            // Kind 0xf0000000 marks the production rule. Its code sits in the long
                            // store.
                            m_indicesOfFacetValues[count++] = 0xf0200000 |
                                countLongVal;
                countLongVal++;
            }
        }


        // The string store keeps facet values in insertion order, so the indices encoded above
        // stay valid.
        m_stringValues = new String[strList.size()];
                strList.toArray(m_stringValues);

                int len = longList.size();
                m_longValues = new long[len];
                for (int i = 0; i < len; i++) {
                    // Long values are collected as text and converted only here. A bad value fails
                    // the whole build at this point.
                    m_longValues[i] =  Long.parseLong((String)longList.get(i));
                }

                len = doubleList.size();
                m_doubleValues = new double[len];
                for (int i = 0; i < len; i++) {
                    m_doubleValues[i] = Double.parseDouble((String)doubleList.get(i));
                }

    }


    /**
     * private functions
     */

    private void checkNodes(int k) {
            // Doubles the capacity when the next record will not fit, and copies only the part
            // already written.
            if ((m_nodeInx + k) > m_nodes.length) {
                int[] tmp = new int[m_nodes.length*2];
                System.arraycopy(m_nodes, 0, tmp, 0, m_nodeInx );
                m_nodes = tmp;
            }
    }

    private void reset() {
            // The record array is kept between builds unless build gave it away, and only the
            // write cursor is rewound.
            if (m_nodes == null) {
                m_nodes = new int[INITIAL_NODEARRAY_SIZE];
            }
            m_nodeInx = 0;
                if (m_stringTable == null) {
                m_stringTable = new Hashtable(INITIAL_STRING_TABLE_SIZE);
                } else {
                    m_stringTable.clear();
                }
            m_strInx = 0;
            if (m_validFacets == null) {
                m_validFacets = new ArrayList();
            } else {
                m_validFacets.clear();
            }
            m_facetInx = 0;

            if (m_facetsAddedForDatatypes == null) {
                m_facetsAddedForDatatypes = new Vector();
            } else {
                m_facetsAddedForDatatypes.clear();
            }
    }

} //XdiSchemaClass
