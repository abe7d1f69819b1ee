package com.gallerel.jdo.query.parser;

/**
 * One token of the input. Tokens are chained through next; whitespace and comments before a
 * token hang off its specialToken, chained backwards.
 */
public class Token {
  public int kind;
  public int beginLine, beginColumn;
  public String image;
  public Token next;
  /**
   * The nearest preceding whitespace or comment; null when nothing separates this token from the
   * one before.
   */
  public Token specialToken;

  public String toString() {
    return image;
  }
}
