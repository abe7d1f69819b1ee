package com.gallerel.document.dom;

import com.gallerel.document.internal.sax.SchemaConstraintException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * ParentNode is the base class for hierarchical
 * container nodes in an XDI document tree. 
 * <br>
 * <b>Instantiation Assumptions</b>
 * <br>
 * The Document constructor is used for the external DOM Document node. 
 * Otherwise, use the NodeImpl constructor parameterized 
 * by the parent NodeImpl object.
 * <br>
 * <b>Instance Construct Assumptions</b>
 * <br>
 * It is expected that the getNodeType method will be overridden.
 * 
 */
abstract class ParentNode
         extends ChildNode
{

// Constructors ---------------------------------------------------------------
    /**
     * Creates a ParentNode which constitutes the root of a DOM Document.
     * 
     * @param doc the owning Document
     * @param isInternal true if for internal use, false if external (DOM)
     */
    protected ParentNode(Document doc, boolean isInternal)
    {
        super(doc,isInternal);
    }

    /**
     * Constructor for a "surrogate" Node with no metadata.
     * 
     * @param par        the parent Node
     * @param nodeId       the Xdi schema identifier for the Node
     */
    protected ParentNode(NodeImpl par, int nodeId)
    {
        super(par, nodeId);
    }
    protected ParentNode
    (NodeImpl parentNode, int id, int indexAtParent)	{super(parentNode,id, indexAtParent);}

// Inner Classes --------------------------------------------------------------
    /**
     * Live list of the descendant elements matching a namespace URI
     * and local name.
     */
    class LiveNodeList implements NodeList
    {
        /* The namespace URI  */
        protected final String namespaceURI;
        /* The local name, excluding prefix & colon */
        protected final String  name;
        private   final boolean hasNsURI;
        private   final boolean isWcName;

        protected LiveNodeList(String namespaceURI, String name)
        {
            // Null arguments are normalized so that the length and equals calls below cannot fail.
            this.namespaceURI= makeNullSafe(namespaceURI);

            this.name = makeNullSafe(name);    // working name
            hasNsURI  = (this.namespaceURI.length() > 0);
            // A name of "*" matches any name.
            isWcName  = this.name.equals("*");
        }

        // -- from NodeList inteface ----------------------------------------------

        /** 
         * Returns the indexth item in the collection. 
         * If index is greater than or equal to the number of nodes 
         * in the list, this returns null. 
         * @param index indicates which item to retrieve
         * @return a node at the index'th position in the NodeList
         */
        public Node item(int index)
        {
            if (index < 0) { return null; }

            // Matches are counted down until the indexth one is reached, so each call walks from
            // the start again.
            int count = index + 1;
            // The walk follows document order starting at this node. attemptMatching excludes the
            // node itself.
            for (NodeImpl node = ParentNode.this;
            node != null;
            node = node.getNextNode(false))
            {
                if (node.getNodeType() == Node.ELEMENT_NODE)
                {
                    if (attemptMatching((ParentNode)node))
                    {
                        if (--count == 0) { return node; }
                    }
                }
            }
            return null;
        }

        /**
         * Returns the number of nodes in the list. 
         *
         * @return The number of nodes in the list.
         */
        public int getLength()
        {
            ParentNode base = ParentNode.this;
            return countAll(base);
        }
        
        private int countAll(ParentNode node)
        {
            int found = 0;
            
            if(node.getNodeType() == Node.ELEMENT_NODE
            && attemptMatching(node))
                found ++;
            
            // Child counts are re-read on every pass, so the result reflects the tree at the time
            // of the call.
            for (int i = 0 ; i < node.getChildNodes().getLength();i++)
            {
                Node child = node.getChildNodes().item(i);
                if(child instanceof ParentNode)
                    found +=countAll((ParentNode)child);
            }
            return found;
        }

        private boolean attemptMatching(ParentNode node)
        {
            // The node the list was created on is never part of its own list.
            if (node == ParentNode.this) {  return false; }

            boolean matched = false;
            // When a namespace URI is given, both the URI and the local name must match. Without
            // one, the whole node name is compared.
            if (hasNsURI)
            {   // if URI is specified
                String nodeNsURI = makeNullSafe(node.getNamespaceURI());
                if ((namespaceURI.equals("*") || namespaceURI.equals(nodeNsURI))
                && (name.equals(makeNullSafe(node.getLocalName()))
                ||  isWcName))
                {
                    matched = true;
                }
            }
            else
            {            // else if no URI specified
                if ((name.equals(makeNullSafe(node.getNodeName()))
                ||   isWcName))
                {
                    matched = true;
                }
            }   // else if URI is specified
            return matched;
        }
    }
// Public methods ------------------------------------------------------------
	/** 
	 * Duplicate this node and, if deep, its child nodes.
	 *
	 * @param useDoc the document for the clone
	 * @param deep if true the node is cloned along with its subtree,
	 *             else only this node is cloned.
	 * @return the new Node
	 */
    public final Node cloneNode(Document useDoc,boolean deep)
	{
            Node clonedNode = super.cloneNode(useDoc,deep);
            // When the clone is a document, the cloned children belong to that new document.
            if(clonedNode.getNodeType() == Node.DOCUMENT_NODE)
                useDoc = (Document)clonedNode;
            if(deep)
            {
                NodeList kids   = getChildNodes();
                int      length = kids.getLength();

                for (int i = 0; i < length; i++)
                {
                    // Each child is cloned with the same depth flag and appended in order.
                    clonedNode.appendChild(((ChildNode)kids.item(i)).cloneNode(useDoc,deep));
                }
                
                return clonedNode;
            }
        return clonedNode;
    }
    
    NodeImpl insertBeforeI(NodeImpl newChild,NodeImpl refChild)
            throws DOMException,SchemaConstraintException
    {   
        String clsName = this.getClass().getName(); 
        throw new UnsupportedOperationException 
              ("Method insertBeforeI() is not supported for "+ clsName);
    }
    
    NodeImpl removeChildI(NodeImpl oldChild)
            throws DOMException,SchemaConstraintException
    {   
        String clsName = this.getClass().getName(); 
        throw new UnsupportedOperationException 
              ("Method removeChildI() is not supported for "+ clsName);
    }
    



    protected final NodeList getElementsByTagNameNSI(String namespaceURI, 
                                                     String localName)
    {
        // A new list is created on each call; it holds no snapshot, so later tree changes show
        // through.
        return new LiveNodeList(namespaceURI, localName);
    }


    

// Internal Methods ----------------------------------------------------------

    /**
     * Gets the first child node immediately underneath
     * this node as a numbered child of the parent 
     * used to compute the offset towards the start of 
     * all descendants
     *
     * @return The first child node organized underneath 
     */
    NodeImpl getFirstChildUnderNeathI()
    {
        String clsName = this.getClass().getName();
        throw new UnsupportedOperationException
              ("Method getFirstChildUnderNeathI() is not supported for "+ clsName);
    }


    
    /**
     * Gets the last child node immediately underneath
     * this node as a numbered child of the parent 
     * used to compute the offset towards the start of 
     * all descendants of the instance construct
     *
     * @return The last child node organized underneath 
     */
    NodeImpl getLastChildUnderNeathI()
    {
        String clsName = this.getClass().getName();
        throw new UnsupportedOperationException
              ("Method getLastChildUnderNeathI() is not supported for "+ clsName);
    }


	/**
	 * finds the previous sibling of a child.
	 *
	 * @param finishedChild the child who's previous sibling you want
	 * @return the previous sibling or null if there is none
	 */
    abstract  NodeImpl getPreviousSiblingOfI(NodeImpl finishedChild);
	
	/**
	 * finds the next sibling of a child.
	 *
	 * @param finishedChild the child who's next sibling you want
	 * @return the next sibling or null if there is none
	 */
	abstract  NodeImpl getNextSiblingOfI(NodeImpl finishedChild);

        
        /**
	 * return the index-th child ChildNode of this Node
	 *
	 * @param index 0 first immediate child, 1 second immediate child, etc.
	 * @return indexed child ChildNode or null if there is none
	 */
        abstract NodeImpl getChildI(int index);
        
	/**
	 * Return the index-th child ChildNode. This can be quite different
	 * to the index-th logical child. This designed for use internally.
	 *
	 * @param finishedChild the child already searched
	 * @param finishedId the node id of that child
	 * @param index the remaining child index
	 * @return the indexed child
	 */
        protected NodeImpl getChildICont
                      (NodeImpl finishedChild, int finishedId, int index)
        {
            String clsName = this.getClass().getName(); 
            throw new UnsupportedOperationException 
                  ("Method getChildICont() is not supported for "+ clsName);
        } 
        
	/**
	 * return the index-th child ChildNode of this Node
	 *
	 * @param i 0 first immediate child, 1 second immediate child, etc.
	 * @return indexed child ChildNode or null if there is none
	 */
	protected final NodeImpl getChild(int i)
	{
            // Internal nodes are resolved by the structure walk; other nodes go through their
            // memory-backed counterpart.
            if     (isInternal()) { return getChildI(i); }
            else return ((MemParentNode)getMemoryNode()).getChild(i);
	}

        /**
	 * return the number of child nodes of this Node
	 *
	 * @return the number of child nodes
	 */
	protected final int       getChildListLength()
	{
            if     (isInternal()) { return getChildListLengthI(); }
            else   { return ((MemParentNode)getMemoryNode()).getChildListLength(); }
	}
        
        /**
	 * return the number of child nodes of this internal Node
         *
	 * @return the number of child nodes
	 */
	abstract     int   getChildListLengthI();
        
	/**
	 * @return true if there are one or more child nodes
	 */
	protected final boolean    hasChildNodesI()
	{
            // The result is true exactly when a first child exists.
            NodeImpl childNode = getFirstChildI();
            return childNode != null;
	}
}
