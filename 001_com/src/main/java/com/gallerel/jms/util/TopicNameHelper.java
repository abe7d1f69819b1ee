/*
 * Helpers for dot-separated topic names with wildcards: '*' matches text across levels and '?'
 * matches text within one level. prepare rewrites a pattern so that escaped characters become
 * literals and each run of wildcards becomes one private-use marker (WILDCARD_ONE or
 * WILDCARD_MULTI). evaluate and evaluateUsingPrepare then match a whole name against that prepared
 * form with two mutually recursive partialMatch methods. The remaining helpers build child and
 * parent names, detect wildcards and map them to the SQL '%' character.
 */
package com.gallerel.jms.util;

public class TopicNameHelper {

    public static final char WILDCARD_MULTI_CHAR             = '*';
    public static final char WILDCARD_SINGLE_CHAR            = '?';
    
    public static final char NAME_SEPARATOR                  = '.';
    public static final char SQL_WILDCARD_CHAR               = '%';
    private static final char NO_ESCAPE                      = '\uE000';
    private static final char WILDCARD_ONE                   = '\uE001';
    private static final char WILDCARD_MULTI                 = '\uE002';
    
    private TopicNameHelper() {       
    }
    
    /**
     * For parent "a.b" this gives "a.b.?", which matches direct children such as "a.b.c" but not
     * "a.b.c.d". A null parent gives "?", which matches names that have no separator.
     */
    public static String getAllChildrenNames(String parent) {
        if (parent == null) {
            return String.valueOf(WILDCARD_SINGLE_CHAR);
        }
        
        StringBuffer buf = new StringBuffer(parent);
        buf.append(NAME_SEPARATOR).append(WILDCARD_SINGLE_CHAR);
        return buf.toString();
    }
    
    public static String getSQLParentName(String name) {
        // Returns the text before the last separator, so "a.b.c" gives "a.b"; a name without a
        // separator gives null.
        int lastIndexOf = name.lastIndexOf(NAME_SEPARATOR);
        if (lastIndexOf != -1) {
            return name.substring(0, lastIndexOf);
        }
        return null;
    }
    
    public static boolean hasWildcards(String name) {
        if (null == name) {
            return false;
        }        
        return (name.indexOf(WILDCARD_MULTI_CHAR) != -1) 
            || (name.indexOf(WILDCARD_SINGLE_CHAR) != -1);
    }
    
    /**
     * Both wildcard characters become '%', so "a.*.?" gives "a.%.%". A name without wildcards is
     * returned unchanged.
     */
    public static String toSQLName(String name) {
        if (null == name) {
            return null;
        }
        
        String sqlName = null;
        
        if (name.indexOf(WILDCARD_MULTI_CHAR) != -1) {
            sqlName = name.replace(WILDCARD_MULTI_CHAR, SQL_WILDCARD_CHAR);
        }
        if (name.indexOf(WILDCARD_SINGLE_CHAR) != -1) {
            sqlName = (sqlName == null) ? name : sqlName;
            sqlName = sqlName.replace(WILDCARD_SINGLE_CHAR, SQL_WILDCARD_CHAR);
        }
        
        return (sqlName == null) ? name : sqlName;
    }
    
    
    /**
     * True only when neither wildcard character appears anywhere; escapes are not considered.
     */
    public static final boolean validTopicName(String name) {
        if ((name.indexOf(WILDCARD_MULTI_CHAR) == -1) 
            && (name.indexOf(WILDCARD_SINGLE_CHAR) == -1)) {
            return true;
        }
        return false;
    }
    
    /** prepares the pattern using the given escape character and
     * evaluates the name against it.
     * '*' matches across name separators, '?' matches only within
     * a single name level.
     */
    public static boolean evaluate(String name, String pattern,
                                   char escape) {
        // prepare returns null for a pattern ending in the escape character, so such a pattern
        // never matches.
        if (pattern == null)
            return false;
        String prep = prepare(pattern, escape);
        if (prep == null) 
            return false;
        return evaluateUsingPrepare(name, prep);
    }
    
    /** same as evaluate(name, pattern, escape) without an escape
     * character.
     */
    public static boolean evaluate(String name, String pattern) {
        // With NO_ESCAPE (U+E000), only a pattern containing that character has an escape.
        return evaluate(name, pattern, NO_ESCAPE);
    }
    
    /**
     * similar to evaluate, but allows caller to call prepare() externally
     * this will help for performance if the caller calls the same name 
     * over and over.
     */
    public static boolean evaluateUsingPrepare(String name, String prep) {
        if (null == name || null == prep) {
            return false;
        }
        // The match covers the whole name, from index 0 to its length.
        return partialMatch(name, 0, name.length(), prep, 0, prep.length());
    }
    
