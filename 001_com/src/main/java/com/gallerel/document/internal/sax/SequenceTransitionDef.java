/*
 * Builds, from the schema tree, the definition of a sequence construct and runs it against SAX
 * events through the nested SequenceState. The constructor walks the sequence's child nodes in
 * order, creating or reusing their definitions through the shared definition map, and records each
 * step's id and trigger names in parallel arrays; names that can begin the sequence go into
 * nameMap. At run time SequenceState matches each start event to a step, skips the steps passed
 * over, brackets optional and repeating steps for the sink, hands the event to a child state and
 * advances when that child reports it has finished.
 */
package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidatorFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *  This class deals with the schema for the <sequence> construct. This schema
 *  requires that its component element schemas appear "in sequence".
 */
public class SequenceTransitionDef extends TransitionDef
{
    /**
     * Parallel arrays indexed by step position: the schema node id of each child step and the
     * names that can start it; only the first length entries are filled, the rest is spare
     * capacity from ensureEnough.
     */
    private int[]   stepIds;
    private Name[][] triggerNames;
    protected int length;

    /**
     * Runtime state of one sequence occurrence. stateCursor is step*2 while waiting before a step
     * and step*2+1 while that step's child state is pending, so stateCursor/2 is the current step
     * index. For example, with a child pending at step 1 the cursor is 3; when it finishes without
     * repeating the cursor becomes 4, waiting before step 2.
     */
    static class SequenceState extends SchemaState
    {
        int       stateCursor;
        /**
         * Set when the last finished child may repeat; the next start event then either continues
         * that repetition without opening a new one or closes it.
         */
        boolean   mayBeRepeating;
        private final SequenceTransitionDef seqDef;

        SequenceState(
            SequenceTransitionDef    seqDef,
            Stack                    stack,
            SchemaState              parent,
            int                      level,
            SchemaHandler            sink,
            boolean                  isShadow,
            DatatypeValidatorFactory dtValFactory)
        {
            // The superclass constructor pushes this state onto the shared stack; the start of the
            // sequence entity is then reported at once, never as a shortcut.
            super(stack, parent, level, seqDef, seqDef.nodeId, sink, isShadow,
                  dtValFactory);
            this.seqDef           = seqDef;
            stateCursor        = 0;
            mayBeRepeating = false;

            reportStartSchemaEntity(false);
        }

