package com.gallerel.jdo.query.parser;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits the input into tokens of the kinds in JavaParserConstants. Whitespace and comments
 * become special tokens attached to the next real token, so the source text can be printed back
 * unchanged.
 */
public class JavaParserTokenManager implements JavaParserConstants {
  /** Operators, longest first so that the longest match wins. */
  static final int[] OPERATORS = {
    RUNSIGNEDSHIFTASSIGN, LSHIFTASSIGN, RSIGNEDSHIFTASSIGN, RUNSIGNEDSHIFT,
    EQ, LE, GE, NE, SC_OR, SC_AND, INCR, DECR, LSHIFT, RSIGNEDSHIFT,
    PLUSASSIGN, MINUSASSIGN, STARASSIGN, SLASHASSIGN, ANDASSIGN, ORASSIGN, XORASSIGN, REMASSIGN,
    LPAREN, RPAREN, LBRACE, RBRACE, LBRACKET, RBRACKET, SEMICOLON, COMMA, DOT, ASSIGN, GT, LT,
    BANG, TILDE, HOOK, COLON, PLUS, MINUS, STAR, SLASH, BIT_AND, BIT_OR, XOR, REM
  };

  /**
   * The whole input, read once by the constructor; every position indexes into it.
   */
  final String input;
  int pos;
  int line = 1;
  int column = 1;

  /**
   * Reads the reader to its end before any token is made; an IOException from it leaves the
   * constructor.
   */
  public JavaParserTokenManager(Reader reader) throws IOException {
    StringBuffer b = new StringBuffer();
    char[] buf = new char[1024];
    int n;
    while ((n = reader.read(buf)) != -1) {
      b.append(buf, 0, n);
    }
    input = b.toString();
  }

  /**
   * Drops the first and last character, so it gives the literal text only for kinds whose
   * tokenImage entry is that text in double quotes.
   */
  static String image(int kind) {
    String s = tokenImage[kind];
    return s.substring(1, s.length() - 1);
  }

  /**
   * Past the end this gives '\0', so lookahead never throws; callers that must tell a real '\0'
   * apart also check pos.
   */
  char at(int i) {
    return i < input.length() ? input.charAt(i) : '\0';
  }

  /**
   * The image runs from start to the current pos, so call this only after advancing past the
   * token.
   */
  Token make(int kind, int start, int startLine, int startColumn) {
    Token t = new Token();
    t.kind = kind;
    t.image = input.substring(start, pos);
    t.beginLine = startLine;
    t.beginColumn = startColumn;
    return t;
  }

  /**
   * Stops at the end of input. Only '\n' starts a new line; '\r' counts as a column.
   */
  void advance(int n) {
    for (int i = 0; i < n && pos < input.length(); i++) {
      if (input.charAt(pos++) == '\n') {
        line++;
        column = 1;
      } else {
        column++;
      }
    }
  }

