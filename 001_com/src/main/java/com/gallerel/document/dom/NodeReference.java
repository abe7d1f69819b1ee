/*
 * Models a repeated schema component as an array in the internal document store. Its items are
 * found through ItemAccess by this node's level and offset, and getNthItemNode builds a fresh
 * wrapper for an item each time one is asked for. Length changes (incrLength, decrLength,
 * removeItem) and reordering (rotateItems) move each affected item wrapper's stored offset with
 * reLocateByOffset, so the wrappers keep pointing at the right storage. For child navigation the
 * array itself is passed through: instance-construct items count as children, other items are
 * descended into. When the array runs out, lookups continue at the parent through getChildICont,
 * getNextSiblingOfI or getPreviousSiblingOfI.
 */
package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.schema.XdiSchema;

import java.util.Vector;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** 
 * This class is an abstraction of NODE_ARRAY <br>
 * It represent an array of a repeated component/model
 *
 */
class NodeReference extends ParentNode
{

         	     // The size of one item of this node array
    private      int itemSize  = NULL_INT_VALUE;
    /**
     * Returns false, so navigation code passes through the array to its items instead of treating
     * the array as a child; the methods below test the same flag on each item.
     */
    protected final boolean isInstanceConstruct() { return false;}

	// Constructor -----------------------------------------------------------
	public NodeReference(NodeImpl parentNode, int id)
	{

		super(parentNode, id);

 		//Cache the item size from the schema
  		DocumentImpl doc = getDocument();
  		// Without an owning document the cached item size stays NULL_INT_VALUE.
  		if(doc != null)
  		{
  			XdiSchema schema = doc.getSchema();
  			// The size comes from this node's schema id, which is the same id getNthItemNode gives
  			// to every item.
  			itemSize = schema.getSize(nodeId);
 		}
	}


    

	// Internal Methods ------------------------------------------------------
	/**
	 * Just looks up the row of the array when given the index
	 * number of the item in the array.
	 * 
	 * @param nth index of the item in the array (zero-based)
	 * @return the row number of the index
	 */
	public int getRepetitionOffset(int nth)
	{
            ItemAccess ia = getDocumentItemAccess();
            // Asks the document's item access for the row of item nth, using this array's level,
            // offset and cached item size.
            return ia.getIndexedOffset(intLevel, intOffset, itemSize, nth);
	}

	/**
	 * Repoints this NODE_ARRAY to the given offset, keeping
	 * its current length.
	 * 
	 * @param offset the new offset of the array
	 */
	public void setRepetitionOffset(int offset)
	{
            ItemAccess ia = intParentNode.getDocumentItemAccess();
            // Reads the current length first, so updateReference keeps it while only the offset is
            // replaced.
            int length    = ia.getLength(intLevel, intOffset);

            ia.updateReference(intLevel, intOffset, offset, length);
	}
        
        // Only fetches the item access; no space is reallocated here.
        private void reAllocateSpace(int arrayLevel, 
                                     int arrayOffset, 
                                     int incrSize,  
                                     int insertPoint, 
                                     int itemSize)
        {
            ItemAccess ia = intParentNode.getDocumentItemAccess();
            return;
        }
        
        // Only fetches the item access; no items are moved here.
        private void wedgeArrayItem(int arrayLevel,
                                    int arrayOffset,
                                    int origin,
                                    int destination,
                                    int itemSize)
        {
            ItemAccess ia = intParentNode.getDocumentItemAccess();
            return;
        }

        void incrLength(int incrSize) {incrLength(incrSize, NULL_INT_VALUE);}

        
        void incrLength(int incrSize, int insPoint)
        {
            ItemAccess ia         = intParentNode.getDocumentItemAccess();
            // Records where the array starts before space is reallocated; the difference from
            // newOffset afterwards is how far existing items moved.
            int        curOffset  = ia.getIndexedOffset(intLevel,intOffset,0,0);
            int        curLength  = ia.getLength(intLevel, intOffset);
            
            // NULL_INT_VALUE means append: the insertion point becomes the current length, so
            // every existing item gets the same shift.
            if(insPoint == NULL_INT_VALUE)
                insPoint = curLength;
            
            // Allocate space either at the tail-end or at the insertion point
            reAllocateSpace(intLevel, intOffset, incrSize, insPoint, intSize);
            int newOffset = ia.getIndexedOffset(intLevel, intOffset, 0, 0);
            int size      = ia.getLength(intLevel, intOffset);
            
            // Only the original curLength items are relocated; the new slots get wrappers only
            // when they are next looked up.
            for (int i = 0; i < curLength; i++)
            {
                NodeImpl node = getNthItemNode(i);
                // Items before the insertion point move with the array; later items also skip the
                // new slots. Example: offset 100 becomes 160, intSize 10, incrSize 2, insPoint 3.
                // Items 0 to 2 shift by 60, items from 3 on shift by 60 + 20 = 80, which leaves
                // two free slots at index 3.
                int byOffset = 
                (i < insPoint) ?       newOffset  - curOffset
                               : (newOffset  - curOffset) + incrSize * intSize;
                node.reLocateByOffset(byOffset);
            }
        }

