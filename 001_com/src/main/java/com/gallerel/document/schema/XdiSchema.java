package com.gallerel.document.schema;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

/**
 * A schema is held as flat tables. m_nodes packs every node as a run of ints starting at its node
 * number, and word 0 of each run is the tag: 0 ur-type, 1 complexType, 2 simpleType, 4 element, 5
 * attribute, 9 schema node, 10 substitution group, 11 group, or a native-type tag such as
 * 0x1000000. Other words hold indexes into m_strings or links to other nodes, with -1 meaning
 * none.
 */
public final class XdiSchema implements XdiClassConstants, XdiLConstants, Serializable
{
    /**
     * Keep this value fixed while readObject and writeObject keep the same field order, or older
     * serialized schemas will no longer load.
     */
    public static final long serialVersionUID = -5610029559546834382L; 

    public static final String VERSION_4_3_0   = "XDI4.3.0";                     // XDI Schema version 4.3.0

    public static final String CUR_VERSION     = VERSION_4_3_0;

    /**
     * Links that lead nowhere are stored as -1. Every accessor that follows a link has to test for
     * this before indexing m_nodes with it.
     */
    public static final int NIL_NODE    = -1;

    //schema node
    public static final int TYPE_ELEMENT      = 1;
    public static final int TYPE_ATTRIBUTE    = 2;
    public static final int TYPE_GROUP        = 3;
    public static final int TYPE_SEQ          = 4;
    public static final int TYPE_ALL          = 5;
    public static final int TYPE_CHOICE       = 6;
    public static final int TYPE_SUBSTITUTION = 7;

    public static final int TYPE_ANY          = 8;
    /**
     * complexType content types
     */
    public static final int CTYPE_EMPTY        = 0x1000;
    public static final int CTYPE_TEXT_ONLY    = 0x2000;
    public static final int CTYPE_ELEMENT_ONLY = 0x4000;
    public static final int CTYPE_MIXED        = 0x8000;

    /**
     * UNBOUNDED constant definition. 
     */
    public static final int MAXOCCURS_UNBOUNDED = -1;

    // Schema infoset reference strings

    //attribute name

    public final static String S_NAME        = "name";

    public final static String S_TYPE       = "type";

    public final static String S_MINOCCURS  = "minOccurs";

    public final static String S_MAXOCCURS  = "maxOccurs";

    public final static String S_DEFAULT    = "default";

    public final static String S_FIXED      = "fixed";
    
    public final static String S_USED       = "used";

    //Enum. facets
    public static final String UNBOUNDED    = "unbounded";

    /**
     * These defaults are what getNodeMinOccurs and getNodeMaxOccurs return when the parent gives
     * no occurrence data; getFacets leaves out any occurs equal to them.
     */
    private static int DEFAULT_MINOCCURS = 1;
    private static int DEFAULT_MAXOCCURS = 1;
    /**
     * The schema node always sits at index 0 of m_nodes. Its word 3 holds the default form bits,
     * word 4 the top-level group, word 5 the escape character facet and word 6 the whitespace
     * flag.
     */
    private static int SCHEMA = 0;
    private static int ROOT_NODE = 7;
      
    String      m_version = null;
    /**
     * All names, values and delimiter texts are stored once here and referred to by index.
     * readObject interns them so findElem can compare them with ==.
     */
    String[] m_strings;
    int[] m_nodes;
    /**
     * Each entry packs a facet name in the top byte, a value kind in bits 16-23 and an index into
     * the typed value arrays in the low 16 bits. An entry of -1 closes one facet list (see
     * printFacets).
     */
    int[] m_indicesOfFacetValues;
    String[] m_stringValues;
    long[] m_longValues;
    double[] m_doubleValues;

    public XdiSchema()
    {
    }
    //the following func.s are for the templates
    public void toTemplate(OutputStream output)
    {
    }


    // The following func.s are for the Parser


    public String[] getParameters()
    {
        return null;
    }

    /**
     * returns the first child element of the schema node celled "root"
     * 
     * @return top level root element node number; NIL_NODE
     *   if no top level root element can be found.
     */
    public int getRootElement()
    {
        // Word 4 of the schema node links to the top-level group, so the root element is item 0 of
        // that group.
        int topgrp = m_nodes[4];
        return getItem(topgrp, 0);
    }


    /**
     * Get the namespace of an element or attribute.
     * 
     * @param node the element or attribute node to be enquired
     * 
     * @return the namespace string name if element/attribute is 
     * qualified.
     * null string if element/attribute is unqualified
     */
    public String getNamespace(int node)
    {
        // For the schema node the namespace is its own name; elements and attributes instead keep
        // a string index in word 8.
        if (node == SCHEMA)
            return getName(SCHEMA);
        if (!isElement(node) &&  !isAttribute(node))
            return null;

        int ns = m_nodes[node+8];
        return (ns == NIL_NODE) ? null : m_strings[ns];
    }

    /**
     * Get the target namespace of an element or an attribute.
     * 
     * @param node the element or attribute node to be enquired
     * 
     * @return the namespace string name if element/attribute is 
     * global or qualified.
     * "" otherwise
     */
    public String getTargetNamespace(int node)
    {
        String namespaceName = "";
        String targetNS = getNamespace(node);
        if(targetNS != null)
        {
            namespaceName = targetNS;
            // Only global or qualified nodes carry their namespace; a local unqualified node
            // reports "" even when word 8 names a namespace.
            if(!isGlobalNode(node) && !isQualifiedForm(node))
                namespaceName = "";
        }
        return namespaceName;
    }

    /**
     * Get default form for element.
     * 
     * @return true if default form for element is qualified. Otherwise
     * false it unqualified
     */
    public boolean getElementDefaultForm()
    {
    	// Bit 1 of the schema mode word is the element default form, and bit 2 (tested in
    	// getAttributeDefaultForm) is the attribute default form.
    	int mode = m_nodes[SCHEMA + 3];
    	return (mode & 1) == 1;
    }

    /**
     * Get default form for attributes.
     * 
     * @return true if default form for attributes is qualified. Otherwise
     * false it unqualified
     */
    public boolean getAttributeDefaultForm()
    {
    	int mode = m_nodes[SCHEMA+3];
    	return (mode & 2) == 2;
    }

    /**
     * Return true if the element or attribute is qualified.
     * 
     * @param node the element or attribute node to be enquired
     * @return true when the node is a qualified element or attribute,
     * false when the node is not element/attribute or it's unqualified
     */
    public boolean isQualifiedForm(int node)
    {
        if (!isElement(node) && !isAttribute(node))
            return false;
        
    	// For element and attribute nodes, bit 1 of the mode word marks qualified form and bit 4
    	// marks global (see isGlobalNode).
    	int mode = m_nodes[node+3];
    	return (mode & 1) == 1;
    }


    /**
     * Get the start delimiter of an element.  if no own delimiter, then return NIL_NODE.
     * 
     * @param node the element or attribute node to be enquired
     * 
     * @return the xdi facet link value that repesents the start delimiter.
     *   return NIL_NODE if node is not element/attribute or it does not 
     *   have own delimiter.
     */
    public int getOwnStartDelim(int node)
    {
        int ret = NIL_NODE;
        if (node == NIL_NODE) //NIL_NODE
            return ret;
        if (!isElement(node) && !isAttribute(node))
            return ret;
        
        // The delimiter data lives on the native-type node (word 7), not on the element itself.
        int nt = getNativeType(node);
        if (nt != NIL_NODE) //NIL_NODE
        {
            // This is NIL_NODE unless the native type's start word carries the 0x10000000
            // own-delimiter flag.
            ret = getMyStartDelim(nt);
        }
        return ret;
    }

    /**
     * Get the length of start delimiter of an element when no own delimiter.
     * 
     * @param node the element or attribute node to be enquired
     * 
     * @return a integer of start delimiters.
     *  return 0 if node is not element/attribute or it has own delimiter.
     */
    public int getRentedStartDelimLength(int node)
    {
        int ret = 0;
        if (node == NIL_NODE) //NIL_NODE
            return ret;
        if (!isElement(node) && !isAttribute(node))
            return ret;
        
        int nt = getNativeType(node);
        if (nt != NIL_NODE) //NIL_NODE
        {
            // This returns 0 when the native type has its own delimiter, so "rented" and "own"
            // delimiters never both report a value.
            ret = getNumOfStartDelims(nt);
        }
        return ret;
    }

    /**
     * Get the start delimiter of an element when no own delimiter.
     * 
     * @param node the element or attribute node to be enquired
     * @param delims   the integer array buffer to accept the start
     *                 delimiter 
     * @return a integer of start delimiters.
     *  return 0 if node is not element/attribute or it has own delimiter.
     */
    public int getRentedStartDelim(int node, int[] delims)
    {
        int ret = 0;
        if (delims == null || node == NIL_NODE) //NIL_NODE
            return ret;
        if (!isElement(node) && !isAttribute(node))
            return ret;
        
        int nt = getNativeType(node);
        if (nt != NIL_NODE) //NIL_NODE
        {
            int len = getNumOfStartDelims(nt);
            // The copy is cut to the caller's buffer. With 3 delimiters and a 2-slot array, 2 are
            // written and 2 is returned, so callers can detect truncation by comparing with
            // getRentedStartDelimLength.
            len = (delims.length < len) ? delims.length : len;
            for (int i = 0; i < len; i++)
            {
                delims[i] = getStartDelim(nt, i);
                ret ++;
            }
            
        }
        return ret;
    }


    /**
     * This gathers the distinct, non-empty own start delimiter strings of every element reachable
     * from the root, with newlines escaped as \n.
     */
    public ArrayList getAllElementStartDelimStrings()
    {
        ArrayList startDelims = new ArrayList();        // array list of Strings of all start delimiter strings
        int root = getRootElement();
        if (root != NIL_NODE) //NIL_NODE
        {
            ArrayList visitedNodes = new ArrayList();   // visited nodes (array list of Integers of Nodes)
            getElemStartDelimStrings(visitedNodes, startDelims, NIL_NODE, root);
        }
        return startDelims;
    }

    /**
     * Recursive helper function to find and accumulate all elements' start delimiter strings.
     *
     * @param visitedNodes array list of Integers that stores all visited nodes
     * @param startDelims array list of Strings that stores all element start delimiter strings
     * @param parent parent schema node
     * @param node current schema node
     */
    private void getElemStartDelimStrings(ArrayList visitedNodes, ArrayList startDelims, int parent, int node)
    {
        // Nodes can be reached along several paths, for example shared global types, so the
        // visited list stops the walk from revisiting them or recursing forever.
        if (node == NIL_NODE || visitedNodes.contains(new Integer(node)))
            return;

        visitedNodes.add(new Integer(node));
        if (isElement(node))
        {
            int nt = getNodeNativeType(node);
            if (nt != NIL_NODE) //NIL_NODE
            {
                int dnode = getMyStartDelim(nt);
                if (dnode != NIL_NODE) //NIL_NODE
                {
                    String delim = getFacetString(dnode);
                    if (delim != null)
                    {
                        // escape newlines in the string
                        delim = normalize(delim);
                        // accumulate the string unless it is an empty or already there
                        if (delim.length() > 0 && !startDelims.contains(delim))
                            startDelims.add(delim);
                    }
                }
            }
        }
        // The walk goes depth-first: first the children of node (the sibling after "none" is the
        // first child), then node's next sibling in parent. This recurses once per sibling, so
        // stack depth grows with both depth and width.
        int child = getNextSibling(node, NIL_NODE);
        if (child != NIL_NODE) //NIL_NODE
            getElemStartDelimStrings(visitedNodes, startDelims, node, child);
        int sibling = getNextSibling(parent, node);
        if (sibling != NIL_NODE) //NIL_NODE
            getElemStartDelimStrings(visitedNodes, startDelims, parent, sibling);
    }