        public final void postStartEvent(
            Name             name,
            int              level,
            Attributes       atts,
            boolean          isShortCut) throws SAXException,
                                                SchemaConstraintException
        {
            // Start events at any other level are ignored by this state.
            if (level != this.level)
                return;

            // The flag is read once and cleared, so it only affects the first start event after
            // the repeating child finished.
            boolean mayBeRepeating = this.mayBeRepeating;
            this.mayBeRepeating = false;
        
            switch (stateType)
            {
            case STATE_TYPE_START:
                {
                    // Only the leading steps' names are in nameMap, so the matched step is one of
                    // them and every step before it may be absent; those are emitted as skipped.
                    int step = ((Integer)seqDef.nameMap.get(name)).intValue();
        
                    // handle the skipped steps before the matching one
                    for (int i=0;i<step;++i)
                    {
                        handleSkip(seqDef.stepIds[i]);
                    }
        
                    TransitionDef transDef =
                    (TransitionDef)seqDef.defnMap.get(
                                                   new Integer(seqDef.stepIds[step]));
        
                    // Repeating steps are bracketed by a repetition, optional ones by an optional;
                    // exact-once steps get no bracket. The closing event comes from
                    // postChildFinishEvent or when the step is left.
                    if (transDef.mayRepeat())
                        reportStartRepetition(seqDef.stepIds[step]);
                    else if (transDef.isOccurOnceOrNone())
                        reportStartOptional(seqDef.stepIds[step]);
        
                    pendingChild = transDef.createState(
                                                     stack, this, level, sink, isShortCut,
                                                     dtValFactory);
                    // State and cursor are set before the event is forwarded, so a finish callback
                    // from the child sees this step in progress.
                    stateType = STATE_TYPE_WAIT_CHILD;
                    stateCursor = (step * 2) + 1;
                    pendingChild.postStartEvent(name, level, atts, isShortCut);
                    break;
                }
        
            case STATE_TYPE_WAIT_CHILD:
                {
                    // finish the pending child, then dispatch as when
                    // waiting for input
                    // After the child finishes, control falls through into the wait-input case,
                    // since the child may have moved the cursor forward.
                    pendingChild.hardFinish();
                }
            case STATE_TYPE_WAIT_INPUT:
                {
                    // now just dispatch using the step number as before
                    int step = stateCursor/2;
        
                    // Scans forward from the current step: each step that does not take the name
                    // is closed or skipped, and the first step that takes it gets a new child
                    // state. Example: cursor 2 (before step 1) and a name that only step 3 takes:
                    // steps 1 and 2 are skipped, or step 1's open repetition is closed, then step
                    // 3 starts with cursor 7.
                    for (; step < seqDef.length; ++step)
                    {
                        Name[] names = seqDef.triggerNames[step];
        
                        int i=0;

                        // find the name among the trigger names of this step
                        for (;i<names.length; ++i)
                        {
                            // Names are compared by identity first, then by equals.
                            if ((names[i] == name) || names[i].equals(name))
                                break;
                        }
        
                        TransitionDef transDef =
                                (TransitionDef)seqDef.defnMap.get(
                                        new Integer(seqDef.stepIds[step]));
            
                        // True only for the current step right after one of its repetitions ended;
                        // matching it again continues the same repetition instead of opening a new
                        // one.
                        boolean isInSuccession = (step == stateCursor/2) &&
                                                mayBeRepeating;
            
                        if (i >= names.length)
                        {
                            // iff this is the succession point
                            if (isInSuccession)
                            {
                                // report repetition end using the translated
                                // ID
                                if (sink != null)
                                    sink.endRepetition(seqDef.stepIds[step]);
                            }
                            else
                            {
                                // A step passed over is emitted as skipped; a mandatory instance
                                // step throws here unless this is a shadow state.
                                handleSkip(seqDef.stepIds[step]);
                            }
                            continue;
                        }
            
                        if (!isInSuccession)
                        {
                            if (transDef.mayRepeat())
                                reportStartRepetition(seqDef.stepIds[step]);
                            else if (transDef.isOccurOnceOrNone())
                                reportStartOptional(seqDef.stepIds[step]);
                        }
                        pendingChild = transDef.createState(
                                                        stack, this, level, sink,
                                                        isShortCut, dtValFactory);
                        stateType = STATE_TYPE_WAIT_CHILD;
                        stateCursor = (step*2) + 1;
                        pendingChild.postStartEvent(
                            name, level, atts, isShortCut);
            
                        break;
                    }
        
                    // No remaining step takes the name, so the event belongs to an enclosing
                    // construct. The cursor is moved past the last step so hardFinish has nothing
                    // left to skip, then this state finishes and the event is re-posted to the
                    // parent.
                    if (step == seqDef.length)
                    {
                        // no step accepts this name: finish and pass the
                        // event on to the parent
                        stateCursor = step * 2;
            
                        // hardFinish clears the parent, so keep a handle
                        SchemaState tempParent = parent;
                        hardFinish();
        
                        tempParent.postStartEvent(
                            name, level, atts, isShortCut);
                    }
                }
            default:
                 break;
            }
        }

        public final void postEndEvent(Name name, int level)
                                      throws SAXException,
                                             SchemaConstraintException
        {
            // An end event at this level or above closes what encloses this sequence: the sequence
            // finishes and the event is re-posted to the parent, whose reference is taken first
            // because hardFinish clears it. Deeper end events are ignored here.
            if (level <= this.level)
            {
                SchemaState parentHandle = parent;

                // finish and pass the event on to the parent
                hardFinish();
        
                parentHandle.postEndEvent(name, level);
            }
        }

        /**
         * A sequence holds no text itself; text goes to the parent, which decides whether it is
         * accepted.
         */
        public final void postTextData(StringBuffer dataBuf)
                                      throws SchemaConstraintException
        {
            // send to parent
            parent.postTextData(dataBuf);
        }
	
