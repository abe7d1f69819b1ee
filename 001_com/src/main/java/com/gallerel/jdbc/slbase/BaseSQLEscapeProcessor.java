package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Finds Escape nodes (type 17) during a pre-order traversal and replaces each one's children with
 * the translator's output. The firstEscape flags persist across calls on one instance.
 * escapeValue, escapeLevel and firstTokenAfterBrace are reset on every call to processEscapes.
 */
final class BaseSQLEscapeProcessor implements BaseSQLTreeTraversalVisitor
{

    private BaseExceptions exceptions;

    private BaseEscapeTranslator translator;

    /**
     * During a traversal of the SQL parse tree, if this reference is non-null then it indicates
     * that an Escape node is currently being processed.  It points to the root of the current
     * Escape node.  If there is not an Escape being processed then it will be null.
     */
    private BaseSQLTreeNode escapeNode = null;

    /**
     * During a traversal of the SQL parse tree, while an Escape is being processed, this
     * contains the text of the nodes within the Escape processed so far.  When the end of the
     * Escape is found it is passed to the translator's translateEscape.
     */
    private StringBuffer escapeValue;

    /**
     * Set by getWhereClause to the node following the FROM clause of an "oj" Escape.  If the
     * translator supplies a new WHERE text, the children of this node are replaced with it.
     */
    private BaseSQLTreeNode whereNode;

    /**
     * The tree level of the Escape currently being processed, or -1 if no Escape is being
     * processed.
     */
    private int escapeLevel;

    /**
     * The translation kind of the first Escape found, if the first construct of the statement
     * was an Escape; otherwise zero.
     */
    int firstEscape = 0;

    /**
     * Whether an Escape has already been translated during this processor's traversals.
     */
    private boolean firstEscapeFound = false;

    /**
     * Whether the first construct (an Escape or a node with a value, other than node types
     * 20 and 21) has been found.
     */
    private boolean firstConstructWasFound = false;

    /**
     * If firstConstructWasFound is true then this will be true if the construct found was an
     * Escape.
     */
    private boolean firstConstructWasAnEscape = false;

    /**
     * The first value inside the current Escape other than the left brace (and other than node
     * types 20 and 21).  It determines the kind of Escape ("fn", "ts", "t", "d", "call", "?",
     * "oj" or "escape") passed to translateEscape.
     */
    private String firstTokenAfterBrace;


    /**
     * After a translation that was itself an Escape, the escape node (type 17) found by
     * descending the leftmost children of the given node (types 1, 2 and 6) is changed to a
     * plain node (type 16) so it is not processed again.
     */
    private void fixupEscapeTranslatedToEscape(BaseSQLTreeNode escapeNode)
    {
        // Each step descends only through the leftmost child. A missing node or a different type
        // at any step leaves the tree unchanged.
        BaseSQLTreeNode node = escapeNode.leftMostChild();
        if (node == null || node.type != 1)
            return;

        node = node.leftMostChild();
        if (node == null || node.type != 2)
            return;

        node = node.leftMostChild();
        if (node == null || node.type != 6)
            return;

        node = node.leftMostChild();
        if (node == null || node.type != 17)
            return;

        // Only this node's type changes and its children stay, so a later traversal treats them as
        // plain content.
        node.type = 16;
    }


    /**
     * Create the SQL fragment for the WHERE clause (if any) associated with an "oj" Escape.  Also
     * sets the instance member whereNode to the node following the enclosing FROM clause so that
     * it may later be replaced with a translated WHERE clause.
     *
     * @return the generated SQL of the node following the FROM clause, or null if there is none
     *         or it is empty.
     *
     * @param  the Escape node currently being processed
     */
    private String getWhereClause(BaseSQLTreeNode escapeNode) throws SQLException
    {
        //move up the tree until the enclosing FROM clause node (type 8) is found
        boolean moveUp = true;
        // Cleared first so that a node from an earlier "oj" Escape is never reused when no FROM
        // clause encloses this one.
        whereNode = null;
        // The search starts at the parent, so the Escape node itself is never taken as the FROM
        // clause.
        while (escapeNode != null && moveUp)
        {
            escapeNode = escapeNode.getParent();
            if ((escapeNode != null) && (escapeNode.type == 8))
                moveUp = false;
        }

        //the node following the FROM clause
        if (escapeNode != null)
        {
            // Only the immediate right sibling of the FROM node is used; nodes further right are
            // not part of the returned text.
            escapeNode = escapeNode.getRightSibling();
            if ((escapeNode != null) && (escapeNode.type == 9))
            {
                //no special handling for this node type
            }
        }

        //make sure that it does not return an empty String -- return null.
        String theWhere = null;

        if (escapeNode != null)
        {
            whereNode = escapeNode;
            theWhere = (new BaseSQLStringGenerator()).generateSQL(escapeNode, false, exceptions);
            // Empty text is reported as null, the same as no node, but whereNode still stays set.
            if (theWhere.length() == 0) theWhere = null;
        }

        return theWhere;
    }


