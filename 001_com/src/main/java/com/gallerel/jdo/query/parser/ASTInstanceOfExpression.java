package com.gallerel.jdo.query.parser;

/**
 * Has one child, or a relational operand followed by the Type after instanceof.
 */
public class ASTInstanceOfExpression extends SimpleNode {
  public ASTInstanceOfExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTInstanceOfExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