        void postChildFinishEvent(SchemaState src)
                                        throws SAXException,
                                               SchemaConstraintException
        {
            // Only the pending child's notification is handled; other sources, and calls arriving
            // once stateType is END, are ignored.
            if ((stateType == STATE_TYPE_WAIT_CHILD) && (pendingChild == src))
            {
                if (pendingChild.mayRepeat())
                {
                    // stay at this step, it may repeat
                    mayBeRepeating = true;
                    // Decrementing turns step*2+1 back into step*2, so the cursor stays on this
                    // step; the open repetition is closed later by postStartEvent or hardFinish.
                    stateCursor--;
                    stateType = STATE_TYPE_WAIT_INPUT;
                }
                else
                {
                    if (pendingChild.isOccurOnceOrNone())
                    {
                        reportEndOptional(pendingChild.nodeId);
                    }
                    // Incrementing gives step*2+2, the position before the next step. Example:
                    // length 3, finishing step 2 turns cursor 5 into 6, and 6/2 == 3 ends the
                    // sequence.
                    if (++stateCursor/2 == seqDef.length)
                    {
                        stateType = STATE_TYPE_END;
        
                        // last step done: finish and notify the parent
                        hardFinish();
                    }
                    else
                    {
                        stateType = STATE_TYPE_WAIT_INPUT;
                    }
                }
            }
        }
        
        /**
         * Looks up the step's definition by its node id and emits it as skipped through the
         * inherited handleSkip.
         */
        private final void handleSkip(int id) throws SAXException,
                                                     SchemaConstraintException
        {
            TransitionDef transDef =
                (TransitionDef)seqDef.defnMap.get(
                                            new Integer(id));
            handleSkip(transDef);
        }
            
        /**
         * Emits what the input did not supply before removing the state: from START every step is
         * skipped; from WAIT_INPUT an open repetition is closed, the cursor moves to the next step
         * and the remaining steps are skipped.
         */
        void hardFinish() throws SAXException,
                                 SchemaConstraintException
        {
            // with sequence, the obligations depend on how far we had
            // progressed over the sequence
            if (stateType == STATE_TYPE_START)
            {
                // nothing happened yet
                for (int i=0; i<seqDef.length; ++i)
                    handleSkip(seqDef.stepIds[i]);
            }
            else if (stateType == STATE_TYPE_WAIT_INPUT)
            {
                // close the current repetition, if there is one
                if (mayBeRepeating)
                {
                    reportEndRepetition(seqDef.stepIds[stateCursor/2]);
                    stateCursor += 2;
                }
        
                for (int i=stateCursor/2;i<seqDef.length;)
                {
                    handleSkip(seqDef.stepIds[i++]);
                }
            }
        
            // stateType becomes END before the inherited hardFinish, which then does not finish a
            // pending child itself; that call removes this state from the stack and notifies the
            // parent.
            stateType = STATE_TYPE_END;
            
            super.hardFinish();
        }
    }


