package com.gallerel.jdo.query.parser;

/**
 * <<, >> and >>> leave no node; tell them apart from the tokens.
 */
public class ASTShiftExpression extends SimpleNode {
  public ASTShiftExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTShiftExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
