/*
 * Keeps character data as one string and carries out the DOM CharacterData edits by splicing
 * substrings of it. Offsets outside the allowed range raise DomEx with INDEX_SIZE_ERR, while
 * counts that run past the end are clipped to the end. Node value reads and writes go straight to
 * the data, and a null argument to append, insert or replace is ignored.
 */
package com.gallerel.document.dom;

import org.w3c.dom.DOMException;

/**
 * Memory node implementation for CharacterData.
 */
abstract class MemCharacterDataImpl
    extends MemChildNode
{

    /**
     * May be null; getLength then reports 0.
     */
    protected String data;
    
    
    protected MemCharacterDataImpl(NodeImpl vNode, String data) {
        super(vNode);
        this.data = data;
    }
   
    private CharacterDataImpl getVersatileCharacterData() {
        return (CharacterDataImpl)getVersatileNode();
    }

    // --------------------------------------------------------------------
    // Implementation of org.w3c.dom.Node methods
    //
    
    public String getNodeValue()
        throws DOMException
    {
        return getData();
    }
    
    public void setNodeValue(String nodeValue)
        throws DOMException 
    {
        setData(nodeValue);
    }

    // cloneNode : Inherit MemChildNode
    
    public boolean hasAttributes() {
        return false;
    }
    
    /**
     * Left as a no-op, so prefixes on character data are never changed.
     */
    public void setPrefix(String prefix) throws DOMException {
        // DOM level 2
    }

    /**
     * Left as a no-op; the single string needs no merging.
     */
    public void normalize() {
        // DOM level 2
    }

    // --------------------------------------------------------------------
    // Implementation of org.w3c.dom.CharacterData methods
    //
    
    public String getData() throws DOMException {
        return data;
    }

    public void setData(String data) throws DOMException {
        this.data = data;
    }

    public int getLength() {
        return (data == null) ? 0 : data.length();
    }

    public String substringData(int offset, int count)
        throws DOMException
    {
        // The offset may equal the length, yielding "". For "hello", offset 3 and count 10,
        // endIndex is clipped from 13 to 5, giving "lo".
        if (offset < 0 || offset > data.length() || count < 0) {
            throw new DomEx
                (DOMException.INDEX_SIZE_ERR, null, getVersatileNode(), offset);
        }

        int endIndex = offset + count;
        if (endIndex > data.length()) endIndex = data.length();
        return data.substring(offset, endIndex);
    }

    public void appendData(String arg)
        throws DOMException
    {
        if (arg == null) return; // Do nothing on null string.
        data = data + arg;
    }

    public void insertData(int offset, String arg)
        throws DOMException
    {
        if (arg == null) return; // Do nothing on null string.
        // The offset may equal the length to add at the end; "abc" with offset 1 and "X" gives
        // "aXbc".
        if (offset < 0 || offset > data.length()) {
            throw new DomEx
                (DOMException.INDEX_SIZE_ERR, null, getVersatileNode(), offset);
        }
 
        data = data.substring(0, offset) + arg + data.substring(offset);
    }

    public void deleteData(int offset, int count)
        throws DOMException
    {
        // The offset must be strictly below the length, so deleting at the end or from empty data
        // raises the error. For "hello", offset 1 and count 10, count becomes 4, leaving "h".
        if (offset < 0 || offset >= data.length() || count < 0) {
            throw new DomEx
                (DOMException.INDEX_SIZE_ERR, null, getVersatileNode(), offset);
        }

        if (offset + count > data.length()) {
            count = data.length() - offset;
        }
        data = data.substring(0, offset) + data.substring(offset + count);
    }

    public void replaceData(int offset, int count, String arg)
        throws DOMException
    {
        // The null check comes before the bounds check, so a null arg returns quietly even with a
        // bad offset. For "hello", offset 1, count 2 and "EY" the result is "hEYlo".
        if (arg == null) return; // Do nothing on null string.
        if (offset < 0 || offset >= data.length() || count < 0) {
            throw new DomEx
                (DOMException.INDEX_SIZE_ERR, null, getVersatileNode(), offset);
        }
 
        if (offset + count > data.length()) {
            count = data.length() - offset;
        }
        data = data.substring(0, offset) + arg + data.substring(offset + count);
    }
    
}
