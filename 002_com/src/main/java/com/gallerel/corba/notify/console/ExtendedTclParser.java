/*
 * Checks, without evaluating, whether a filter constraint string is well formed, using recursive
 * descent over tokens from ExtendedTclScanner. parse() builds a fresh scanner whose current token
 * is already loaded. Each rule reads scan_.token(), consumes what it accepts with scan_.next(),
 * and returns false on a mismatch so its caller gives up. Rules call downward in precedence order:
 * bool_or, bool_and, comparison, in, '~', additive, multiplicative, not, then factor, with
 * component and its helpers parsing '$' paths. Apart from the scanner, the only state shared
 * between rules is the pair of last-component fields, which comp_dot writes and the default branch
 * of factor reads.
 */
package com.gallerel.corba.notify.console;

public final class ExtendedTclParser {
    private ExtendedTclScanner scan_; 
    private String             input_;
    /**
     * Set by comp_dot when a path step is one of the scanner's implicit names, and cleared by the
     * default branch of factor before it parses its component; lastComponentValue holds that
     * step's lexeme and is read only while this flag is true.
     */
    private boolean  lastComponentIsImplicit;
    private String   lastComponentValue;
 
    /**
     * An empty constraint is replaced by "TRUE", which parses as the single TRUE keyword, so an
     * empty filter is accepted.
     */
    ExtendedTclParser(String logicalFunc) {
        if( logicalFunc.length() == 0) {
            input_ = "TRUE";
        } else {
            input_ = logicalFunc;
        }
    }
    
    /**
     * The body is empty, so the trace calls throughout the parser produce no output.
     */
    protected void TRACE(String val) {
    }    

    /* Top-Level grammar entry  */ 
    /* grammar_rule: bool_or */
    public boolean parse() {
        String input = input_;

        //
        // An expression starting with "<<" must carry the <<OMG 1.0>> prefix,
        // which is stripped before parsing.
        //
        if(input.startsWith("<<")) {    
            if(!input.startsWith("<<OMG 1.0>>")) {
                return false;
            }
            // 11 is the length of "<<OMG 1.0>>", so parsing resumes right after the prefix; "<<OMG
            // 1.0>>$.a == 1" continues with "$.a == 1".
            input = input.substring(11);
        }
        
        // The scanner reads its first token in its constructor, so scan_.token() already holds the
        // lookahead every rule expects on entry.
        scan_ = new ExtendedTclScanner(input.toCharArray());

        boolean result = bool_or();
        // A successful bool_or may stop early: "$.a == 1 == 2" stops at the second "==", and any
        // leftover token makes the whole expression invalid.
        if(scan_.token() != ExtendedTclScanner.TOK_END) {
            TRACE("extra input: ");
            TRACE(scan_.lexeme());
            TRACE("\n");
            return false;
        } else {
           return result;
        }
    }

    /* bool_or: bool_and { OR bool_and } */ 
    public boolean bool_or() {                               
       TRACE("bool_or\n");
       boolean result = bool_and();
       // The loop stops as soon as an operand fails, so the first error ends the parse without
       // consuming more tokens; "or" arrives as a keyword token and is recognised by its lexeme.
       while(result && match("or")) {  
          scan_.next();                 
          result = bool_and();          
       }                                     
       return result;                              
    }
    
    /* bool_and: bool_compare { AND bool_compare } */
    public boolean bool_and() {
	   TRACE("bool_and\n");
       boolean result = bool_compare();
       while(result && match("and")) {
          scan_.next();
          result = bool_compare();
       }
       return result;
    }
        
    /* bool_compare: expr_in [ '==' '>=' '<=' '!=' '<' '>' expr_in ] */
    public boolean bool_compare() {
       TRACE("bool_compare\n");
       boolean result = expr_in();
       // Only one comparison is taken, so in a chained comparison the second operator is left
       // unconsumed for parse() to reject.
       if(result) {
            int token = scan_.token();
            if(token == ExtendedTclScanner.TOK_EQ ||
                token == ExtendedTclScanner.TOK_NE ||
                token == ExtendedTclScanner.TOK_GE ||
                token == ExtendedTclScanner.TOK_LE ||
                token == ExtendedTclScanner.TOK_LT ||
                token == ExtendedTclScanner.TOK_GT) {
                TRACE("matched comparison operator: ");
                TRACE(scan_.lexeme());
                TRACE("\n");
                scan_.next();
                result = expr_in();
            }
       }
       return result;
    }