    /**
     * Returns a boolean flag depending whether the element or attribute is global or not
     * 
     * @param node a node number
     * 
     * @return true if the node is a global element or attribute, false otherwise
     */

    public boolean isGlobalNode(int node)
    {
        if (!isElement(node) && !isAttribute(node))
            return false;

    	int mode = m_nodes[node+3];
    	return (mode & 4) == 4;
    }
    
        /**
        * Returns the first child node of a complexType or an element 
        * 
        * @param node a node number - complexType is passed,from that on,in order to find the pointer to its content
        * or as a complexType  in  element child list
        *        If node is the schema node, returns the root element of the schema document
        * @return Child node or NIL_NODE
        */

           public int getFirstChildElem(int node)
           {
                // The schema node, elements, complexTypes and groups are all accepted; elements go
                // through their type and complexTypes through their group, so the result is always
                // an item of a group.
                if (node == NIL_NODE) //NIL_NODE
                   return NIL_NODE;
                if (isSchemaNode(node))
                   return getItem(m_nodes[node+4], 0);
                if (isElement(node))
                   node = getType(node);
                // Simple and ur-typed content has no child particles.
                if (isSimpleType(node) || isUrType(node))
                   return NIL_NODE;
                if (isComplexType(node))
                   node = getElemGroup(node);
                if ((node != NIL_NODE) && (getLength(node) > 0)) //NIL_NODE
                   return getItem(node, 0);
                return NIL_NODE;
           }

        /**
        * Returns the next sibling of a node
        * 
        * @param parent parent node number, node -node in parent's child list
        *            If parent's number is NIL_NODE, returns NIL_NODE.
        *            If parent is the schema node and node is NIL_NODE, returns the root element of the schema document
        *            otherwise, get node next sibling
        * @return        - sibling node or NIL_NODE
        */

           public int getNextSibling(int parent, int node)
           {
                if (parent == NIL_NODE) //NIL_NODE
                   return NIL_NODE;
                // Attributes are ordered through the complexType's attribute table, not its group,
                // so they need their own branch.
                if ((node != NIL_NODE) && isAttribute(node)) //NIL_NODE
                {
                   if (isElement(parent))
                     parent = getType(parent);
                   if(!isComplexType(parent))
                     return NIL_NODE; // error: parent is not a complexType
                   int i = getAttrOrder(parent, node);

                   // The last attribute has no next sibling; an attribute that is not in the table
                   // gives order -1, which yields attribute 0.
                   return (i < getNumOfAttrs(parent) - 1 ? getAttribute(parent, i+1) : NIL_NODE); //NIL_NODE
                }
                // Parent 0 stands for the schema node, whose children are the items of the
                // top-level group.
                if (parent == 0)
                   parent = m_nodes[4];
                // Passing NIL_NODE as node asks for the first child, which is how iteration loops
                // start.
                if (node == NIL_NODE) //NIL_NODE
                   return getFirstChildElem(parent);

                // resolve an element or complexType parent to its content group
                parent = getChildGroup(parent);
                // check if parent is really a group node
                if (parent == NIL_NODE || !isGroup(parent)) //NIL_NODE
                  return NIL_NODE; // error - parent is not encapsulating group
                // The order comes from a linear scan, so each step costs O(group size) and a full
                // walk is quadratic.
                int i = getElemOrder(parent, node);
                return (i < getLength(parent) - 1 ? getItem(parent, i+1) : NIL_NODE); //NIL_NODE

           } // getNextSibling()

    
        /**
        * Returns the last child node of a complexType or an element 
        * 
        * @param node a node number - complexType is passed,from that on,in order to find the pointer to it's
        * last content node or as a complexType  in  element child list
        * @return Child a node or NIL_NODE
        */

           public int getLastChildElem(int node)
           {
                if (node == NIL_NODE) //NIL_NODE
                   return NIL_NODE;
                // This walks the whole sibling chain, so it is linear in the number of children.
                int c1 = getFirstChildElem(node);
                if (c1 == NIL_NODE) //NIL_NODE
                   return NIL_NODE;
                int c2 = getNextSibling(node, c1);

                while (c2 != NIL_NODE) //NIL_NODE
                {
                   c1 = c2;
                   c2 = getNextSibling(node, c2);
                }
                return c1;
           }


    
        /**
        * Returns the pevious sibling of a node
        * 
        * @param parent parent node number, node -node in parent's child list
        * @return sibling node or NIL_NODE
        */

          public int getPrevSibling(int parent, int node)
          {
                if ( (parent == NIL_NODE) || (node == NIL_NODE) ) //NIL_NODE
                   return NIL_NODE;
                int c, d;
                c = NIL_NODE; //NIL_NODE
                d = getFirstChildElem(parent);
                // The loop starts from the first child and remembers the one before it; if node is
                // not a child, NIL_NODE is returned.
                do
                {
                   if ( d == node)
                     return c;
                   c = d;
                   d = getNextSibling(parent, c);
                } while (d !=  NIL_NODE); //NIL_NODE
                return NIL_NODE; //NIL_NODE
            }

        /**
        * Returns the first attribute child node of an element or a complexType,
        * 
        * @param elem an node of element or complexType 
        *         attributes are stored in the element children list after the main child(if any)
        * @return Child  of an attribute type or NIL_NODE
        */

        public int getFirstAttribute(int elem)
        {
            // The attributes of an element are those of its complexType.
            if (isElement(elem))
                elem = getType(elem);
            if (!isComplexType(elem))
                return NIL_NODE; // error - not a complex type
            int numAttrs = getNumOfAttrs(elem);
      	    return (numAttrs > 0) ? getAttribute(elem, 0) : NIL_NODE;
        }

        /**
        * Returns the node type of a library node 
        * 
        * @param node a node number
        * 
        * @return node type  (1 - elem, 2 - attr, 4 - seq, 5 - all, 6 - choice, -1 otherwise)
        */

           public int getNodeType(int node)
           {
                // attribute -> 2, element -> 1, all -> 5, sequence -> 4, choice -> 6
                if (isAttribute(node))
                   return TYPE_ATTRIBUTE;
                if (isElement(node))
                   return TYPE_ELEMENT;
                if (isGroup(node))
                {
                    // The group kind is kept in bits 0x0f00 of the mode word: 0x100 all, 0x200
                    // sequence, 0x400 choice.
                    switch (getOrder(node))
                    {
                       case 0x100: return TYPE_ALL;
                       case 0x200: return TYPE_SEQ;
                       case 0x400: return TYPE_CHOICE;
                    }
                }
                return -1;
           }

        /**
        * Returns native node type c- this node defines how its content is represented  - as binary
        *     with specified byte offset and length, or as a regular XML element,
        *     delimited by any of specified string values (but not contained in it)
        * 
        * @param n a node number
        * @return native node type link
        */
        public int getNodeNativeType(int n)
        {
            // Only elements and attributes have a native-type word; -1 is returned for everything
            // else.
            if (!isElement(n) && !isAttribute(n))
                return -1;
            return getNativeType(n);
        }
        
        /**
        * Return the simple type of the node
        * @param node the node of element or attribute to be enquired
        * @return simple type or null for no simple type
        */
        public String getNodeSimpleType(int node)
        {
            if (!isElement(node) && !isAttribute(node))
                return null;
            int nt = getType(node);
            // This climbs the base chain to the first simpleType with no base, but stops at a
            // union, whose own name is then reported.
            while (!isUnion(nt) && getBase(nt) != NIL_NODE)
                nt = getBase(nt);
            // A name is returned only when the walk ends on a simpleType node; complex or ur types
            // give null.
            if (m_nodes[nt + 0] == 2)
                return getName(nt);
            return null;
        }

        /**
        * Returns the content type of complexType, group or element
        * 
        * @param node a node number that is group or element or an complexType attached to an 
        *  element 
        * @return content a content of complexType or content of an attached
        *  complexType for an element node
        */

           public int getContentType(int node)
           {
                // For an element the content type is read from its type node; other nodes give 0,
                // which matches none of the CTYPE values.
                if(isElement(node))
                {
                   int type = getType(node);
                   return getContent(type);
                }
                else if (isGroup(node))
                   return getContent(node);
                else
                  return 0;
           }
        /** 
        * Returns node's name
        * @param node - node 
        * @return the name of node       
        */

         public String getNodeName(int node)
         {
                if (node == NIL_NODE) //NIL_NODE
                    return null;

              return getName(node);
       }
         
        /**
        * Return the default value of an element or attribute
        * @param node the node of element or attribute to be enquired
        * @return the default value of an element or attribute
        */
        public String getDefault(int node)
        {
            if (!isElement(node) && !isAttribute(node))
                return null;
            return getDefaultVal(node);
        }
        
        /**
        * Return the fixed value of an element or attribute
        * @param node the node of element or attribute to be enquired
        * @return the fixed value of an element or attribute
        */
        public String getFixed(int node)
        {
            if (!isElement(node) && !isAttribute(node))
                return null;
            return getFixedVal(node);
        }
       
       /**
        * Returns the maxOccurs of a child node of group or element
        *  
        * @param parent a parent node - complexType is passed,from that on,in order to find the pointer to its
        *            group or
        *        elements, it acts when node is an attribute.
        * @param node  a child node- the max capacity of the child is returned
        * @return atottribute's maxOccurs or the child's maxOccurs in its parent.
        */

         public int getNodeMaxOccurs(int parent, int node)
         {
               int m = DEFAULT_MAXOCCURS;
               // Attribute occurrences are stored with the parent complexType's attribute table,
               // not in a group.
               if (isAttribute(node))
               {
                  if (parent == NIL_NODE) //NIL_NODE
                    return m;
                  else if (isElement(parent))
                      parent = getType(parent);
                   if(!isComplexType(parent))
                     return m; // error: parent is not a complexType
                   int i = getAttrOrder(parent, node);
                   m = getAttrMaxOccurs(parent, i);
                  return m;
               }
               

               // Element occurrences come from the triplet for node in the parent's group; with no
               // group the default of 1 is kept.
               int group = getChildGroup(parent);
               if (group != NIL_NODE)
               {
                   int i = getElemOrder(group, node);
                   m = getMaxOccurs(group, i);
               }
               return m;
         }

