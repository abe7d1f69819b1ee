package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;

import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidatorFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *  This abstract class is extended by all the <i>controller</i> states that
 *  track a stream of SAX events against the schema transition definitions.
 *  <p> The live states share one stack. A state may wait on a pending child
 *  state; when the child finishes it notifies its parent. While doing so,
 *  each state reports the schema entities, optional constructs and
 *  repetitions it passes through to the sink.</p>
 */

public abstract class SchemaState
{
    static int NULL_INT_VALUE = Integer.MIN_VALUE;
    
    /*
     * constants defining what state we are in
     * for generic processing
     */
    static final int STATE_TYPE_START      = 0; // state object created
    static final int STATE_TYPE_END        = 1; // no more input to be seen
                                                // for this state
    static final int STATE_TYPE_WAIT_INPUT = 2; // state waiting for next
                                                // input to be routed to it
    static final int STATE_TYPE_WAIT_CHILD = 3; // state waiting for child
                                                // state to finish 

    /*
     * current processing state of this controller
     */
    protected int stateType = STATE_TYPE_START;

    /*
     * the stack will have all the live, embedded states (and is shared for a
     * realization, across all the states)
     */
    protected final Stack stack;

    /*
     * parent of this controller (null => top level)
     */
    protected SchemaState parent;

    protected final int level; // level of this controller object

    /*
     * transition definition for this state
     */
    private final TransitionDef transDef;

    /**
     * schema node id of this state
     */
    protected final int nodeId;

    /**
     * current child, if this state is waiting for it, null otherwise
     */
    protected SchemaState pendingChild = null;

    /**
     * final destination for what comes through this state
     */
    protected final SchemaHandler sink;

    /**
     * if this state is part of a shadow schema construct,
     * then the sink receives shadow entity events
     */ 
    protected final boolean isShadow;

    /**
     * The validator factory; null for shadow states
     */
    protected final DatatypeValidatorFactory dtValFactory;
    

    SchemaState(
        Stack                        stack,
        SchemaState                  parent,
        int                          level,
        TransitionDef                transDef,
        int                          id,
        SchemaHandler                sink,
        boolean                      isShadow,
        DatatypeValidatorFactory     dtValFactory)
    {
        this.stack  = stack;
        this.parent = parent;
        this.level  = level;
        this.nodeId = id;
        this.transDef = transDef;
        this.sink = sink;
        this.isShadow = isShadow;
        this.dtValFactory = dtValFactory;

        // Every state puts itself on the shared stack when it is built, so creating a child always
        // grows the stack.
        stack.push(this);
    }
    
    public final TransitionDef getTransitionDef()
    {
        return transDef;
    }


    protected final void reportStartSchemaEntity(boolean isShortCut)
    {
        // iff shortcut and is an instance this notification can be
        // reported as shortcut
        if (!this.transDef.isInstanceConstruct())
            isShortCut = false;
        
        if (sink != null)
            if (!isShadow)
                sink.startSchemaEntity(nodeId, isShortCut);
            else
                sink.startShadowSchemaEntity(nodeId);
    }

    protected final void reportEndSchemaEntity()
    {
        if (sink != null)
            if (!isShadow)
                sink.endSchemaEntity(nodeId);
            else
                sink.endShadowSchemaEntity(nodeId);
    }

    protected final void reportStartRepetition(int id)
    {
        if (sink != null)
            sink.startRepetition(id);
    }
    
    protected final void reportEndRepetition(int id)
    {
        if (sink != null)
            sink.endRepetition(id);
    }

    protected final void reportStartOptional(int id)
    {
        if (sink != null)
            sink.startOptional(id);
    }
    
    protected final void reportEndOptional(int id)
    {
        if (sink != null)
            sink.endOptional(id);
    }
    
    
    // *** Beginning of internal/package private methods ***

    final int getStateType() { return stateType; }

    /**
     * removes the top state from the stack
     */
    final void disConnect() 
    {
        // This pops whatever is on top, which is this state only when nothing was pushed after it.
        stack.pop();
    }

    /*
     * finishes the pending child, if any, and removes this state from the
     * stack without notifying the parent
     */
    final void hardFinishAlone() throws SAXException,
                                        SchemaConstraintException
    {
        // Only a state waiting on a child has one on the stack above it, so the child is finished
        // first and stack order is kept.
        if (stateType == STATE_TYPE_WAIT_CHILD)
            pendingChild.hardFinish();

        // The state is removed by identity rather than popped, because hardFinish may run while
        // other states still sit above it.
        stack.remove(this);
    }


