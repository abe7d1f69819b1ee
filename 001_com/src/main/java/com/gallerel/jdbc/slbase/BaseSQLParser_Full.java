/*
 * Parses a SQL string into a tree of BaseSQLTreeNode objects by recursive descent over the tokens
 * of a BaseSQLScanner_Full. It recognizes SELECT queries with their clauses and set operations,
 * INSERT ... INTO ... VALUES and UPDATE ... SET; any other text falls back to a generic run of
 * tokens. The match and parse methods pass their results through the single field nodeSubParse. It
 * holds the built subtree after a success and null after a failure, so each caller must read it
 * right after a successful call, before the next call overwrites it. Methods that may consume
 * tokens before failing save and restore the scanner position, which lets alternatives be tried in
 * order. Whitespace and comments after each terminal are hung beneath that terminal, and INSERT
 * and UPDATE parses also hand their table, column and value subtrees to sqlProcessor when it is
 * set.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

final class BaseSQLParser_Full extends BaseSQLParser
{
    /**
     * Replaced by a fresh scanner on every parse call; every matcher reads tokens from it and
     * rewinds it through getPosition and setPosition.
     */
    BaseSQLScanner_Full     scanner;
    /**
     * Result register shared by all match and parse methods. It holds the subtree from the last
     * successful call, or null after a failure or an absent optional part. Any nested call
     * overwrites it, so callers copy it into a local before calling anything else.
     */
    private BaseSQLTreeNode nodeSubParse;
    BaseSQLTreeNode nodeUpdateTable;

    private boolean matchAllTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("all");
    }

    private boolean matchAnyToken() throws SQLException
    {
	// Takes the next token whatever its type, never rewinds and always returns true, so
	// parseAnything can step past any token that parseAlmostAnything rejects; the node keeps the
	// raw token text.
	BaseSQLToken tok = scanner.getNextToken();
	BaseSQLTreeNode nodeTerminal = new BaseSQLTreeNode(16,
						tok.value);

	// matchWhiteSpaceOrComment replaces nodeSubParse with the run of whitespace and comment nodes
	// that follow the token, or null; that run then becomes the terminal's child, so the source
	// spacing stays in the tree.
	matchWhiteSpaceOrComment();

	if (nodeSubParse == null)
	    nodeSubParse = nodeTerminal;
	else {
	    nodeTerminal.setNextChild(nodeSubParse);
	    nodeSubParse = nodeTerminal;
	}
	return true;
    }

    private boolean matchByTerminal() throws SQLException
    {
	return matchKeywordTerminal("by");
    }

    private boolean matchCommaTerminal() throws SQLException
    {
	return matchSpecialCharTerminal(',', 19);
    }

    private boolean matchCorrespondingTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("corresponding");
    }

    private boolean matchDelimitedIdentifierTerminal() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLToken		tok;
	BaseSQLTreeNode		nodeTerminal;
	int			nSavePosition;

	nodeSubParse = null;
	// Saved so that a token of the wrong type can be pushed back; every terminal matcher follows
	// this save, test and restore pattern, so a failed match leaves the scanner where it was.
	nSavePosition = scanner.getPosition();

	tok = scanner.getNextToken();
	if (tok.type == 3)
	{
	    nodeTerminal = new BaseSQLTreeNode(16,
						tok.value);
	    matchWhiteSpaceOrComment();

	    if (nodeSubParse == null)
		nodeSubParse = nodeTerminal;
	    else
	    {
		nodeTerminal.setNextChild(nodeSubParse);
		nodeSubParse = nodeTerminal;
	    }
	    fRet = true;
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean matchDotTerminal() throws SQLException
    {
	return matchSpecialCharTerminal('.', 16);
    }

    private boolean matchEndOfStatementTerminal() throws SQLException
    {
	boolean		fRet = false;
	BaseSQLToken	tok;
	int		nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	// Whitespace and comments are skipped before the test, and a failure rewinds to before them,
	// so a caller that gets false sees the input unchanged.
	matchWhiteSpaceOrComment();

	tok = scanner.getNextToken();
	if (tok.type == 8)
	{
	    fRet = true;
	    // On success the skipped whitespace nodes are dropped and the result is a node with no
	    // value, the shape that parseSQL checks for.
	    nodeSubParse = new BaseSQLTreeNode(16,
						null);
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean matchExceptTerminal() throws SQLException
    {
	return matchKeywordTerminal("except");
    }

    private boolean matchFromTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("from");
    }

    private boolean matchGroupBy() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		nodeGroup;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	// The rewind below matters when GROUP matched but BY did not, because GROUP and its trailing
	// whitespace have already been consumed by then.
	if (matchKeywordTerminal("group"))
	{
	    // Kept because the second matchKeywordTerminal call overwrites nodeSubParse.
	    nodeGroup = nodeSubParse;
	    if (matchKeywordTerminal("by"))
	    {
		// BY becomes a child of the GROUP terminal, so the pair is returned as one node.
		nodeGroup.setNextChild(nodeSubParse);

		nodeSubParse = nodeGroup;
		fRet = true;
	    }
	}

	if (!fRet)
	{
	    scanner.setPosition(nSavePosition);
	    nodeSubParse = null;
	}
	return fRet;
    }

    private boolean matchHavingTerminal() throws SQLException
    {
	return matchKeywordTerminal("having");
    }

    private boolean matchIdentifierOrUknownKeyword
					(boolean fReservedWordsOK)
						throws SQLException
    {
	boolean			fRet = false;
	BaseSQLToken		tok;
	BaseSQLTreeNode		nodeTerminal;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	tok = scanner.getNextToken();

	// Only tokens of the type that matchKeywordTerminal also requires can qualify. With
	// fReservedWordsOK false, the ten clause-starting words are refused in any case, and this is
	// how expression runs stop at the next clause. Example: in SELECT a FROM t the select list
	// takes a, FROM is refused, the run ends, and parseFromClause takes FROM.
	if (tok.type == 2
	    && (fReservedWordsOK
		|| !(tok.value.equalsIgnoreCase("SELECT")
		     || tok.value.equalsIgnoreCase("FROM")
		     || tok.value.equalsIgnoreCase("WHERE")
		     || tok.value.equalsIgnoreCase("GROUP")
		     || tok.value.equalsIgnoreCase("ORDER")
		     || tok.value.equalsIgnoreCase("UNION")
		     || tok.value.equalsIgnoreCase("EXCEPT")
		     || tok.value.equalsIgnoreCase("HAVING")
		     || tok.value.equalsIgnoreCase("INTERSECT")
		     || tok.value.equalsIgnoreCase("VALUES")
		    )
	       )
	   )
	{
	    nodeTerminal = new BaseSQLTreeNode(16,
						tok.value);
	    matchWhiteSpaceOrComment();

	    if (nodeSubParse == null)
		nodeSubParse = nodeTerminal;
	    else
	    {
		nodeTerminal.setNextChild(nodeSubParse);
		nodeSubParse = nodeTerminal;
	    }
	    fRet = true;
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean matchInsertTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("insert");
    }

    private boolean matchIntersectTerminal() throws SQLException
    {
	return matchKeywordTerminal("intersect");
    }

    private boolean matchIntoTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("into");
    }

    private boolean matchKeywordTerminal(String sValue) throws SQLException
    {
	boolean			fRet = false;
	BaseSQLToken		tok;
	BaseSQLTreeNode		nodeTerminal;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	tok = scanner.getNextToken();
	// The comparison ignores case while the node keeps the token as written, so select and SELECT
	// both match and the tree keeps the source spelling.
	if (tok.type == 2
	    && tok.value.equalsIgnoreCase(sValue))
	{
	    nodeTerminal = new BaseSQLTreeNode(16,
							tok.value);
	    matchWhiteSpaceOrComment();

	    if (nodeSubParse == null)
		nodeSubParse = nodeTerminal;
	    else
	    {
		nodeTerminal.setNextChild(nodeSubParse);
		nodeSubParse = nodeTerminal;
	    }
	    fRet = true;
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean matchLeftBraceTerminal() throws SQLException
    {
	return matchSpecialCharTerminal('{', 16);
    }

    private boolean matchLeftParenTerminal() throws SQLException
    {
	return matchSpecialCharTerminal('(', 16);
    }

    private boolean matchOrderByTerminal() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		nodeOrder;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	// Same two-keyword pattern as matchGroupBy: ORDER is kept, BY is hung beneath it, and the
	// position is restored if BY is missing.
	if (matchKeywordTerminal("order"))
	{
	    nodeOrder = nodeSubParse;
	    if (matchKeywordTerminal("by"))
	    {
		nodeOrder.setNextChild(nodeSubParse);

		nodeSubParse = nodeOrder;
		fRet = true;
	    }
	}

	if (!fRet)
	{
	    scanner.setPosition(nSavePosition);
	    nodeSubParse = null;
	}
	return fRet;
    }

    private boolean matchParameterTerminal() throws SQLException
    {
	return matchSpecialCharTerminal('?', 18);
    }

    private boolean matchRightBraceTerminal() throws SQLException
    {
	return matchSpecialCharTerminal('}', 16);
    }

    private boolean matchRightParenTerminal() throws SQLException
    {
	return matchSpecialCharTerminal(')', 16);
    }

    private boolean matchSelectTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("select");
    }

    private boolean matchSemicolonTerminal() throws SQLException
    {
	return matchSpecialCharTerminal(';', 15);
    }

    private boolean matchSetTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("set");
    }

    private boolean matchSpecialCharTerminal(char cValue, int nNodeType)
						throws SQLException
    {
	boolean			fRet = false;
	BaseSQLToken		tok;
	BaseSQLTreeNode		nodeTerminal;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	tok = scanner.getNextToken();
	// Only the first character of the token text is compared. nNodeType lets callers give their
	// own node types to ',', '?' and ';', while other punctuation gets the common terminal type.
	if (tok.type == 5
	    && tok.value.charAt(0) == cValue)
	{
	    nodeTerminal = new BaseSQLTreeNode(nNodeType, tok.value);
	    matchWhiteSpaceOrComment();

	    if (nodeSubParse == null)
		nodeSubParse = nodeTerminal;
	    else
	    {
		nodeTerminal.setNextChild(nodeSubParse);
		nodeSubParse = nodeTerminal;
	    }
	    fRet = true;
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean matchStringLiteralTerminal() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLToken		tok;
	BaseSQLTreeNode		nodeTerminal;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	tok = scanner.getNextToken();
	if (tok.type == 4)
	{
	    nodeTerminal = new BaseSQLTreeNode(16,
						tok.value);
	    matchWhiteSpaceOrComment();

	    if (nodeSubParse == null)
		nodeSubParse = nodeTerminal;
	    else
	    {
		nodeTerminal.setNextChild(nodeSubParse);
		nodeSubParse = nodeTerminal;
	    }
	    fRet = true;
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean matchUnionTerminal() throws SQLException
    {
	return matchKeywordTerminal("union");
    }

    private boolean matchUnknownTokenTerminal() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLToken		tok;
	BaseSQLTreeNode		nodeTerminal;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	tok = scanner.getNextToken();
	if (tok.type == 1)
	{
	    nodeTerminal = new BaseSQLTreeNode(16,
						tok.value);
	    matchWhiteSpaceOrComment();

	    if (nodeSubParse == null)
		nodeSubParse = nodeTerminal;
	    else
	    {
		nodeTerminal.setNextChild(nodeSubParse);
		nodeSubParse = nodeTerminal;
	    }
	    fRet = true;
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean matchUpdateTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("update");
    }

    private boolean matchValuesTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("values");
    }

    private boolean matchWhereTerminal() throws SQLException
    {
	nodeSubParse = null;
	return matchKeywordTerminal("where");
    }

    /**
     * Consumes a maximal run of whitespace and comment tokens by recursion, each node taking the
     * rest of the run as its right sibling so that source order is kept. Example: two such tokens
     * followed by a word give first -> second, and the scanner is left on the word. If there is no
     * such token, the scanner is rewound and nodeSubParse stays null. The field is cleared on
     * entry, so a caller must save any earlier result first.
     */
    private void matchWhiteSpaceOrComment() throws SQLException
    {
	boolean			fFound = false;
	int			nSavePosition;
	BaseSQLToken		tok;
	BaseSQLTreeNode		nodeTerminal;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	tok = scanner.getNextToken();
	if (tok.type == 7)
	{
	    nodeTerminal = new BaseSQLTreeNode(20,
							tok.value);
	    // The recursive call leaves the rest of the run in nodeSubParse, which is read immediately
	    // below.
	    matchWhiteSpaceOrComment();
	    if (nodeSubParse != null)
		nodeTerminal.setRightSibling(nodeSubParse);

	    nodeSubParse = nodeTerminal;
	    fFound = true;
	}
	else if (tok.type == 6)
	{
	    nodeTerminal = new BaseSQLTreeNode
					(21,
						tok.value);
	    matchWhiteSpaceOrComment();
	    if (nodeSubParse != null)
		nodeTerminal.setRightSibling(nodeSubParse);

	    nodeSubParse = nodeTerminal;
	    fFound = true;
	}

	if (!fFound)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
    }

    public BaseSQLTreeNode parse(String sValue, char cEscape)
    						throws SQLException
    {
	BaseSQLTreeNode		nodeRet = null;

	// A new scanner per call means that no position or token state carries over from an earlier
	// parse.
	scanner  = new BaseSQLScanner_Full();
	scanner.setup(sValue, '\'', cEscape);
	// Leading whitespace and comments are consumed and thrown away, so the first statement starts
	// on a real token.
	tossLeadingWhiteSpace();
	if (parseSQL())
	    nodeRet = nodeSubParse;
	else
	    nodeRet = new BaseSQLTreeNode(16, sValue);

	return nodeRet;
    }

    private boolean parseAllPart() throws SQLException
    {
	// Always succeeds. With ALL present the result is a wrapper holding the ALL terminal;
	// otherwise it is the null left by the failed match.
	boolean		fRet = true;
	BaseSQLTreeNode	node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(16);
	if (matchAllTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    nodeSubParse = node;
	}
	return fRet;
    }

    // fRequired: when false, matching nothing at all still succeeds
    private boolean parseAlmostAnything(boolean fRequired,
					boolean fRightNeighborCanBeKeyword)
					    throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode 	node;

	nodeSubParse = null;

	// Parses a right-recursive run of elements: each branch matches one element, recurses with
	// fRequired false for the rest, and appends that rest with addNextSibling. The recursion depth
	// grows by one frame per element. fRightNeighborCanBeKeyword is passed on as fReservedWordsOK,
	// so when it is false the run stops before FROM, WHERE and the other clause words, leaving
	// them to the enclosing clause parser.
	if (matchIdentifierOrUknownKeyword(fRightNeighborCanBeKeyword))
	{
	    // Copied because the recursive call below overwrites nodeSubParse.
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (matchDotTerminal())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (matchUnknownTokenTerminal())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (matchStringLiteralTerminal())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (matchDelimitedIdentifierTerminal())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (parseEscape())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (matchParameterTerminal())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (matchCommaTerminal())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (parseSubQuery())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (parseParenthesizedExpression())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (parseSelectStatement())
	{
	    node = nodeSubParse;
	    if (parseAlmostAnything(false, fRightNeighborCanBeKeyword))
	    {
		node.addNextSibling(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (!fRequired)
	{
	    nodeSubParse = null;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseAnything() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	// Generic fallback that succeeds only by reaching the end-of-statement token. Each step first
	// tries a run with keywords allowed and appends the remainder as siblings. If that fails, one
	// token is taken with matchAnyToken and the remainder becomes its child instead. Every token
	// before the end, including ones parseAlmostAnything rejects, therefore belongs to this one
	// statement.
	if (matchEndOfStatementTerminal())
	    fRet = true;
	else
	{
	    if (parseAlmostAnything(true, true))
	    {
		node = nodeSubParse;
		if (parseAnything())
		{
		    node.addNextSibling(nodeSubParse);
		    nodeSubParse = node;
		    fRet = true;
		}
	    }
	    else
	    {
		// A failed attempt may already have moved the scanner, for example past an unclosed '(',
		// so the position is reset before a single token is taken.
		scanner.setPosition(nSavePosition);
		if (matchAnyToken())
		{
		    node = nodeSubParse;
		    if (parseAnything())
		    {
			node.setNextChild(nodeSubParse);
			nodeSubParse = node;
			fRet = true;
		    }
		}
		else
		{
		    scanner.setPosition(nSavePosition);
		    nodeSubParse = null;
		    fRet = true;
		}
	    }
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseByPart() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(16);

	// Optional BY followed by a parenthesized column list; when BY is absent the method succeeds
	// with null.
	if (matchByTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseParenthesizedExpression())
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else
	{
	    nodeSubParse = null;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseCorrespondingClause() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(16);

	// Optional CORRESPONDING with its optional BY part, both kept as children of one wrapper node.
	if (matchCorrespondingTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseByPart())
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else
	{
	    nodeSubParse = null;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseEscape() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(17);

	// Matches { ... } with keywords allowed and at least one element required inside; the braces
	// and the contents become children of one node in source order.
	if (matchLeftBraceTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseAlmostAnything(true, true))
	    {
		node.setNextChild(nodeSubParse);
		if (matchRightBraceTerminal())
		{
		    node.setNextChild(nodeSubParse);
		    nodeSubParse = node;
		    fRet = true;
		}
	    }
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseFromClause() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(8);

	// Optional clause: an absent FROM gives success with null, while a present FROM needs a
	// non-empty list, which stops before the next clause keyword.
	if (matchFromTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseList())
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else
	{
	    nodeSubParse = null;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseGroupByClause() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(10);

	if (matchGroupBy())
	{
	    node.setNextChild(nodeSubParse);
	    // Keywords are refused here, so the grouping list stops before HAVING, ORDER, UNION and
	    // the like.
	    if (parseAlmostAnything(true, false))
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else
	{
	    nodeSubParse = null;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseHavingClause() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(13);

	if (matchHavingTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    // As with GROUP BY, the condition run stops before the next clause keyword.
	    if (parseAlmostAnything(true, false))
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else
	{
	    nodeSubParse = null;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseInsertStatement() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;
	int			nSavePosition;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(4);
	// Restored on failure so that parseStatement's later alternatives rescan from INSERT.
	nSavePosition = scanner.getPosition();

	if (matchInsertTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (matchIntoTerminal())
	    {
		node.setNextChild(nodeSubParse);
		if (parseTableName())
		{
		    // Each part is handed to sqlProcessor as soon as it is recognized: first the table,
		    // then the optional column list, then the VALUES part.
		    if (sqlProcessor != null)
			sqlProcessor.setUpdateTableNode(nodeSubParse);

		    node.setNextChild(nodeSubParse);
		    // The column list is optional: when it fails to parse, the code goes straight on to
		    // VALUES, which is required.
		    if (parseParenthesizedExpression())
		    {
			if (sqlProcessor != null)
			    sqlProcessor.setUpdateNamesNode(nodeSubParse);

			node.setNextChild(nodeSubParse);
		    }
		    if (parseTableValueConstructor())
		    {
			if (sqlProcessor != null)
			    sqlProcessor.setUpdateValuesNode(nodeSubParse);

			node.setNextChild(nodeSubParse);
			nodeSubParse = node;
			fRet = true;
		    }
		}
	    }
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean parseList() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(14);

	// At least one element is required, and the run stops before the next clause keyword; the
	// whole run is the single child of the list node.
	if (parseAlmostAnything(true, false))
	{
	    node.setNextChild(nodeSubParse);
	    nodeSubParse = node;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseNextStatement() throws SQLException
    {
	boolean		fRet = false;
	BaseSQLTreeNode	node;

	nodeSubParse = null;
	node = new BaseSQLTreeNode(2);

	// After a statement, the input must continue with either a semicolon and more input or the
	// end-of-statement token; anything else fails, which makes parseSQL and then parse fall back
	// to the single-node result.
	if (matchSemicolonTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseStatementAfterSemicolon())
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else if (matchEndOfStatementTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    nodeSubParse = node;
	    fRet = true;
	}
	else
	{
	    nodeSubParse = null;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseOrderByClause() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(12);

	// When ORDER BY is absent, the failed match has already left nodeSubParse null, so the method
	// succeeds with null.
	if (matchOrderByTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseAlmostAnything(true, false))
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else
			fRet = true;

	if (!fRet)
	    nodeSubParse = null;

	return fRet;
    }

    private boolean parseParenthesizedExpression() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node, nodeAlmostAnything;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(7);

	// The contents are attached beneath the '(' terminal rather than the wrapper, and ')' becomes
	// the wrapper's next child. The contents are optional and may include keywords, so () and ( a
	// FROM b ) both parse.
	if (matchLeftParenTerminal())
	{
	    node.setNextChild(nodeSubParse);

	    // Kept so that the contents can be hung under the '(' node once the recursive call
	    // returns.
	    nodeAlmostAnything = nodeSubParse;
	    if (parseAlmostAnything(false, true))
	    {
		nodeAlmostAnything.setNextChild(nodeSubParse);
		if (matchRightParenTerminal())
		{
		    node.setNextChild(nodeSubParse);
		    nodeSubParse = node;
		    fRet = true;
		}
	    }
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseQueryExpression() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(22);

	// SELECT and a non-empty select list are required. Each later clause parser succeeds when its
	// clause is absent, so the chain fails only on a missing list or on a clause that is present
	// but malformed. Example: for SELECT a FROM t, GROUP BY, HAVING and the set operation each
	// hand null to setNextChild, while the absent WHERE still adds an empty where node.
	if (matchSelectTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseList())
	    {
		node.setNextChild(nodeSubParse);
		if (parseFromClause())
		{
		    node.setNextChild(nodeSubParse);
		    if (parseWhereClause())
		    {
			node.setNextChild(nodeSubParse);
			if (parseGroupByClause())
			{
			    node.setNextChild(nodeSubParse);
			    if (parseHavingClause())
			    {
				node.setNextChild(nodeSubParse);
				// The set operation comes last, so a following query can only be chained after the
				// clauses of this one.
				if (parseSetOperation())
				{
				    node.setNextChild(nodeSubParse);
				    nodeSubParse = node;
				    fRet = true;
				}
			    }
			}
		    }
		}
	    }
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseSQL() throws SQLException
    {
	boolean		fRet = false;
	BaseSQLTreeNode	node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(1);

	// parseSQL, parseNextStatement and parseStatementAfterSemicolon call one another once per
	// semicolon, so several statements become nested nodes rather than a flat list.
	if (parseStatement())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseNextStatement())
	    {
		if (nodeSubParse.type == 16
		    && nodeSubParse.value == null)
		{
		    // a bare end-of-statement marker is not attached
		}
		else
		{
		    node.setNextChild(nodeSubParse);
		}
		nodeSubParse = node;
		fRet = true;
	    }
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseSelectStatement() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;
	int			nSavePosition;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(3);
	// Restored on failure so that parseInsertStatement, parseUpdateStatement or
	// parseUnknownStatement can rescan from the same start.
	nSavePosition = scanner.getPosition();

	if (parseQueryExpression())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseOrderByClause())
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean parseSetOperation() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(11);

	// Optional UNION, INTERSECT or EXCEPT tail. Because the last part may itself be a query
	// expression with its own set operation, SELECT ... UNION SELECT ... UNION SELECT ... nests to
	// the right.
	if (parseSetOperator())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseAllPart())
	    {
		node.setNextChild(nodeSubParse);
		if (parseCorrespondingClause())
		{
		    node.setNextChild(nodeSubParse);
		    if (parseSetOperationLastPart())
		    {
			node.setNextChild(nodeSubParse);
			nodeSubParse = node;
			fRet = true;
		    }
		}
	    }
	}
	else
	{
	    nodeSubParse = null;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseSetOperationLastPart() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(16);

	// A full query expression is preferred; otherwise any run of elements, such as a parenthesized
	// query, is accepted.
	if (parseQueryExpression())
	{
	    node.setNextChild(nodeSubParse);
	    nodeSubParse = node;
	    fRet = true;
	}
	else if (parseAlmostAnything(true, false))
	{
	    node.setNextChild(nodeSubParse);
	    nodeSubParse = node;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseSetOperator() throws SQLException
    {
	boolean			fRet = false;

	nodeSubParse = null;

	// The matched keyword terminal is left in nodeSubParse without a wrapper.
	if (matchUnionTerminal())
	    fRet = true;
	else if (matchIntersectTerminal())
	    fRet = true;
	else if (matchExceptTerminal())
	    fRet = true;
	else
	    nodeSubParse = null;

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseStatement() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(2);

	// Alternatives are tried in order with short-circuiting. The first three restore the scanner
	// when they fail, and parseUnknownStatement then takes whatever tokens remain up to the end of
	// the statement.
	if (parseSelectStatement()
	    || parseInsertStatement()
	    || parseUpdateStatement()
	    || parseUnknownStatement()
	   )
	{
	    node.setNextChild(nodeSubParse);
	    nodeSubParse = node;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseStatementAfterSemicolon() throws SQLException
    {
	boolean fRet = false;

	nodeSubParse = null;

	// After a semicolon, either a full statement sequence follows, or parseNextStatement is tried
	// directly for another semicolon or the end token.
	if (parseSQL()) {
	    fRet = true;
	}
	else {
	    nodeSubParse = null;
	    if (parseNextStatement())
		fRet = true;
	}
	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseSubQuery() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode 	node, nodeQuery;
	int			nSavePosition;

	nodeSubParse = null;
	nSavePosition = scanner.getPosition();

	node = new BaseSQLTreeNode(7);

	// Unlike parseParenthesizedExpression, this requires a query expression inside and rewinds on
	// failure, so parseAlmostAnything can retry the same '(' as a plain parenthesized expression.
	if (matchLeftParenTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    nodeQuery = nodeSubParse;
	    // The query is hung under the '(' terminal, which was saved before this call overwrote
	    // nodeSubParse.
	    if (parseQueryExpression())
	    {
		nodeQuery.setNextChild(nodeSubParse);
		if (matchRightParenTerminal())
		{
		    node.setNextChild(nodeSubParse);
		    nodeSubParse = node;
		    fRet = true;
		}
	    }
	}

	if (!fRet)
	{
	    scanner.setPosition(nSavePosition);
	    nodeSubParse = null;
	}
	return fRet;
    }

    private boolean parseTableName() throws SQLException
    {
	BaseSQLTreeNode		node;
	boolean			fIdentifier;

	node = new BaseSQLTreeNode(16);
	// Accepts name(.name)* and refuses clause keywords as names. Example: db.tbl gives the
	// children db, '.', tbl under one node. The loop returns as soon as a name is not followed by
	// a dot, and nodeSubParse is cleared by the first match call rather than on entry.
	fIdentifier = matchIdentifierOrUknownKeyword(false);

	while (fIdentifier)
	{
	    node.setNextChild(nodeSubParse);
	    if (!matchSpecialCharTerminal('.',
				     16))
	    {
		// The failed dot match left nodeSubParse null, and the finished name node replaces it.
		nodeSubParse = node;
		return true;
	    }
	    node.setNextChild(nodeSubParse);
	    fIdentifier = matchIdentifierOrUknownKeyword(false);
	}

	return false;
    }

    private boolean parseTableValueConstructor() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;
	int			nSavePosition;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(16);
	nSavePosition = scanner.getPosition();

	// VALUES must be followed by a parenthesized query or a parenthesized expression, tried in
	// that order.
	if (matchValuesTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseSubQuery() || parseParenthesizedExpression())
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	    else if (parseParenthesizedExpression())
	    {
		if (sqlProcessor != null)
		    sqlProcessor.setUpdateValuesNode(nodeSubParse);

		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}

	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean parseUnknownStatement() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(6);

	// Catch-all statement that wraps whatever parseAnything collected up to the end of the
	// statement.
	if (parseAnything())
	{
	    node.setNextChild(nodeSubParse);
	    nodeSubParse = node;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseUpdateStatement() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;
	int			nSavePosition;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(5);
	nSavePosition = scanner.getPosition();

	// Matches UPDATE name SET, then optional assignments and an optional WHERE. Once SET matches,
	// the statement fails only when WHERE is present with nothing usable after it, because
	// parseWhereClause succeeds when WHERE is absent.
	if (matchUpdateTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseTableName())
	    {
		if (sqlProcessor != null)
		    sqlProcessor.setUpdateTableNode(nodeSubParse);

		node.setNextChild(nodeSubParse);
		if (matchSetTerminal())
		{
		    node.setNextChild(nodeSubParse);
		    // Keywords are refused in the assignment list, so it stops before WHERE. The list is
		    // optional: a failed parseList does not end the statement.
		    if (parseList())
		    {
			if (sqlProcessor != null)
			    sqlProcessor.setUpdateNameValuesNode(nodeSubParse);

			node.setNextChild(nodeSubParse);
		    }
		    if (parseWhereClause())
		    {
			node.setNextChild(nodeSubParse);
			nodeSubParse = node;
			fRet = true;
		    }
		}
	    }
	}


	if (!fRet)
	{
	    nodeSubParse = null;
	    scanner.setPosition(nSavePosition);
	}
	return fRet;
    }

    private boolean parseWhereClause() throws SQLException
    {
	boolean			fRet = false;
	BaseSQLTreeNode		node;

	nodeSubParse = null;

	node = new BaseSQLTreeNode(9);

	// Unlike the other optional clauses, an absent WHERE gives an empty where node instead of
	// null, so query and update nodes always carry one.
	if (matchWhereTerminal())
	{
	    node.setNextChild(nodeSubParse);
	    if (parseWherePredicate())
	    {
		node.setNextChild(nodeSubParse);
		nodeSubParse = node;
		fRet = true;
	    }
	}
	else
	{
	    nodeSubParse = node;
	    fRet = true;
	}

	if (!fRet)
	    nodeSubParse = null;
	return fRet;
    }

    private boolean parseWherePredicate() throws SQLException
    {
	boolean			fRet = false;

	nodeSubParse = null;

	// Keywords are refused, so the predicate run stops before GROUP, ORDER, UNION and the other
	// clause words.
	if (parseAlmostAnything(true, false))
	    fRet = true;

	return fRet;
    }

    private void tossLeadingWhiteSpace() throws SQLException
    {
	// Leading whitespace and comment nodes are thrown away here, unlike the ones after terminals,
	// which stay in the tree.
	matchWhiteSpaceOrComment();
	nodeSubParse = null;
    }
}