    /* expr_in: expr_twiddle    
                 [ IN_ IDENT  
                 | IN_ '$' component
                 ]
    */
    public boolean expr_in() {
       TRACE("expr_in\n");
        boolean result = expr_twiddle();
        if(result && match("in")) {
        	int token = scan_.token();
            // next() both advances and returns the new token, which decides whether the right side
            // of "in" is a '$' component or a bare identifier.
            token = scan_.next();
            if(token == ExtendedTclScanner.TOK_DOLLAR) {
                scan_.next();
                result = component();
            } else {
                result = ident();
            }
        }
        return result;
    }

    /* expr_twiddle: expr {'~' expr } */
    public boolean expr_twiddle() {
       TRACE("expr_twiddle\n");
       boolean result = expr();
       // At most one '~' is consumed; a second one is left as the current token.
       if(result) {
          if(scan_.token() == ExtendedTclScanner.TOK_TWIDDLE) {
             scan_.next();
             result = expr();
          }
       }
       return result;
    }

    /* expr: term { '+' term }, { '-' term } */
    public boolean expr() {
       TRACE("expr\n");
       boolean result = term(); 
       if(result) {
          // Left-associative loop: "1 + 2 - 3" consumes term, '+', term, '-', term and stops at
          // the end token.
          while(result && (scan_.token() == ExtendedTclScanner.TOK_PLUS || scan_.token() == ExtendedTclScanner.TOK_MINUS)) {
             scan_.token();
             scan_.next();
             result = term();
          }
       }
       return result;
    }
        
    /* term: factor_not { '*' factor_not }, {'/' factor_not } */
    public boolean term() {
       TRACE("term\n");
       boolean result = factor_not();
       if(result) {
          while(result && (scan_.token() == ExtendedTclScanner.TOK_MULT || scan_.token() == ExtendedTclScanner.TOK_DIV)) {
             scan_.token();
             scan_.next();
             result = factor_not();
          }
       }
       return result;
    }

    /* factor_not: [ NOT ] factor */
    public boolean factor_not() {
       TRACE("factor_not\n");
       boolean result = false;
       // Only one "not" is allowed; "not not x" fails because factor has no branch for the keyword
       // "not".
       if(match("not")) {
          scan_.next();
          result = factor();
       } else {
          result = factor();
       }
       return result;
    }

    
    /* factor: '(' bool_or ')'   
               | EXIST_ ident | EXIST_ '$' component
               | DEFAULT_ '$' component 
               | TRUE_ | FALSE_
               | number
               | [ '+' | '-' ] number
               | string 
               | '$' component
               | ident 
    */        
    public boolean factor() {
       TRACE("factor\n");
       boolean result = false;
       // Dispatches on the current token; if no branch applies, result stays false and nothing is
       // consumed, so a stray '*' here fails the rule.
       int token = scan_.token();
       if(token == ExtendedTclScanner.TOK_LPAREN) {
          scan_.next();
          result = bool_or();
          // A missing ')' fails the group even when the inner expression parsed.
          if(result && scan_.token() == ExtendedTclScanner.TOK_RPAREN) {
             scan_.next();
          } else {    
             result = false;
          }
       } else if(match("exist")) {
              scan_.next();
              // exist accepts either '$' followed by a component path or a bare identifier.
              if(scan_.token() == ExtendedTclScanner.TOK_DOLLAR) {
                 scan_.next();
                 result = component();
              } else {
                 result = ident(); 
              }       
       } else if(match("default")) {
              // If no '$' follows, no branch sets result, so "default" must be followed by a '$'
              // path.
              scan_.next();
              if(scan_.token() == ExtendedTclScanner.TOK_DOLLAR) {
                 scan_.next();
                 // Reset before parsing so that a flag left true by an earlier component cannot
                 // make this one pass; "default $.a._d" passes because comp_dot ends on the
                 // implicit "_d", while "default $.a" fails with the flag still false. The flag is
                 // tested before lastComponentValue, so the value is read only after comp_dot has
                 // set it.
                 lastComponentIsImplicit = false;
                 result = component();
                 // Only a component ending in the implicit "_d" is accepted here
                 if(!result || !lastComponentIsImplicit || !lastComponentValue.equals("_d")) {
                    result = false;
                 } else {
                    result = true;
                 }       
              }
       } else if(match("TRUE")) {
              scan_.next();
              result = true;
       } else if(match("FALSE")) {
              scan_.next();
              result = true;
       } else if (token == ExtendedTclScanner.TOK_DOT || token == ExtendedTclScanner.TOK_DIGITS) {
          result = number();
       } else if (token == ExtendedTclScanner.TOK_MINUS || token == ExtendedTclScanner.TOK_PLUS) {
          scan_.next();
          result = number();
       } else if (token == ExtendedTclScanner.TOK_STRING) { 
          result = string();
       } else if(token == ExtendedTclScanner.TOK_DOLLAR) {
          scan_.next();
          result = component();
       } 
       else if(token == ExtendedTclScanner.TOK_IDENT) {
          result = ident();
       }       
       return result;
    }


    
    /* component: '.' comp_dot | comp_array | comp_assoc | IDENT comp_ext */
    public boolean component() { 
       TRACE("component\n");
       boolean result = false;
       int token = scan_.token();
       // '.' is consumed here, but '[' and '(' are left for comp_array and comp_assoc, which
       // consume their own opening token.
       if(token == ExtendedTclScanner.TOK_DOT) {
          scan_.next();
          result = comp_dot();
       } else if(token == ExtendedTclScanner.TOK_LBRACKET) {
          result = comp_array();
       } else if(token == ExtendedTclScanner.TOK_LPAREN) {
          result = comp_assoc();
       } else if(token == ExtendedTclScanner.TOK_IDENT) {  
          scan_.next();
          result = comp_ext();
       }
       return result;   
    }
    
    
    /* ident: IDENT */
    public boolean ident() {
       TRACE("ident\n");
       // A mismatch is traced and the rule fails without consuming the token.
       if(scan_.token() != ExtendedTclScanner.TOK_IDENT) {
          TRACE("ERROR: scan_.token() != ExtendedTclScanner.TOK_IDENT\n");
          return false;
       }
       boolean result = true;
       scan_.next();
       return result;
    }
    