       /**
        * Returns the minOccurs of a child node of group or element
        *  
        * @param parent a parent node - complexType is passed,from that on,in order to find the pointer to its
        *            group or
        *        elements, it acts when node is an attribute.
        * @param node  a child node- the min capacity of the child is returned
        * @return atottribute's minOccurs or the child's minOccurs in its parent.
        */
         public int getNodeMinOccurs(int parent, int node)
         {
               int m = DEFAULT_MINOCCURS;
               if (isAttribute(node))
               {
                  if (parent == NIL_NODE) //NIL_NODE
                    return m;
                  else if (isElement(parent))
                      parent = getType(parent);
                   if(!isComplexType(parent))
                     return m; // error: parent is not a complexType
                   int i = getAttrOrder(parent, node);
                   m = getAttrMinOccurs(parent, i);
                  return m;
               }
               int group = getChildGroup(parent);
               if (group != NIL_NODE)
               {
                   int i = getElemOrder(group, node);
                   m = getMinOccurs(group, i);
               }

               return m;
        }

        /**
        * findLocalDecl - not implemented
        * 
        * @param node id of the complex type
        * @param name name of a searched local element (particle)
        * @return Link to the element or NIL_NODE
        */
           public int findChildByName(int node, String name)
           {
                return NIL_NODE; // not implemented
           }

        /**
        * findLocalDecl - not implemented
        * 
        * @param node id of the complex type
        * @param name local name of the searched attribute
        * @return NIL_NODE
        */

           public int findAttrByName(int node, String name)
           {
                return NIL_NODE; // not implemented
           }

        /**
        * returns the length  for an simple_type node - for simple type node in binary 
        *       buffer - specifies it's size
        * 
        * @param node a node number of a simpleType node
        * @return size
        */

        public int getSize(int node)
        {
              return NIL_NODE; // not implemented
        }

        /**
         * returns the offset for an simple_type node - 
         *  for binary tree - specifies  it's position in the buffer
        * 
        * @param node a node number of a simpleType node
        * @return  offset
        */

        public int getOffset(int node)
        {
                return NIL_NODE; // not implemented
        }

        /**
         * returns the discriminator of a simpleType node, 
         *  which defines the end of the binary sequnce for union
         *   in binary buffer
        * 
        * @param node a node number of the simpleType node
        * @return discriminator
        */

         public int getDiscriminator(int node)
         {
               return NIL_NODE; // not implemented
         }

        /**
        * create the hashtable for the node's facets.
        * @param parent node's parent node
        * @param node the node to be enquired
        */
        public HashMap getFacets(int parent, int node)
        {
            // This builds a map from the S_* names to string values. Only entries that differ from
            // the defaults or are present are added.
            HashMap facets = new HashMap();
            String value = null;
            int index = -1;
            if ((value = getNodeName(node)) != null)
            {
                putValue(facets, S_NAME, value);
            }
            if ((value = getNodeSimpleType(node)) != null)
            {
                putValue(facets, S_TYPE, value);
            }
            // putNode always returns NIL_NODE, so index is reused only as a scratch variable here.
            if ((index = getNodeMinOccurs(parent, node)) != DEFAULT_MINOCCURS)
            {
                index = putNode(facets, S_MINOCCURS, index);
            }
            if ((index = getNodeMaxOccurs(parent, node)) != DEFAULT_MINOCCURS)
            {
                index = putNode(facets, S_MAXOCCURS, index);
            }
            if ((value = getDefault(node)) != null)
            {
                putValue(facets, S_DEFAULT, value);
            }
            if ((value = getFixed(node)) != null)
            {
                putValue(facets, S_FIXED, value);
            }
            return facets;
        }
          
       void internStrings()
       {
            int i;
            // This needs every entry to be non-null; interning lets findElem compare names with
            // ==.
            for(i=0; i<m_strings.length;i++ )
                m_strings[i] = m_strings[i].intern();
       }

       /**
        * put the node value to facets.
        * @param name the facet name
        * @param node the node value of the facet
        */
       int putNode(HashMap facets, String name, int node)
       {
            String value = null;
            // The value -1 is written as "unbounded"; any other value is written as its decimal
            // text.
            if (node != NIL_NODE)
                value = String.valueOf(node);
            else
                value = UNBOUNDED;
            putValue(facets, name, value);
            return NIL_NODE;
       }
       
       /**
         * Put a facet into facets.
         * @param name the facet name
         * @param value the facet string value
         */
        void putValue(HashMap facets, String name, String value)
        {
               facets.put(name, value);
               value = null;
        }
        
    /**
     * Fields must be read in exactly the order writeObject writes them.
     */
    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
{
    // Regular members
    m_version = (String)in.readObject();
    m_strings = (String[])in.readObject();
    m_nodes = (int[])in.readObject();
    m_indicesOfFacetValues = (int[])in.readObject();
    m_stringValues = (String[])in.readObject();
    m_longValues = (long[])in.readObject();
    m_doubleValues = (double[])in.readObject();
    // Post process
    internStrings();
}


private void writeObject(ObjectOutputStream out)
throws IOException
{

    // A schema built without a version is stamped with the current version as it is written.
    if (m_version == null)
        m_version = CUR_VERSION;
    out.writeObject(m_version);
    out.writeObject(m_strings);
    out.writeObject(m_nodes);
    out.writeObject(m_indicesOfFacetValues);
    out.writeObject(m_stringValues);
    out.writeObject(m_longValues);
    out.writeObject(m_doubleValues);
}

/**
 * Returns child group
 * if node is group itself then return node
 * else if node is element then find it's type complextType,and get elemGroup
 * from the complextType and return the group else return NIL_NODE
 */
private int getChildGroup(int node)
{
    // A group is returned as it is; an element is resolved to its complexType first; any other
    // node yields NIL_NODE.
    if (node == NIL_NODE) //NIL_NODE: no parent (a root element)
        return NIL_NODE;
    if (isGroup(node))
        return node;
    if (isElement(node))
        node = getType(node);
    if (!isComplexType(node))
        return NIL_NODE;
    return getElemGroup(node);
}
       // The following funcs. below are package-private node accessors

           boolean isUrType(int n)                    {  return m_nodes[n+0] == 0;}
           boolean isComplexType(int n)               {  return m_nodes[n+0] == 1; }
           boolean isSimpleTypeNode(int n)            {  return m_nodes[n+0] == 2; } //simple type node
           /**
            * A complexType with a base counts as simple when its base chain reaches a simpleType,
            * which covers simple content derived from a simple type.
            */
           boolean isSimpleType(int n)                {
                                                          if (m_nodes[n+0] == 2)
                                                              return true;
                                                          if (m_nodes[n+0] == 1 && getBase(n) != NIL_NODE) //1 complexType
                                                              return isSimpleType(getBase(n));
                                                          return false;
                                                      }
           /**
            * List and union flags share bits 1 and 2 of word 3 with the qualified and
            * attribute-form bits of other node kinds, so only test them on simpleType nodes.
            */
           boolean isList(int n)                      {  return (m_nodes[n+3] & 1) == 1;  }
           boolean isUnion(int n)                     {  return (m_nodes[n+3] & 2) == 2;}
           boolean isGroup(int n)                     {  return m_nodes[n+0] == 11;}
           boolean isSubstitGroup(int n)              {  return m_nodes[n+0] == 10;}
           boolean isSchemaNode(int n)                {  return m_nodes[n+0] == 9; }
           boolean isNativeType(int n)                {  return m_nodes[n+0] ==  0x4000000; } //native type node
           boolean isElement(int n)                   {  return m_nodes[n+0] == 4; }
           boolean isAttribute(int n)                 {  return m_nodes[n+0] == 5; }
           /**
            * Bit 0x400000 of an element's mode word marks it nillable.
            */
           boolean isNillable(int n)                  {  return (m_nodes[n+3] & 0x400000) > 0; }

           /**
          * A leaf is an element whose type is a simpleType
          * (or a complexType derived from a simpleType).
          * @param elem the element
          * 
          * @return true if it is leaf
          */
          boolean isLeaf(int elem)
          {
        	  return isSimpleType(m_nodes[elem+4]);
          }

          /**
          * Whether it is ur-type. <code>xsd:anyType</code>
          * 
          * @param elem the element
          * 
          * @return true if <code>elem</code> has <code>xsd:anyType</code> type
          */
          boolean isAny(int elem)
          {
        	  return isUrType(getType(elem));
          }

          /**
           * Get name of any of the Schema items.
        * 
        * @param n schema item number
        * @return String representation of a name or null 
        *           if it's anonimous
        */
          String getName(int n)
          {
                int nm = m_nodes[n+2];
                // Word 2 holds the name's string index; -1 marks an anonymous node.
                return (nm != -1) ? m_strings[nm] : null; //if null, nil = "anonimous"
          }

          /**
          * Get type (i.e., id) of "element", "attribute", "base type in a union"
          * @param n schema item number
          * 
          * @return  type number base node or facets link.
          */

           int getType(int n) //of group or element
           { 
                return m_nodes[n+4];
           }


           /**
          * Get the group of elements of a complexType.
        * 
          * @param n schema item number (a complexType)
          * @return  the group node or NIL_NODE
          */

           int getElemGroup(int n) //of complexType
           { 

                return m_nodes[n+4];
           }


           /**
          * Get facets of simpleType  
          *        
          * @param n  schema item
          * @return  facets link or NIL_NODE
          */
           int getFacets(int n)//xschem simple type
           {
                return m_nodes[n+4];
           }

           /**
          * get the number of child nodes for the library node - for the group 
           * it equals to the number of items in the group;
             * for the element it is always 1
          * 
          * @param n a node number of a simple or a complex type,which are allocated ina  separate buffer -
          *                 the buffer of library types
          * 
          * @return length
          */
           int getLength(int n)
           {
                   // Word 4 of a group is its item count, and the items follow as triplets.
                   return ((isGroup(n)) ? m_nodes[n+4] : 1);
           }


           /**
          * Get the base type of the given type.
          * 
          * @param n  a node number of the type
          * 
          * @return link to base type or NIL_NODE
          */

           int getBase(int n)
           {
                return m_nodes[n+5];
           }

           /**
          * Get the base count of types for Union 
          *  
         * @param n a node number of a union content
         * 
         * @return the union member count
          */
           int getNumOfMemberTypes(int n)
           {
               return m_nodes[n+5];
           }

           /**
          * Get the base type node  for list content.
          *
         * @param n a node number of a list content
         * 
           * @return item type node of the list
          */
           int getListItemType(int n)
           {
                return m_nodes[n+5];
           }


           /**
          * Get the substitution group link.
          * 
          * @param n a node number
          * @return  the substitution group link
          */

           int getSubstitGroup(int n)
           {
                return m_nodes[n+5];
           }

           /**
          * Get the default value for the element node - 
          * the constraint (value) of an attribute of a simple type
          * 
          * @param n a node number 
          * 
          * @return the string value or null
          */
           String getValue(int n)
           {
                int v = m_nodes[n+6];
                return (v != -1) ? m_strings[v] : null;
           }

