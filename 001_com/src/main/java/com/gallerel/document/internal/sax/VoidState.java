/*
 * Root state of a run: it owns the datatype validator factory passed to the top-level state it
 * creates, and on its first start event builds that state from the definition map and forwards the
 * event to it. Later start events and all end events are dropped; when the top-level child
 * finishes, the root moves to its end state.
 */
package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;

import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidatorFactoryImpl;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 *  Root state that creates the state for the top level schema construct
 *  on the first start event.
 */
public class VoidState extends SchemaState
{
    private final int childId;
    private final DefinitionMap defnMap;

    public VoidState(
        Stack            stack,
        SchemaState      parent,
        int              level,
        SchemaHandler    sink,
        DefinitionMap    defnMap,
        int              childId)
    {
        // No transition definition and node id 0; the factory registry is expanded to the full set
        // before any child state uses it.
        super(stack, parent, level, null, 0, sink, false,
                        new DatatypeValidatorFactoryImpl());
        
        ((DatatypeValidatorFactoryImpl)dtValFactory).
                                    expandRegistryToFullSchemaSet();
        this.defnMap = defnMap;
        this.childId = childId;
    }

    public void postStartEvent(
        Name                     name,
        int                      level,
        Attributes               atts,
        boolean                  isShortCut) throws SAXException,
                                                    SchemaConstraintException
    {
        if (stateType == STATE_TYPE_START)
        {
            TransitionDef transDef = (TransitionDef)defnMap.get(
                                                new Integer(childId));
            pendingChild = transDef.createState(
                stack, this, level, sink, isShortCut, dtValFactory);
            stateType = STATE_TYPE_WAIT_CHILD;
            pendingChild.postStartEvent(name, level, atts, isShortCut);
        }
    }

    public void postEndEvent(Name name, int level)
    {
    }

    void postChildFinishEvent(SchemaState src)
    {
        // Only the pending child's finish is accepted; afterwards the root stays in END and
        // ignores further start events.
        if ((stateType == STATE_TYPE_WAIT_CHILD) && (pendingChild == src))
        {
            stateType = STATE_TYPE_END;
            pendingChild = null;
        }
    }
}
