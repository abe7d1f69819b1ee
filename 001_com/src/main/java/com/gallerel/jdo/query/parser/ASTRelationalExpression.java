package com.gallerel.jdo.query.parser;

/**
 * <, >, <= and >= leave no node; tell them apart from the tokens.
 */
public class ASTRelationalExpression extends SimpleNode {
  public ASTRelationalExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTRelationalExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