        NodeImpl rotateItems(int origin, int destination)
        {
            ItemAccess ia     = intParentNode.getDocumentItemAccess();
            int        offset = ia.getIndexedOffset(intLevel, intOffset, 0,0);
            int        length = ia.getLength(intLevel, intOffset);

            NodeImpl   originNode = null;
            
            // destination may equal length, meaning after the last item; it is clamped to length -
            // 1 further down. A bad index raises INDEX_SIZE_ERR.
            if (!(origin>= 0 && origin < length && destination >= 0 && destination <= length))
                throw new DomEx(DOMException.INDEX_SIZE_ERR, null, this, 0);
            if(destination != origin)
            {
                wedgeArrayItem(intLevel,intOffset,origin,destination,intSize);
                originNode        = getNthItemNode(origin);
                // Parks the origin item at offset Integer.MAX_VALUE while the items between origin
                // and destination shift, so no two wrappers share an offset during the move.
                int originMileage = Integer.MAX_VALUE - (offset + (origin * intSize));
                originNode.reLocateByOffset(originMileage);
                
                // Clamping keeps the shifting loop on real items only.
                if (destination == length) destination = length - 1;
                int step   = (destination - origin > 0)? 1: -1;
                // Walks from the slot next to origin up to destination inclusive, in either
                // direction, and moves each item one slot back toward origin. Example: origin 1,
                // destination 4, intSize 10: items 2, 3 and 4 each move by -10.
                for(int i= origin +step; (i - destination) != step; i+=step)
                {
                    NodeImpl node     = getNthItemNode(i);
                    int      byOffset = -step * intSize ;
                    node.reLocateByOffset(byOffset);
                }
               // Brings the parked item back into the destination slot. Continuing the example,
               // the result is -(MAX - (offset + 10)) + 30, so the item lands at offset + 40, the
               // old slot of item 4.
               originMileage = -originMileage + ((destination-origin) * intSize);
               originNode.reLocateByOffset(originMileage);
            }
            // When origin equals destination nothing moves, and a fresh wrapper for the origin
            // item is returned.
            if(originNode == null)
            {
                originNode = getNthItemNode(origin);
            }
            
            return originNode;
        }
        
	final void decrLength(int decrSize, int delPoint)
	{
            ItemAccess ia           = intParentNode.getDocumentItemAccess();
            int       curLength  = ia.getLength(intLevel, intOffset);
            int       curOffset  = ia.getIndexedOffset(intLevel,intOffset,0,0);
            int       newLength = curLength - decrSize;
            int i;
            //Logically delete stuff
            for(i=delPoint; i < delPoint + decrSize; i++)
            {
                NodeImpl node = getNthItemNode(i);
                node.makeSubtreeVoidAllI();
            }
            //Now bring things together
            for(i=delPoint + decrSize; i<curLength; i++)
            {
                NodeImpl node = getNthItemNode(i);
                int byOffset  = -decrSize * intSize;
                node.reLocateByOffset(byOffset);
            }

            // The start offset is kept and only the stored length shrinks.
            ia.updateReference(intLevel, intOffset, curOffset, newLength);
	}
        
        final void removeItem(NodeImpl child)
        {
            XdiSchema  schema = getDocumentSchema();
            ItemAccess ia     = getDocumentItemAccess();

            int        size   = schema.getSize(child.nodeId);
            // Turns the child's storage offset back into its item index, using the child's schema
            // size, and then deletes just that one item.
            int        childOffset = 
            ia.computeIndexFromOffset(intLevel, intOffset, size, child.intOffset);

            decrLength(1,childOffset);
            return;
        }
        
        final int getLength()
        {
            ItemAccess ia      = intParentNode.getDocumentItemAccess();
            return ia.getLength(intLevel, intOffset);
        }
        
