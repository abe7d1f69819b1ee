/*
 * Copies the content of a source node into a target node of the same document by running a
 * schema-driven traversal over the source and applying its callbacks to the target.
 * populateSubtreeI hands one schema-state stack to both a DOMTraverser and a VoidState, and gives
 * the VoidState a Listener. It then normalizes the source and traverses it, and any SAX error
 * comes back as SchemaConstraintException. The Listener moves currentNode through the target as
 * entities start and end. It keeps a path of schema ids and occurrence counts in pathTrace, the
 * levels where repetitions open in loopTrace, and saved item counters in nthTrace. When a
 * repetition opens, it looks up the expected count for the current path in pathsOccurs and grows
 * the target reference by that much before the items arrive.
 */
package com.gallerel.document.dom;

import com.gallerel.document.internal.sax.DefaultSchemaHandler;
import com.gallerel.document.internal.sax.DefinitionMap;
import com.gallerel.document.internal.sax.SchemaConstraintException;
import com.gallerel.document.internal.sax.VoidState;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.SAXException;

/**
 * New DOM implementation service class for updating a node with the content of another node
 */
class Populator
{

  //===========================================================================
  //= DATA

    static int NULL_INT_VALUE   = Integer.MIN_VALUE;

    /**
     * Document whose schema the Listener reads node names and types from.
     */
    private final DocumentImpl ownerDoc;
    /**
     * Supplies the traverser's name table and the VoidState's definitions.
     */
    private final DefinitionMap defnMap;

  //===========================================================================
  //= CONSTRUCT

    Populator (DocumentImpl doc) {
        ownerDoc = doc;
        defnMap = doc.getDefinitionMap();
    }

  /**
   * Implementor for Populator listener
   */
    static class Listener extends DefaultSchemaHandler
    {
  //=========================================================================
  //= DATA

        private final     XdiSchema    schema;
        /**
         * Optional trace output; populateSubtreeI passes null, so nothing is printed there.
         */
        private final     PrintStream  ps;
        /**
         * Opaque path entries, one per open entity and one per open repetition; a repetition's
         * entry is rewritten in place for each item instead of being pushed again.
         */
        private final     Stack        pathTrace;
        /**
         * Levels at which repetition items start; the top is compared with level to tell an item
         * from an ordinary entity.
         */
        private final     Stack        loopTrace;
        /**
         * Saved values of nth for enclosing repetitions, so nested repetitions keep separate item
         * counters.
         */
        private final     Stack        nthTrace;
        /**
         * Expected item count per path, keyed by a PathSequence built from pathTrace and read when
         * a repetition opens.
         */
        private final     HashMap      pathsOccurs;

        /**
         * Target node matching the traversal's position; moved down on each start and up on each
         * end.
         */
        private       NodeImpl       currentNode;
        /**
         * Entity depth; starting at -2 means the first startSchemaEntity only raises it to -1 and
         * is ignored, and the next one runs at level 0.
         */
        private       int            level;
        private       int            nth;
        private final Populator      populator;

  //=========================================================================
  //= CONSTRUCT

        Listener (Populator populator,
                  NodeImpl  startNode,
                  HashMap   pathsOccurs,
                  PrintStream ps) {

            this.populator = populator;
            this.ps        = ps;
            this.schema    = populator.ownerDoc.getSchema();

            this.pathTrace = new Stack();
            this.loopTrace = new Stack();
            this.nthTrace  = new Stack();
            this.pathsOccurs = pathsOccurs;

            this.level = -2;
            // nth holds the NULL_INT_VALUE sentinel outside a repetition; startRepetition resets
            // it to 0 and endRepetition restores the value it had before that repetition.
            this.nth   = Populator.NULL_INT_VALUE;
            // Sentinel bottom entry so getLastLoopLevel always has something to peek; it never
            // equals a level of 0 or more.
            loopTrace.push(new Integer(Populator.NULL_INT_VALUE));

            this.currentNode = startNode;

        } // Listener

  //=========================================================================
  //= PUBLIC CONTRACT

  //-------------------------------------------------------------------------

        protected void postProcess () {
            if (ps != null) {
            }
        } // postProcess

  //-------------------------------------------------------------------------

        public void textData (StringBuffer buf) {

            if (ps != null) {
                ps.println("textData=" + buf.toString());
            }

            // The current target node must have a TextImpl as its first child; the whole buffer
            // replaces that node's data rather than being appended.
            TextImpl textNode = (TextImpl)currentNode.getFirstChildI();
            textNode.setDataI(buf.toString());
        } // textData

  //-------------------------------------------------------------------------

        public void attributeValue (int id, String value) {

            ((ElementImpl)currentNode).setAttributeI(schema.getNodeName(id), value);
        } // attributeValue

  //-------------------------------------------------------------------------

