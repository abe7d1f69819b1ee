package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.util.Vector;

/**
 * listElements holds flat pairs: an Integer list index at each even position and its node at the
 * next position. Subclass visits fill it.
 */
class BaseSQLListManipulator implements BaseSQLTreeTraversalVisitor
{

    /**
     * listElements is a collection of pairs such as <listNumber, SQLTreeNode>
     * the list element is listNumber
     */
    protected Vector listElements;


    BaseSQLListManipulator()
    {
        listElements = new Vector();
    }


    /**
     * Get the values for a specified list index in the collection
     */
    Vector getElement(int listIndex) throws SQLException
    {
        int i;
        Integer listNumber;
        BaseSQLTreeNode node;
        int size = listElements.size();
        Vector collector = new Vector();

        Object theElement = null;

        // The loop steps two entries at a time, matching the index/node pair layout.
        for (i = 0; i < size;)
        {
            listNumber = (Integer)listElements.elementAt(i++);
            node = (BaseSQLTreeNode)listElements.elementAt(i++);
            if (listNumber.intValue() == listIndex)
            {
                collector.addElement(node.value);
            }
        }

        // Returns null rather than an empty Vector when no node has this index, so callers must
        // check for null.
        if (collector.size() == 0) collector = null;

        return collector;
    }


    /**
     * Get the nodes for a specified list index in the collection
     */
    Vector getElementNodes(int listIndex) throws SQLException
    {
        int i;
        Integer listNumber;
        BaseSQLTreeNode node;
        int size = listElements.size();
        Vector collector = new Vector();

        Object theElement = null;

        for (i = 0; i < size;)
        {
            listNumber = (Integer)listElements.elementAt(i++);
            node = (BaseSQLTreeNode)listElements.elementAt(i++);
            if (listNumber.intValue() == listIndex)
            {
                collector.addElement(node);
            }
        }

        // Same rule as getElement: null when no node has this index.
        if (collector.size() == 0) collector = null;

        return collector;
    }


    /**
     * Set the value for each node in a specified list index in the collection.
     * The changed value of the the list element is a string which must be parsed.
     */
    void setElement(int listIndex, String value, BaseExceptions exceptions) throws SQLException
    {
        int i;
        Integer listNumber;
        BaseSQLTreeNode currentNode, firstValueNode, lastValueNode;
        int size = listElements.size();

        Object theElement = null;
        firstValueNode = null;
        lastValueNode = null;

        for (i = 0; i < size;)
        {
            listNumber = (Integer)listElements.elementAt(i++);
            currentNode = (BaseSQLTreeNode)listElements.elementAt(i++);
            if (listNumber.intValue() == listIndex)
            {
                //get the first node with a non-blank value
                if (firstValueNode == null && currentNode.value.trim().length() != 0)
                    firstValueNode = currentNode;

                //find the last node
                lastValueNode = currentNode;
            }
        }

        //if a listIndex was found then lastValueNode will be a BaseSQLTreeNode otherwise
        //it will still be null.
        if (lastValueNode != null)
        {
            //parse the new value and replace the list element with it
            BaseSQLParser theParse = new BaseSQLParser_Full();
            // The parser gets no BaseSQL, only the exceptions object.
            theParse.setUp(null, exceptions);
            BaseSQLTreeNode theNewList =
                theParse.parse(value, '"');

            firstValueNode.getParent().replaceRange(
                firstValueNode, lastValueNode, theNewList, exceptions);
        }
    }

    /* keep going no matter what */
    public boolean visit(BaseSQLTreeNode currentNode, int level) throws SQLException
    {
        // This base visitor records nothing; only subclass visits fill listElements.
        return true;
    }
}