    /**
     * Walks the pattern and name together while both remain; literal characters must be equal. On
     * a marker that isn't last, the rest is handed to the wildcard overload, starting at the
     * pattern character after the marker.
     */
    private static boolean partialMatch(final String name, 
                                        int nameStart, 
                                        final int nameEnd,
                                        final String pattern,
                                        int patternStart,
                                        final int patternEnd) {
        char c;
        while (patternStart < patternEnd && nameStart < nameEnd) {
            switch (c = pattern.charAt(patternStart)) {
            case WILDCARD_ONE:
            case WILDCARD_MULTI:
                // A marker that is the last pattern character is skipped here, and the tail checks
                // below decide. For example, the prepared form of "a*" against "a.x" matches 'a',
                // then sees that the marker is last, and the check at the end accepts the rest.
                if (++patternStart < patternEnd)
                    return partialMatch(name, nameStart, nameEnd, 
                                        pattern, patternStart, patternEnd, c);
                break;
            default:
                if (c != name.charAt(nameStart++)) {
                    return false;
                }
                ++patternStart;
                break;
            }
        }
        
        //pattern < name
        if (patternStart >= patternEnd) {
            // The last pattern character consumed decides what happens with any name left over. A
            // trailing WILDCARD_MULTI accepts any rest. A trailing WILDCARD_ONE accepts only when
            // no separator follows nameStart. Otherwise the name must be used up too.
            char ch = (patternStart > 0) ? pattern.charAt(patternStart - 1) : '\0';
            if (ch == WILDCARD_MULTI) {
                return true;
            }
            if (ch == WILDCARD_ONE) {
                if (name.indexOf(NAME_SEPARATOR, nameStart) == -1) {
                    return true;
                } else {
                    if (nameStart >= nameEnd) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            
            if (nameStart >= nameEnd) {
                return true;
            } else {
                return false;
            }
        }
        
        //pattern > name
        for (; patternStart < patternEnd; ++patternStart) {
            if ((c = pattern.charAt(patternStart)) == WILDCARD_MULTI) {
                continue;
            } else if (c == WILDCARD_ONE) {
                continue;
            } else {
                return false;
            }
        }
        
        
        return true;
    }
    
    /**
     * Backtracking for one wildcard. pc is the pattern character right after the wildcard. Each
     * position i where the name holds pc is tried as the place where the wildcard stops, starting
     * at nameStart, so the wildcard may match nothing. For example, prepared "*.c" against "a.b.c"
     * fails at the first '.', because 'b' is not 'c', then succeeds at the second.
     */
    private static boolean partialMatch(final String name, 
                                        int nameStart, 
                                        final int nameEnd,
                                        final String pattern,
                                        int patternStart,
                                        final int patternEnd,
                                        char wildcard) {
        if (patternStart >= patternEnd) { //this should never happen
            throw new RuntimeException("Internal error...");
        }
        
        // A single-level wildcard may not cross a separator.
        final boolean inName = (wildcard == WILDCARD_ONE);
        
        final char pc = pattern.charAt(patternStart);
        for (int i = nameStart; i < nameEnd; i++) {
            // The first separator ends a single-level wildcard's scan. Matching then continues at
            // that separator if the pattern also has one there, and fails otherwise.
            if (name.charAt(i) == NAME_SEPARATOR) {
                if (inName) {
                    //a single-level wildcard cannot cross a separator,
                    //so the pattern must continue with the separator here
                    
                    if (pc == NAME_SEPARATOR && inName) {
                        return partialMatch(name, i, nameEnd, 
                                            pattern, patternStart, patternEnd);
                    }
                    return false;
                }
            }           
            
            if (pc == name.charAt(i)) {
                if (partialMatch(name, i, nameEnd, 
                                 pattern, patternStart, patternEnd)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Prepares a pattern that has no escape character.
     */
    public static String prepare(String name) {
        return prepare(name, NO_ESCAPE);
    }
    
    /**
     * Converts a raw pattern into the form read by partialMatch: an escaped character is copied as
     * a literal, and each run of adjacent wildcards becomes one marker. A null pattern yields "",
     * and a trailing escape yields null.
     */
    public static String prepare(final String pattern, final char escape) {
        if (null == pattern) {
            return "";
        }
        
        char c;
        int nameLength = pattern.length();
        StringBuffer newPattern = new StringBuffer();
        for (int i = 0; i < nameLength; i++) {
            c = pattern.charAt(i);
            
            if (c == escape) {
                i++;
                if (i >= nameLength) {
                    //trailing escapeChar
                    return null;
                }
                newPattern.append(pattern.charAt(i));
                continue;
            } 
    
            // A run such as "?*?" collapses to a single WILDCARD_MULTI if any '*' is in it, and
            // otherwise to WILDCARD_ONE. So "a?*?b" prepares to 'a', WILDCARD_MULTI, 'b'.
            if (c == WILDCARD_MULTI_CHAR || c == WILDCARD_SINGLE_CHAR) {
                boolean multi = false;
                if (c == WILDCARD_MULTI_CHAR) {
                    multi = true;
                }
                while (i + 1 < nameLength) {
                    char next = pattern.charAt(i + 1);
                    if (next == WILDCARD_MULTI_CHAR ||
                        next == WILDCARD_SINGLE_CHAR) { 
                        if (next == WILDCARD_MULTI_CHAR) {
                            multi = true;
                        }
                        i++;
                        continue;
                    }
                    break;
                }
                if (multi) {
                    newPattern.append(WILDCARD_MULTI);
                    continue;
                } else {
                    newPattern.append(WILDCARD_ONE);
                    continue;
                }
            }
            
            newPattern.append(c);
        }
        return newPattern.toString();
    }
    
    private static void dp(String s) {
        System.out.println(s);
    }
    
    /**
     * Command-line check: prints the SQL form of the pattern, then "Match" or "No Match" for each
     * following name. With fewer than two arguments it prints usage and exits with status -1.
     */
    public static final void main(String args[]) {
        if (args.length < 2) {
            dp("Usage: ");
            dp("    TopicNameHelper pattern name1 name2... ");
            System.exit(-1);
        }
        
        String pat = prepare(args[0], NO_ESCAPE);
        
        System.out.println("convert: " + args[0] + " to SQL: " + toSQLName(args[0]));
        
        for (int i = 1; i < args.length; i++) {
            if (evaluate(args[i], pat)) {
                dp("     Match: " + args[i]);
            } else {
                dp("  No Match: " + args[i]);
            }
        }
    }
    
}