       final NodeImpl getNthItemNode(int nth)
       {
            XdiSchema     schema     = getDocumentSchema();
            NodeImpl      intThing   = null;

            int  childLength         = getLength();
            
            // Each call builds a new wrapper, so callers compare items by nodeId and intOffset
            // rather than by identity.
            if (  nth  >= 0 && nth < childLength )
            {
                int id = nodeId;
                int nodeType = schema.getNodeType(id);
                
                // The schema node type of this array's id selects the wrapper class; a type not
                // listed in the switch gives null.
                switch (nodeType)
                {
                    case 5:
                        intThing = new AllNode(this, id, nth);
                        break;
                    case 6:
                        intThing = new ChoiceNode(this, id, nth);
                        break;
                    case 4:
                        intThing = new SequenceNode(this, id,nth);
                        break;
                    case 1:
                        intThing = new ElementImpl(this, id, nth);
                        break;
                    default:
                        break;
                }
            }
            else { throw new DomEx(DOMException.INDEX_SIZE_ERR, null, this, nth); }
            return intThing;
        }
       
       final int getIndexOfIntNode(NodeImpl child)
       {
           // External nodes, and nodes whose schema id differs from this array's, cannot be items
           // here and get NULL_INT_VALUE.
           if(!child.isInternal() || !(child.nodeId == nodeId)) return NULL_INT_VALUE;           
           XdiSchema    schema   = getDocumentSchema();
           ItemAccess ia         = getDocumentItemAccess();
           int        size       = schema.getSize(child.nodeId);
           
           int        index      = 
           ia.computeIndexFromOffset(intLevel, intOffset, size, child.intOffset);
           return     index;
       }
    /*
     * METHODS INHERITED FROM (CHILD) NODE ------------------------------------
     */

    /**
     * @return the NODE_ARRAY node type
     */
    public short     getNodeType()
    {
        return 259;
    }

    /*
     * METHODS INHERITED FROM (PARENT) NODE -----------------------------------
     */

    protected final NodeImpl getFirstChildI()
    {
        // The first child uses the same indexed lookup as getChildI, with index 0.
        return getChildI(0);
    }


    protected final NodeImpl getLastChildI()
    {

        int childLength = getLength();
        if(childLength  == 0)
            return null;

        NodeImpl intThing  = null;
        int i              = 0;
        // Walks the items from the end. An instance-construct item is itself the last child;
        // otherwise the item's own last child is looked for, and items with none are skipped.
        for ( i = childLength - 1; i >= 0; i--)
        {
            intThing = getNthItemNode(i);
            if(intThing.isInstanceConstruct())
                break;
            intThing = ((ParentNode)intThing).getLastChildI();
            if(intThing != null)
                break;
        }
  
        if(i >= 0)
            return intThing;
        else
            return null;
    }

   final Node cloneNodeShallow(Document useDoc)
    {
        String clsName = this.getClass().getName(); 
        throw new UnsupportedOperationException 
              ("Method cloneNodeShallow() is not supported for "+ clsName);
    }

    protected NodeImpl getFirstChildUnderNeathI()
    {
        int childLength       = getLength();
        NodeImpl intThing     = null;
        int i;
        
        // Forward counterpart of getLastChildUnderNeathI: returns the first instance-construct
        // item, or the first descendant found inside a grouping item, or null when no item yields
        // one.
        for(i=0; i < childLength; i++)
        {
            intThing   = getNthItemNode(i);
            if(intThing.isInstanceConstruct())
            {
                break;
            }
            else
            {
                NodeImpl childRes =  ((ParentNode)intThing).getFirstChildUnderNeathI();
                if(childRes != null)
                {
                    intThing = childRes;
                    break;
                }
            }
        }
        if(i < childLength)
            return intThing;
        else
            return null;
    }
	/**
	 * @param finishedChild the child whose sibling you want
	 * @return the next sibling or null
	 */
    protected final NodeImpl getNextSiblingOfI(NodeImpl finishedChild)
	{
            int childLength         = getLength();
            NodeImpl intThing   = null;
            int i;
            for(i=0; i< childLength;i++)
            {
                 intThing = getNthItemNode(i);
                 // The scan stops at the item whose node id and offset equal the finished child's.
                 if(finishedChild.nodeId == intThing.nodeId && finishedChild.intOffset == intThing.intOffset)
                    break;
            }
            // If the finished child is the last item, or was not found so i reached childLength,
            // the search continues at the parent past this whole array.
            if(i >= (childLength-1))
            {
                    return ((ParentNode)intParentNode).getNextSiblingOfI(this);
            }
            i++;
            intThing = getNthItemNode(i);
            // A grouping item next in line is entered at its first descendant; if it has none, the
            // search recurses from that item onward.
            if(!(intThing.isInstanceConstruct()))
            {
                NodeImpl childRes =  ((ParentNode)intThing).getFirstChildUnderNeathI();
                if(childRes == null)
                {
                    return getNextSiblingOfI(intThing);
                }
                else
                    intThing = childRes;
            }
            return intThing;
	}


