package com.gallerel.jdo.query.parser;

/**
 * The root of every filter, and also of each parenthesised or argument expression.
 */
public class ASTExpression extends SimpleNode {
  public ASTExpression(int id) {
    super(id);
  }

  /**
   * The children are a ConditionalExpression, optionally followed by an AssignmentOperator and an
   * Expression.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