    /* number: mantissa exponent */
    public boolean number() {
       TRACE("number\n");
       boolean result = mantissa();
       if(result) {
          result = exponent();
       }
       return result;
    }
    
    /* string: STRING */
    public boolean string() {
       TRACE("string\n");
       // Unlike ident(), a wrong token is consumed and still reported as success.
       if(scan_.token() != ExtendedTclScanner.TOK_STRING) {
          TRACE("ERROR: scan_.token() != ExtendedTclScanner.TOK_STRING\n");
       }
       boolean result = true;
       scan_.next();
       return result;
    }
   
    /* comp_ext: '.' comp_dot
               | comp_array
               | comp_assoc
               | empty
    */
    public boolean comp_ext() {
        TRACE("comp_ext\n");
       // Starts true because the empty alternative is valid: a path may end here without consuming
       // anything.
       boolean result = true;
       int token = scan_.token();
       
       if (token == ExtendedTclScanner.TOK_DOT) {
          scan_.next();
          result = comp_dot();
        } else if(token == ExtendedTclScanner.TOK_LBRACKET) {
          result = comp_array();
       } else if(token == ExtendedTclScanner.TOK_LPAREN) {
          result = comp_assoc();
       }
       return result;
    }
    
    /* comp_dot: IDENT comp_ext 
               | IMPLICIT
               | comp_pos
               | union_pos
    */
    public boolean comp_dot() { 
        TRACE("comp_dot\n");
       boolean result = false;
       int token = scan_.token();
       if (token == ExtendedTclScanner.TOK_IDENT) {  
          scan_.next(); 
          result = comp_ext();
       } else  if(token == ExtendedTclScanner.TOK_IMPLICIT) {
          lastComponentIsImplicit = true;
          lastComponentValue = scan_.lexeme();
          scan_.next();
          result = true;
       }else if (token == ExtendedTclScanner.TOK_DIGITS) {
          result = comp_pos();
       } else if (token == ExtendedTclScanner.TOK_LPAREN) {
          result = union_pos();
       }
       return result;
    }
    

