/*
 * Splits a parenthesised, comma-separated expression list into numbered elements stored as pairs
 * in the inherited listElements. countElements runs a pre-order traversal. Nesting starts at -1,
 * so the opening paren brings it to 0 and its matching close paren brings it back to -1, which
 * ends the walk.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

public class BaseSQLParenExpListManipulator extends BaseSQLListManipulator
{
    private int listElementCount, parenNestingLevel;

    public int countElements(BaseSQLTreeNode expList, BaseExceptions exceptions) throws SQLException
    {
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        parenNestingLevel = -1;
        listElementCount = 0;

       traverser.setExceptions(exceptions);
       traverser.setVisitor(this);
       traverser.traverse(expList);
        
        // An empty list such as "()" opens element 1 but stores no nodes, so it reports zero.
        if (listElementCount == 1 && listElements.size() == 0)
            listElementCount = 0;

        return listElementCount;
    }


    /* called for each node in a tree */

    public boolean visit(BaseSQLTreeNode currentNode, int level) throws SQLException
    {
        boolean addToList, theResult = true;
        char nodeChar;

        addToList = true;
        if (currentNode.value != null)
        {
            nodeChar = currentNode.value.charAt(0);
            if (nodeChar == '(')
            {
              parenNestingLevel++;
              // The first '(' is the list's own paren, so it is not stored and starts element 1;
              // later parens are stored with their element.
              if (listElementCount == 0)
              {
                  addToList = false;
                  listElementCount = 1;
              }
            }
            else if (nodeChar == ')')
            {
              parenNestingLevel--;
              if (parenNestingLevel == -1)
              {
                  addToList = false;
                  theResult = false;
              }
            }
            else if (parenNestingLevel == 0 && nodeChar == ',')
            {
                addToList = false;
                listElementCount++;
            }
  
            // Nodes before the opening paren are skipped because the count is still zero.
            if (listElementCount > 0 && addToList)
            {
                listElements.addElement(new Integer(listElementCount - 1));
                listElements.addElement(currentNode);
            }
        }

        return theResult;
    }
}
