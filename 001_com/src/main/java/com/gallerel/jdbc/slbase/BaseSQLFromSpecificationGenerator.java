/*
 * Collects the values of the nodes that follow the FROM keyword in a statement tree, so callers
 * can read them by index once generate has run. A pre-order traversal drives visit, and the level
 * of the FROM node bounds what is collected.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.util.Vector;

public class BaseSQLFromSpecificationGenerator implements BaseSQLTreeTraversalVisitor
{
    private int fromLevel;      // the level of FROM keyword
    private Vector objectsInSpecification;


    protected void generate(BaseSQLTreeNode select, BaseExceptions exceptions) throws SQLException
    {
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        fromLevel = 0;
        traverser.setExceptions(exceptions);
        traverser.setVisitor(this);
        traverser.traverse(select);
    }


    protected String getSpecificationObject(int whichObject)
    {
        return (String)objectsInSpecification.elementAt(whichObject);
    }


    /**
     * Returns zero when no FROM was found or when a second FROM discarded the list.
     */
    protected int getSpecificationObjectCount()
    {
        int count = 0;

        if (objectsInSpecification != null ) count = objectsInSpecification.size();

        return count;
    }


    public boolean visit(BaseSQLTreeNode currentNode, int level) throws SQLException
    {
        boolean theResult = true;

        // Nodes with no value, of type 20, or starting with ';' are neither collected nor able to
        // end the collection.
        if ((currentNode.value != null) &&
            (currentNode.type != 20) &&
            (currentNode.value.charAt(0) != ';'))
        {
            // The match ignores case, so "from" also opens the specification.
            if (currentNode.value.equalsIgnoreCase("FROM") == true)
            {
                if (objectsInSpecification == null)
                {
                    objectsInSpecification = new Vector();
                    // Only nodes deeper than this level are collected; e.g. with FROM at level 3,
                    // nodes at level 4 and deeper are kept and the next node at level 3 or less
                    // stops the walk.
                    fromLevel = level;
                }
                else
                {
                    //a repeated FROM discards the collected objects and stops the traversal
                    objectsInSpecification = null;
                    theResult = false;
                }
            }
            else
            {
                // Before any FROM the list is null, so nodes ahead of the keyword are skipped.
                if (objectsInSpecification != null)
                {
                    //stop at a node at the level of the FROM or lesser
                    if (level <= fromLevel)
                    {
                        theResult = false;
                    }
                    else
                    //add to the list of objects
                        objectsInSpecification.addElement(currentNode.value);
                }
            }
        }

        return theResult;
    }
}