    /**
     * Processes an SQL tree or any subtree of an SQL tree for Escapes.  If one is found, it is
     * translated.
     *
     * @param  a reference to the SQL tree (or subtree of an SQL tree)
     * @param  the translator, reused when this method is called recursively
     * @param  a reference to a BaseExceptions object used to create / throw exceptions
     *
     * @throws SQLException if an error occurs during this translation.
     */
    public void processEscapes(BaseSQLTreeNode sqlTree,
                               BaseEscapeTranslator translator,
                               BaseExceptions exceptions)
    throws SQLException
    {
        // A fresh traverser is needed because visit calls this method again while the outer
        // traversal is still running.
        BaseSQLTreePreOrderTraverser traverser = new BaseSQLTreePreOrderTraverser();

        this.translator = translator;
        this.exceptions = exceptions;

        // Resetting here is also what clears firstTokenAfterBrace between Escapes, since visit
        // re-enters this method after each one.
        escapeValue = new StringBuffer();
        escapeLevel = -1;
        firstTokenAfterBrace = null;
        traverser.setExceptions(exceptions);
        traverser.setVisitor(this);
        traverser.traverse(sqlTree);
    }


    /**
     * Replaces the children of the current escapeNode with the parsed translation and, if
     * given, the children of whereNode with the parsed new WHERE clause.
     *
     * @param  the translated SQL, or null if there is nothing to replace
     * @param  the new WHERE clause, or null
     *
     * @throws SQLException if an error occurs during this translation.
     */
    private void replaceEscape(String translation, String newWhere) throws SQLException
    {
        if (translation != null)
        {
            //parse the translated fragment and replace the children of the Escape node with it
            BaseSQLParser theParse = new BaseSQLParser_Full();
            theParse.setUp(null, exceptions);

            // The translation is parsed with a trailing space appended, and the double quote is
            // used as the quoted identifier delimiter.
            BaseSQLTreeNode newTree = theParse.parse((new StringBuffer(translation)).append(" ").toString(), '"');

            // The children are replaced rather than the node itself, so the parent's link stays
            // valid and visit can mark and re-traverse escapeNode afterwards.
            escapeNode.removeChildren();
            escapeNode.setNextChild(newTree);

            // Both a WHERE node and a new text are required; otherwise the WHERE clause is left as
            // is. When translation is null, newWhere is ignored too.
            if ((whereNode != null) && (newWhere != null))
            {
                BaseSQLTreeNode f = theParse.parse(newWhere, '"');
                whereNode.removeChildren();
                whereNode.setNextChild(f);
            }

            //if the translation is itself an Escape, mark it so it is not translated again
            if (translator.wasTranslatedToEscape())
                fixupEscapeTranslatedToEscape(escapeNode);
        }

    }