    /* comp_array: LBRACKET_ num RBRACKET_ comp_ext */   
    public boolean comp_array() {
       TRACE("comp_array\n");
       boolean result = false;
       // Skips the '[' that the caller left current; only an unsigned digits token is allowed as
       // the index, as in "$[2].a".
       scan_.next(); 
       if(scan_.token() == ExtendedTclScanner.TOK_DIGITS) {
          scan_.next();
          if(scan_.token() == ExtendedTclScanner.TOK_RBRACKET) {
           scan_.next();
           result = comp_ext();
          }
       }
       return result;
    }

    
    /* comp_assoc: LPAREN_ IDENT RPAREN_ comp_ext */
    public boolean comp_assoc() { 
        TRACE("comp_assoc\n");
        boolean result = false;
        // Skips the '(' that the caller left current and accepts exactly one identifier inside, as
        // in "$(name).x".
        scan_.next();   
        if(scan_.token() == ExtendedTclScanner.TOK_IDENT) {
           scan_.next();
           if(scan_.token() == ExtendedTclScanner.TOK_RPAREN) {
              scan_.next();
              result = comp_ext();
           } 
        } 
        return result;
    }
    

    /* comp_pos: DIGITS comp_ext */
    public boolean comp_pos() {
       TRACE("comp_pos\n");  
       // The caller has already checked that the current token is digits, so this consumes it
       // unconditionally.
       scan_.next();
       boolean result = comp_ext();
       return result;
    }
    
     /* union_pos: LPAREN_ [ DIGITS | sign DIGITS | STRING ] RPAREN_ comp_ext  */
    public boolean union_pos() {
       TRACE("union_pos\n");
       // Starts true, so empty parentheses "$.()" are accepted; only a sign without digits or a
       // missing ')' fails. For "$.(-2).a", the '(' is skipped, '-' and '2' are consumed, then ')'
       // and comp_ext follow.
       boolean result = true;
       scan_.next(); 
       
       if(scan_.token() == ExtendedTclScanner.TOK_DIGITS) {
          scan_.next();
       } else if(scan_.token() == ExtendedTclScanner.TOK_MINUS || scan_.token() == ExtendedTclScanner.TOK_PLUS) {
          scan_.next();
          if(scan_.token() == ExtendedTclScanner.TOK_DIGITS) {
             scan_.next();
          } else {
             result = false;
          }
       } else if(scan_.token() == ExtendedTclScanner.TOK_STRING) {
          scan_.next();
       }
       
       if(result) {
          if(scan_.token() == ExtendedTclScanner.TOK_RPAREN) {
             scan_.next();
             result = comp_ext();
          } else {
             result = false;
          }
       }  
       return result;
    }
    
    public boolean match(String prod) {
        boolean result = false;
        // Only keyword tokens can match, and the comparison is exact and case-sensitive, so
        // match("or") is false for an identifier or for "OR".
        if(scan_.token() == ExtendedTclScanner.TOK_KEYWORD) {
           result = prod.equals(scan_.lexeme());
        }    
        if(result) {
            TRACE("* matched ");
    	    TRACE(prod);
            TRACE("\n");
        }
        return result;
    }
    
    
    
    /**
     * Succeeds only when digits are present before or after the decimal point.
     */
    public boolean mantissa() {
        // Optional integer part, optionally followed by a decimal point
        // and optional fraction digits.
        boolean result = false;
        // "3", "3.", "3.5" and ".5" succeed; a lone "." consumes the dot but returns false.
        if(scan_.token() == ExtendedTclScanner.TOK_DIGITS) {
           scan_.next();
           result = true;
        }
    
        if(scan_.token() == ExtendedTclScanner.TOK_DOT) {
           scan_.next();
           if(scan_.token() == ExtendedTclScanner.TOK_DIGITS) {
	      scan_.next();
	      result = true;
           } 
        }
        return result;
    }

    public boolean exponent() {
    	boolean result = true;
    	// Starts true, so a number without an exponent is fine, and an identifier other than e or
    	// E is left unconsumed. The scanner splits "2.5E-3" into digits, '.', digits, identifier
    	// "E", '-' and digits. The sign is required, so "1e5" fails here because "e" is followed
    	// directly by a digits token.
    	if(scan_.token() == ExtendedTclScanner.TOK_IDENT) {
    	    if(scan_.lexeme().equals("e") ||
    	       scan_.lexeme().equals("E")) {
    		scan_.next();
    		if(scan_.token() == ExtendedTclScanner.TOK_PLUS ||
    		   scan_.token() == ExtendedTclScanner.TOK_MINUS) {
    		    scan_.next();
    		    if(scan_.token() == ExtendedTclScanner.TOK_DIGITS) {
    			scan_.next();
       	            } else {
    		        result = false;
    		    } 
    		} else {
    		    result = false;
    		}
    	    }       
        }
        return result;
    }

    
}
