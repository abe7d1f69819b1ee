package com.gallerel.jdo.query.parser;

/**
 * Children are the Type and then the operand; the parentheses get no node.
 */
public class ASTCastExpression extends SimpleNode {
  public ASTCastExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTCastExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
