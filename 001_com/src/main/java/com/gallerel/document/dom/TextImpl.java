/*
 * Implements a DOM text node whose character data lives in the document's item storage, reached
 * through ItemAccess at the node's intLevel and intOffset. Reads go through getDataI. Writes go
 * through setDataI, which stores the new string and repoints the node's reference to it along with
 * its length. Each editing method reads the whole string, rebuilds it with a StringBuffer and
 * writes it back. The node has no children and refuses insertion, and its sibling moves are passed
 * to the parent's schema-order search. The DOM Level 3 methods collect or replace runs of
 * neighbouring text nodes through the public sibling and removal calls.
 */
package com.gallerel.document.dom;

import com.gallerel.document.internal.ItemAccess;

import org.w3c.dom.DOMException;

/**
 * {@link DocumentImpl DocumentImpl} node implementation for nodes of type
 * {@link org.w3c.dom.Text Text}.
 */
class TextImpl
    extends CharacterDataImpl
    implements org.w3c.dom.Text
{
  //------------------------------------------------------ Construction

    TextImpl (DocumentImpl doc, boolean internal)
    {
        // The internal flag is read back through isInternal, which decides whether a memory
        // counterpart exists and whether relocation happens.
        super(doc, internal);
    } // TextImpl constructor

    TextImpl (NodeImpl parNode)
    {
        super(parNode);
    } // TextImpl constructor

  //-----------------------------------------------------------------------

    private MemTextImpl getMemoryText () {

        // Internal nodes have no memory counterpart and give null; others cast their memory node
        // to MemTextImpl.
        return(isInternal())
                  ? null
                  : (MemTextImpl)getMemoryNode();
    } // getMemoryText

  //-------------------------------------- Internal Operations (NodeImpl's)

    public short getNodeType ()
    {
        return org.w3c.dom.Node.TEXT_NODE;
    } // getNodeType

  //-----------------------------------------------------------------------

    final java.lang.String getNodeNameI ()
    {
        return "#text";
    } // getNodeNameI

  //-----------------------------------------------------------------------

    protected final NodeImpl getFirstChildI () { return null; }

  //-----------------------------------------------------------------------

    protected final NodeImpl getLastChildI () { return null; }

  //-----------------------------------------------------------------------
  

    protected final NodeImpl getNextSiblingI ()
    {
        // Asks the parent, which must be a ParentNode, for the next node after this one as its
        // finished child.
        return ((ParentNode)intParentNode).getNextSiblingOfI(this); // todo:  must verify this!
    } // getNextSiblingI

  //-----------------------------------------------------------------------
  

    protected final NodeImpl getPreviousSiblingI ()
    {
        // Same search in the other direction through the parent's getPreviousSiblingOfI.
        return ((ParentNode)intParentNode).getPreviousSiblingOfI(this); // todo:  must verify this!
    } // getPreviousSiblingI

  //-----------------------------------------------------------------------

    protected final java.lang.String getNodeValueI ()
        throws org.w3c.dom.DOMException
    {
        return getDataI();
    } // getNodeValueI

    
  //-----------------------------------------------------------------------

    protected final void setNodeValueI (java.lang.String nodeValue)
        throws org.w3c.dom.DOMException
    {
        setDataI(nodeValue);
    } // setNodeValueI

  //-----------------------------------------------------------------------

    final NodeImpl insertBeforeI (NodeImpl newChild, NodeImpl refChild)
        throws org.w3c.dom.DOMException
    {
        // Text nodes take no children, so every insertion fails with HIERARCHY_REQUEST_ERR naming
        // the new child.
        throw new DomEx(DOMException.HIERARCHY_REQUEST_ERR,
                             null,
                             newChild,
                             0);
    } // insertBeforeI

  //-----------------------------------------------------------------------

    final org.w3c.dom.Node cloneNodeShallow (org.w3c.dom.Document useDoc)
    {
        // The copy is created by useDoc, which may be another document, from this node's current
        // value.
        return useDoc.createTextNode(getNodeValue());
    } // cloneNodeShallow

  //----------------------------------- Internal Operations (CharacterDataImpl's)

    final java.lang.String getDataI ()
        throws org.w3c.dom.DOMException
    {
        ItemAccess ia = getDocumentItemAccess();
        // The reference at intLevel and intOffset gives the offset of the stored string, which is
        // then read from the value store.
        final int valOffset = ia.getValueOffset(
            intLevel, intOffset);

        return ia.getStringValue(valOffset);
    } // getDataI

  //-----------------------------------------------------------------------

    final void setDataI (java.lang.String data)
        throws org.w3c.dom.DOMException
    {
        ItemAccess ia = getDocumentItemAccess();
        // Stores data and points this node's reference at the returned offset with the string's
        // length, which getLengthI reads back; data must not be null, because its length is taken.
        final int valOffset = ia.addValue(data);
        ia.updateReference(intLevel, intOffset, valOffset, data.length());
    } // setDataI

  //-----------------------------------------------------------------------

    final int getLengthI ()
    {
        ItemAccess ia = getDocumentItemAccess();
        // Reads the recorded length without loading the string.
        return ia.getLength(intLevel, intOffset);
    } // getLengthI

  //-----------------------------------------------------------------------

    final java.lang.String substringDataI (int offset, int count)
        throws org.w3c.dom.DOMException
    {
        final java.lang.String data = getDataI();
        // An offset equal to the length is allowed and yields an empty string; a count past the
        // end is cut there, so "hello" with offset 3 and count 10 gets endIndex 13, cut to 5, and
        // returns "lo".
        if ((offset < 0) || (offset > data.length()) || (count < 0))
        {
            throw new DomEx(DOMException.INDEX_SIZE_ERR, null, this, offset);
        }
        int endIndex = offset + count;
        if (endIndex > data.length())
            endIndex = data.length();
        return data.substring(offset, endIndex);
    } // substringDataI

  //-----------------------------------------------------------------------

    final void appendDataI (java.lang.String arg)
        throws org.w3c.dom.DOMException
    {
        // A null argument leaves the data unchanged and writes nothing.
        if (arg == null)
        {
            return;
        }
        java.lang.String data = getDataI();
        // For example, "ab" with "cd" becomes "abcd", which is written back as a whole new value.
        data = new java.lang.StringBuffer().append(data).append(arg).toString();
        setDataI(data);
    } // appendDataI

  //-----------------------------------------------------------------------

    final void insertDataI (int offset, java.lang.String arg)
        throws org.w3c.dom.DOMException
    {
        // Null is ignored before the offset is checked, so a bad offset with null text raises
        // nothing.
        if (arg == null)
        {
            return;
        }
        java.lang.String data = getDataI();
        // Offsets run from 0 to the length inclusive, and at the length the text is appended;
        // "abc" with offset 1 and "X" gives "aXbc".
        if ((offset < 0) || (offset > data.length()))
        {
            throw new DomEx(DOMException.INDEX_SIZE_ERR, null, this, offset);
        }
        data = new java.lang.StringBuffer().append(data.substring(0, offset)).append(arg).append(data.substring(offset)).toString();
        setDataI(data);
    } // insertDataI

  //-----------------------------------------------------------------------

    final void deleteDataI (int offset, int count)
        throws org.w3c.dom.DOMException
    {
        java.lang.String data = getDataI();
        // Unlike insertion, the offset must be below the length, so deleting from empty data
        // always raises INDEX_SIZE_ERR.
        if ((offset < 0) || (offset >= data.length()) || (count < 0))
        {
            throw new DomEx(DOMException.INDEX_SIZE_ERR, null, this, offset);
        }
        // An over-long count is cut to what remains: "hello" with offset 1 and count 10 has its
        // count cut to 4 and leaves "h".
        if (((offset) + (count)) > data.length())
        {
            count = ((data.length()) - (offset));
        }
        data = new java.lang.StringBuffer().append(data.substring(0, offset)).append(data.substring(((offset) + (count)))).toString();
        setDataI(data);
    } // deleteDataI

  //-----------------------------------------------------------------------

    final void replaceDataI (int offset, int count, java.lang.String arg)
        throws org.w3c.dom.DOMException
    {
        // Null is ignored before any bounds check.
        if (arg == null)
        {
            return;
        }
        java.lang.String data = getDataI();
        // Same bounds as deleteDataI: offset below the length and count not negative.
        if ((offset < 0) || (offset >= data.length()) || (count < 0))
        {
            throw new DomEx(DOMException.INDEX_SIZE_ERR, null, this, offset);
        }
        if (((offset) + (count)) > data.length())
        {
            count = ((data.length()) - (offset));
        }
        // Keeps the text before offset, adds arg, then the text after the replaced span; "hello"
        // with offset 1, count 3 and "EY" gives "hEYo".
        data = new java.lang.StringBuffer().append(data.substring(0, offset)).append(arg).append(data.substring(((offset) + (count)))).toString(); // todo: can you say "fast-string-manipulation-needed"
        setDataI(data);
    } // replaceDataI

  //---------------------------------- Internal Operations (org.w3c.dom.Text implementations)

    public org.w3c.dom.Text splitText (int offset)
        throws org.w3c.dom.DOMException
    {
        throw new java.lang.UnsupportedOperationException("Method splitText(int offset) not supported.");
    } // splitText

 //------------------------------------------ Internal Operations (subclass defined)

   final void reLocateByOffset (int mileage) {

       // Internal nodes are not relocated; others move by mileage through the superclass.
       if (isInternal())
           return;

       super.reLocateByOffset(mileage);
   } // reLocateByOffset



  //------------------------------------------ DOM Level 3

    public boolean isElementContentWhitespace ()
    {
        // Always false, whatever the text holds.
        return false;
    }

    /** The text of this node and of the text nodes next to it, in document order. */
    public String getWholeText ()
    {
        org.w3c.dom.Node first = this;
        // Walks back while the previous sibling is a text node; any other type, such as a CDATA
        // section, ends the run.
        while (first.getPreviousSibling() != null
               && first.getPreviousSibling().getNodeType() == TEXT_NODE) {
            first = first.getPreviousSibling();
        }
        StringBuffer buf = new StringBuffer();
        // Appends each text node's value going forward from the first, until a non-text node or
        // the end.
        for (org.w3c.dom.Node n = first; n != null && n.getNodeType() == TEXT_NODE;
             n = n.getNextSibling()) {
            buf.append(n.getNodeValue());
        }
        return buf.toString();
    }

    /**
     * Puts <code>content</code> in this node and removes the text nodes next to it; empty
     * content removes this node too and gives null.
     */
    public org.w3c.dom.Text replaceWholeText (String content)
        throws org.w3c.dom.DOMException
    {
        // Without a parent, no neighbours are removed, and only this node's data is set, or null
        // is returned for empty content.
        org.w3c.dom.Node parent = getParentNode();
        if (parent != null) {
            org.w3c.dom.Node n;
            // Each loop reads this node's sibling again after every removal, so it stops at the
            // first non-text neighbour on each side; neighbours are removed while this node is
            // still attached.
            while ((n = getPreviousSibling()) != null && n.getNodeType() == TEXT_NODE) {
                parent.removeChild(n);
            }
            while ((n = getNextSibling()) != null && n.getNodeType() == TEXT_NODE) {
                parent.removeChild(n);
            }
        }
        // Null and empty content both remove this node from its parent and give null.
        if (content == null || content.length() == 0) {
            if (parent != null) {
                parent.removeChild(this);
            }
            return null;
        }
        // Goes through the public setData rather than setDataI.
        setData(content);
        return this;
    }

} // TextImpl
