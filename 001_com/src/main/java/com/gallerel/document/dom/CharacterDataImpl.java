/*
 * Gives DOM character-data access to nodes that live in one of two places. Each public
 * CharacterData method checks isInternal(): if true, it calls the matching abstract ...I method,
 * which subclasses implement against the binary document model; if false, it forwards to the
 * in-memory node from getMemoryNode(). No state is kept here, so the result depends only on the
 * branch taken.
 */
package com.gallerel.document.dom;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

/**
 * This class implements the DOM's <code>CharacterData</code>
 * extension by using kernel 2 functions. Constructed around a
 * persistent data model, not just an in-memory model.
 */
abstract class CharacterDataImpl extends ChildNode implements CharacterData {
    /**
     * Build a CharacterDataImpl node on the private memory resource
     */
    CharacterDataImpl(DocumentImpl doc, boolean internal) {
        super(doc, internal);
    }

    /**
     * Build a CharacterDataImpl node on the persistency
     * of binary model.
     */
    CharacterDataImpl(NodeImpl parNode) {
        super(parNode, NodeImpl.NULL_INT_VALUE);
    }

    /**
     * Returns null for internal nodes, so callers must reach it only on the non-internal branch,
     * as every public method below does; otherwise the cast to MemCharacterDataImpl would need the
     * memory node to be of that type.
     */
    private MemCharacterDataImpl getMemoryCharacterData() {
        if (isInternal()) return null;

        return (MemCharacterDataImpl) getMemoryNode();
    }

    /**
     * Model-side versions of the DOM operations; they are called only when isInternal() is true.
     */
    abstract String getDataI() throws DOMException;
    abstract void setDataI(String data) throws DOMException;
    abstract int getLengthI();
    abstract String substringDataI(int offset, int count)
        throws DOMException;
    abstract void appendDataI(String arg) throws DOMException;
    abstract void insertDataI(int offset, String arg)
        throws DOMException;
    abstract void deleteDataI(int offset, int count)
        throws DOMException;
    abstract void replaceDataI(int offset, int count, String arg)
        throws DOMException;

    public String getData() throws DOMException {
        if (isInternal())
            return getDataI();
        else
            return getMemoryCharacterData().getData();
    }

    public void setData(String data) throws DOMException {
        if (isInternal())
            setDataI(data);
        else
            getMemoryCharacterData().setData(data);
    }

    public int getLength() {
        if (isInternal())
            return getLengthI();
        else
            return getMemoryCharacterData().getLength();
    }

    /**
     * Offsets and counts are passed unchanged to either side, so range checks and any DOMException
     * come from whichever implementation handles the call.
     */
    public String substringData(int offset, int count)
        throws DOMException {

        if (isInternal())
            return substringDataI(offset, count);
        else
            return getMemoryCharacterData()
                .substringData(offset, count);
    }

    public void appendData(String arg) throws DOMException {
        if (isInternal())
            appendDataI(arg);
        else
            getMemoryCharacterData().appendData(arg);
    }

    public void insertData(int offset, String arg)
        throws DOMException {

        if (isInternal())
            insertDataI(offset, arg);
        else
            getMemoryCharacterData().insertData(offset, arg);
    }

    public void deleteData(int offset, int count)
        throws DOMException {

        if (isInternal())
            deleteDataI(offset, count);
        else
            getMemoryCharacterData().deleteData(offset, count);
    }

    /**
     * As with the other public methods, a replace is a single call on one side.
     */
    public void replaceData(int offset, int count, String arg)
        throws DOMException {

        if (isInternal())
            replaceDataI(offset, count, arg);
        else
            getMemoryCharacterData().replaceData(offset, count, arg);
    }
}
