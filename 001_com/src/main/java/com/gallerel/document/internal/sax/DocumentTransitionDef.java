/*
 * Defines the document level of the transition definitions: it registers itself under its node id,
 * builds or reuses the root element's definition and records the root element's trigger names as
 * the names it recognizes. At parse time its DocumentState waits for a start event whose name is
 * recognized, creates the root element's state, forwards that event to it and, once that child
 * reports it has finished, ignores further start events.
 */
package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidatorFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocumentTransitionDef extends TransitionDef {
    /**
     * Node id of the schema's root element; -1 when the schema names none, in which case nothing
     * is recognized.
     */
    private int rootElement;

    static class DocumentState extends SchemaState {
        private final DocumentTransitionDef outer;

        DocumentState (DocumentTransitionDef outer,
                       Stack stack,
                       SchemaState parent,
                       int level,
                       SchemaHandler sink,
                       DatatypeValidatorFactory dtValFactory) {
            // The outer definition and its node id describe this state, and it is never a shadow
            // state.
            super(stack, parent, level, outer, outer.nodeId, sink, false,
                  dtValFactory);
            this.outer = outer;
        }

        public void postStartEvent (Name name,
                                    int level,
                                    Attributes atts,
                                    boolean isShortCut)
            throws SAXException,
                   SchemaConstraintException {
            // Only the first recognized start event is acted on; after the root child is created
            // the state moves to 3, then to 1, and start events are ignored in both.
            if (this.stateType == 0) {
                Integer index = (Integer) this.outer.nameMap.get(name);
                if (index != null) {
                    TransitionDef transDef =
                            (TransitionDef) this
                            .outer.defnMap.get(
                                               new Integer(
                                                           this.outer
                                                           .rootElement));
                    // The event is forwarded right after creation so the root element's state sees
                    // its own start event and handles its attributes.
                    this.pendingChild =
                        transDef.createState(this.stack,
                                             this,
                                             level,
                                             this.sink,
                                             isShortCut,
                                             this.dtValFactory);
                    this.stateType = 3;
                    this.pendingChild.postStartEvent(name,
                                                     level,
                                                     atts,
                                                     isShortCut);
                }
            }
        }

        /**
         * End events change nothing at document level.
         */
        public void postEndEvent (Name name, int level) { }

        /**
         * Only a finish from the pending root child counts; other sources leave the state
         * unchanged.
         */
        void postChildFinishEvent (SchemaState src) {
            if (this.stateType == 3
                    && this.pendingChild == src) {
                this.stateType = 1;
                this.pendingChild = null;
            }
        }
    }

    DocumentTransitionDef (XdiSchema schema, NameTable nameTable)
        throws SchemaConstraintException {
        // Parent id and node id are both 0, and a fresh map with capacity 128 is created here and
        // shared with every definition built below.
        super(schema, 0, 0, new DefinitionMap(schema, nameTable, 128),
              nameTable);
        // Registered first so later lookups by this node id find it.
        this.defnMap.put(new Integer(this.nodeId),
                         this);
        this.rootElement = schema.getRootElement();
        if (this.rootElement == -1) {
            return;
        }
        TransitionDef transDef;
        // An existing definition for the root id is reused; otherwise building the
        // ElementTransitionDef registers it, and the definitions it builds, in the shared map.
        if ((transDef = (TransitionDef) this
                .defnMap.get(new Integer(this.rootElement))) == null) {
            transDef =
                new ElementTransitionDef(schema,
                                         0,
                                         this.rootElement,
                                         this.defnMap,
                                         nameTable);
        }

        // Each trigger name maps to 0; postStartEvent only checks that the key is present.
        Name[] names = transDef.getTriggerNames();
        for (int i = 0; i < names.length; i++) {
            this.nameMap.put(names[i],
                             new Integer(0));
        }
    }

    SchemaState createState (Stack stack,
                             SchemaState parent,
                             int level,
                             SchemaHandler sink,
                             boolean isShortCut,
                             DatatypeValidatorFactory dtValFactory) {
        return new DocumentState(this, stack, parent, level, sink, dtValFactory);
    }

    SchemaState createShadowState (Stack stack,
                                   SchemaState parent,
                                   int level,
                                   SchemaHandler sink) {
        // A shadow document state is an ordinary DocumentState with no validator factory.
        return createState(stack, parent, level, sink, false, null);
    }

    boolean isInstanceConstruct () {
        return true;
    }

    /**
     * Empty, since no element name ever starts the document itself.
     */
    Name[] getTriggerNames () {
        return new Name[] { };
    }

    void printDefn (PrintStream ps) {
        ps.println("Document");
        ps.print("  recognizes");

        Iterator mapIter = this.nameMap.entrySet().iterator();
        while (mapIter.hasNext()) {
            Map.Entry entry = (Map.Entry) mapIter.next();
            Name name = (Name) entry.getKey();
            ps.print(" " + name.getLocalPart());
        }
        ps.println("");
    }
}
