package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

public class BaseJoinEscape extends BaseEscape {
  // BaseJoinEscape uses the following grammar to describe
  // an outer join escape:
  // escapedTableReference = table_reference { outer_join_expression }
  // table_reference = table_primary table_reference_opt_list
  // table_primary = identifier [ identifier ]
  // table_reference_opt_list = table_reference_opt_entry table_reference_opt_list
  // table_reference_opt_entry = cross_join | qualified_join
  // cross_join = cross_join_key_word table_primary
  // qualified_join = qualified_join_keyword table_reference join_condition
  // cross_join_key_word = (CROSS JOIN | JOIN)
  // qualified_join_keyword = (LEFT JOIN | RIGHT JOIN | FULL JOIN)
  // join_condition = ON search_condition
  // outer_join_expression = outer_join_term outer_join_expression |
  //                         Epsilon (empty string)
  // outer_join_term = LEFT_OUTER_JOIN identifier DOT identifier =
  //                   identifier DOT identifier |
  //                   RIGHT_OUTER_JOIN identifier DOT identifier =
  //                   identifier DOT identifier |
  //                   LEFT_OUTER_JOIN identifier = identifier |
  //                   RIGHT_OUTER_JOIN identifier = identifier
  //                   FULL_OUTER JOIN identifier = identifier
 
  private int joinOperator = BaseParseInfoTreeNode.NO_OP;
  /**
   * The values below hold the state of the two independent walks, outer joins and table
   * references, over the same parse tree.
   */
  private String searchCondition = null;
  private String tableName = null;
  private String correlationName = null;
  private boolean firstOuterJoinRequest = false;
  private boolean firstTableReferenceRequest = false;
  private BaseParseInfoTreeCursor outerJoinCursor;
  private BaseParseInfoTreeCursor tableReferenceCursor;
  BaseParseInfoTree parseInfoTree;
  /**
   * Parser-built strings start empty and are cleared again by resetEscapeData.
   */
  String parserBuiltTableReferenceName = "";
  String parserBuiltSearchCondition = "";

  public BaseJoinEscape() {
    super();
    parseInfoTree = new BaseParseInfoTree();
  }
  

  /* Method to return to user the correlation name of this
   * escaped left table reference.
   */
  public String getCurrentCorrelationName() {
    // The copy walks down from the current table reference and leaves the walk cursor in place.
    BaseParseInfoTreeCursor correlationNameCursor =
      new BaseParseInfoTreeCursor(tableReferenceCursor);
   
    if (!correlationNameCursor.moveToChild()) {
      UtilDebug.assert_("Unexpected parse tree.", false);
      return null;
    }

    // The correlation name sits under the second child of the table reference node, so the path is
    // child, sibling, child.
    if (!correlationNameCursor.moveToSibling()) {
      UtilDebug.assert_("Unexpected parse tree.", false);
      return null;
    }

    if (!correlationNameCursor.moveToChild()) {
      UtilDebug.assert_("Unexpected parse tree.", false);
      return null;
    }

    if (BaseEscapeParseInfoTreeNode.CORRELATION_NAME_OP ==
          correlationNameCursor.getNodeOperator()) {
      return correlationNameCursor.getNodeLiteral();
    } else if (BaseEscapeParseInfoTreeNode.EMPTY_OP ==
                 correlationNameCursor.getNodeOperator()){
      return null;
    } else {
      UtilDebug.assert_("Unexpected parse tree.", false);
      return null;
    }
  }
  
  /* Method to return to user the join operator of this
   * escaped join
   */
  public int getCurrentJoinOperator() {
    return joinOperator;
  }
 
  /* Method to return to user the search condition of this
   * escaped join
   */
  public String getCurrentSearchCondition() {
    return searchCondition;
  }
  
  /* Method to return to user the table name of this 
   * escaped left table reference
   */
  public String getCurrentTableName() {
    // The first child of a table reference holds the table name as its literal.
    BaseParseInfoTreeCursor tableNameCursor =
      new BaseParseInfoTreeCursor(tableReferenceCursor);

    if (!tableNameCursor.moveToChild()) {
      UtilDebug.assert_("Unexpected parse tree.", false);
      return null;
    }

    // Now it is at the first child which is
    // a nonterminal type symbol.
    // Returning the literal value of the above node.
    return tableNameCursor.getNodeLiteral();
  }

  private boolean isJoinOperator(int operator) {
    if (BaseEscapeParseInfoTreeNode.LEFT_OUTER_JOIN_OP   == operator ||
        BaseEscapeParseInfoTreeNode.RIGHT_OUTER_JOIN_OP  == operator ||
        BaseEscapeParseInfoTreeNode.FULL_OUTER_JOIN_OP   == operator) {
      return true;
    } else {
      return false;
    }
  }
  