           /**
          * Get the number of elements with the attributes 
          *  
          * @param n a node number of a complexType 
          *        or of an element attached to an complexType
          *           that has to be enuired for the number of it's
          *   attributes
          * @return number of attributes
          */
           int getNumOfAttrs(int n)
           {
                  // Element arguments are redirected to their type. Word 7 of a complexType counts
                  // its attributes, and the table starts at word 8.
                  if (m_nodes[n+0] == 4) //element
                   n = m_nodes[n + 4]; // for element nodes, the complextype
               if (m_nodes[n+0] == 1)  //complex type
                    return m_nodes[n + 7];

               return 0;
           }

           /**
          * Get the namespace name link.
          *  
          * @param n a node number of a attribute or element 
          *                that has namespace name- link
          * 
          * @return numspace name node
          *           or NIL_NODE
          */

           int getNSName(int n)
           {
               return m_nodes[n+8];
           }

           /**
          * Get an attribute of an element or complexType.
          *
          * @param n a node number of an  element
          * @param i index of a attribute node in the attribute list.
          * 
          * @return attribute link at i position in the attribute list.
          */
           int getAttribute(int n, int i)
           {
               if (m_nodes[n+0] == 4) //element
                   n = m_nodes[n + 4]; // for element nodes, the complextype
               // Each attribute entry is three words (min, max, node). For i = 2 the node is at n
               // + 8 + 6 + 2 = n + 16.
               if(m_nodes[n+0] == 1)  //complex type
                   return m_nodes[n + 8 + i*3 + 2];
               
               return NIL_NODE;
           }


           /**
        * get the position of the attribute in attributes list
          *  0 ... number of complextype's attributes - 1
          * @param n a node number of a complextype
          * @param attr the nodeId of attribute.
          * 
          * @return the position of the attribute in attributes list or -1
          */
           int getAttrOrder(int n, int attr)
           {
               if (m_nodes[n+0] == 4)  //element
                   n =  m_nodes[n + 4]; // for element nodes, the complextype
               if(m_nodes[n+0] == 1)  //complex type
               {
            	   int num = m_nodes[n + 7];
                   int i;
                   // A linear scan returning the table position, or -1 when attr is absent.
                   for (i=0;i<num; i++)
                   {
                        if(attr == m_nodes[n + 8 + i*3 + 2])
                       {
                          return i;
                       }
                   }
                    return -1;
               }
               return -1;
           }

           /**
        * Get minOccurs of the attribute
        *          
          * @param n a node number of a complextype
          * @param i position of the attribute in attributes list.
          * 
          * @return minOccur of the attribute or 0
          */

           int getAttrMinOccurs(int n, int i)
           {
               if (m_nodes[n+0] == 4)  //element
                   n = m_nodes[n + 4];
               if (m_nodes[n+0] == 1)  //complext type
                   return m_nodes[n + 8 + i*3 + 0];
               
               return 0;
           }

           /**
        * Get maxOccurs of the attribute
        *          
          * @param n a node number of a complextype
          * @param i position of the attribute in attributes list.
          * 
          * @return maxOccur of the attribute or 0
          */

           int getAttrMaxOccurs(int n, int i)
           {
               if (m_nodes[n+0] == 4)  //element
                   n = m_nodes[n + 4];
               if (m_nodes[n+0] == 1)  //complext type
                   return m_nodes[n + 8 + i*3 + 1];
               
               return 0;
           }


           /**
          * Get a member type of a union.
          * 
          * @param n a node number of a union type
          * @param i the number of a member enquires for - index in the members list
          * 
          * @return  a node of simple type being a member type
          */

           int getMemberType(int n, int i)
           {
                // Union members follow word 5 (the member count), starting at word 6.
                return m_nodes[n+6+i];
           }

           /**
          * Get an element of a substitution group.
          * 
          * @param n a node number of an substitution type
          * @param i the number of a memberfor which link is requested
          * 
          * @return  substitution's element link or NIL_NODE
          */

           int getSubstitElem(int n, int i)
           {
                return m_nodes[n+5+i];
           }


           /**
          * get the element of a group that is hased i position there
          * deal with group 
          * @param n a node number of an element that has group
          * @param i index of a elementgroup node in the list.
          * 
          * @return element node or NIL_NODE.
          */
           int getItem(int n, int i)
           {
               // Item lookups on node 0 are forwarded to the top-level group, so the schema node
               // can be used as a parent.
               if(n == 0) 
                   return getItem(m_nodes[4], i);
               // Group items are triplets starting at word 5: min, max, node. For i = 1 the node
               // is at n + 5 + 3 + 2 = n + 10.
               return m_nodes[n + 5 + i*3 + 2];
           }


             /**
          * Get the position of the element in a group child list
          *           
          * @param n a node number of an element that has group
          * @param elem element number
          * 
          * @return position  of an element link  in a group child list (0-m)
          */
           int getElemOrder(int n, int elem)
           {
            	int num = getLength(n);
            	int i;
               // Non-group nodes have length 1, so they are checked at offset n + 7 only.
               for (i=0;i<num; i++)
                    if(elem == m_nodes[n + 5 + i*3 + 2])
                   {
                      return i;

                   }
               return -1;
           }


             /**
          * Get maxOccur values  in a group 
          * for an xschema element returs an array with one one value 1 
          * deal with group 
          * @param n a node number of an element that has group
          * @param occurs array for maxoccurances.
          * 
          */
           void getMaxOccurs(int n, int[] occurs, int ind, int nitems)
           {
                boolean is_group = m_nodes[n+0] == 11;
                for(int i = 0; i<nitems; i++)
                    occurs[ind+i] = (is_group ? m_nodes[n + 5 + i*3 + 1] : 1);
           }

             /**
          * Get minOccur values  in a group 
          * for an xschema element returns an array with one  value 1
          *
          * @param n a node number of an element that has group
          * @param occurs array for minoccurances.
          * @param ind of the first minoccur in the array
          * nitems - number of child elements - actioned when a group
         * 
          */
           void getMinOccurs(int n, int[] occurs, int ind, int nitems)
           {
                boolean is_group = m_nodes[n+0] == 11;
                for(int i = 0; i<nitems; i++)
                    occurs[ind+i] = (is_group ? m_nodes[n + 5 + i*3 + 0] : 1);
           }

             /**
          * Get maxoccur values in a group for an element
          *            any unbounded value is given as -1
          * (used only to get one (i-th) value)
          * @param n a node number of an element
          * @param i part index to be set (0-m)
          *
          * @return  max capacity for a node
          */

           int getMaxOccurs(int n, int i)
           {
            	// Non-group parents always report 1, so elements outside a group count as
            	// occurring once.
            	if (m_nodes[n+0] != 11) //group
               return 1;
            	else
                  return (m_nodes[n + 5 + i*3 + 1]);
           }

           /**
          * Get minOccur values  in a group 
          * for an xschema element 
          *  n - node
          * @param i index of the n-th value in a group
          * 
          * @return value of Min capacity or 1 
          */
           int getMinOccurs(int n, int i)
           {
                if (m_nodes[n+0] != 11) //group
                    return 1;
                else
                return (m_nodes[n + 5 + i*3 + 0]);
           }
            
       /**
        * Bits 0xf00000 of the mode word say what word 6 holds: 0x100000 for a fixed value,
        * 0x200000 for a default value.
        */
       String getFixedVal(int n)  { return ( (m_nodes[n+3] & 0xf00000) == 0x100000)
                                                       ? m_strings[m_nodes[n+6]]
                                                       : null; }

       String getDefaultVal(int n){ return ( (m_nodes[n+3] & 0xf00000) == 0x200000)
                                                       ? m_strings[m_nodes[n+6]]
                                                       : null; }
       int getContent(int n)                  { return (m_nodes[n+3] & 0xf000);}

       int getOrder(int n)                    { return (m_nodes[n+3] & 0xf00);
                                                     }

       // Get property of schema library  node.

           /**
          * Find an element (or other schema object ) by it's name and parent link
          * 
          * @param n a node number of an element
          * 
          * @return a number of element with this name or NIL_NODE
          */
       int findElem(int n, String name)
       {
              //n-current node
            if (isSchemaNode(n))
           {
                 if (name == null)
                    return getItem(m_nodes[4], 0); //return root element
                 return NIL_NODE;
            }
            int nm = m_nodes[n+2];
                  // The == test below depends on both strings being interned; m_strings is
                  // interned by internStrings.
                  name = name.intern();
            return (nm != -1)
                    ? ((m_strings[nm] == name) ? n : NIL_NODE) //if null, nil
                    : NIL_NODE; //if null, nil
       }

       /**
     * @param elem a node number of an element or attribute 
         * @return if this element has any children, xml content or sub-elements
         */
        boolean hasChildren(int elem)
        {

            // A group counts as having children when it is non-empty; other nodes are checked
            // through their type.
            if (isGroup(elem) && getLength(elem) > 0)
                return true;

            int nd = getType(elem);
            if (isSimpleType(nd))
                return false;
            if (isComplexType(nd))
                nd = getElemGroup(nd);
            if ((nd != NIL_NODE) && (getLength(nd) > 0)) //NIL_NODE
                return true;
            return false;
        }


       // check whether the node has own start delimiter
       private boolean isMyStartDelim(int nd)
       {
           boolean ret = false;
           if (nd == NIL_NODE) //NIL_NODE
               return ret;
           int startDelim = m_nodes[nd+1];
           if (startDelim == NIL_NODE) //NIL_NODE
               return ret;
           // Bit 0x10000000 marks a single own delimiter, held as a facet link, rather than a
           // count of rented delimiters.
           if ((startDelim & 0x10000000) > 0)
               return true;
           return false;
       }

       private boolean isMyEndDelim(int nd)
       {
           boolean ret = false;
           if (nd == NIL_NODE) //NIL_NODE
               return ret;
           int endDelim = m_nodes[nd+2];
           if (endDelim == NIL_NODE) //NIL_NODE
               return ret;
           if ((endDelim & 0x10000000) > 0)
               return true;
           return false;
       }
       /**
         * Get builtin type.
         *
         * @param n the node number
         * @return the builtin type
         */
       int getBuiltinType(int n)
       {
           return m_nodes[n];
       }
       /**
           * Get my own startDelim.
           *
           * @param n the node number
           * @return the own delim node value else NIL_NODE
           */
       int getMyStartDelim(int n)
       {
           if (n == NIL_NODE) //NIL_NODE
               return NIL_NODE;
           int startDelim = m_nodes[n+1];
           if (startDelim == NIL_NODE) //NIL_NODE
               return NIL_NODE;
           if ((startDelim & 0x10000000) > 0)
               return startDelim;
           return NIL_NODE;
       }