    /**
     * The parameter named nodeId is passed to TransitionDef as the parent id; this definition's
     * own node id is id. The definition is put into defnMap before its children are built, so
     * nested definitions find it already registered.
     */
    public SequenceTransitionDef(
        XdiSchema     schema,
        int           nodeId,
        int           id,
        DefinitionMap defnMap,
        NameTable     nameTable) throws SchemaConstraintException
    {
        super(schema, nodeId, id, defnMap, nameTable);
        
        // Steps are read in sibling order; -1 ends the list.
        int nextStep = schema.getFirstChildElem(id);

        this.stepIds       = new int[N_CHILD_INIT];
        this.triggerNames  = new Name[N_CHILD_INIT][];
        this.length = 0;

        defnMap.put(new Integer(id), this);

        boolean maybeFirst = true;
        
        while (nextStep != -1)
        {
            // Makes room for at least one more step in the parallel arrays.
            ensureEnough(1);

            TransitionDef transDef;

            int currentIdx = length;
            
            stepIds[length++] = nextStep;

            transDef = (TransitionDef)defnMap.get(
                                                    new Integer(nextStep));
            
            // A step's definition is reused from defnMap if present; otherwise the schema node
            // type selects which definition class is built, with this sequence's id as its parent
            // id.
            if (transDef == null)
            {
                switch (schema.getNodeType(nextStep))
                {
                    case 1:
                        transDef = new ElementTransitionDef(
                                                    schema, id, nextStep,
                                                    defnMap, nameTable);
                        break;
                    case 4:
                        transDef=new SequenceTransitionDef(
                                                    schema, id,
                                                    nextStep, defnMap,
                                                    nameTable);
                        break;
                    case 5:
                        transDef = new AllTransitionDef(
                                                    schema, id, nextStep,
                                                    defnMap, nameTable);
                        break;
                    case 6:
                        transDef=new ChoiceTransitionDef(
                                                    schema, id,
                                                    nextStep,  defnMap,
                                                    nameTable);
                        break;
                    default:
                        transDef = null;
                        break;
                }
            }

            triggerNames[currentIdx] = transDef.getTriggerNames();
            
            Name[] names = triggerNames[currentIdx];
            
            // nameMap receives the names of leading steps only: each step while all before it may
            // be absent, up to and including the first step that must appear; a later step's name
            // replaces an earlier mapping. Example: A optional, B required, C: A's names map to 0,
            // B's to 1, C's are not mapped.
            if (maybeFirst)
            {
                int i = 0;
                for (; i<names.length; ++i)
                {
                    // same name, replaces what's there, if there is something
                    // there at all
                    nameMap.put(names[i], new Integer(currentIdx));
                }

                if (!transDef.getMayNotShowUp())
                    maybeFirst = false;
            }
 
            nextStep = schema.getNextSibling(this.nodeId, nextStep);
        }
        
        // the sequence may be absent if it is optional or if all of its
        // steps may be absent
        if (schema.getNodeMinOccurs(nodeId, this.nodeId) != 0)
        {
            // With a non-zero minOccurs the sequence may be absent only when every step may be
            // absent; an empty sequence (length 0) therefore also counts as possibly absent.
            int i = 0;
            for (; i < length; ++i)
            {
                TransitionDef transDef =
                    (TransitionDef)defnMap.get(new Integer(stepIds[i]));
                if (!transDef.getMayNotShowUp())
                    break;
            }

            if (i == length)
                mayNotShowUp = true;
        }
        else
        {
            mayNotShowUp = true;
        }
    }


    /**
     * isShortCut is not used; a sequence state always reports its start without shortcut.
     */
    SchemaState createState(
        Stack                    stack,
        SchemaState              parent,
        int                      level,
        SchemaHandler            sink,
        boolean                  isShortCut,
        DatatypeValidatorFactory dtValFactory)
    {
        SchemaState state = new SequenceState(this, stack, parent, level,
                sink, false, dtValFactory);

        return state;
    }


    SchemaState createShadowState(
        Stack           stack,
        SchemaState     parent,
        int             level,
        SchemaHandler   sink)
    {
        SchemaState state = new SequenceState(this, stack, parent, level,
                sink, true, null);

        return state;
    }


    /**
     * Not an instance construct: its start is never reported as a shortcut, and skipping it never
     * raises the mandatory-construct error in handleSkip.
     */
    boolean isInstanceConstruct()
    {
        return false;
    }

    public void printDefn(PrintStream ps)
    {
   
    }

    /**
     * Returns the keys of nameMap, the names of the leading steps, in the map's iteration order;
     * an enclosing sequence stores these as this step's trigger names.
     */
    public Name[] getTriggerNames()
    {
    	Set nameSet = nameMap.keySet();
    	Name[] names = new Name[nameSet.size()];
    	
    	Iterator nameIter = nameSet.iterator();
    	int i = 0;
    	while (nameIter.hasNext())
    	{
    		names[i++] = (Name)nameIter.next();
    	}
    	
    	return names;
    }

    /**
     * Grows the parallel arrays when at most n slots are free, by at least N_CHILD_INCR. Example:
     * capacity 5 with length 4 leaves 1 free, not more than 1, so both arrays grow to 13 and the
     * first 4 entries are copied.
     */
    private void ensureEnough(int n)
    {
        if ((stepIds.length - length) > n)
        {
            // have enough
            return;
        }
        else
        {
            // minimum allocation increment
            if (n < N_CHILD_INCR)
                n = N_CHILD_INCR;
        
            n += stepIds.length;
        }
        
        int[] newIds = new int[n];
        Name[][] newNames = new Name[n][];

        for (int i=0; i<length; ++i)
        {
            newIds[i] = stepIds[i];
            newNames[i] = triggerNames[i];
        }
        
        stepIds = newIds;
        triggerNames = newNames;
    }
}