    /**
     * this method is called whenever a sudden termination of processing
     * a sub part of a schema doc is forced
     */
    void hardFinish() throws SAXException, SchemaConstraintException
    {
        hardFinishAlone();
        notifyParent();
    }


    public abstract void postStartEvent(
        Name                     name,
        int                      level,
        Attributes               atts,
        boolean                  isShortCut) throws SAXException,
                                                    SchemaConstraintException;

    public abstract void postEndEvent(Name name, int level)
                                                    throws SAXException,
                                                           SchemaConstraintException;

    /**
     *@param dataBuf - the string of deferred data, which is to be
     * accepted as a whole string. By default text data is rejected.
     */
    public void postTextData(StringBuffer dataBuf)
                                      throws SchemaConstraintException
    {
        // A state that does not override this rejects all text content.
        throw new SchemaConstraintException(4, transDef);
    }

    /**
     * @param src is the child controller object that has finished
     */
    abstract void postChildFinishEvent(SchemaState src)
                                              throws SAXException,
                                                     SchemaConstraintException;


    /**
     * reports the end of this entity and sends the finish callback
     * to the parent
     */
    private final void notifyParent() throws SAXException,
                                             SchemaConstraintException
    {
        // The parent is cleared before the callback so that a second hardFinish on this state
        // neither reports the end again nor notifies twice.
        if (parent != null)
        {
            reportEndSchemaEntity();
            SchemaState temp = parent;

            // nullify my parent, so that notifyParent is called only once
            parent = null;

            temp.postChildFinishEvent(this);
            // reset the pending child
            temp.pendingChild = null;
        }
    }    


    /**
     * repeat status is material in accumulation stackup algorithm
     */
    final boolean mayRepeat()
    {
        return transDef.mayRepeat();
    }


    /**
     * occurence at most once
     */
    final boolean isOccurOnceOrNone()
    {
        return transDef.isOccurOnceOrNone();
    }
    
    
    /**
     * whether the construct is a non-empty leaf
     */
    final boolean isNonEmptyLeaf()
    {
        return transDef.isNonEmptyLeaf();
    }


    /**
     * whether this state is part of a shadow construct
     */
    final boolean isShadow()
    {
        return isShadow;
    }


    /*********** very useful generic shadow state manipulation *********/


    /**
     * this method emits the events for a schema construct that was
     * skipped in the input.
    
      * this handles only the basic shapes for schema constructs (non-occuring,
     occur-once and repeating). The issue of shortcut-zero/one semantics need
     not be handled here.
     */
    protected final void handleSkip(TransitionDef transDef)
                                      throws SAXException,
                                             SchemaConstraintException
    {
        // outside shadow processing, skipping a mandatory instance
        // construct is an error
        if (!isShadow())
            if (transDef.isInstanceConstruct())
                if (transDef.isOccurAtLeastOnce())
                    throw new SchemaConstraintException(
                                0, 
                                transDef);
        
        // An exactly-once construct is emitted as shadow only when this state is shadow; optional
        // constructs are always emitted as shadow, wrapped in optional markers.
        if (transDef.isOccurOnceExact())
            emitStep(transDef, isShadow());
        else if (transDef.isOccurOnceOrNone())
        {
            reportStartOptional(transDef.nodeId);
        
            emitStep(transDef, true);

            reportEndOptional(transDef.nodeId);
        }
        else if (transDef.mayRepeat())
        {
            // A skipped repeating construct is reported as an empty repetition, with a start and
            // an end and nothing between.
            reportStartRepetition(transDef.nodeId);
            reportEndRepetition(transDef.nodeId);
        }
    }


    private final void emitStep(TransitionDef transDef, boolean isShadow)
                                      throws SAXException,
                                             SchemaConstraintException
    {
        if (isShadow)
        {
            pendingChild = transDef.createShadowState(
                                stack, this, level, sink);
        }
        else
        {
            pendingChild = transDef.createState(
                                stack, this, level, sink, false, dtValFactory);
        }
        
        // The created child is finished at once, so its skip events are reported and it leaves the
        // stack; hardFinish then calls back postChildFinishEvent on this state.
        pendingChild.hardFinish();
    }
}
