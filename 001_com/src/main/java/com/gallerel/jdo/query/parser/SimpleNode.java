package com.gallerel.jdo.query.parser;

/**
 * Base of all syntax nodes. Besides its children a node knows the first and the last token it
 * was parsed from, so a visitor can print the source text back, token by token.
 */
public class SimpleNode implements Node {
  protected Node parent;
  /**
   * Null until the first child is added; jjtGetNumChildren reports 0 then.
   */
  protected Node[] children;
  protected int id;
  protected Token firstToken;
  protected Token lastToken;

  public SimpleNode(int id) {
    this.id = id;
  }

  public void jjtSetParent(Node n) {
    parent = n;
  }

  /**
   * Grows the array to exactly i + 1 slots and keeps the earlier children. Skipped slots stay null
   * but still count in jjtGetNumChildren.
   */
  public void jjtAddChild(Node n, int i) {
    if (children == null) {
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    return (children == null) ? 0 : children.length;
  }

  public Object jjtAccept(JavaParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  public Token getFirstToken() {
    return firstToken;
  }

  public void setFirstToken(Token t) {
    firstToken = t;
  }

  public Token getLastToken() {
    return lastToken;
  }

  public void setLastToken(Token t) {
    lastToken = t;
  }

  /**
   * id must be a valid index into jjtNodeName, or this throws ArrayIndexOutOfBoundsException.
   */
  public String toString() {
    return JavaParserTreeConstants.jjtNodeName[id];
  }
}