  /* Method to do a preorder walk through the parse tree for
   * this JOIN escape and return each pair of outer join predicate.
   */
  public boolean moveToNextOuterJoin() {
    boolean done = true;

    if (!firstOuterJoinRequest) {
    // This is the very first outerJoinRequest.
    // So initialize the cursor to the parse tree.
      outerJoinCursor = new BaseParseInfoTreeCursor(parseInfoTree);

      // Descends through nested join operator nodes, moving to the right child each time, until it
      // reaches the innermost join term.
      while (isJoinOperator(outerJoinCursor.getNodeOperator())) {
        if (!outerJoinCursor.moveToChild()) {
          UtilDebug.assert_("Unexpected parse tree.", false);
          return false;
        }

        if (!outerJoinCursor.moveToSibling()) {
          UtilDebug.assert_("Unexpected parse tree.", false);
          return false;
        }
      }

      // Once set, later calls continue from the cursor instead of restarting at the root.
      firstOuterJoinRequest = true;
    }
    
    // Now move to the sibling of the outer join escape term
    if (!outerJoinCursor.moveToSibling()) {
      done = false;
    }

    if(done) {
      // Temp cursor set to the sibling node of 
      // outer join escape term node
      // which should be the node containing the 
      // the parse string of search condition.
  
      searchCondition = outerJoinCursor.getNodeLiteral();
      
      // After reading the condition the cursor goes up to the join term so its operator can be
      // read.
      if (!outerJoinCursor.moveToParent()) {
        UtilDebug.assert_("Unexpected parse tree.", false);
        return false;
      }

      // Temp cursor set to outer join escape term node.
      joinOperator = outerJoinCursor.getNodeOperator();
    } else {
      // Cleared on exhaustion so stale values are not returned after the walk ends.
      searchCondition = null;
      joinOperator = BaseParseInfoTreeNode.NO_OP;
    }
   
    return done;
  }

  /* Method to do a preorder walk through the parse tree for
   * this JOIN escape and return each left table reference.
   * When it is needed to move to the left of the parse tree
   * as it could the case for the following statement
   * { oj {oj {oj T1 RIGHT OUTER JOIN T2 on C1}
   * LEFT OUTER JOIN T3 on C2 } }  
   *
   * The move happens from T3 to {oj T1 RIGHT OUTER JOIN T2 on C1}
   */
  public boolean moveToNextTableReference() {
    boolean	done = true;

    if (!firstTableReferenceRequest) {
      //This is the very first call.So initialize the tempCursor
      tableReferenceCursor = new BaseParseInfoTreeCursor(parseInfoTree);
      // The root node operator is the outermost join operator.
      if (!firstOuterJoinRequest) {
        joinOperator = tableReferenceCursor.getNodeOperator();
      }
      
      if (!tableReferenceCursor.moveToChild()) {
        UtilDebug.assert_("Unexpected parse tree.", false);
        return false;
      }
      
      firstTableReferenceRequest = true;
    } else if (BaseEscapeParseInfoTreeNode.TABLE_REFERENCE_OP ==
				 tableReferenceCursor.getSiblingNodeOperator()) {
      // Move the cursor to the table reference meaning at the leftmost node
      if (!tableReferenceCursor.moveToSibling()) {
        UtilDebug.assert_("Unexpected parse tree.", false);
        return false;
      }
    } else if (isJoinOperator(tableReferenceCursor.getSiblingNodeOperator())) {
	    if (!tableReferenceCursor.moveToSibling()) {
	      UtilDebug.assert_("Unexpected parse tree.", false);
	      return false;
      }

      if (!tableReferenceCursor.moveToChild()) {
        UtilDebug.assert_("Unexpected parse tree.", false);
        return false;
      }
    } else if (BaseEscapeParseInfoTreeNode.SEARCH_CONDITION_OP ==
        tableReferenceCursor.getSiblingNodeOperator()) {
	    done = false;
    } else {
      UtilDebug.assert_("Unexpected parse tree.", false);
      return false;
    }
       
    if (done) {
      //Update the tableName and correlationName.
      tableName = getCurrentTableName();
      correlationName = getCurrentCorrelationName();
    } else {
      tableName = null;
      correlationName = null;
    }
    
    return done;
  }
  
  public void resetEscapeData() {
    super.resetEscapeData();
    // The tree and both walks are reset so the next escape starts both walks again from the root.
    parseInfoTree.reset();
    parserBuiltTableReferenceName = "";
    parserBuiltSearchCondition = "";
    firstOuterJoinRequest = false;
    outerJoinCursor = null;
    firstTableReferenceRequest = false;
    tableReferenceCursor = null;
  }
}