        /**
           * Get startDelim of the native type attached with the node.
           *
           * @param n the node number
           * @param i the position of the startDelim
           * @return the node value for the this part of the startDelim 
           * or NIL_NODE if it is not a leaf or non-delimited
           */
        int getStartDelim(int n, int i)
        {
            if (n == NIL_NODE) //NIL_NODE
                return NIL_NODE;
            int startDelim = m_nodes[n+1];
            if (startDelim == NIL_NODE) //NIL_NODE
                return NIL_NODE;
            // Own delimiters are not kept in the list, so indexed access is only valid when the
            // own flag is clear.
            if ((startDelim & 0x10000000) > 0)
                return NIL_NODE;
            // The start delimiter links begin at word 11 of the native-type node.
            return m_nodes[n + 11 + i];
        }


        /**
           * Get num of startDelims of the native type attached with the node.
           *
           * @param n the node number
           * @return the number of startDelims of the node 
           * 0 if it is not a leaf or non-delimited
           */
        int getNumOfStartDelims(int n)
        {
            if (n == NIL_NODE) //NIL_NODE
                return 0;
            int startDelim = m_nodes[n+1];
            if (startDelim == NIL_NODE) //NIL_NODE
                return 0;
            if ((startDelim & 0x10000000) > 0)
                return 0;
            // The count is the link word with bit 0x02000000 cleared. For example, 0x02000003
            // gives 3.
            return (startDelim & 0xfdffffff);
        }

       
       /**
           * Get my own endDelim.
           *
           * @param n the node number
           * @return the own delim node value else NIL_NODE
           */
       int getMyEndDelim(int n)
       {
           if (n == NIL_NODE) //NIL_NODE
               return NIL_NODE;
           int endDelim = m_nodes[n+2];
           if (endDelim == NIL_NODE) //NIL_NODE
               return NIL_NODE;
           if ((endDelim & 0x10000000) > 0)
               return endDelim;
           return NIL_NODE;
       }

        /**
           * Get endDelim of the native type attached with the node.
           *
           * @param n the node number
           * @param i the position of the endDelim
           * @return the node value for the this part of the endDelim 
           * or NIL_NODE if it has own delimiter or no endDelim
           */
        int getEndDelim(int n, int i)
        {
            if (n == NIL_NODE) //NIL_NODE
                return NIL_NODE;
            int endDelim = m_nodes[n+2];
            if (endDelim == NIL_NODE) //NIL_NODE
                return NIL_NODE;
            if ((endDelim & 0x10000000) > 0)
                return NIL_NODE;
            // End delimiter links follow the start list. With 2 start delimiters, end delimiter 0
            // is at n + 13.
            return m_nodes[n + 11 + getNumOfStartDelims(n) + i];
        }


        /**
           * Get num of endDelims of the native type attached with the node.
           *
           * @param n the node number
           * @return the number of endDelims of the node 
           * 0 if it is not a leaf or non-delimited
           */
        int getNumOfEndDelims(int n)
        {
            if (n == NIL_NODE) //NIL_NODE
                return 0;
            int endDelim = m_nodes[n+2];
            if (endDelim == NIL_NODE) //NIL_NODE
                return 0;
            if ((endDelim & 0x10000000) > 0)
                return 0;
            return (endDelim & 0xfdffffff);
        }


        
        /**
           * Get length of the native type attached with the node.
           *
           * @param n the node number
           * @return the length of the node if it is leaf and set length,
           *  or NIL_NODE
           */
        int getNativeLength(int n)
        {
            if (m_nodes[n+3] != NIL_NODE)
                return (m_nodes[n+3] &  0xdfffffff);
            return NIL_NODE;
        }

       

        /**
           * Get justification of the native type attached with the node.
           *
           * @param n the node number
           * @return 0 for left justification or 1 for right
           */
        int getNativeJustification(int n)
        {
            // A set 0x20000000 bit means left justification (0); a clear bit means right (1).
            return ((m_nodes[n+3] & 0x20000000) > 0) ? 0 : 1;
        }
        
        /**
        * Return true if the node value is zero width
        * @param n the node to be enquired
        */
        boolean isZeroWidth(int n)
        {
            int natlen = getNativeLength(n);
            if (natlen != NIL_NODE) //i.e., it's a leaf node
            {
                // A value counts as zero width only when its length is the number facet 0 and any
                // own delimiters are empty strings.
                if (getFacetType(natlen) == 0x2000000 && getFacetValue(natlen) == 0)
                {
                    int myDelim;
                    String delim = null;
                    if ((myDelim = getMyStartDelim(n)) != NIL_NODE)
                    {
                        if ((delim = getFacetString(myDelim)) == null)
                            return false;
                        
                        if (delim.length() > 0)
                            return false;
                    }
                    if ((myDelim = getMyEndDelim(n)) != NIL_NODE)
                    {
                        if ((delim = getFacetString(myDelim)) == null)
                            return false;
                        
                        if (delim.length() > 0)
                            return false;
                    }
                    return true;
                }
            }
            return false;
        }
        
        /**
           * Get offset of the native type attached with the node.
           *
           * @param n the node number
           * @return the offset of the node if it is leaf and set offset,
           *  or NIL_NODE
           */
        int getNativeOffset(int n)
        {
            return m_nodes[n+4];
        }

        /**
           * Get coding base of the native type attached with the node.
           *
           * @param n the node number
           * @return the coding base of the node
           *  or NIL_NODE 2 or 8 or 10 or 16
           */
        int getNativeBase(int n)
        {
            return m_nodes[n+5];
        }

        /**
           * Get attached xsi:type  of the native type for the node.
           *
           * @param n the node number
           * @return the xsi:type attached with the native type of
           * XML content 
           * or NIL_NODE
           */
        int getNativeXmlContent(int n)
        {
            return m_nodes[n+7];
        }

        /**
           * Get occurs of the native node attached with the node.
           *
           * @param n the node number
           * @return the occurs of the node or NIL_NODE if it is not a leaf
           */
        int getNativeOccurs(int n)
        {
            return m_nodes[n+6];
        }
        
        /**
           * Get padding value  of the native type attached with the node
           *
           * @param n the node number
           * @return the padding value of the node
           */
        String getNativePadding(int n)
        {
            if (m_nodes[n+8] != NIL_NODE)
                return getFacetString(m_nodes[n+8]);
            return null;
        }
       


        /**
           * Get the datetime format of the node
           *
           * @param n the node number
           * @return the builtin datetime format
           */
        int getDatetimeFormat(int n)
        {
            return m_nodes[n+9];
        }

        /**
           * Get decimal format
           *
           * @param n the element node
           * @return the builtin decimal format 
           */
        int getDecimalFormat(int n)
        {
            return m_nodes[n+10];
        }

        /**
           * Get decimal notation
           *
           * @param n the format node
           * @return the builtin decimal format 
           */
         int getDecimalNotation(int n)
        {
            return m_nodes[n+0];
        }

         /**
           * Get decimal minTotalDigits
           *
           * @param n the format node
           * @return the builtin minTotalDigits value 
           */
          int getDecimalMinTotalDigit(int n)
         {
             return m_nodes[n+1];
         }

          /**
           * Get decimal maxTotalDigits
           *
           * @param n the format node
           * @return the builtin maxTotalDigits value 
           */
          int getDecimalMaxTotalDigit(int n)
         {
             return m_nodes[n+2];
         }

        /**
        * Get the escape character
        * @return the builtin escapeChar link value
           */
        int getEscapeChar()
        {
            return m_nodes[5];
        }

        /**
           * Return true if the whitespace is set
           *
        * @return true if whiteSpace is set
        */
        boolean getSchemaWhitespace()
        {
            return m_nodes[6] == 1? true : false;
        }
        /**
           * Get the natvie type of the element
           *
           * @param n the node number
           * @return the node number of the native type
        * else return NIL_NODE
        */
        int getNativeType(int n)
        {
            return m_nodes[n+7];
        }

         /**
           * Get the type of a facet
           *
           * @param n  the facet value
           * @return the facet type 
        */
        int getFacetType(int n)
        {
            // Bits 0x0f000000 give the facet kind: 0x1000000 string, 0x2000000 number, 0x4000000
            // native type, 0x8000000 variable.
            return n & 0xf000000;
        }
        /**
           * Get the value of a facet
           *
           * @param n  the facet value
           * @return the facet value as an int
        */
        int getFacetValue(int n)
        {
            // The low 24 bits hold either the number itself or an index, depending on the facet
            // kind.
            return n & 0xffffff;
        }
        /**
           * Get the string  value of a facet
           *
           * @param n  the facet value
           * @return the facet string value if it is a string type else null
           */
        String getFacetString(int n)
        {
            // For example, 0x1000005 gives m_strings[5]; any non-string kind yields null.
            if((n & 0xf000000) != (0x1000000)) // not a string
                return null;
            return m_strings[n & 0xffffff];
        }

        /**
           * Get the validation link of a complexType
           *
           * @param n the node number
           * @return the link to the validation,
        * else return NIL_NODE
        */
        int getValidation(int n)
        {
            int node = NIL_NODE;
            if (m_nodes[n+0] == 1) //complexType
                node = m_nodes[n +6];
            return node;
        }
       /**
           * Return true if it has validation script
           *
           * @param n the node number
           * @return true or false
        */
        boolean hasScript(int n)
        {
            if (m_nodes[n+0] == 1) //complexType
                return true;
            return false;
        }

        /**
           * Get the script  link of the validation
           *
           * @param n the node number
           * @return the link to script
        * else return NIL_NODE
        */
        int getScript(int n)
        {
            int node = NIL_NODE;
            if (m_nodes[n+0] == 1) //complexType
                node = m_nodes[n + 2];
            return node;
        }

        /**
           * Get the scriptLanguage 
           *
           * @param n the node number
           * @return the string represents the scriptLanguage
           */
        String getScriptLanguage(int n)
        {
            int node = m_nodes[n+0];
            return m_strings[node];
        }
     
        /**
           * Get the script text
           *
           * @param n the node number
           * @return the string represents the script text
           */
         String getScriptText(int n)
        {
            int node = m_nodes[n+1];
            return m_strings[node];
        }

        /**
           * Get the occursRules 
           *
           * @param n the node number
           * @return the occursRules
        * else return null
        */
        int[] getOccursRules(int n)
        {
            int[] nodes = null;
            int i,nrules;
            if (m_nodes[n+0] == 2) //occursRules
            {
                // Word 2 of an occursRules node is the rule count, and the rule links follow from
                // word 3.
                nrules = m_nodes[n+2];
                nodes = new int[nrules];
                for (i=0; i<nrules; i++)
                    nodes[i] = m_nodes[n+3+i];
            }
            return nodes;
        }
        /**
           * return  true or false if it is empty content 
           *
           * @param n the node number
           * @return false if the node's first cell is 0, otherwise true
        */
        boolean isEmptyContent(int n)
        {
            if (m_nodes[n+0] == 0)
                return false;
            return true;
        }
        
        /**
           * Return the prerequisite link value
           *
           * @param n the occursRule node number
           * @return the prerequisite link value or NIL_NODE
           */
        int getPrerequisite(int n)
        {
            return m_nodes[n+1];
        }

        /**
           * Return the rule link value
           *
           * @param n the occursRule node number
           * @return the rule link value or NIL_NODE
           */
        int getRuleOfOccursRules(int n)
        {
            return m_nodes[n+2];
        }


