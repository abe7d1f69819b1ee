package com.gallerel.document.dom;

import com.gallerel.document.internal.InternalDocumentFormatException;
import com.gallerel.document.internal.ItemAccess;
import com.gallerel.document.internal.sax.ContextAnnotator;
import com.gallerel.document.internal.sax.DocumentTransitionDef;
import com.gallerel.document.internal.sax.SchemaHandler;
import com.gallerel.document.schema.XdiSchema;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The internal format builder. Receives SAX events from the content
 * annotator and interprets them to create the internal format DOM.
 */
class IntFmtBuilder
    extends DefaultHandler
    implements SchemaHandler
{

    /** The XDI schema for this builder's document. **/
    final XdiSchema schema;
    /** The document transition definition for this document. **/
    final DocumentTransitionDef docTransDef;
    /** The content annotator feeding this builder. **/
    final ContextAnnotator annot;

    /* The document access object for DOM access. */
    private ItemAccess ia;
    /* The name of the document just built. */
    private String docName;
    /* The stack of current repetitions. */
    private final Stack refNodes;
    /* The stack of choice/switch nodes in progress. */
    private final Stack choiceNodes;
    /* The DOM document node. */
    private DocumentImpl docNode;
    /* The current node in the build process. */
    private NodeImpl currentNode;
    /* Flag to record whether or no the next entity is optional. */
    private boolean isOptionalSchemaEntity;

    /* Optional PrintStream for tracing the received events. */
    PrintStream ps = null;
    /* Last locator received from parser. */
    Locator docLocator = null;

    /** Build with no trace buffer. **/
    public IntFmtBuilder(ContextAnnotator annot) {
        // Every event from annot.parse in buildDocument reaches this builder only because it
        // registers itself here, before any parse can start.
        this.annot = annot;
        docTransDef = annot.getDocumentTransitionDef();
        schema = docTransDef.getSchema();

        // The schema comes from the annotator's transition definition, so the builder and the
        // annotator always work against the same schema.
        annot.setContentHandler(this);

        // Initialise DOM building state.
        ia = null;
        docNode = null;
        currentNode = null;
        isOptionalSchemaEntity = false;
        refNodes = new Stack();
        choiceNodes = new Stack();
    }


    /** Build with trace buffer. **/
    public IntFmtBuilder(ContextAnnotator annot, PrintStream ps) {
        this(annot);
        this.ps = ps;
    }


    /**
     * docName must be stored before parsing, because startDocument reads it when it creates the
     * document. If ia was never created, this returns null and nothing is
     * flushed.
     */
    public ItemAccess buildDocument(InputSource is, String docName)
        throws IOException, SAXException,
               InternalDocumentFormatException
    {
        this.docName = docName;
        annot.parse(is);
        if (this.ia != null) {
            this.ia.flush();
        }
        return this.ia;
    }


    // --------------------------------------------------------------------
    // Implementation of SchemaHandler
    //

    /**
     * Receive notification of a Repetition node start.
     * <p>
     * This is called when the parser encounters a repeating element
     * in the schema. The nodeId specifies which repeating element was
     * identified.
     * <p>
     * Only a node id is provided, the event is not matched to a
     * specific item in the stream.
     *
     * @param nodeId the repetition nodeId
     */

    public void startRepetition(int nodeId) {
        if (ps != null) {
            ps.println("startRepetition " + nodeId);
        }
        // Record the start of the repeating node.
        currentNode = NodeImpl.createNodeReference(currentNode,
                                                   nodeId);

        // Remember the repetition so that following schema entities
        // can be counted against it.
        refNodes.push(currentNode);
    }

    /**
     * Receive notification of a Repetition node's end.
     *
     * @param nodeId the repetition nodeId
     */

    public void endRepetition(int nodeId) {
        if (ps != null) {
            ps.println("endRepetition " + nodeId);
        }
        // This pops the entry pushed by the matching startRepetition. Unbalanced events would pop
        // the root entry from startDocument, and the next peek in doStartSchemaEntity would then
        // throw EmptyStackException.
        refNodes.pop();
        // Leaving the repetition makes its parent current again, which undoes the move made in
        // startRepetition.
        currentNode = currentNode.getIntParentNode();
    }

    /**
     * Receive notification of an Optional start.
     *
     * @param nodeId the optional nodeId.
     */

    public void startOptional(int nodeId) {
        if (ps != null) {
            ps.println("startOptional " + nodeId);
        }
        // The flag stays set until the next attribute or schema entity is created. endOptional
        // does not clear it.
        isOptionalSchemaEntity = true;
    }

    /**
     * Receive notification of an Optional end.
     *
     * @param nodeId the optional nodeId.
     */

    public void endOptional(int nodeId) {
        if (ps != null) {
            ps.println("endOptional " + nodeId);
        }
    }

    // -------- Detailed functions follow.

    /**
     * Receive notification of the start of an element's attributes.
     *
     * @param nodeId
     * @param length
     */

    public void startAttributeList(int nodeId, int length) {
        if (ps != null) {
            ps.println("startAttributeList " + nodeId + " length=" + length);
        }
        // doStartAttribute casts the current node to AllNode, so attribute events are only handled
        // between startAttributeList and endAttributeList.
        currentNode = NodeImpl.createIntNode(currentNode,
                                              nodeId,
                                              false,
                                              false);
    }

    /**
     * Receive notification of the end of an element's attributes.
     *
     * @param nodeId
     */

    public void endAttributeList(int nodeId) {
        if (ps != null) {
            ps.println("endAttributeList " + nodeId);
        }
        currentNode = currentNode.getIntParentNode();
    }

    /**
     * Receive notification of an attribute.
     *
     * @param nodeId the attribute nodeId
     * @param nth the attribute's id (position) in the attribute list.
     */

    public void startAttribute(int nodeId, int nth) {
        if (ps != null) {
            ps.println("startAttribute " + nodeId);
        }
        doStartAttribute(nodeId, nth, false);
    }

    public void endAttribute(int nodeId) {
        if (ps != null) {
            ps.println("endAttribute " + nodeId);
        }
        currentNode = currentNode.getIntParentNode();
    }

    /**
     * Receive notification of a schema annotation attribute.
     *
     * @param nodeId the attribute nodeId
     * @param nth the attribute's id (position) in the attribute list.
     */

    public void startShadowAttribute(int nodeId, int nth) {
        if (ps != null) {
            ps.println("startShadowAttribute " + nodeId);
        }
        doStartAttribute(nodeId, nth, true);
    }

    public void endShadowAttribute(int nodeId) {
        if (ps != null) {
            ps.println("endShadowAttribute " + nodeId);
        }
        currentNode = currentNode.getIntParentNode();
    }

    /**
     * Receive notification of element data or attribute values.
     * <p>
     * These events are not matched to item boundaries. They merely
     * describe the text contents of the current item.
     *
     * @param dataBuf The character data
     */

    public void textData(StringBuffer dataBuf) {
        if (ps != null) {
            ps.println("characters \"" + dataBuf.toString() + "\"");
        }
        try {
            // An exception here is printed and then ends the parse, so no node is left without
            // its value.
            NodeImpl.createValueReference(currentNode, dataBuf.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Receive notification of attribute values.
     */

    public void attributeValue(int nodeId, String value) {
        if (ps != null) {
            ps.println("attributeValue " + nodeId + " \"" + value + "\"");
        }
        // This does not catch exceptions, so a failure here ends the parse.
        NodeImpl.createValueReference(currentNode, value);
    }

    /**
     * Receive notification of an element start or end.
     *
     * @param nodeId Which XDI node is now set to be active.
     * @param isShortCut Whether the processor instructs it to go directly
     *                   to the corresponding end element event without seeing
     *                   further start element or character data events.
     */

    public void startSchemaEntity(int nodeId, boolean isShortCut) {
        if (ps != null) {
            if (schema.getNodeType(nodeId)==1) {
                ps.println("startSchemaEntity(" + isShortCut + ") " + nodeId);
            } else {
                ps.println("startSchemaEntity " + nodeId);
            }
        }
        doStartSchemaEntity(nodeId, false);
    }

    public void endSchemaEntity(int nodeId) {
        if (ps != null) {
            ps.println("endSchemaEntity " + nodeId);
        }
        doEndSchemaEntity(nodeId);
    }

    /**
     * Receive notification of a schema annotation.
     */

    public void startShadowSchemaEntity(int nodeId) {
        if (ps != null) {
            ps.println("startShadowSchemaEntity " + nodeId);
        }
        doStartSchemaEntity(nodeId, true);
    }

    public void endShadowSchemaEntity(int nodeId) {
        if (ps != null) {
            ps.println("endShadowSchemaEntity " + nodeId);
        }
        doEndSchemaEntity(nodeId);
    }

    // --------------------------------------------------------------------
    // Implementation of SAX ContentHandler
    //

    /**
     * Receive an object for locating the origin of SAX document events.
     *
     * @param locator an object that can return the location of any SAX
     *                document event
     */
    public void setDocumentLocator(Locator locator)
    {
        docLocator = locator;
    }


    /**
     * Receive notification of the beginning of a document.
     *
     * @throws org.xml.sax.SAXException any SAX exception, possibly wrapping
     *                                  another exception
     */
    public void startDocument () throws SAXException {
        if (ps != null) {
            String line = "startDocument";
            if (docLocator != null) {
                line = line + " " + docLocator.getSystemId();
            }
            ps.println(line);
        }

        try {
            // Push two root nodes on the stack.  We use them to record
            // the last repeating node and the last choice node when the
            // stack is empty.
            refNodes.push(new NodeReference((NodeImpl)null, 0));
            choiceNodes.push(new ChoiceNode((NodeImpl)null, 0));

            // Any exception in this block is printed and then ends the parse.
            ia = ItemAccess.createDocument(schema, "dummy.schema", docName);
            // The document stays locked while it is being built.
            ia.lockDocument(true);
            DOMImplementationImpl domImpl
                = DOMImplementationImpl.getDOMImplementation
                    (docTransDef.getDefinitionMap());
            docNode = (DocumentImpl) domImpl.createDocument(ia);
            // Every node built from here on hangs below the document node.
            currentNode = docNode;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new SAXException(e);
        }
    }


    /**
     * Receive notification of the end of a document.
     *
     * @throws org.xml.sax.SAXException any SAX exception, possibly wrapping
     *                                  another exception
     */
    public void endDocument() throws SAXException {
        if (ps != null) {
            ps.println("endDocument");
        }
        // Unlock the document locked in startDocument.
        ia.unlockDocument(true);
        // This pops the two root entries pushed in startDocument, leaving both stacks empty so
        // that a later buildDocument can start afresh.
        choiceNodes.pop();
        refNodes.pop();
    }


    /**
     * Receive notification of the start of an element.
     *
     *
     * @param namespaceURI The Namespace URI, or the empty string if the
     *        element has no Namespace URI or if Namespace
     *        processing is not being performed.
     * @param localName The local name (without prefix), or the
     *        empty string if Namespace processing is not being
     *        performed.
     * @param qName The qualified name (with prefix), or the
     *        empty string if qualified names are not available.
     * @param atts The attributes attached to the element.  If
     *        there are no attributes, it shall be an empty
     *        Attributes object.
     * @throws org.xml.sax.SAXException any SAX exception, possibly wrapping
     *                                  another exception
     * @see org.xml.sax.Attributes
     */
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts)
        throws SAXException
    {
        if (ps != null) {
            ps.println("startElement \"" + localName + "\"");
        }
    }


    /**
     * Receive notification of the end of an element.
     *
     * @param namespaceURI the Namespace URI
     * @param localName the local name
     * @param qName the qualified XML name
     * @throws org.xml.sax.SAXException any SAX exception, possibly wrapping
     *                                  another exception
     */
    public void endElement(String namespaceURI, String localName, String qName)
        throws SAXException
    {
        if (ps != null) {
            ps.println("endElement " + localName);
        }
    }

    // --------------------------------------------------------------------
    // Private details. Generic utilities
    //

    private void doStartAttribute(int nodeId, int nth, boolean isShadow) {
        // From now on, the schema entity number is defaulted.
        // The optional flag is now on the entity record within the stream.
        NodeImpl attribNode = NodeImpl.createIntNode
            (currentNode,
             nodeId,
             isOptionalSchemaEntity,
             isShadow);
        // Resetting the flag means only the first attribute after startOptional is marked
        // optional.
        isOptionalSchemaEntity = false;  // Only the first attr inherits an
                                         // optional flag from schema.
        // Attributes are treated as if they are indexed
        // by the attribute's position.
        ((AllNode)currentNode).setChildNodeId(nth,
                                              attribNode.nodeId);
        // The attribute stays current until endAttribute returns to the attribute list node.
        currentNode = attribNode;
    }

    /*
     * Create a new node in the document. This may be an element,
     * attribute or schema annotation.
     * @param nodeId The schema node for this document node.
     * @param is_shadow Is this node introduced to match a schema annotation?
     */
    private void doStartSchemaEntity(int nodeId, boolean is_shadow) {
        // The stacks are never empty here, thanks to the root entries pushed in startDocument.
        NodeReference lastRefNode = (NodeReference)refNodes.peek();
        ChoiceNode lastChoiceNode = (ChoiceNode)choiceNodes.peek();

        int parentLevel = currentNode.getLevel();// Element levels diverge
                                                 // from node indices.
        // If the current node is the last refNode, the new node is
        // an item of that repetition.
        boolean isParentReference = (lastRefNode == currentNode);

        // Write the discriminator back to the enclosing choice node.
        // If we were the first node, the parent node will be the root.
        if (lastChoiceNode == currentNode) {
            lastChoiceNode.setDiscriminator(nodeId);
        }

        // From now on, the schema entity number is defaulted.
        // The optional flag is now on the entity record within the stream.
        currentNode = NodeImpl.createIntNode(currentNode,
                                              nodeId,
                                              isOptionalSchemaEntity,
                                              is_shadow);
        // Clearing the flag means only the first entity after startOptional is marked optional.
        isOptionalSchemaEntity = false;  // inherit 1st item of optional block
                                         // from schema only once.
        if (currentNode instanceof ChoiceNode) {
            choiceNodes.push(currentNode);
        }

        if (isParentReference) {
            // if there was no start offset, set it to the new node's offset.
            if (lastRefNode.getRepetitionOffset(0) < 0) {
                // A negative offset means no item has been recorded yet, so the repetition keeps
                // the offset of its first item. For example, items at offsets 40 and 56 give
                // offset 40 and length 2.
                lastRefNode.setRepetitionOffset(currentNode.getOffset());
            }
            // count the repeat items.
            lastRefNode.incrLength(1);
        }
    }

    private void doEndSchemaEntity(int nodeId) {
        // For choice nodes, we can write out the final header.
        if (currentNode instanceof ChoiceNode) {
            // Only choice nodes need a closing step. Their header is written with the schema size
            // of nodeId once all of their content has been built.
            ia.finishChoice(currentNode.getLevel(),
                            currentNode.getOffset(),
                            schema.getSize(nodeId));
            choiceNodes.pop();
        }
        // Every start in doStartSchemaEntity moved down one node, so each end moves back up one.
        currentNode = currentNode.getIntParentNode();
    }

}
