package com.gallerel.jdo.query.parser;

/**
 * Has one child, or three: condition, true branch, false branch.
 */
public class ASTConditionalExpression extends SimpleNode {
  public ASTConditionalExpression(int id) {
    super(id);
  }

  /**
   * Dispatches to the visitor's ASTConditionalExpression overload.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
