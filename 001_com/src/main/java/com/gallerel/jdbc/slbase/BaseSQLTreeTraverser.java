/*
 * Holds what tree walks share, the current depth and an optional visitor, and handles each visited
 * node. A subclass such as the pre-order traverser chooses the order and calls visit for each
 * node. visit passes the node to the visitor set with setVisitor; with no visitor it instead
 * prints an indented line with the node's type name and value to standard output. The visitor has
 * to be set before traversing, since visit reads it at every node.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 *  Base traversal class
 */

public class BaseSQLTreeTraverser
{

    /**
     * Starts at -1 so a subclass that increments it on entering a node gives the first node depth
     * 0.
     */
    int level = -1;

    private BaseSQLTreeTraversalVisitor visitor; // The visitor to call
    BaseExceptions exceptions;


    public void setExceptions(BaseExceptions exceptions)
    {
        this.exceptions = exceptions;
    }
    /**
     * Sets the traversal visitor that will be called at
     * each phase of traversal
     *
     * @param visitor visitor to call
     */
    public void setVisitor(BaseSQLTreeTraversalVisitor visitor)
    {
        this.visitor = visitor;
    }


    /**
     * Function called during traversal process.
     * Without a visitor the node is printed to standard output.
     *
     * @param node  node being visited
     * @param level depth of the node in the traversal
     *
     * @return ok to continue traversal
     */
    public boolean visit(BaseSQLTreeNode node, int level)
    throws SQLException
    {
        boolean continueTraversal = true;
        if (visitor == null)
        {
            // Five spaces per level: a NODE_PARAMETER with value "?" at level 2 prints ten spaces,
            // then "NODE_PARAMETER - ?".
            for (int i = 0; i < level; i++)
            {
                System.out.print("     ");
            }

            switch(node.type)
            {
                case BaseSQLTreeNode.NODE_ESCAPE_ROOT:
                    System.out.print("NODE_ESCAPE_ROOT" + " - ");
                break;

                case BaseSQLTreeNode.NODE_FROM_CLAUSE:
                    System.out.print("NODE_FROM_CLAUSE" + " - ");
                break;

                case BaseSQLTreeNode.NODE_GROUPBY_CLAUSE:
                    System.out.print("NODE_GROUPBY_CLAUSE" + " - ");
                break;

                case BaseSQLTreeNode.NODE_HAVING_CLAUSE:
                    System.out.print("NODE_HAVING_CLAUSE" + " - ");
                break;

                case BaseSQLTreeNode.NODE_LIST_PART:
                    System.out.print("NODE_LIST_PART" + " - ");
                break;

                case BaseSQLTreeNode.NODE_ORDERBY_CLAUSE:
                    System.out.print("NODE_ORDERBY_CLAUSE" + " - ");
                break;

                case BaseSQLTreeNode.NODE_PAREN_ROOT:
                    System.out.print("NODE_PAREN_ROOT" + " - ");
                break;

                case BaseSQLTreeNode.NODE_COMMA:
                    System.out.print("NODE_COMMA" + " - ");
                break;

                case BaseSQLTreeNode.NODE_PARAMETER:
                    System.out.print("NODE_PARAMETER" + " - ");
                break;

                case BaseSQLTreeNode.NODE_ROOT:
                    System.out.print("NODE_ROOT" + " - ");
                break;

                case BaseSQLTreeNode.NODE_SELECT_STATEMENT:
                    System.out.print("NODE_SELECT_STATEMENT" + " - ");
                break;

                case BaseSQLTreeNode.NODE_SETOP_ROOT:
                    System.out.print("NODE_SETOP_ROOT" + " - ");
                break;

                case BaseSQLTreeNode.NODE_STATEMENT_SEPARATOR:
                    System.out.print("NODE_STATEMENT_SEPARATOR" + " - ");
                break;

                case BaseSQLTreeNode.NODE_STATEMENT_ROOT:
                    System.out.print("NODE_STATEMENT_ROOT" + " - ");
                break;

                case BaseSQLTreeNode.NODE_UNKNOWN:
                    System.out.print("NODE_UNKNOWN" + " - ");
                break;

                case BaseSQLTreeNode.NODE_UNKNOWN_STATEMENT:
                    System.out.print("NODE_UNKNOWN_STATEMENT" + " - ");
                break;

                case BaseSQLTreeNode.NODE_WHERE_CLAUSE:
                    System.out.print("NODE_WHERE_CLAUSE" + " - ");
                break;
                case BaseSQLTreeNode.NODE_WHITESPACE:
                    System.out.print("NODE_WHITESPACE" + " - ");
                break;
                case BaseSQLTreeNode.NODE_QUERY_EXP:
                    System.out.print("NODE_QUERY_EXP" + " - ");
                break;
                // Types with no case above, among them NODE_INSERT_STATEMENT,
                // NODE_UPDATE_STATEMENT and NODE_COMMENT, print this generic label.
                default:
                    System.out.print("*** Uknown Node *** - ");
            }

            // A node with no value prints NULL in place of its text.
            if (node.value != null)
            {
                System.out.println(node.value);

            }

            else
            {
                System.out.println("NULL");
            }
        }

        else
        {
             // The visitor's answer decides whether the walk goes on; printing mode always
             // continues.
             continueTraversal = visitor.visit(node, level);
        }

        return continueTraversal;
    }
}
