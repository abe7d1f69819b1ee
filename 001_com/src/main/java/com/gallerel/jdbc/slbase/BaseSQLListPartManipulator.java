package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Splits the list starting at a type 14 node into elements at commas outside parentheses. Every
 * other valued node is recorded under its element index, counting from 0.
 */
public class BaseSQLListPartManipulator extends BaseSQLListManipulator
{
    /**
     * The number of comma-separated list elements found so far.
     */
    private int listElementCount;

    /**
     * Incremented on a left paren and decremented on a right paren.  Only a comma found at
     * nesting level 0 separates list elements.
     */
    private int parenNestingLevel;

    /**
     * The level of the list start node (type 14); reaching another node at this level ends
     * the list.
     */
    private int stopLevel;


    public int countElements(BaseSQLTreeNode start, BaseExceptions exceptions) throws SQLException
    {
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        //initialize here for the new traverse
        parenNestingLevel = -1;
        // Valued nodes visited before the type 14 node are recorded under index -1.
        listElementCount = 0;
        stopLevel = -1;

        traverser.setExceptions(exceptions);
        traverser.setVisitor(this);
        traverser.traverse(start);

        return listElementCount;
    }


    public boolean visit(BaseSQLTreeNode currentNode, int level) throws SQLException
    {
        boolean theResult = true;

        if (currentNode.type == 14)
        {
            parenNestingLevel = 0;
            listElementCount = 1;
            // Any later node at this same level ends the traversal.
            stopLevel = level;
        }
        else if (stopLevel == level)
        {
            //a node at the level of the list start ends the list
            theResult = false;
        }
        else if (currentNode.value != null && listElementCount != -1)
        {
            char nodeChar = currentNode.value.charAt(0);
            if (nodeChar == '(' )
            {
                parenNestingLevel++;
            }
            else if (nodeChar == ')' )
            {
                parenNestingLevel--;
            }

            // Example: "a, f(b, c), d" gives 3 elements. The commas inside f(...) are at nesting
            // 1, so they are stored with element 1. Top-level commas are not stored.
            if (currentNode.value.charAt(0) == ',' && parenNestingLevel == 0)
                listElementCount++;
            else
            {
                // The element index is the count minus one, so the first element is 0.
                listElements.addElement(new Integer(listElementCount - 1));
                listElements.addElement(currentNode);
            }
        }

        return theResult;
    }
}
