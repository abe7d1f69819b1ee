package com.gallerel.jdo.query.parser;

/**
 * == and != leave no node; tell them apart from the tokens.
 */
public class ASTEqualityExpression extends SimpleNode {
  public ASTEqualityExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTEqualityExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