    /**
     * Called by the traverser for each node in the tree.
     *
     * @param  the current parse tree node
     * @param  the level of the current node in the tree
     *
     * @return true to instruct the traverser to continue, false to stop
     *
     * @throws SQLException if an error occurs during this translation.
     */
    public boolean visit(BaseSQLTreeNode node, int level) throws SQLException
    {
        //remember whether the very first construct was an Escape
        if (firstConstructWasFound == false &&
            node.type != 20 && node.type != 21)
        {
            // Types 20 and 21 are skipped. The first node that is an Escape or carries a value
            // decides firstConstructWasAnEscape; nodes without a value leave it undecided.
            if (node.type == 17)
            {
                firstConstructWasFound = true;
                firstConstructWasAnEscape = true;
            }
            else if (node.value != null)
            {
                firstConstructWasFound = true;
                firstConstructWasAnEscape = false;
            }
        }

        //does an Escape begin here when not within one?
        if ((node.type == 17) && (escapeNode == null))
        {
            //yes, so remember this node
            escapeNode = node;
            // Following nodes belong to this Escape until a node at this level or above is
            // visited. Only that visit reveals the end.
            escapeLevel = level;
        }
        else if (escapeLevel != -1) //currently processing an Escape so handle it
        {
            //has the end of the Escape been passed?
            if (level <= escapeLevel)
            {
                // With no token after the brace, nothing is translated, but the node is still
                // marked processed and re-traversed below.
                if (firstTokenAfterBrace != null)
                {
                    String where = null;
                    int nodetype = 0;

                    // The order matters. Matching is a case-insensitive prefix test, so "ts" must
                    // come before "t": "TS" gives 3 and "time" gives 1. A token matching none
                    // leaves nodetype 0.
                    if (firstTokenAfterBrace.regionMatches(true, 0, "fn", 0, 2))
                        nodetype = 4;
                    else if (firstTokenAfterBrace.regionMatches(true, 0, "ts", 0, 2))
                        nodetype = 3;
                    else if (firstTokenAfterBrace.regionMatches(true, 0, "t", 0, 1))
                        nodetype = 1;
                    else if (firstTokenAfterBrace.regionMatches(true, 0, "d", 0, 1))
                        nodetype = 2;
                    else if (firstTokenAfterBrace.regionMatches(true, 0, "call", 0, 4))
                        nodetype = 6;
                    else if (firstTokenAfterBrace.regionMatches(true, 0, "?", 0, 1))
                        nodetype = 7;
                    else if (firstTokenAfterBrace.regionMatches(true, 0, "oj", 0, 2))
                    {
                        nodetype = 5;
                        //get the where clause associated with the outer join
                        where = getWhereClause(escapeNode);
                    }
                    else if (firstTokenAfterBrace.regionMatches(true, 0, "escape", 0, 6))
                        nodetype = 8;

                    // This must run before getTranslation and getNewWhere, which read its results.
                    translator.translateEscape(nodetype, escapeValue.toString(), where);
                    // Only the first Escape translated by this instance can set firstEscape, and
                    // only when the statement's first construct was an Escape.
                    if (firstEscapeFound == false)
                    {
                        //record the kind of the first Escape if it was the first construct
                        if (firstConstructWasAnEscape == true)
                        	firstEscape = nodetype;

                        firstEscapeFound = true;
                    }

                    //replace the escapeNode subtree with the translation
                    replaceEscape(translator.getTranslation(), translator.getNewWhere());

                }

                //mark the Escape root as processed
                escapeNode.type = 16;

                // These are reset before re-entry so that the nested traversal begins outside any
                // Escape.
                escapeLevel = -1;
                escapeValue.setLength(0);

                //process any Escapes remaining within the processed one
                BaseSQLTreeNode processedEscape;
                processedEscape = escapeNode;
                // escapeNode must be null before the recursive call; otherwise a nested type 17
                // node would not start a new Escape.
                escapeNode = null;
                // This re-traverses the processed subtree. Its root is now type 16, so only
                // Escapes nested inside it are found, except translations changed to type 16 by
                // fixupEscapeTranslatedToEscape.
                processEscapes(processedEscape,  translator, exceptions);

                //the node that ended the Escape may itself begin a new one
                if ((node.type == 17) && (escapeNode == null))
                {
                    escapeNode = node;
                    escapeLevel = level;
                }
            }
            else if (node.value != null)
            {
                //remember the first value after the left brace, which determines the kind of
                //Escape
                if ((firstTokenAfterBrace == null)
                        &&
                    (node.value.charAt(0) != '{' ) && //ignore the left brace
                    (node.type != 20) &&
                    (node.type != 21)
                   )
                    firstTokenAfterBrace = node.value;

                //it is part of the Escape so append it to the text being kept here.
                escapeValue.append(node.value);
            }
        }

        return true;    //continue
    }
}