  /**
   * Returns the next whitespace or comment as a special token, or null when a real token starts
   * here.
   */
  Token nextSpecial() throws ParseException {
    int start = pos, startLine = line, startColumn = column;
    char c = at(pos);
    if (pos < input.length() && (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f')) {
      advance(1);
      // Whitespace kinds 1 to 5 are space, tab, \n, \r and \f, one character per token.
      return make(c == ' ' ? 1 : c == '\t' ? 2 : c == '\n' ? 3 : c == '\r' ? 4 : 5, start, startLine, startColumn);
    }
    // Stops before the line terminator, which then becomes its own whitespace token.
    if (c == '/' && at(pos + 1) == '/') {
      while (pos < input.length() && at(pos) != '\n' && at(pos) != '\r') {
        advance(1);
      }
      return make(SINGLE_LINE_COMMENT, start, startLine, startColumn);
    }
    if (c == '/' && at(pos + 1) == '*') {
      int end = input.indexOf("*/", pos + 2);
      if (end == -1) {
        throw new ParseException("Lexical error at line " + startLine + ", column " + startColumn + ".  Unterminated comment");
      }
      int kind = (at(pos + 2) == '*' && end > pos + 2) ? FORMAL_COMMENT : MULTI_LINE_COMMENT;
      advance(end + 2 - pos);
      return make(kind, start, startLine, startColumn);
    }
    return null;
  }

  public Token getNextToken() throws ParseException {
    Token special = null;
    Token s;
    // Each special token points back to the one before it through specialToken and forward through
    // next; the real token gets the nearest one, or null.
    while ((s = nextSpecial()) != null) {
      s.specialToken = special;
      if (special != null) {
        special.next = s;
      }
      special = s;
    }
    Token t = nextReal();
    t.specialToken = special;
    return t;
  }

  Token nextReal() throws ParseException {
    int start = pos, startLine = line, startColumn = column;
    // At the end every call returns an EOF token with an empty image.
    if (pos >= input.length()) {
      Token t = make(EOF, start, startLine, startColumn);
      t.image = "";
      return t;
    }
    char c = at(pos);
    if (Character.isJavaIdentifierStart(c)) {
      while (pos < input.length() && Character.isJavaIdentifierPart(at(pos))) {
        advance(1);
      }
      String word = input.substring(start, pos);
      // Keyword kinds must form the unbroken range ABSTRACT to WHILE; a word matching none is an
      // identifier.
      for (int k = ABSTRACT; k <= WHILE; k++) {
        if (image(k).equals(word)) {
          return make(k, start, startLine, startColumn);
        }
      }
      return make(IDENTIFIER, start, startLine, startColumn);
    }
    // ".5" starts a number; a lone '.' falls through to the DOT operator.
    if (Character.isDigit(c) || (c == '.' && Character.isDigit(at(pos + 1)))) {
      return number(start, startLine, startColumn);
    }
    if (c == '"' || c == '\'') {
      advance(1);
      // A literal may not span lines; a backslash skips the next character, so an escaped quote
      // does not end it.
      while (pos < input.length() && at(pos) != c && at(pos) != '\n' && at(pos) != '\r') {
        advance(at(pos) == '\\' ? 2 : 1);
      }
      if (at(pos) != c) {
        throw new ParseException("Lexical error at line " + startLine + ", column " + startColumn + ".  Unterminated literal");
      }
      advance(1);
      return make(c == '"' ? STRING_LITERAL : CHARACTER_LITERAL, start, startLine, startColumn);
    }
    // The first match wins, hence the longest-first order: ">>>=" must be tried before ">>" and
    // ">".
    for (int i = 0; i < OPERATORS.length; i++) {
      if (input.startsWith(image(OPERATORS[i]), pos)) {
        advance(image(OPERATORS[i]).length());
        return make(OPERATORS[i], start, startLine, startColumn);
      }
    }
    throw new ParseException("Lexical error at line " + startLine + ", column " + startColumn
      + ".  Encountered: \"" + c + "\"");
  }

  /**
   * Hex ("0x1F"), or decimal with optional fraction, exponent and f/F/d/D suffix. An L is taken
   * only when the number is not floating: "12L" and "0x1FL" include it, "1.5L" stops before it.
   */
  Token number(int start, int startLine, int startColumn) {
    boolean floating = false;
    if (at(pos) == '0' && (at(pos + 1) == 'x' || at(pos + 1) == 'X')) {
      advance(2);
      while (Character.digit(at(pos), 16) != -1) {
        advance(1);
      }
    } else {
      while (Character.isDigit(at(pos))) {
        advance(1);
      }
      if (at(pos) == '.') {
        floating = true;
        advance(1);
        while (Character.isDigit(at(pos))) {
          advance(1);
        }
      }
      if (at(pos) == 'e' || at(pos) == 'E') {
        floating = true;
        advance(1);
        if (at(pos) == '+' || at(pos) == '-') {
          advance(1);
        }
        while (Character.isDigit(at(pos))) {
          advance(1);
        }
      }
      if ("fFdD".indexOf(at(pos)) != -1 && at(pos) != '\0') {
        floating = true;
        advance(1);
      }
    }
    if (!floating && (at(pos) == 'l' || at(pos) == 'L')) {
      advance(1);
    }
    return make(floating ? FLOATING_POINT_LITERAL : INTEGER_LITERAL, start, startLine, startColumn);
  }
}
