/*
 * Represents a schema sequence that groups child positions without being an instance node itself,
 * so its children are counted and navigated as if they belonged to the enclosing parent. Child
 * lookup, sibling moves and length all walk the schema's child order for this node's id. They take
 * present instance nodes as children and descend into nested non-instance nodes. Child lookup and
 * sibling moves also pass over shadow nodes. When a walk runs past this node's last schema child,
 * it carries on in the parent through getChildICont, getNextSiblingOfI or getPreviousSiblingOfI.
 * This lets one index or sibling search cross several nested sequences.
 */
package com.gallerel.document.dom;

import com.gallerel.document.schema.XdiSchema;

/**
 * {@link DocumentImpl DocumentImpl} node implementation for nodes of type
 * {@link FragmentNode FragmentNode}.
 */
class SequenceNode
    extends ParentNode
{
  //------------------------------------------------------ Construction

    protected SequenceNode (NodeImpl parentNode, int id)
    {
        super(parentNode, id);
    } // SequenceNode constructor

  //-----------------------------------------------------------------------

    protected SequenceNode (NodeImpl parentNode, int id, int nth)
    {
        super(parentNode, id, nth);
    } // SequenceNode constructor

  //-------------------------------------- Internal Operations (NodeImpl's)

    protected final boolean isInstanceConstruct ()
    {
        // Being false, parents descend into this node for its children instead of counting it as
        // one child.
        return false;
    } // isInstanceConstruct

  //-----------------------------------------------------------------------

    public short getNodeType ()
    {
        return 258;
    } // getNodeType

  //-----------------------------------------------------------------------

    protected final NodeImpl getFirstChildI ()
    {
        // Index 0 may come from a nested sequence or, when this one has no children, from a later
        // position in the parent.
        return getChildI(0);
    } // getFirstChildI

  //-----------------------------------------------------------------------

    final org.w3c.dom.Node cloneNodeShallow (org.w3c.dom.Document useDoc)
    {
        String clsName = this.getClass().getName();
            
        // A sequence cannot be cloned on its own; the class name goes into the message.
        throw new UnsupportedOperationException(
            "Method cloneNodeShallow() is not supported for " + clsName);
    } // cloneNodeShallow

  //-----------------------------------------------------------------------

    private final NodeImpl doGetFirstOrLastChildUnderNeathI (boolean isGetFirst) {

        // A shadow sequence yields no first or last child.
        if (isShadow())
            return null;

        final XdiSchema schema = getDocumentSchema();
        NodeImpl intThing = null;

        int stepId;
        // Forward for the first child, backward for the last; each step asks the schema for the
        // neighbour of stepId under this node's id, and -1 means no more.
        if (isGetFirst)
            stepId = schema.getFirstChildElem(nodeId); // todo: eliminate double schema lookup
        else
            stepId = schema.getLastChildElem(nodeId);

        while (stepId != -1)
        {
            // Only existing child nodes are checked; a null result moves on to the next schema
            // position.
            intThing = getIntChildNodeReal(stepId);
            
            if (intThing != null) {
                // An instance node is the answer itself; a nested sequence is searched the same
                // way and passed over if it has none.
                if (intThing.isInstanceConstruct())
                    break;
                else {
                    if (isGetFirst) {
                        intThing = ((ParentNode)intThing).getFirstChildUnderNeathI();
                    }
                    else {
                        intThing = ((ParentNode)intThing).getLastChildUnderNeathI();
                    }

                    if (intThing != null)
                        break;
                }
            }

            if (isGetFirst)
                stepId = schema.getNextSibling(nodeId, stepId);
            else
                stepId = schema.getPrevSibling(nodeId, stepId);
        }

        // The loop leaves with stepId other than -1 only through a break, so a node is returned
        // only when one was found.
        return (stepId != -1)
                   ? intThing
                   : null;
    }

  //-----------------------------------------------------------------------

    protected final NodeImpl getFirstChildUnderNeathI () {
        return doGetFirstOrLastChildUnderNeathI(true);
    } // getFirstChildUnderNeathI


    protected NodeImpl getLastChildUnderNeathI () {
        return doGetFirstOrLastChildUnderNeathI(false);
    } // getLastChildUnderNeathI

  //-----------------------------------------------------------------------

    protected final NodeImpl getNextSiblingOfI (NodeImpl finishedChild)
    {
        final XdiSchema schema = getDocumentSchema();
        // At -1 this sequence is exhausted and the search resumes after this node in its parent.
        final int stepId = schema.getNextSibling(nodeId, finishedChild.nodeId);
        if (stepId == -1)
            return ((ParentNode)intParentNode).getNextSiblingOfI(this); // move up the tree
        else {
            // A shadow node is passed over by recursing from it, and a nested sequence is entered
            // for its first child or passed over when it has none.
            NodeImpl intThing = getIntChildNodeAny(stepId);
            if (!intThing.isShadow()) {
                if (!intThing.isInstanceConstruct()) {
                    final NodeImpl childResult = ((ParentNode)intThing).getFirstChildUnderNeathI();
                    if (childResult == null)
                        return getNextSiblingOfI(intThing); // reenter for finding sibling of the given
                    else
                        intThing = childResult;
                }
                return intThing;
            }
            else  {
                return getNextSiblingOfI(intThing);  // reenter for finding sibling of the given
            }
        }
    } // getNextSiblingOfI

  //-----------------------------------------------------------------------

    protected final NodeImpl getPreviousSiblingOfI (NodeImpl finishedChild)
    {
        final XdiSchema schema = getDocumentSchema();
        // Mirror of getNextSiblingOfI: previous schema position, last child of a nested sequence,
        // and the parent's search once the first position is passed.
        final int stepId = schema.getPrevSibling(nodeId, finishedChild.nodeId);
        if (stepId == -1)
            return ((ParentNode)intParentNode).getPreviousSiblingOfI(this);
        else       {
            NodeImpl intThing = getIntChildNodeAny(stepId);
            if (!intThing.isShadow()) {
                if (!intThing.isInstanceConstruct()) {
                    final NodeImpl childResult = ((ParentNode)intThing).getLastChildUnderNeathI();
                    if (childResult == null)
                        return getPreviousSiblingOfI(intThing); // reenter for finding sibling of the given
                    else
                        intThing = childResult;
                }
                return intThing;
            }
            else  {
                return getPreviousSiblingOfI(intThing);  // reenter for finding sibling of the given
            }
        }
    } // getPreviousSiblingOfI

  //-----------------------------------------------------------------------

    private NodeImpl doGetChildI (int stepId, int index) {

        final XdiSchema schema = getDocumentSchema();

        // Past the last schema child, the remaining index is handed to the parent to continue
        // after this sequence.
        if (stepId == -1)
            return ((ParentNode)intParentNode).getChildICont(this, nodeId, index);

        // A shadow instance node uses no index, and a nested sequence receives the full remaining
        // index and, if it runs out, returns the rest through getChildICont.
        NodeImpl intThing = getIntChildNodeAny(stepId);

        // A present instance node takes one index slot; at 0 it is returned. For example, index 2 goes
        // past two such nodes and returns the third.
        if (intThing.isInstanceConstruct())
        {
            if (!intThing.isShadow() && --index < 0)
                return intThing;
            else
                return getChildICont(intThing, stepId, index);
        }
        else
            return ((ParentNode)intThing).getChildI(index);
    }

  //-----------------------------------------------------------------------

    protected NodeImpl getChildICont (NodeImpl finishedChild,
                                      int finishedId,
                                      int index)
    {
        final XdiSchema schema = getDocumentSchema();
        // Resumes the index walk at the schema position after finishedId.
        final int nextStepId = schema.getNextSibling(nodeId, finishedId);
        return doGetChildI(nextStepId, index);
    } // getChildICont
  

  //-----------------------------------------------------------------------

    protected NodeImpl getChildI (int index)
    {
        // A shadow sequence has no children of its own, so the whole index goes to the parent to
        // continue after this node.
        if (isShadow()) {
            return ((ParentNode)intParentNode).getChildICont(this, nodeId, index);
        }

        final XdiSchema schema = getDocumentSchema();
        // For example, schema children instance A, a nested sequence holding B and C, then
        // instance D map index 0 to A, 1 to B, 2 to C and 3 to D; index 2 is used up by A, drops
        // to 1 in the nested sequence, and reaches 0 at C.
        final int stepId = schema.getFirstChildElem(nodeId);
        return doGetChildI(stepId, index);
    } // getChildI


    /**
     * Counts present instance nodes and adds the counts of nested sequences; the example above
     * gives 4.
     */
    protected final int getChildListLengthI () {
        final XdiSchema schema = getDocumentSchema();

        int count = 0;
        int stepId = schema.getFirstChildElem(nodeId);
        while (stepId != -1)
        {
            // Positions with no existing node add nothing.
            NodeImpl intThing = getIntChildNodeReal(stepId);
            if (intThing != null) {
                if (intThing.isInstanceConstruct())
                    count++;
                else
                    count += ((ParentNode)intThing).getChildListLengthI();
            }
            stepId = schema.getNextSibling(nodeId, stepId);
        }
        return count;
    } // getChildListLengthI


    final void reLocateByOffset (int mileage) {
        // Only forwards to the inherited relocation; final keeps subclasses from changing it.
        super.reLocateByOffset(mileage);
    } // reLocateByOffset

} // SequenceNode