         /**
           * Get the rules 
           *
           * @param n the node number
           * @return the string array of rules
           */
        String[] getRules(int n)
        {
            // Word 0 is the rule count and word 1 the node-list length; the rule strings start at
            // word 2, and the node list follows them (see getNodeList).
            int size = m_nodes[n+0];
            String[] rules = new String[size];
            for (int i=0; i<size; i++)
                rules[i] = m_strings[m_nodes[n+2 + i]];
            return rules;
        }
        
        /**
           * Get the nodeList 
           *
           * @param n the node number
           * @return the integer array of nodeList
           */
        int[] getNodeList(int n)
        {
            
            int size = m_nodes[n+1];
            int[] nodes = new int[size];
            int nrules = m_nodes[n+0];
            for (int i=0; i<size; i++)
                nodes[i] = m_nodes[n+2 + nrules + i];
            
            return nodes;
        }
        
        /**
           * Get validation refernce element nodes for the element 
           *
           * @param n the node number
           * @return the integer array of element nodes or null if there are none
           */
        int[] getValidationRefs(int n)
        {
            int[] nodes = null;
            if (isElement(n) || isAttribute(n))
            {    
                // Word 9 of an element or attribute counts its validation references, which follow
                // from word 10. Null, not an empty array, means there are none.
                int size = m_nodes[n+9];
                if (size > 0)
                {    
                    nodes = new int[size];
                    for (int i=0; i<size; i++)
                        nodes[i] = m_nodes[n+10 + i];
                }
            }
            
            return nodes;
        }


        /**
         * The following functions are to get individual refernce to each table of SchemaLibrary.
         */

         // get the table.
         int[] getNodes() { return m_nodes;}
         String[] getStrings() { return m_strings;}
         int[] getFacetValues() { return m_indicesOfFacetValues;}
         String[] getStringFacetValues() { return m_stringValues;}
         long[] getLongFacetValues() { return m_longValues;}
         double[] getDoubleFacetValues() { return m_doubleValues;}
         // set the table.
         void setNodes(int[] nodes) { m_nodes = nodes;}
         void setStrings(String[] strings) { m_strings = strings;}
         void setFacetValues(int[] ind) { m_indicesOfFacetValues = ind;}
         void setStringFacetValues(String[] sf) { m_stringValues = sf;}
         void setLongFacetValues(long[] lv) { m_longValues = lv;}
         void setDoubleFacetValues(double[] dv) { m_doubleValues = dv;}


        /**
        * Prints the schema tables (strings, nodes and facets) to the given stream.
        */
         public void print(PrintStream out)
         {
             if(m_version != null) {
                out.println("XDI Schema version: " + m_version);
             } else {
                out.println("XDI Schema version: " + CUR_VERSION);
             }
             printStrings(out);
             printNodes(out);
             printFacets(out);
         }

         private void printStrings(PrintStream out)
         {
               out.println("   strings = {");
               for (int i = 0; i < m_strings.length; i++)
                  out.println("     "+i+"    \""+normalize(m_strings[i])+'\"'+",");
               out.println("   };");
         }


         private String normalize(String val)
               {
                  StringBuffer buf = new StringBuffer(val);
                  // Only newlines are escaped; the buffer grows by one character at each
                  // replacement, and the index moves past the inserted backslash.
                  for (int i = 0; i < buf.length(); i++)
                  {
                     char ch = buf.charAt(i);
                     if(ch == '\n')
                     {
                        buf.replace(i, i+1, "\\n");
                     }
                  }
                  return buf.toString();
               }


        private String getNativeFacet(int facet)
        {
        	if (facet == -1) //NIL_NODE
        		return "-1";

        	String val = " ";
            int i = (facet & 0xffffff);
            int t = (facet & 0xf000000);
            switch(t)
            {
                case 0x1000000:
                    val = "STRING | " + getFacetString(facet);
                    break;
                case 0x2000000:
                    val = "NUMBER | " + i;
                    break;
                case 0x4000000:
                    val = "NATIVE_TYPE | " + i;
                    break;
                case 0x8000000:
                    val = "VAR | " + i;
                    break;
            }
            // The flag bits sit above the kind bits, so they are appended after the kind text.
            if ((facet & 0x10000000) > 0)
                val += " | MY_DELIM";
            if ((facet & 0x20000000) > 0)
                val += " | LEFT_JUST";
            return val;
        }
  
        private String addString(String s, String ss)
        {
        	if (s.length() < 1)
        		return ss;
        	return s + " | " + ss;
        }

        private String getModesString(int m, int modes)
        {
        	String s = "";
        	if (isElement(m) || isAttribute(m))
        	{
           	   if ((modes & 1) == 1)
        		  s = addString(s, "QUAL");
           	   if ((modes & 4) == 4)
        		  s = addString(s, "GLB");

           	   int n = modes & 0xf00000;
        	   if (n == 0x100000)
           		  s = addString(s, "FIXED");
           	   else if (n == 0x200000)
        		  s = addString(s, "DEFAULT"); 
           	   if ((modes & 0x400000) > 0)
        		  s = addString(s, "NILLABLE");
        	}
           	if (isSimpleTypeNode(m))
           	{
           	   if ((modes & 1) == 1)
           		  s = addString(s, "LIST");
           	   else if ((modes & 2) == 2)
           		  s = addString(s, "UNION");
        	}
           	if (isGroup(m))
           	{
           	   int n = modes & 0xf00;
           	   if (n == 0x100)
           		  s = addString(s, "ALL");
           	   else if (n == 0x200)
           		  s = addString(s, "SEQ");
           	   else if (n == 0x400)
           		  s = addString(s, "CHOICE");
           	}
           	if (isComplexType(m))
           	{
           	   int n = modes & 0xf000;
           	   if (n == CTYPE_EMPTY)
           		  s = addString(s, "EMPTY");
           	   else if (n == CTYPE_TEXT_ONLY)
           		  s = addString(s, "TEXT_ONLY");
           	   else if (n == CTYPE_ELEMENT_ONLY)
           		  s = addString(s, "ELEMENT_ONLY");
           	   else if (n == CTYPE_MIXED)
           		  s = addString(s, "MIXED"); 
           	}
           	if (s.length() < 1)
           		s = "0";
           	return s;
        }

        private String getNativeTagName(int tag)
        {
              String tagName = "REGULAR";

              switch (tag)
              {
                 case 0x1000000:  tagName = "REGULAR"; break;
                 case 0x2000000:  tagName = "QUOTED_STRING"; break;
                 case 0x4000000:  tagName = "BINARY"; break;
                 case 0x8000000:  tagName = "INTEGER"; break;
              }
              return tagName;
           }

       private String getTagName(int tag)
       {
             String tagName = "";

             switch (tag)
             {
                case 4:                         tagName = "element"; break;
                case 5:                         tagName = "attribute"; break;
                case 11:                        tagName = "group"; break;
                case 10:                        tagName = "substitGroup"; break;
                case 2:                         tagName = "simpleType"; break;
                case 1:                         tagName = "complexType"; break;
                case 9:                         tagName = "schemaNode"; break;

                case 0x1000000:                 tagName = "nativeType base=\'string\'"; break;
                case 0x2000000:                 tagName = "nativeType base=\'quotedString\'"; break;
                case 0x4000000:                 tagName = "nativeType base=\'binary\'"; break;
                case 0x8000000:                 tagName = "nativeType base=\'integer\'"; break;
             }
             return tagName;
          }

           private String getName(int name, int tag)
           {
                String nodeName = (name != -1 && tag !=  11 && tag != 8) //NIL_NODE   // group type
                               ? new String(" name=\'" + m_strings[name] + "\'" ) : "";
                return nodeName;
           }

       private void printNodes(PrintStream out)
       {
             int inx = 0;
             int name, tag;
             out.println("   nodes = {");
             // Nodes are walked by stepping over each node's run by its length, so the step sizes
             // here must match the layouts the accessors use. An unknown tag ends the dump.
             while (inx < m_nodes.length)
             {
                name = m_nodes[inx+2];
                tag = m_nodes[inx+0];
                switch (tag)
                {
                   case 1:
                   case 2:
                   case 5:
                   case 4:
                   case 9:
                   {
                      out.println("       " + inx + "  <" + getTagName(tag) + " "
                                    + getName(name, tag) + " "
                                    + "mode=\'"+getModesString(inx, m_nodes[inx + 3])+"\' "
                                    +">");
                      out.print(  "              " + tag + ", "
                                + m_nodes[inx+2] + ", "
                                + m_nodes[inx+3] + ", "
                                + m_nodes[inx+4] + ", ");
                      int st = 0, i = 0, num = 0, offset = 0;
                      if (tag == 2)
                      {
                         out.print( m_nodes[inx+5]  + ", ");
                         st = inx;
                         // A simpleType run is 6 words, plus one word per member when it is a
                         // union.
                         inx += 6;

                         if(isUnion(st))
                         {
                            num = getNumOfMemberTypes(st);
                            for (i = 0 ; i < num; i++)
                            {
                               out.println();
                               out.print( "              " + m_nodes[inx + i] + ",");
                            }
                            inx += num;
                         }
                      }
                      else if (tag == 1)
                      {
                         out.print( m_nodes[inx+4]  + ", "
                                      + m_nodes[inx+5]+ ", "
                                      + m_nodes[inx+7] + ", ");
                         num = getNumOfAttrs(inx);
                         // A complexType run is 8 words plus 3 words per attribute.
                         inx += 8;
                         for (i = 0; i < num; i++)
                         {
                            offset = inx + i*3;
                            out.println();
                            out.print( "              " + m_nodes[offset+0] + ", "
                                            + m_nodes[offset+1] + ", "
                                            +  m_nodes[offset+2] + ", ");
                         }
                         inx += num*3;
                      }
                      else if (tag == 5 || tag == 4)
                      {
                         out.print( m_nodes[inx+5]  + ", "
                                      + m_nodes[inx+6]+ ", "
                                      + m_nodes[inx+7]+ ", "
                                      + m_nodes[inx+8]+ ", ");
                         // Element and attribute runs are stepped as 10 words here.
                         inx += 10;
                      }
                      else if (tag == 9)
                      {
                    	  inx += 7;
                      }
                      out.println("");
                      break;
                   }
                   case 10:
                   {
                      out.println("       " + inx + "  <" + getTagName(tag) + " "
                                 + getName(name, tag) + " "
                                 + ">");
                      int length = m_nodes[inx+4];
                      out.println("              " + tag + ", "
                                  + m_nodes[inx+2] + ", "
                                  + m_nodes[inx+3] + ", "
                                  + length + ", ");
                      inx += 5;
                      int i;
                      for (i = 0; i < length; i++)
                      {
                         int offset = inx + i;
                         out.println( "              " + m_nodes[offset] + ", ");
                      }
                      inx += length;
                      break;
                   }
                   case 11:
                   {
                      out.println("       " + inx + "  <" + getTagName(tag) + " "
                                  + getName(name, tag) + " "
                                  + "mode=\'"+getModesString(inx, m_nodes[inx + 3])+"\' "
                                  + ">");
                      int length = m_nodes[inx+4];
                      out.println("              " + tag + ", "
                                 + m_nodes[inx+2] + ", "
                                 + m_nodes[inx+3] + ", "
                                 + length + ", ");
                      inx += 5;
                      for (int i = 0; i < length; i++)
                      {
                         int offset = inx + i*3;
                         out.println( "              " + m_nodes[offset+0] + ", " + m_nodes[offset+1] + ", " +  m_nodes[offset+2] + ", ");
                      }
                      // A group run is 5 words plus 3 per item, followed by 3 more words.
                      inx += length*3;
                      inx += 3;
                      break;
                   }
                   case 0x1000000:
                   case 0x2000000:
                   case 0x4000000:
                   case 0x8000000:
                   {
                      out.println("       " + inx + "  <" + getTagName(tag) + " "
                         + ((m_nodes[inx+1] > 0) ? "startDelim=\'" + getNativeFacet(m_nodes[inx+1]) + "\' " : "")
                         + ((m_nodes[inx+2] > 0) ? "endDelim=\'" + getNativeFacet(m_nodes[inx+2]) + "\' " : "")
                         + ((m_nodes[inx+3] > 0) ? "length=\'" + getNativeFacet(m_nodes[inx+3]) + "\' " : "")
                         + ((m_nodes[inx+8] > 0) ? "padding=\'" + getNativeFacet(m_nodes[inx+8]) + "\' " : "")
                         + ((m_nodes[inx+4] > 0) ? "offset=\'" + getNativeFacet(m_nodes[inx+4]) + "\' " : "")
                         + " >");
                      out.print( "              " + tag + ", "
                                 + m_nodes[inx+1] + ", "
                                 + m_nodes[inx+2] + ", "
                                 + m_nodes[inx+3] + ", "
                                 + m_nodes[inx+4] + ", "
                                 + m_nodes[inx+5] + ", "
                                 + m_nodes[inx+8] + ", "
                                 +  m_nodes[inx + 6] + ", "
                                 +  m_nodes[inx + 7] + ", ");

                      int k = 0;
                      // Delimiter lists exist only when the own flag is clear; the end list
                      // follows the start list, and both count toward the run length 11 + k.
                      if (m_nodes[inx+1] != NIL_NODE && (m_nodes[inx+1] & 0x10000000) == 0) //NIL_NODE
                      {
                           k = (m_nodes[inx+1] & 0xfdffffff);
                          for(int i = 0; i < k; i++)
                             out.print(( m_nodes[inx+11+i] & 0xffffff) + ", ");

                      }
                      if (m_nodes[inx+2] != NIL_NODE && (m_nodes[inx+2] & 0x10000000) == 0) //NIL_NODE
                      {
                           int l = (m_nodes[inx+2] & 0xfdffffff);
                           for(int i = 0; i < l; i++)
                              out.print((m_nodes[inx+11+k+i]  & 0xffffff ) + ", ");
                           k += l;
                      }
                      inx += 11 + k;
                      out.println();
                      break;
                   }
                   default:
                   {
                      inx = m_nodes.length;
                      break;
                   }
                }

             }
             out.println("   };");
       }

