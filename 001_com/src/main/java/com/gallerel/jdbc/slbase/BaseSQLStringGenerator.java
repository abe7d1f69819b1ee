package com.gallerel.jdbc.slbase;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 *  Generate a SQL string starting at any of the nodes in tree
 */

public class BaseSQLStringGenerator
implements BaseSQLTreeTraversalVisitor
{
    private boolean findVerbOnly;
    private StringBuffer SQL;

    /** Generate a SQL String starting at node */
    public String generateSQL(BaseSQLTreeNode node, boolean findVerbOnly,
                                     BaseExceptions exceptions)
    throws SQLException
    {
        BaseSQLTreePreOrderTraverser finder =
            new BaseSQLTreePreOrderTraverser();

        this.findVerbOnly = findVerbOnly;
        SQL = new StringBuffer();
        finder.setExceptions(exceptions);
        finder.setVisitor(this);
        finder.traverse(node);

        // Returns only the leading keyword. Any SELECT form becomes "select", and CREATE is joined
        // with the word after it, as in "CREATE TABLE".
        if (findVerbOnly)
        {
            StringTokenizer tok = new StringTokenizer(SQL.toString());
            // Throws NoSuchElementException when the generated text holds no tokens, or when
            // CREATE is its last word.
            String verb = tok.nextToken();
            if (verb.toUpperCase().startsWith("SELECT"))
            {
                verb = "select";
            }
            else if (verb.toUpperCase().startsWith("CREATE"))
            {
                verb = verb + " " + tok.nextToken();
            }
            return verb;
        }
        else
        {
            return SQL.toString();
        }
    }

    public boolean visit(BaseSQLTreeNode node, int level)
    throws SQLException
    {
        boolean doTraverse = true;
        if (node.value != null &&
            ! (findVerbOnly && node.type == BaseSQLTreeNode.NODE_COMMENT))
            SQL.append(node.value);
        // In verb mode comments are skipped and the traversal stops at the first node with a
        // value that is neither whitespace, comment nor "create", so "create" is followed on to
        // the next word.
        if (findVerbOnly && node.value != null &&
            ! (node.type == BaseSQLTreeNode.NODE_WHITESPACE ||
               node.type == BaseSQLTreeNode.NODE_COMMENT ||
               node.value.equalsIgnoreCase("create")))
        {
            // simple statement has a single query verb
            doTraverse = false;
        }
        return doTraverse;
    }
}
