package com.gallerel.jdo.query.parser;

/**
 * The child is a PrimitiveType or a Name; array brackets add no node.
 */
public class ASTType extends SimpleNode {
  public ASTType(int id) {
    super(id);
  }

  /**
   * Count the array dimensions from the [ ] tokens in the span.
   */
  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