       private void printFacets(PrintStream out)
       {
           boolean ind = true;
            out.println("   indicesOfFacetValues =    {");
            for(int j=0; j<m_indicesOfFacetValues.length; j++)
            {
                out.print("      ");
                // The index is printed only at the start of each facet list; a -1 entry ends a
                // list, so the next entry gets its index.
                if(ind)
                {
                   out.print(j);
                   ind = false;
                }
                out.println("    " + m_indicesOfFacetValues[j] + "   // " + getFacetDetail(j));
                if(m_indicesOfFacetValues[j] == -1)
                   ind = true;
            }
            out.println("   }");
            out.println();
        }

          private String getFacetDetail(int i)
          {
             String name;
             String value = null;

             int facetCompoundIndex = m_indicesOfFacetValues[i];

             //We need to find out what sort of facet we are dealing with
             int facetName = -1;
             int facetValueIndex = -1;
             int valueType = -1;

             if(facetCompoundIndex == -1)
             {
                return "";
             }
             else
             {
                // For example, 0x20200003 gives name 0x20000000 (minInclusive), value kind
                // 0x200000 (long) and m_longValues[3].
                facetName       = (facetCompoundIndex & 0xff000000);
                valueType       = (facetCompoundIndex & 0xff0000);
                facetValueIndex = facetCompoundIndex & 0xffff;

                //And we need to get the value...
                switch(valueType)
                {
                case 0x100000:
                    value = Double.toString(m_doubleValues[facetValueIndex]);
                    break;
                case 0x200000:
                    value = Long.toString(m_longValues[facetValueIndex]);
                    break;
                case 0x300000:
                    value = m_stringValues[facetValueIndex];
                    break;
                }
             }

             switch(facetName) {
             case 0x20000000:
                name = "minInclusive";
                break;
             case 0x30000000:
                name = "maxInclusive";
                break;
             case 0x40000000:
                name = "minExclusive";
                break;
             case 0x50000000:
                name = "maxExclusive";
                break;
             case 0x60000000:
                name = "length";
                break;
             case 0x80000000:
                name = "minLength";
                break;
             case 0x70000000:
                name = "maxLength";
                break;
             case 0x21000000:
                name = "totalDigits";
                break;
             case 0x31000000:
                name = "fractionDigits";
                break;
             case 0xA0000000:
                name = "pattern";
                break;
             case 0x90000000:
                name = "enumeration";
                break;
             case 0x11000000:
                name = "whiteSpace";
                break;
             case 0xF0000000:
                name = "productionRule";
                // Production rules store a code in the long table, and the code is shown as its
                // type name.
                switch((int)m_longValues[facetValueIndex]) {

                case 1: value = "NMTOKEN"; break;
                case 2: value = "NMTOKENS"; break;
                case 4: value = "QName"; break;
                case 5: value = "NCName"; break;
                case 6: value = "ID"; break;
                case 7: value = "IDREF"; break;
                case 8: value = "IDREFS"; break;
                case 9: value = "ENTITY"; break;
                case 10: value = "ENTITIES"; break;
                case 11: value = "NOTATION"; break;
                case 12: value = "date"; break;
                case 13: value = "time"; break;
                case 14: value = "anyURI"; break;
                case 15: value = "default"; break;
                case 16: value = "dateTime"; break;
                case 17: value = "gYearMonth"; break;
                case 18: value = "gYear"; break;
                case 19: value = "gMonthDay"; break;
                case 20: value = "gDay"; break;
                case 21: value = "gMonth"; break;
                }
                break;

          case 0x10000000:
          {
             int baseTypeValueIndex = facetCompoundIndex & 0xffff;

             name = "baseType";

             int actualBaseType = (int)m_longValues[baseTypeValueIndex];
             switch(actualBaseType)
             {
             case 1: value = "string"; break;
             case 2: value = "boolean"; break;
             case 3:  value = "float"; break;
             case 4: value = "double"; break;
             case 5: value = "decimal"; break;
             case 6: value = "duration"; break;
             case 8: value = "anyURI"; break;
             case 12: value = "QName"; break;
             case 13: value = "NOTATION"; break;
             case 14: value = "dateTime"; break;
             case 15: value = "Gregorian Time"; break;
             case 16: value = "hexBinary"; break;
             case 17: value = "base64Binary"; break;
             default:  // unknown base type: print its number
                {
                   value = " " + actualBaseType;
                }

             }
          }
          break;
             default:
                name = null;
             }
             return name + "=" + value;
          }



         /**
         * Prints the schema tree, starting from the root elements, to the given stream.
         */
         public void printTree(PrintStream out)
         {
               Stack visitedNodes = new Stack();
               TreeSet rootElements = new TreeSet();
               TreeSet usedGlobals = new TreeSet();
               int node;
               String tmpStr;

               node = getRootElement();
               if (node != NIL_NODE) //NIL_NODE
               {
                  // Roots are keyed by "namespace:name" so that references to a global element can
                  // be matched to one printed entry.
                  rootElements.add(getTargetNamespace(node) + ':' + getName(node));
                  while((node = getNextSibling(0, node)) != NIL_NODE) //NIL_NODE
                  {
                     rootElements.add(getTargetNamespace(node) + ':' + getName(node));
                  }
               }
               
    
               out.println();
               out.println("XDI Schema Version: " + m_version);
               out.println();

               node = getEscapeChar();
               if (node != NIL_NODE) //NIL_NODE
               {
                   out.println("[escape character]");
                   out.println("  value = <" +getNativeFacet(node)+ ">");
                   out.println();
               }

               tmpStr = getSchemaWhitespace() ? "true" : "false";
               out.println("[schemaWhitespace = <" +tmpStr+ ">]");
               out.println();

               node = getRootElement();
               if (node != NIL_NODE) //NIL_NODE
               {
                     out.println("[default root element]");
                     printNode(out, "", NIL_NODE, node, visitedNodes, false, rootElements, usedGlobals);
               }
               while((node = getNextSibling(0, node)) != NIL_NODE) //NIL_NODE
               {
                     out.println();
                     out.println("[root element]");
                     printNode(out, "", NIL_NODE, node, visitedNodes, false, rootElements, usedGlobals);
               }

               // Printing one referenced global can discover more globals, so the loop runs in
               // rounds until a round adds none; printedGlobals keeps each one to a single print.
               TreeSet printedGlobals = (TreeSet)rootElements.clone();
               while (usedGlobals.size() > 0)
               {
                  Set leftOver = (Set) usedGlobals.clone();
                  usedGlobals.clear();
                  Iterator iter = leftOver.iterator();
                  while(iter.hasNext())
                  {
                     out.println();
                     out.println("[referenced element]");
                     printNode(out, "", NIL_NODE, ((Integer) iter.next()).intValue(), visitedNodes, true, printedGlobals, usedGlobals);
                  }
               }

         }


