/*
 * Models an XML Schema choice group for streaming validation. The constructor records each
 * option's node id, builds element, sequence, all and choice definitions for options not yet in
 * the map, and maps every trigger name of an option to that option's index. ChoiceState picks the
 * option from the first start element at its level and delegates to a child state for it. After
 * that it either accepts repeats of the same option or finishes and hands the element to its
 * parent.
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

class ChoiceTransitionDef extends TransitionDef {

    /**
     * Runtime state for one choice. stateType 0 means nothing is chosen, 3 means the chosen
     * option's child state is active, 2 means a repeating option finished and may occur again, and
     * 1 means finished.
     */
    static class ChoiceState extends SchemaState {
        /**
         * Index into optionIds of the chosen option; -1 until the first element arrives.
         */
        private int option;
        private final ChoiceTransitionDef owner;

        ChoiceState(
            ChoiceTransitionDef owner,
            Stack stack,
            SchemaState parent,
            int level,
            SchemaHandler sink,
            boolean isShadow,
            DatatypeValidatorFactory dtValFactory) {
            super(
                stack,
                parent,
                level,
                owner,
                owner.nodeId,
                sink,
                isShadow,
                dtValFactory);
            this.owner = owner;
            option = -1;
            reportStartSchemaEntity(false);
        }

        public final void postStartEvent(
            Name name,
            int level,
            Attributes atts,
            boolean isShortCut)
            throws SAXException, SchemaConstraintException {
            // this state filter out all events that are not belonged to
            // its level 
            if (level != this.level)
                return;
            // Option index for the element's name, or null when no option starts with that name.
            Integer idx = (Integer) owner.nameMap.get(name);

            TransitionDef transDef;

            // Events arriving while stateType is 3 or 1 match no case and are not acted on here.
            switch (stateType) {
                case 0 :
                    {
                        // The first element selects the option. Start markers for repetition or
                        // optionality are reported only here, keyed by the option's node id.
                        int id = owner.optionIds[idx.intValue()];
                        transDef =
                            (TransitionDef) owner.defnMap.get(new Integer(id));
                        if (transDef.mayRepeat())
                            reportStartRepetition(id);
                        else if (transDef.isOccurOnceOrNone())
                            reportStartOptional(id);
                        pendingChild =
                            transDef.createState(
                                stack,
                                this,
                                level,
                                sink,
                                isShortCut,
                                dtValFactory);
                        // stateType is set before forwarding, so the child's finish callback is
                        // accepted.
                        stateType = 3;
                                    option = idx;
			pendingChild.postStartEvent(name, level, atts, isShortCut);

                        break;
                    }
                case 2 :
                    {
                        // After a repeating option has finished, the same option starts a fresh
                        // child state with no new start marker, while any other element ends the
                        // choice.
                        if (idx != null && idx.intValue() == option) {
                            transDef =
                                (TransitionDef) owner.defnMap.get(
                                    new Integer(owner.optionIds[option]));
                            pendingChild =
                                transDef.createState(
                                    stack,
                                    this,
                                    level,
                                    sink,
                                    isShortCut,
                                    dtValFactory);
                            stateType = 3;
			pendingChild.postStartEvent(name, level, atts, isShortCut);
                        } else {
                                        // The parent is read before hardFinish, which closes any
                                        // open repetition, and then receives the element.
                                        SchemaState tempParent = parent;
                                        hardFinish();
                            tempParent.postStartEvent(
                                name,
                                level,
                                atts,
                                isShortCut);
                        }
                        break;
                    }
            }
        }

        public final void postEndEvent(Name name, int level)
            throws SAXException, SchemaConstraintException {
            if (level <= this.level) {
                // End tags at or above this level pass to the parent; unlike an unmatched start
                // element, they do not finish this state here.
                parent.postEndEvent(name, level);
            }

        }

        public final void postTextData(StringBuffer dataBuf)
            throws SchemaConstraintException {
            parent.postTextData(dataBuf);

        }

        void postChildFinishEvent(SchemaState src)
            throws SAXException, SchemaConstraintException {
            if (stateType != 3)
                return;
            if (pendingChild == src) {
                // A repeating option waits in state 2 for a possible repeat. Otherwise, the
                // optional end is reported and the choice finishes at once.
                if (pendingChild.mayRepeat()) {
                    stateType = 2;

                } else {
                    if (pendingChild.isOccurOnceOrNone())
                        reportEndOptional(pendingChild.nodeId);

                    stateType = 1;
                    hardFinish();
                }
            }
        }

        void hardFinish()
            throws SAXException, SchemaConstraintException {
            // Nothing was chosen, so the first option is reported as skipped.
            if (stateType == 0) {
                handleSkip(
                    (TransitionDef) owner.defnMap.get(
                        new Integer(owner.optionIds[0])));
            }
            else if (stateType == 2) {
                // A repetition is open: endRepetition goes directly to the sink, if set, with the
                // chosen option's node id.
                if (sink != null) {
                    int id = owner.optionIds[option];
                    TransitionDef transDef =
                        (TransitionDef) owner.defnMap.get(new Integer(id));
                    sink.endRepetition(transDef.nodeId);
                }
            }
            stateType = 1;
            super.hardFinish();
        }
    }

    /**
     * Node ids of the options in schema order, valid up to length; capacity starts at 5.
     */
    private int optionIds[];
    protected int length;

    public ChoiceTransitionDef(
        XdiSchema schema,
        int parId,
        int id,
        DefinitionMap map,
        NameTable nameTable)
        throws SchemaConstraintException {
        super(schema, parId, id, map, nameTable);
        int nextOpt = schema.getFirstChildElem(id);
        optionIds = new int[5];
        length = 0;
        // Registered before the options are visited, so that lookups by id during their
        // construction find this definition.
        map.put(new Integer(id), this);

        while (nextOpt != -1) {
            ensureEnough(1);
            int currentIdx = length++;
            optionIds[currentIdx] = nextOpt;
            TransitionDef transDef =
                (TransitionDef) map.get(new Integer(nextOpt));
            if (transDef == null) { // not yet been put into map
                int nodeType = schema.getNodeType(nextOpt);
                // Node types 1, 4, 5 and 6 build element, sequence, all and choice definitions;
                // for any other type, transDef stays null.
                switch (nodeType) {
                    case 1 :
                        transDef =
                            new ElementTransitionDef(
                                schema,
                                id,
                                nextOpt,
                                map,
                                nameTable);
                        break;
                    case 4 :
                        transDef =
                            new SequenceTransitionDef(
                                schema,
                                id,
                                nextOpt,
                                map,
                                nameTable);
                        break;
                    case 5 :
                        transDef =
                            new AllTransitionDef(
                                schema,
                                id,
                                nextOpt,
                                map,
                                nameTable);
                        break;
                    case 6 :
                        transDef =
                            new ChoiceTransitionDef(
                                schema,
                                id,
                                nextOpt,
                                map,
                                nameTable);
                        break;
                }
            }
            // Each trigger name of the option maps to its index; a name shared by two options maps
            // to the later one.
            Name names[] = transDef.getTriggerNames();
            for (int i = 0; i < names.length; i++) {
                nameMap.put(names[i], new Integer(currentIdx));
            }
            nextOpt = schema.getNextSibling(nodeId, nextOpt);
        }
        // determine whether I may not show up
        if (schema.getNodeMinOccurs(parId, nodeId) != 0) {
            // With a nonzero minOccurs, the choice may be absent as soon as one option may be
            // absent.
            int i;
            for (i = 0; i < length; i++) {
                TransitionDef transDef =
                    (TransitionDef) map.get(new Integer(optionIds[i]));
                if (transDef.getMayNotShowUp())
                    break;
            }
            if (i < length)
                mayNotShowUp = true;
        }
        else
            mayNotShowUp = true;
    }

    SchemaState createState(
        Stack stack,
        SchemaState parent,
        int level,
        SchemaHandler sink,
	boolean isShortCut,
        DatatypeValidatorFactory dtValFactory) {
        // isShortCut is not passed on; runtime states are non-shadow and carry a validator
        // factory.
        return new ChoiceState(this, stack, parent, level, sink, false, dtValFactory);
    }

    SchemaState createShadowState(
        Stack stack,
        SchemaState parent,
        int level,
        SchemaHandler sink) {
        return new ChoiceState(this, stack,parent, level, sink, true,null);
    }

    boolean isInstanceConstruct() {
        return false;
    }

    public void printDefn(PrintStream ps) {
    }

    /**
     * Union of all options' trigger names, in the key set's iteration order.
     */
    public Name[] getTriggerNames() {
        Set nameSet = nameMap.keySet();
        Name[] names = new Name[nameSet.size()];
        Iterator nameIter = nameSet.iterator();
        int i = 0;
        while (nameIter.hasNext()) {
            names[i++] = (Name) nameIter.next();
        }
        return names;
    }

    /**
     * Adds max(n, 8) slots when fewer than n+1 are free, copying the first length ids.
     */
    private void ensureEnough(int n) {
        if (optionIds.length - length > n)
            return;
        if (n < 8)
            n = 8;
        n += optionIds.length;
        int[] newIds = new int[n];
        for (int i = 0; i < length; i++) {
            newIds[i] = optionIds[i];
        }
        optionIds = newIds;
    }

}