        public final void startSchemaEntity(int id, boolean isShortcut)
        {
            if (ps != null) {
                // 1: element node
                if (schema.getNodeType(id) == 1) {
                    ps.println("startSchemaEntity(" + isShortcut + ") " + id);
                }
                else {
                    ps.println("startSchemaEntity " + id);
                }
            }

            // The outermost entity is not mapped onto the target, so currentNode stays at the
            // start node for it.
            if (++level < 0)
                return;

            // An entity starting at the level recorded by the innermost repetition is that
            // repetition's next item: its path entry already sits on top of pathTrace, so only its
            // occurrence part is raised and the path does not grow per item.
            if (getLastLoopLevel() == level)
                incrOccurence();
            else
                pathTrace.push(new Long(id));

            // 259: repeated node reference
            if (currentNode.getNodeType() == 259) {
                // nth counts items taken in the open repetition, so the k-th item taken here reads
                // index k-1 of the reference.
                nth++;
                currentNode = ((NodeReference)currentNode).getNthItemNode(nth - 1);
            }
            else {
                currentNode = currentNode.getIntChildNodeAny(id);
            }
            // The reached node is incarnated before any text or attribute callback writes to it.
            currentNode.incarnate();
        }

  //-------------------------------------------------------------------------

        public final void endSchemaEntity(int id)
        {
            if (ps != null)
                ps.println("endSchemaEntity " + id);

            // Moves up one node on every end, including the outermost one whose start was ignored.
            currentNode = currentNode.getIntParentNode(); // todo: semantics for id

            // Only the end of the outermost entity, at level -1, reaches postProcess.
            if (level >= 0) {
                // Repetition items leave their shared path entry for the next item; endRepetition
                // removes it.
                if (getLastLoopLevel() != level)
                    pathTrace.pop();
            }
            else
                postProcess();

            --level;
        }

  //-------------------------------------------------------------------------

        public final void startRepetition(int id)
        {
            if (ps != null)
                ps.println("startRepetition " + id);

            // Items of this repetition start one level deeper than the current entity, and
            // startSchemaEntity recognizes them by that level.
            loopTrace.push(new Integer(level + 1));
            // Pushed before allocateRepetitionSpace so the lookup key includes this repetition's
            // id.
            pathTrace.push(new Long(id));

            currentNode = currentNode.getIntChildNodeAny(id);
            // The child for a repetition must be a NodeReference; its length grows by the expected
            // count before any item is visited.
            allocateRepetitionSpace((NodeReference)currentNode);
            // Saves the enclosing counter and restarts at 0 so the first item reads index 0.
            nthTrace.push(new Integer(nth));
            nth = 0;
        }

  //-------------------------------------------------------------------------

        public final void endRepetition(int id)
        {
            if (ps != null)
                ps.println("endRepetition " + id);
            // Restores the enclosing repetition's counter; currentNode is not moved here.
            nth = ((Integer)nthTrace.pop()).intValue();
            pathTrace.pop();
            loopTrace.pop();
        }

  //=========================================================================
  //= INTERNAL OPERATIONS

        private final int getLastLoopLevel()
        {
            return ((Integer)loopTrace.peek()).intValue();
        }

  //-------------------------------------------------------------------------

        private final int incrOccurence()
        {
            // Rewrites the top entry with its occurrence part raised by one and its id part kept,
            // so an entry with occurrence 2 becomes occurrence 3 for the same id; the new
            // occurrence is returned.
            long curValue = ((Long)pathTrace.pop()).longValue();
            int curOccur = PathSequence.getOccurrencePart(curValue);
            int curId = PathSequence.getIdPart(curValue);
            curValue = PathSequence.computeOpaque(++curOccur, curId);
            pathTrace.push(new Long(curValue));
            return curOccur;
        }

  //-------------------------------------------------------------------------

        private void allocateRepetitionSpace (NodeReference nodeRef)
        {
            PathSequence currentPath = new PathSequence(pathTrace);

            // The current path must be a key of pathsOccurs; a missing key gives null, and
            // unboxing it throws NullPointerException.
            int occurs = ((Integer)pathsOccurs.get(currentPath)).intValue();
            nodeRef.incrLength(occurs);
        }

  //-------------------------------------------------------------------------

        private String stringifyCurrentPath ()
        {
            return new PathSequence(pathTrace).toString();
        }
    }

  //=========================================================================
  //= PUBLIC OPERATION

    /**
     * @param targetNode get this node populated; its nodeId defines start of schema loop
     */
    void populateSubtreeI (final NodeImpl targetNode,
                           final NodeImpl srcNode,
                           final HashMap pathsOccurs)
        throws SchemaConstraintException
    {
        // The same stack goes to the traverser and to the VoidState built below.
        Stack schemaState = new Stack ();

        DOMTraverser traverser = new DOMTraverser(schemaState, defnMap.getNameTable(), true);

        int level = 0;
        // The VoidState is not stored; it gets schemaState, the Listener with no trace stream, and
        // the target's nodeId as the start of the schema loop.
        new VoidState(schemaState, null, level, new Listener(this, targetNode, pathsOccurs, null), defnMap, targetNode.nodeId);

        // The source is normalized in place before it is traversed.
        srcNode.normalize();

        try {
            traverser.traverseSubtreeI(srcNode, level);
        }
        catch (SAXException e) {
            // Any SAXException from the traversal is passed on inside a SchemaConstraintException
            // with code 10.
            throw new SchemaConstraintException(10,
                                                null, null,
                                                SchemaConstraintException.NULL_INT_VALUE,
                                                e);
        }
    } // populateSubtreeI

} // Populator