         private void printNode(PrintStream out, String indent, int parent, int node, Stack visitedNodes, boolean isReferenced, Set rootElements, Set usedGlobals)
         {
            out.print(indent);

            if(getNodeName(node) != null)
            {
               out.print(getNodeName(node));
               if(isGlobalNode(node))
               {
                  out.print("@");
               }
               out.print(" ");
            }

            out.print(" " + node
               + " <" +  getTypeStr(getNodeType(node)) + "> ");

            if (parent != NIL_NODE) //NIL_NODE
            {
               out.print("(" + getNodeMinOccurs(parent, node) + ", "  + getNodeMaxOccurs(parent, node) + ") ");
            }

            out.print(getCType(getContentType(node)));
            if(isElement(node) && isUrType(getType(node)))
            {
               out.print("*");
            }

            if(getNodeSimpleType(node) != null)
            {
               out.print(" " + getNodeSimpleType(node));
               if(isUnion(getType(node)))
               {
                  out.print("(UNION)");
               }
               if(isList(getType(node)))
               {
                  out.print("(LIST)");
               }
            }
            if(getDefault(node) != null)
            {
               out.print(" D=" + getDefault(node));
            }
            if(getFixed(node) != null)
            {
               out.print(" F=" + getFixed(node));
            }
            int nt;
            // Referenced globals are printed without their native type.
            if(!isReferenced && (nt = getNodeNativeType(node)) != -1)
            {
                printNativeType(out, nt);
            }

            if(isQualifiedForm(node))
            {
                out.print(" Q ");
                String ns = getNamespace(node);
                if(ns != null)
                    out.print("\'" + ns + "\'");
            }
            else
            {
                out.print(" NQ ");
            }
            
            if(isElement(node)) {
            	printValidationRefs(out,node);
            }
         	

            out.println();

            indent = new String(indent + "  ");
            
            if (isElement(node))
            {
               int type = getType(node);
                 if (isComplexType(type) && (getValidation(type) != -1))
                 {
                    out.println(indent + type + " <complexType>");
                    printValidation(out, indent, getValidation(type));   
                 }
            }

            int attr = getFirstAttribute(node);

            if(attr != -1) // Does this node have any attributes?
            {
               printAttribute(out, indent, node, attr);

               int next = -1;
               while((next = getNextSibling(node, attr)) != -1)
               {
                  attr = next;
                  printAttribute(out, indent, node, attr);
               }
            }

            // Only named nodes are pushed, so a named node that recurs inside itself is printed as
            // a reference instead of recursing again.
            if(getNodeName(node) != null)
            {
               visitedNodes.push(new Integer(node));
            }

            int chld = -1;

            while((chld = getNextSibling(node, chld)) != -1)
            {
               boolean useReference = false;

               // Global child elements are always printed as references and queued once for
               // separate printing by printTree.
               if(isElement(chld) && isGlobalNode(chld))
               {
                  Integer intObj = new Integer(chld);
                  String strObj = getTargetNamespace(chld) + ':' + getName(chld);
                  if(!rootElements.contains(strObj))
                  {
                     rootElements.add(strObj);
                     usedGlobals.add(intObj);
                  }
                  useReference = true;
               }
               else if(visitedNodes.contains(new Integer(chld)))
               {
                  useReference = true;
               }

               if(useReference)
               {
                  printReference(out, indent, node, chld);
               }
               else
               {
                  printNode(out, indent, node, chld, visitedNodes, false, rootElements, usedGlobals);
               }
            }

            if(getNodeName(node) != null)
            {
               visitedNodes.pop();
            }
         }

         private void printValidation(PrintStream out, String indent, int node)
         {
         	String type = "occursRules";
         	if (hasScript(node))
         		type = "script";
             out.print(indent);
             out.print(" " + node + " <" + type +">");
             if (!hasScript(node)) {
         	   out.println();
         	   int[] occursRules = getOccursRules(node);
         	   indent = new String(indent + "    ");
         	   // getOccursRules returns null for non-occursRules nodes; here it is reached only
         	   // when hasScript is false.
         	   for(int i=0; i<occursRules.length; i++) {
         		   printOccursRule(out,indent,occursRules[i]);
         	   } 
             }
             else 
             {
                 out.println(" (language = " + getScriptLanguage(getScript(node)) + ")");
                 out.println(indent + indent + "(" + getScriptText(getScript(node))+ ")");	
             }
             
             
         }
         private void printOccursRule(PrintStream out, String indent, int node) {
         	out.println(indent + node + " <occursRule emptyContent="+ isEmptyContent(node) + ">");
         	int prerequisite = getPrerequisite(node);
         	if (prerequisite != -1) {
         		printPrerequisite(out, indent + "  ", prerequisite);
         	}
         	printRule(out, indent + "  ", getRuleOfOccursRules(node));
         }
         private void printPrerequisite(PrintStream out, String indent, int node) {
         	out.println(indent + "<prerequisite>");
         	printRule(out, indent + "    ",node);
         	out.println(indent + "<end of prerequisite>");
         }
         private void printRule(PrintStream out, String indent, int node) {
         	String[] rules = getRules(node);
         	for(int i=0; i<rules.length; i++) {
         		out.println(indent + "<" + rules[i] + ">");
         	}
         	int[] nodelist = getNodeList(node);
         	out.print(indent + "<");
         	// Every element but the last is followed by a comma; an empty node list cannot be
         	// printed by this loop.
         	for(int i=0; i < nodelist.length -1; i++) {
         		out.print(nodelist[i] + ",");
         	}
         	out.println(nodelist[nodelist.length-1] + ">");
         }


         private void printValidationRefs(PrintStream out,int node)
         {
        	int[] vrefs = getValidationRefs(node);
        	if (vrefs != null)
        	{
        		out.print("(");
        		int i;
        		// This relies on getValidationRefs giving null rather than an empty array, so
        		// vrefs[i] after the loop is the last reference.
        		for (i=0; i<vrefs.length-1; i++)
        			out.print(vrefs[i] + ", ");
        		out.print(vrefs[i]);
        		out.print(")");
        	} 
          }


         private void printReference(PrintStream out, String indent, int parent, int node)
         {
            out.print(indent);
            out.print("<<< " + getNodeName(node) + " >>> ");

            out.print(" " + node
                     + "(" + getNodeMinOccurs(parent, node) + ", " + getNodeMaxOccurs(parent, node) + ")");

            int nt;
            if((nt = getNodeNativeType(node)) != -1)
            {
               printNativeType(out, nt);
            }
    
             out.println();
         }

         private void printNativeType(PrintStream out, int nt)
         {
               out.print(" NT=");
               int tag = m_nodes[nt+0];
               out.print(getNativeTagName(tag));
               if (getMyStartDelim(nt) == NIL_NODE) //NIL_NODE
               {
                  out.print("(");
                  for (int i = 0; i<getNumOfStartDelims(nt);i++)
                     out.print("\"" + normalize(m_strings[getStartDelim(nt, i) & 0xffffff]) + "\",");
                  out.print(") ");
               }
               else
               {
                  out.print("(*\"" + normalize(m_strings[getMyStartDelim(nt) & 0xffffff]) + "\")");
               }

               if (getMyEndDelim(nt) == NIL_NODE) //NIL_NODE
               {
                  out.print("(");
                  for (int i = 0; i<getNumOfEndDelims(nt);i++)
                     out.print("\"" + normalize(m_strings[getEndDelim(nt, i) & 0xffffff]) + "\",");
                  out.print(") ");
               }
               else
               {
                  out.print("(*\"" + normalize(m_strings[getMyEndDelim(nt) & 0xffffff]) + "\")");
               }
         }

         private void printAttribute(PrintStream out, String indent, int parent, int node)
         {
            out.print(indent);
            out.print(getNodeName(node));
            if(isGlobalNode(node))
            {
               out.print("+");
            }

            out.print(" " + node
                     + "  " + "<" +  getTypeStr(getNodeType(node)) + ">"
                     + " (" + getNodeMinOccurs(parent, node) + ", "  + getNodeMaxOccurs(parent, node) + ")");


            if(getNodeSimpleType(node) != null)
            {
               out.print(" " + getNodeSimpleType(node));
               if(isUnion(getType(node)))
               {
                  out.print("(UNION)");
               }
               if(isList(getType(node)))
               {
                  out.print("(LIST)");
               }
            }
            if(getDefault(node) != null)
            {
               out.print(" D=" + getDefault(node));
            }
            if(getFixed(node) != null)
            {
               out.print(" F=" + getFixed(node));
            }

                int nt = getNodeNativeType(node);
                if(nt != -1)
                {
                    out.print(" NT=");
                    int tag = m_nodes[nt+0];
                    out.print(getNativeTagName(tag));
                    if (getMyStartDelim(nt) == NIL_NODE) //NIL_NODE
                    {
                        out.print("(");
                        for (int i = 0; i<getNumOfStartDelims(nt);i++)
                            out.print("\"" + normalize(m_strings[getStartDelim(nt, i) & 0xffffff]) + "\",");
                        out.print(") ");
                    }
                    else
                    {
                        out.print("(*\"" + normalize(m_strings[getMyStartDelim(nt) & 0xffffff]) + "\")");
                     }
               
                    if (getMyEndDelim(nt) == NIL_NODE) //NIL_NODE
                    {
                        out.print("(");
                        for (int i = 0; i<getNumOfEndDelims(nt);i++)
                            out.print("\"" + normalize(m_strings[getEndDelim(nt, i) & 0xffffff]) + "\",");
                        out.print(") ");
                    }
                    else
                    { 
                        out.print("(*\"" + normalize(m_strings[getMyEndDelim(nt) & 0xffffff]) + "\")");
                    }
                }
                if(isQualifiedForm(node))
                {
                    out.print(" Q ");
                    String ns = getNamespace(node);
                    if(ns != null)
                        out.print("\'" + ns + "\'");
                }
                else
                {
                    out.print(" NQ ");
                }

                printValidationRefs(out,node);
                
            out.println();

            indent = new String(indent + " ");
         }
       private String getTypeStr(int type)
       {
             switch(type)
             {
               case TYPE_ATTRIBUTE:          return "attr";
               case TYPE_ELEMENT:            return "elem";
               case TYPE_SEQ:                return "seq";
               case TYPE_CHOICE:             return "choice";
               case TYPE_ALL:                return "all";
             }

             return "UNKNOWN";
       }

       private String getCType(int ct)
       {
             switch(ct)
             {
                case CTYPE_EMPTY:              return "EMPTY";
                case CTYPE_TEXT_ONLY:          return "TxtO";
                case CTYPE_ELEMENT_ONLY:       return "ElmO";
                case CTYPE_MIXED:              return "Mixed";
              }
             return "ERR!";
       }

       public boolean equals(Object obj)
       {
           String[] strings1;
           String[] stringfacets1;
           int[] indicesOfFacetValues1, nodes1;
           long[] longValues1;
           double[] doubleValues1;

           if (obj.getClass() != this.getClass())
               return false;

           strings1 = ((XdiSchema)obj).getStrings();
           nodes1 = ((XdiSchema)obj).getNodes();
           indicesOfFacetValues1 = ((XdiSchema)obj).getFacetValues();
           stringfacets1 = ((XdiSchema)obj).getStringFacetValues();
           longValues1 = ((XdiSchema)obj).getLongFacetValues();
           doubleValues1 = ((XdiSchema)obj).getDoubleFacetValues();

           // Only the lengths of the facet tables are compared; the element checks cover the
           // strings and the nodes.
           if (strings1.length != m_strings.length || nodes1.length != m_nodes.length ||
               indicesOfFacetValues1.length != m_indicesOfFacetValues.length ||
               longValues1.length != m_longValues.length || doubleValues1.length != m_doubleValues.length)
               return false;

           for (int i = 0; i < m_strings.length; i++)
           {
               if (! m_strings[i].equals(strings1[i]))
                   return false;
           }

           for (int i = 0; i < m_nodes.length; i++)
           {
               if (m_nodes[i] != nodes1[i])
                   return false;
           }

           return true;
       }
      
                
    }
