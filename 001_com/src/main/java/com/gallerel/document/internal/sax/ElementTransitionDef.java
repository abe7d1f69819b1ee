/*
 * Builds the definition of one schema element and, at parse time, tracks one instance of it. The
 * constructor reads the element's name, namespace, attributes, content type and first child
 * construct from the schema, creating the definitions it needs in the shared map. ElementState
 * then runs a small state machine driven by start, end, text and child-finish events: it validates
 * and reports attributes on its own start event, hands direct children to a state created from the
 * content model definition, checks or forwards text, and on finish closes any open repetition or
 * optional marker before the superclass finish.
 */
package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidator;
import org.apache.xerces.validators.datatype.DatatypeValidatorFactory;
import org.apache.xerces.validators.datatype.DatatypeValidatorFactoryImpl;
import org.apache.xerces.validators.datatype.XMLException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ElementTransitionDef extends TransitionDef {
    /**
     * Holds the single name that starts this element, built with the schema namespace when there
     * is one.
     */
    private final Name[] triggerNames = new Name[1];
    private final int contentType;
    /**
     * Node id of the first child construct, or -1 when the content type is 8192 or 4096 or the
     * element has no child construct.
     */
    private final int contentModel;
    /**
     * Attribute node ids in schema order, grown by ensureEnough; only the first length slots are
     * valid.
     */
    private int[] attrIds = new int[5];
    private int length = 0;

    static class ElementState extends SchemaState {
        /**
         * Definition of the content model, looked up once from the shared map; null when
         * contentModel is -1.
         */
        private final TransitionDef contentModelTransDef;
        /**
         * Set once text has been sent, so hardFinish does not report an empty value as well.
         */
        private boolean isTextFired;
        /**
         * A shortcut instance skips attribute handling and, in hardFinish, the closing of content
         * markers.
         */
        private final boolean isShortCut;
        private final ElementTransitionDef outer;

        ElementState (ElementTransitionDef outer,
                      Stack stack,
                      SchemaState parent,
                      int level,
                      SchemaHandler sink,
                      boolean isShadow,
                      boolean isShortCut,
                      DatatypeValidatorFactory dtValFactory) {
            super(stack, parent, level, outer, outer.nodeId, sink,
                  isShadow, dtValFactory);
            this.outer = outer;
            this.isTextFired = false;
            this.isShortCut = isShortCut;
            if (outer.contentModel != -1) {
                this.contentModelTransDef =
                        (TransitionDef) outer.defnMap.get(
                                                          new Integer(outer
                                                                      .contentModel));
            } else {
                this.contentModelTransDef = null;
            }
            // The start of the entity is reported on creation, before any attribute events.
            reportStartSchemaEntity(isShortCut);
        }

        public void postStartEvent (Name name,
                                    int level,
                                    Attributes atts,
                                    boolean isShortCut)
            throws SAXException,
                   SchemaConstraintException {
            Integer idx;
            // States as the code uses them: 0 until the element's own start event, 1 when no more
            // child elements are allowed, 2 when a direct child may start, 3 while a child state
            // is pending.
            switch (this.stateType) {
            case 0:
                // The start event forwarded by the parent is at this state's own level; other
                // levels are ignored while in state 0.
                if (level == this.level) {
                    if (isShortCut) {
                        this.stateType = 1;
                    } else {
                        handleAttributes(atts);
                        if (this.outer.contentModel == -1) {
                            this.stateType = 1;
                        } else {
                            // mayRepeat is checked first, so a repetition marker wins over an
                            // optional one; hardFinish checks in the same order, so the end marker
                            // matches the start marker.
                            if (this.contentModelTransDef.mayRepeat()) {
                                reportStartRepetition(this.outer.contentModel);
                            } else if (this.contentModelTransDef
                                    .isOccurOnceOrNone()) {
                                reportStartOptional(this.outer.contentModel);
                            }

                            this.stateType = 2;
                        }
                    }
                }
                break;
            case 1:
                // Any deeper start event once children are closed is an extraneous element, for
                // example a second child after a non-repeating one has finished.
                if (level > this.level) {
                    throw new SchemaConstraintException(
                                                        SchemaConstraintException.EXTRANEOUS_ELEMENT_FOUND,
                                                        getTransitionDef());
                }
                break;
            case 2:
                // Only direct children are matched here; a pending child receives deeper events
                // while in state 3.
                if (level == this.level + 1) {
                    // a child is being created
                    idx = (Integer) this.outer.nameMap.get(name);
                    if (idx != null) {
                        // The child state is created from the content model definition rather than
                        // from the named element, and the start event is forwarded so that state
                        // sees it first.
                        this.pendingChild =
                            this
                            .contentModelTransDef.createState(this.stack,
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
                    } else {
                        // A direct child whose name is not among the content model's trigger names
                        // is rejected.
                        throw new SchemaConstraintException(
                                                            SchemaConstraintException.EXTRANEOUS_ELEMENT_FOUND,
                                                            "Element \""
                                                            + name.getLocalPart()
                                                            + "\" is extraneous.",
                                                            getTransitionDef(),
                                                            0);
                    }
                }
                break;
            default:
            }
        }

        public void postEndEvent (Name name, int level)
            throws SAXException,
                   SchemaConstraintException {
            // Only this element's own end event finishes it; ends of deeper elements are ignored.
            if (level == this.level) {
                hardFinish();
            }
        }

        void postChildFinishEvent (SchemaState src) {
            if (this.stateType != 3) {
                return;
            }
            // A repeating child sends the state back to 2 so another matching start creates a
            // fresh child state; otherwise children are closed.
            if (this.pendingChild == src) {
                if (this.pendingChild.mayRepeat()) {
                    this.stateType = 2;
                } else {
                    this.stateType = 1;
                    this.pendingChild = null;
                }
            }
        }

        public void postTextData (StringBuffer dataBuf)
            throws SchemaConstraintException {
            // With no content model and content type 8192, the text is collapsed as needed and
            // validated against the element's simple type, and the possibly changed buffer is what
            // the sink receives.
            if (this.outer.getContentModel() == -1) {
                if (this.outer.getContentType() == 8192) {
                    try {
                        dataBuf = validateData(this.nodeId, dataBuf);
                    } catch (XMLException e) {
                        throw new SchemaConstraintException(
                                                            SchemaConstraintException.INVALID_DATATYPE_VALUE,
                                                            null,
                                                            getTransitionDef(),
                                                            0,
                                                            e);
                    }
                    if (this.sink != null) {
                        this.sink.textData(dataBuf);
                    }
                    this.isTextFired = true;
                    return;
                }

                if (this.outer.getContentType() == 4096) {
                }
            }

            // Type 32768 passes text through unchanged; type 16384 accepts only whitespace and
            // drops it without reporting; any other case, including non-whitespace under 16384, is
            // an error.
            if (this.outer.getContentType() == 32768) {
                // send pure text data
                if (this.sink != null) {
                    this.sink.textData(dataBuf);
                }
                return;
            } else if (this.outer.getContentType() == 16384) {
                // only whitespaces are allowed
                int i = 0;
                int length = dataBuf.length();
                for (; i < length; i++) {
                    char nth = dataBuf.charAt(i);
                    if (!isXMLWhiteSpace(nth)) {
                        break;
                    }
                }
                // For example " \n" reaches i == length and is accepted, while " x" stops at i ==
                // 1 and is rejected.
                if (i == length) {
                    return;
                }
            }
            throw new SchemaConstraintException(
                                                SchemaConstraintException.TEXT_NOT_ALLOWED_HERE,
                                                getTransitionDef());
        }

        void hardFinish () throws SAXException, SchemaConstraintException {
            // State 0 here means no start event at this level was processed, so the element is
            // finished with an empty attribute list, which fails on a required attribute unless
            // this is a shadow state, and its content model is skipped.
            if (this.stateType == 0) {
                handleAttributes(new AttributesImpl());
                if (this.contentModelTransDef != null) {
                    handleSkip(this.contentModelTransDef);
                }
            } else if (!this.isShortCut) {
                // A pending child is finished first so its end events come before this element's
                // closing markers.
                if (this.stateType == 3) {
                    this.pendingChild.hardFinish();
                }

                if (this.outer.contentModel != -1) {
                    if (this.contentModelTransDef.mayRepeat()) {
                        reportEndRepetition(this.outer.contentModel);
                    } else if (this.contentModelTransDef.isOccurOnceOrNone()) {
                        reportEndOptional(this.outer.contentModel);
                    }
                } else if (this.outer.contentType == 8192
                        && !this.isTextFired) {
                    postTextData(new StringBuffer(""));
                }
            }

            // Marked 1 so no further children are accepted, then the superclass completes the
            // finish.
            this.stateType = 1;
            super.hardFinish();
        }

        private void reportStartAttributeList (int id, int length) {
            if (this.sink != null) {
                this.sink.startAttributeList(id, length);
            }
        }

        private void reportEndAttributeList (int id) {
            if (this.sink != null) {
                this.sink.endAttributeList(id);
            }
        }

        private void reportStartAttribute (int id,
                                           int nth,
                                           boolean isShadow) {
            if (this.sink != null) {
                if (isShadow) {
                    this.sink.startShadowAttribute(id, nth);
                } else {
                    this.sink.startAttribute(id, nth);
                }
            }
        }

        private void reportEndAttribute (int id, boolean isShadow) {
            if (this.sink != null) {
                if (isShadow) {
                    this.sink.endShadowAttribute(id);
                } else {
                    this.sink.endAttribute(id);
                }
            }
        }

        private void reportAttributeValue (int id, String attrValue) {
            if (this.sink != null) {
                this.sink.attributeValue(id, attrValue);
            }
        }

        /**
         * Reports every declared attribute in schema order, once each, whether or not the instance
         * has it; missing ones go out as shadow attributes with a null value.
         */
        private void handleAttributes (Attributes atts)
            throws SAXException,
                   SchemaConstraintException {
            int i;
            // An element with no declared attributes rejects any attribute on the instance.
            if (this.outer.length == 0) {
                if (atts.getLength() > 0) {
                    throw new SchemaConstraintException(
                                                        SchemaConstraintException.EXTRANEOUS_ATTRIBUTE_FOUND,
                                                        this.outer);
                } else {
                    return;
                }
            }
            Name targetName;
            AttributeTransitionDef transDef;
            int attrId;
            String attrValue;
            boolean isShadowAttr;

            reportStartAttributeList(this.nodeId, this.outer.length);
            int count = 0;
            for (i = 0; i < this.outer.length; i++) {
                attrValue = null;
                attrId = this.outer.attrIds[i];
                transDef =
                        (AttributeTransitionDef) this
                        .outer.defnMap.get(new Integer(attrId));
                targetName = transDef.getName();
                if (targetName.getNamespace() == null) {
                    attrValue = atts.getValue(targetName.getLocalPart());
                } else {
                    // First check for the current namespace, then consider the
                    // "" namespace
                    attrValue = atts.getValue(targetName.getNamespace(),
                                              targetName.getLocalPart());
                    String elementNamespace = this.outer
                            .triggerNames[0].getNamespace();

                    // Accepts the attribute without the namespace if it
                    // is under the element's one
                    if (attrValue == null
                            && elementNamespace != null
                            && elementNamespace
                            .equals(targetName.getNamespace())) {
                        attrValue = atts.getValue(targetName.getLocalPart());
                    }
                }
                // A missing attribute becomes a shadow attribute; only present ones are counted
                // and validated.
                isShadowAttr = (attrValue == null);
                if (!isShadowAttr) {
                    count++;
                    try {
                        StringBuffer dataBuf = new StringBuffer(attrValue);
                        dataBuf = validateData(attrId, dataBuf);
                        attrValue = dataBuf.toString();
                    } catch (XMLException e) {
                        throw new SchemaConstraintException(
                                                            SchemaConstraintException.INVALID_DATATYPE_VALUE,
                                                            null,
                                                            transDef,
                                                            0,
                                                            e);
                    }
                }
                // A required attribute may be missing only in a shadow state.
                if (!isShadow()
                        && transDef.isOccurOnceExact()
                        && isShadowAttr) {
                    throw new SchemaConstraintException(
                                                        SchemaConstraintException.ATTRIBUTE_MUST_SHOWUP,
                                                        transDef);
                }

                reportStartAttribute(attrId, i, isShadowAttr);
                reportAttributeValue(attrId, attrValue);
                reportEndAttribute(attrId, isShadowAttr);
            }
            // Instance attributes not matched by any declared one are caught by count, e.g.
            // declared a and b with instance a and c gives count 1 against length 2. The check
            // runs after the attribute events have been sent, so the list end is not reported in
            // that case.
            if (atts.getLength() > count) {
                throw new SchemaConstraintException(
                                                    SchemaConstraintException.EXTRANEOUS_ATTRIBUTE_FOUND,
                                                    this.outer);
            }

            reportEndAttributeList(this.nodeId);
        }

        // The definition of white space for XML.
        private boolean isXMLWhiteSpace (char c) {
            return (c == 0x20 || c == 0x09 || c == 0x0D || c == 0x0A);
        }

        /**
         * Collapses each whitespace run to its first character, then trims one character at each
         * end, which is enough once runs are single. Example: "  a \n b  " becomes " a b " then "a
         * b". The kept character is not changed, so a single tab stays a tab; the buffer is
         * changed in place.
         */
        private StringBuffer collapseData (StringBuffer data) {
            boolean prevCharWS = false;

            int length = data.length();

            int i = 0;
            while (i < length) {
                char curChar = data.charAt(i);
                if (isXMLWhiteSpace(curChar)) {
                    if (prevCharWS) {
                        // remove this character
                        data.deleteCharAt(i);
                        // Stepping back after a deletion keeps i on the character that shifted
                        // into this slot.
                        i--;
                        length--;
                    } else {
                        prevCharWS = true;
                    }
                } else {
                    prevCharWS = false;
                }
                i++;
            }

            if (length > 0 && isXMLWhiteSpace(data.charAt(0))) {
                // remove first character
                data.deleteCharAt(0);
                length--;
            }

            if (length > 0 && isXMLWhiteSpace(data.charAt(length - 1))) {
                // remove last character
                data.deleteCharAt(length - 1);
                length--;
            }

            return data;
        }

        /**
         * Looks up the simple type name for the node id, gets its validator from the factory,
         * which must be a DatatypeValidatorFactoryImpl, and validates the text; a failure reaches
         * the caller as XMLException.
         */
        private StringBuffer validateData (int id, StringBuffer data)
            throws XMLException {
            String dataTypeName = this.outer.schema.getNodeSimpleType(id);
            DatatypeValidator dtValidator =
                    ((DatatypeValidatorFactoryImpl) (this.dtValFactory))
                    .getDatatypeValidator(dataTypeName);

            // string does not get whitespace collapsed
            if (!dataTypeName.equals("string")) {
                data = collapseData(data);
            }

            dtValidator.validate(data.toString(), null);
            return data;
        }
    }

    /**
     * Builds and registers the definitions reachable from this element; the map is shared with
     * every definition created here.
     */
    public ElementTransitionDef (XdiSchema schema,
                                 int parId,
                                 int id,
                                 DefinitionMap map,
                                 NameTable nameTable)
        throws SchemaConstraintException {
        super(schema, parId, id, map, nameTable);
        String ns = schema.getNamespace(this.nodeId);
        if (ns != null) {
            this.triggerNames[0] =
                nameTable.createName(schema.getNodeName(this.nodeId), ns);
        } else {
            this.triggerNames[0] =
                nameTable.createName(schema.getNodeName(this.nodeId));
        }

        // Registered before attributes and content are built, so a lookup of this id during that
        // construction finds this instance instead of building another.
        map.put(new Integer(id), this);
        this.length = 0;

        int attr;
        if ((attr = schema.getFirstAttribute(id)) != -1) {
            // Each attribute id is stored at index length, which is also passed to its definition
            // as its position, then incremented; handleAttributes later fetches that definition
            // from the map by id.
            for (; attr != -1; attr = schema.getNextSibling(id, attr)) {
                ensureEnough(1);
                this.attrIds[this.length] = attr;
                new AttributeTransitionDef(schema,
                                           id,
                                           attr,
                                           this.length++,
                                           map,
                                           nameTable);
            }
        }
        this.contentType = schema.getContentType(id);

        // These two content types take no child construct, so contentModel is -1.
        if (this.contentType == 8192
                || this.contentType == 4096) {
            this.contentModel = -1;
        } else {
            this.contentModel = schema.getFirstChildElem(id);
            if (this.contentModel == -1) {
                // Parent id 0 is the id the document definition uses, so a root element is never
                // marked as possibly absent.
                if (parId != 0
                        && schema.getNodeMinOccurs(parId, this.nodeId) == 0) {
                    this.mayNotShowUp = true;
                }
                return;
            }

            TransitionDef transDef;
            // An existing definition for the content model id is reused; otherwise one is built by
            // the schema node type, as an element, sequence, all or choice definition.
            if ((transDef = (TransitionDef) map
                    .get(new Integer(this.contentModel))) == null) {
                int nodeType = schema.getNodeType(this.contentModel);
                switch (nodeType) {
                case 1:
                    transDef =
                        new ElementTransitionDef(schema,
                                                 id,
                                                 this.contentModel,
                                                 map,
                                                 nameTable);
                    break;
                case 4:
                    transDef =
                        new SequenceTransitionDef(schema,
                                                  id,
                                                  this.contentModel,
                                                  map,
                                                  nameTable);
                    break;
                case 5:
                    transDef =
                        new AllTransitionDef(schema,
                                             id,
                                             this.contentModel,
                                             map,
                                             nameTable);
                    break;
                case 6:
                    transDef =
                        new ChoiceTransitionDef(schema,
                                                id,
                                                this.contentModel,
                                                map,
                                                nameTable);
                    break;
                default:
                    transDef = null;
                }
            }

            // The content model's trigger names become the names this element accepts for direct
            // children; the 0 values are never read here.
            Name[] names = transDef.getTriggerNames();
            for (int i = 0; i < names.length; i++) {
                this.nameMap.put(names[i],
                                 new Integer(0));
            }
        }

        // Same absence rule as above, for elements that do have a content model or whose content
        // type takes none.
        if (parId != 0
                && schema.getNodeMinOccurs(parId, this.nodeId) == 0) {
            this.mayNotShowUp = true;
        }
    }

    SchemaState createState (Stack stack,
                             SchemaState parent,
                             int level,
                             SchemaHandler sink,
                             boolean isShortCut,
                             DatatypeValidatorFactory dtValFactory) {
        return new ElementState(this, stack, parent, level,
                                sink, false, isShortCut, dtValFactory);
    }

    SchemaState createShadowState (Stack stack,
                                   SchemaState parent,
                                   int level,
                                   SchemaHandler sink) {
        // Shadow states are never shortcuts and have no validator factory.
        return new ElementState(this, stack, parent, level, sink, true, false, null);
    }

    boolean isInstanceConstruct () {
        return true;
    }

    public final int getContentModel () {
        return this.contentModel;
    }

    /**
     * Reads the content type from the schema on each call rather than from the field.
     */
    public final int getContentType () {
        return this.schema.getContentType(this.nodeId);
    }

    public void printDefn (PrintStream ps) {
        ps.println("Element " + this.triggerNames[0].getLocalPart());
        ps.print("  nodeId=" + this.nodeId);

        if (this.contentModel != -1) {
            ps.print(" contentModel=" + this.contentModel);
            ps.print("  recognizes");
            Iterator mapIter = this.nameMap.entrySet().iterator();
            while (mapIter.hasNext()) {
                Map.Entry entry = (Map.Entry) mapIter.next();
                Name name = (Name) entry.getKey();
                ps.print(" " + name.getLocalPart());
            }
            ps.println("");
        } else {
            ps.print(" type=simple ");
            ps.println("nonEmptyLeaf=" + this.isNonEmptyLeaf);
        }
    }

    public Name[] getTriggerNames () {
        return this.triggerNames;
    }

    /**
     * Grows attrIds unless more than n slots are free: with capacity 5 and 4 ids stored, 5 - 4 > 1
     * fails, so n becomes 8 and the new array has 8 + 5 = 13 slots, with the 4 ids copied over.
     */
    private void ensureEnough (int n) {
        if (this.attrIds.length - this.length > n) {
            return;
        }

        if (n < 8) {
            n = 8;
        }

        n = n + this.attrIds.length;
        int[] newIds = new int[n];
        for (int i = 0; i < this.length; i++) {
            newIds[i] = this.attrIds[i];
        }
        this.attrIds = newIds;
    }
}
