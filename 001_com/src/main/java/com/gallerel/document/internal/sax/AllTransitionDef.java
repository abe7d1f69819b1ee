/*
 * Models an XML Schema all group as a transition definition used to validate SAX events as they
 * stream past. The constructor walks the group's child nodes in the schema, builds or reuses a
 * definition for each member, keeps member ids and their trigger names in parallel arrays, and
 * maps every trigger name to its member index. AllState is the runtime state. Each start element
 * at its level is matched to an unfinished member and a child state is created for it.
 * Child-finish callbacks mark members done in a StatusMap until all are done or an unmatched
 * element closes the group, and members still unfinished at close are reported as skipped.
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

class AllTransitionDef extends TransitionDef {
    /**
     * Node ids of the group's members in schema order, valid up to length. This array is parallel
     * to triggerNames, starts with capacity 5, and is grown together with it by ensureEnough.
     */
    private int[] memberIds = new int[5];
    /**
     * For each member index, the element names that can start that member, as returned by the
     * member's getTriggerNames.
     */
    private Name[][] triggerNames =
        new Name[5][];
    /**
     * Number of filled slots in memberIds and triggerNames.
     */
    protected int length = 0;

    /**
     * Runtime state for one occurrence of the all group. stateType 0 means no member has started,
     * 3 means a member's child state is active in pendingChild, 2 means a member has finished and
     * another may follow, and 1 means the group is finished.
     */
    static class AllState extends SchemaState {
        /**
         * Member index whose repeating child just finished and may repeat on the next start
         * element, or NULL_INT_VALUE. postStartEvent reads and clears it on every call at this
         * level.
         */
        private int mayBeRepeatingOn;
        /**
         * Tracks which members are completed. count is the number still unfinished, so with three
         * members, two setMemberDone calls leave count at 1.
         */
        class StatusMap {
            private boolean memberDone[] = null;
            private int count;

            StatusMap() {
                reset();
            }

            /**
             * The array is sized from owner.length only on the first call; count is reset so that
             * all members are unfinished.
             */
            final void reset() {
                count = owner.length;
                if (memberDone == null) {
                    memberDone = new boolean[count];
                }
                for (int i = 0; i < count; i++) {
                    memberDone[i] = false;
                }
            }

            final boolean isMemberFinished(int member) {
                return memberDone[member];
            }

            final boolean isAllMemberFinished() {
                // Relies on the counter rather than the array, so it turns true once setMemberDone
                // has been called once per member.
                return count == 0;
            }

            final void setMemberDone(int member) {
                memberDone[member] = true;
                --count;
            }
        }

        private StatusMap statusMap;
        private final AllTransitionDef owner;

        AllState(
            AllTransitionDef owner,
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
            mayBeRepeatingOn = SchemaState.NULL_INT_VALUE;
            // Must follow the owner assignment, because StatusMap.reset reads owner.length.
            statusMap = new StatusMap();
            // Announces the group's start to the sink as soon as the state exists, before any
            // member event.
            reportStartSchemaEntity(false);
        }

        public final void postStartEvent(
            Name name,
            int level,
            Attributes atts,
            boolean isShortCut)
            throws SAXException, SchemaConstraintException {
            // filter out events that are not belonged to me in essence
            if (level != this.level)
                return;
            int member;
            TransitionDef transDef;
            // Take and clear the repeat marker so it applies to this start element only; the local
            // copy decides whether a repetition continues.
            int mayBeRepeatingOnValue = mayBeRepeatingOn;
            mayBeRepeatingOn = SchemaState.NULL_INT_VALUE;

            switch (stateType) {
                // First element of the group: the member is found directly from nameMap, with no
                // finished-member check, since none is finished yet.
                case 0 :
                    {
                        member =
                            ((Integer) owner.nameMap.get(name)).intValue();
                        transDef =
                            (TransitionDef) owner.defnMap.get(
                                new Integer(owner.memberIds[member]));
                        // A repeating member gets startRepetition and an optional one gets
                        // startOptional, both keyed by the member's node id, before its child
                        // state is created.
                        if (transDef.mayRepeat())
                            reportStartRepetition(owner.memberIds[member]);
                        else if (transDef.isOccurOnceOrNone())
                            reportStartOptional(owner.memberIds[member]);

                        pendingChild =
                            transDef.createState(
                                stack,
                                this,
                                level,
                                sink,
                                isShortCut,
                                dtValFactory);
                        // stateType is set before the element is forwarded, so the child's finish
                        // callback finds state 3 and is accepted.
                        stateType = 3;
                        pendingChild.postStartEvent(
                            name,
                            level,
                            atts,
                            isShortCut);
                        break;
                    }
                // A new start at this level while a member is still active forces that member to
                // finish, then control falls through to case 2 to match the element as the next
                // member.
                case 3 :
                    {
                        if (pendingChild != null)
                            pendingChild.hardFinish();

                    }
                case 2 :
                    {
                        // memberIndex stays NULL_INT_VALUE unless the element continues a
                        // repetition or matches an unfinished member.
                        int memberIndex = SchemaState.NULL_INT_VALUE;
                        // If a repeating member just finished, check whether this element is one
                        // of its trigger names; names are compared by identity first, then by
                        // equals.
                        if (mayBeRepeatingOnValue
                            != SchemaState.NULL_INT_VALUE) {
                            Name[] names =
                                owner.triggerNames[mayBeRepeatingOnValue];
                            int i;
                            for (i = 0;
                                i < names.length
                                    && (names[i] != name
                                        && !names[i].equals(name));
                                i++) {
                                ;
                            }
                            // The element does not repeat the member: close the repetition,
                            // sending endRepetition directly to the sink when one is set, and mark
                            // the member done.
                            if (i == names.length) {
                                if (sink != null)
                                    sink.endRepetition(
                                        owner.memberIds
                                            [mayBeRepeatingOnValue]);
                                statusMap.setMemberDone(
                                    mayBeRepeatingOnValue);
                                mayBeRepeatingOnValue =
                                    SchemaState.NULL_INT_VALUE;
                            } else
                                memberIndex = mayBeRepeatingOnValue;
                        }
                        // Otherwise, scan the members in order and take the first unfinished one
                        // whose trigger names include the element; finished members are never
                        // matched again.
                        if (memberIndex == SchemaState.NULL_INT_VALUE) {
                            int i = 0;
                            for (i = 0; i < owner.length; i++) {
                                if (!statusMap.isMemberFinished(i)) {
                                    Name[] names = owner.triggerNames[i];
                                    int j;
                                    for (j = 0;
                                        j < names.length
                                            && (names[j] != name
                                                && !names[j].equals(name));
                                        j++) {
                                        ;
                                    }
                                    if (j < names.length)
                                        break;
                                }
                            }
                            // i equals owner.length when no unfinished member matched.
                            if (i < owner.length)
                                memberIndex = i;
                        }

                        if (memberIndex != SchemaState.NULL_INT_VALUE) {
                            transDef =
                                (TransitionDef) owner.defnMap.get(
                                    new Integer(owner.memberIds[memberIndex]));
                        // Start markers are reported only for a fresh member, never for a
                        // continued repetition.
                        if (mayBeRepeatingOnValue
                            == SchemaState.NULL_INT_VALUE) {
                            if (transDef.mayRepeat())
                                    reportStartRepetition(owner.memberIds[memberIndex]);
                            else if (transDef.isOccurOnceOrNone()) {
                                reportStartOptional(owner.memberIds[memberIndex]);
                            } 
                        }

                            pendingChild =
                                transDef.createState(
                                    stack,
                                    this,
                                    level,
                                    sink,
                                    isShortCut,
                                    dtValFactory);
                            stateType = 3;
                            pendingChild.postStartEvent(
                                name,
                                level,
                                atts,
                                isShortCut);
                        } else {
                            // No member accepts the element, so the group ends. The parent is
                            // captured, this state is finished (which reports skips for unfinished
                            // members), and the element is handed to the parent.
                            SchemaState tempParent = parent;
                            hardFinish();
                            // pass it to parent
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
            // An end tag at or above this state's level closes the group. Open and unfinished
            // members are finished and reported before the parent handles the end.
            if (level <= this.level) {
                SchemaState parentHandle = parent;
                hardFinish();
                parentHandle.postEndEvent(name, level);
            }
        }

        public final void postTextData(StringBuffer dataBuf)
            throws SchemaConstraintException {
            // Text is passed straight to the parent.
            parent.postTextData(dataBuf);

        }

        /**
         * Linear search for the member index holding node id id; returns NULL_INT_VALUE if the id
         * is not a member.
         */
        private final int computeMemberIndexOfNodeId(int id) {
            int i;
            for (i = 0; i < owner.length; i++) {
                if (owner.memberIds[i] == id) {
                    break;
                }
            }
            if (i < owner.length)
                return i;
            else
                return SchemaState.NULL_INT_VALUE;
        }

        final void postChildFinishEvent(SchemaState src)
            throws SAXException, SchemaConstraintException {
            // Ignores callbacks unless a child is pending and the caller is that child.
            if (stateType != 3 || pendingChild != src)
                return;
            int memberIndex =
                computeMemberIndexOfNodeId(src.nodeId);
            // A repeating member is not marked done yet. Its index is parked in mayBeRepeatingOn
            // so that the next start element can continue or close the repetition.
            if (pendingChild.mayRepeat())
                {
                mayBeRepeatingOn = memberIndex;
                stateType = 2;
                // the state may not be terminated,
                // but the pendingChild is finished
            } else {
                if (pendingChild.isOccurOnceOrNone())
                    reportEndOptional(pendingChild.nodeId);
                // A non-repeating member is done. When it was the last one, the group finishes at
                // once without waiting for the next element.
                statusMap.setMemberDone(memberIndex);
                
                if (statusMap.isAllMemberFinished()) {
                    stateType = 1;
                    hardFinish();
                } else {
                    stateType = 2;
                }
            }
        }

        private final void handleSkip(int id)
            throws SAXException, SchemaConstraintException {
            TransitionDef transDef =
                (TransitionDef) owner.defnMap.get(new Integer(id));
            handleSkip(transDef);
        }

        final void hardFinish()
            throws SAXException, SchemaConstraintException {

            // Close a repetition left open by the last member and count that member as done.
            if (mayBeRepeatingOn != SchemaState.NULL_INT_VALUE) {
                reportEndRepetition(owner.memberIds[mayBeRepeatingOn]);
                statusMap.setMemberDone(mayBeRepeatingOn);
            }

            // Every member still unfinished is reported through handleSkip, using its definition
            // looked up by node id.
            if (!statusMap.isAllMemberFinished()) {
                for (int i = 0; i < owner.length; i++) {
                    if (!statusMap.isMemberFinished(i)) {
                        handleSkip(owner.memberIds[i]);
                    }
                }
            }
            stateType = 1;
            super.hardFinish();
        }
    }

    /**
     * Builds the group definition for schema node id under parent parId, registering itself in map
     * first so that lookups by id during member construction find it. A member not yet in map must
     * be an element node (type 1). Any other node type raises SchemaConstraintException code 2,
     * and an element that may repeat raises code 3. Members already in map are reused without
     * these checks.
     */
    public AllTransitionDef(
        XdiSchema schema,
        int parId,
        int id,
        DefinitionMap map,
        NameTable nameTable)
        throws SchemaConstraintException {
        super(schema, parId, id, map, nameTable);
        map.put(new Integer(id), this);
        int nextStep = schema.getFirstChildElem(id);
        while (nextStep != -1) {
            // populate the member ids
            ensureEnough(1);
            // Claim the next slot after ensureEnough has made room.
            int currentIdx = length++;
            memberIds[currentIdx] = nextStep;
            TransitionDef transDef =
                (TransitionDef) map.get(new Integer(nextStep));
            if (transDef == null) {
                int nodeType = schema.getNodeType(nextStep);
                switch (nodeType) {
                    case 1 :
                        {
                            transDef =
                                new ElementTransitionDef(
                                    schema,
                                    id,
                                    nextStep,
                                    map,
                                    nameTable);
                            if (transDef.mayRepeat) {
                                throw new SchemaConstraintException(
                                    3,
                                    this);
                            }
                            break;
                        }
                    default :
                        {
                            throw new SchemaConstraintException(
                                2,
                                this);
                        }
                }
            }
            // Each trigger name maps to its member index; when two members share a name, the later
            // member's index wins in nameMap.
            triggerNames[currentIdx] = transDef.getTriggerNames();
            // populate the map from names to indicies
            Name[] names = triggerNames[currentIdx];
            for (int i = 0; i < names.length; i++) {
                nameMap.put(names[i], new Integer(currentIdx));
            }
            // advance to next step 
            nextStep = schema.getNextSibling(nodeId, nextStep);
        }
        // determine whether I may not show up
        if (schema.getNodeMinOccurs(parId, nodeId) != 0) {
            // With a nonzero minOccurs, the group may be absent only when every member may be
            // absent; one required member leaves mayNotShowUp unset.
            int i;
            for (i = 0; i < length; i++) {
                TransitionDef transDef =
                    (TransitionDef) map.get(new Integer(memberIds[i]));
                if (!transDef.getMayNotShowUp()) {
                    // as long as one of members must show up
                    break;
                }
            }
            if (i == length)
                // no one must show up
                mayNotShowUp = true;
        } else
            mayNotShowUp = true;
    }

    /**
     * Runtime states are non-shadow and carry the validator factory; isShortCut is not used here.
     */
    SchemaState createState(
        Stack stack,
        SchemaState parent,
        int level,
        SchemaHandler sink,
        boolean isShortCut,
        DatatypeValidatorFactory dtValFactory) {
        return new AllState(
            this,
            stack,
            parent,
            level,
            sink,
            false,
            dtValFactory);
    }

    /**
     * Shadow states pass isShadow as true and no datatype validator factory.
     */
    SchemaState createShadowState(
        Stack stack,
        SchemaState parent,
        int level,
        SchemaHandler sink)
    {
        return new AllState(
            this,
            stack,
            parent,
            level,
            sink,
            true,
            null);
    }

    /**
     * Collects the keys of nameMap, which are every member's trigger names, in the set's iteration
     * order.
     */
    Name[] getTriggerNames() {
        Set nameSet = nameMap.keySet();
        Name[] names = new Name[nameSet.size()];
        Iterator nameIter = nameSet.iterator();
        int i = 0;
        while (nameIter.hasNext()) {
            names[i++] = (Name) nameIter.next();
        }
        return names;
    }

    void printDefn(PrintStream ps) {
    }

    boolean isInstanceConstruct() {
        return false;
    }

    /**
     * Grows both parallel arrays when fewer than n+1 free slots remain, adding max(n, 8) slots.
     * With capacity 5 and length 4, the free count 5-4=1 is not greater than 1, so capacity
     * becomes 8+5=13 and the first length entries are copied over.
     */
    private void ensureEnough(int n) {
        if (memberIds.length - length > n)
            return;
        if (n < 8)
            n = 8;
        n += memberIds.length;
        int[] newIds = new int[n];
        Name[][] newNames = new Name[n][];
        for (int i = 0; i < length; i++) {
            newIds[i] = memberIds[i];
            newNames[i] = triggerNames[i];
        }
        memberIds = newIds;
        triggerNames = newNames;
    }

}
