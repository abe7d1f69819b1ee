package com.gallerel.jdo.query.parser;

/**
 * Built even for a single operand with no && in it.
 */
public class ASTConditionalAndExpression extends SimpleNode {
  public ASTConditionalAndExpression(int id) {
    super(id);
  }

  /**
   * Operand children only; the && tokens are in the span.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