    protected final NodeImpl getLastChildUnderNeathI()
    {
        int childLength   = getLength();

        NodeImpl intThing = null;
        int i;
        for ( i = (childLength -1); i >= 0; i--)
        {
            intThing   = getNthItemNode(i);
            if(intThing.isInstanceConstruct())
            {
                break;
            }
            else
            {
                NodeImpl childRes =  ((ParentNode)intThing).getLastChildUnderNeathI();
                if(childRes != null)
                {
                    intThing = childRes;
                    break;
                }
            }
        }    

        if(i >= 0)
            return intThing;
        else
            return null;
    }
    
    /**
     * @param finishedChild the child whose sibling you want
     * @return the previous sibling or null
     */
    protected final NodeImpl getPreviousSiblingOfI(NodeImpl finishedChild)
    {
        
        int childLength         = getLength();
        NodeImpl intThing   = null;
        int i;

        for(i = childLength-1; i >= 0;i--)  //~ O(n)
        { 
            intThing = getNthItemNode(i);
            if(finishedChild.nodeId == intThing.nodeId && finishedChild.intOffset == intThing.intOffset)
                break;
        }
        // i <= 0 covers both a finished child that is the first item and one that was not found (i
        // ends at -1); both hand off to the parent.
        if(i <= 0)
        {
            return ((ParentNode)intParentNode).getPreviousSiblingOfI(this);
        }
        i--;
        intThing = getNthItemNode(i);
        if(!intThing.isInstanceConstruct())
        {
            NodeImpl childRes =  ((ParentNode)intThing).getLastChildUnderNeathI();
            if(childRes == null)
            {
                return getPreviousSiblingOfI(intThing);
            }
            else
                intThing = childRes;
        }
        return intThing;
    }

	/**
	 * Not supported for node arrays.
	 * 
	 * @return always null
	 */
	protected final Vector   getInsertBeforePositionI(NodeImpl finishedChild,
                                                         NodeImpl node)
	{
            return null;
	}

        private final NodeImpl doGetChild(int nth, int index)
        {
            // Once nth passes the last item, the remaining index is handed to the parent with this
            // array as the finished child.
            if(nth >= getLength())
                return ((ParentNode)intParentNode).getChildICont
                        (this,nodeId,index);
            else
            {
               NodeImpl intThing = getNthItemNode(nth);
               if(intThing.isInstanceConstruct())
               {
                   // An instance-construct item uses up one index: when the index is 0 it is the
                   // answer, otherwise the lookup resumes after it through getChildICont.
                   if(--index  >= 0)
                       return getChildICont(intThing,intThing.nodeId,index);
                   else
                       return intThing;
               }
               else
                   return ((ParentNode)intThing).getChildI(index);
            }
        }
        /**
         * Continues the child lookup after the given finished item.
         * 
         * @param finishedChild the item already searched
         * @param finishedId the node id of that item
         * @param index the remaining child index
         * @return the child or the continuation at the parent
         */
        protected final NodeImpl getChildICont
                (NodeImpl finishedChild, int finishedId, int index)
        {
            ItemAccess ia         = getDocumentItemAccess();
            XdiSchema  schema     = getDocumentSchema();
            int        size       = schema.getSize(finishedChild.nodeId);
            // Finds the finished item's index from its offset and resumes at the next item.
            // Example with all items being instance constructs and index 2: item 0 leaves 1, item
            // 1 leaves 0, and item 2 is returned.
            int        finishedStep      = 
            ia.computeIndexFromOffset(intLevel, intOffset, size, finishedChild.intOffset);
            
            finishedStep ++;
            return doGetChild(finishedStep,index);
        }
        
	/**
	 * Return the index-th child ChildNode of this Node
	 *
	 * @param index the index of the child.
	 * @return the indexed child
	 */
        protected NodeImpl getChildI(int index)
	{
           NodeImpl nodeImpl = doGetChild(0,index);;
           return nodeImpl;
	}

	protected final int    getChildListLengthI()
	{
            int        length = getLength();
            NodeImpl intThing = null;
            int count         = 0;
            
            // Counts each instance-construct item as one and adds the child count of each grouping
            // item, matching how getChildI numbers children.
            for(int i = 0; i < length;i++)
            {
                intThing = getNthItemNode(i);
                if(intThing.isInstanceConstruct())
                    count++;
                else
                    count += ((ParentNode)intThing).getChildListLengthI();
            }
            return count;
	}
}
