package com.gallerel.jdo.query.parser;

/**
 * Has a Boolean or Null child, or none for number, char and string literals.
 */
public class ASTLiteral extends SimpleNode {
  public ASTLiteral(int id) {
    super(id);
  }

  /**
   * Literals without a child must be read from the first token.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
