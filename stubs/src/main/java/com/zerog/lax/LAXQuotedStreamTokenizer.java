// Stand-in for the argument tokenizer of the installer host's launcher (com.zerog, another
// company's program that is not part of the project): only the members com.zerog.lax.LAX calls.
package com.zerog.lax;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits a command line into words: white space separates them, "..." and '...' hold a word
 * with spaces (the quotes are dropped). getType tells how the last word was written.
 */
public class LAXQuotedStreamTokenizer {
    public static final int WORD = -10;
    public static final int DOUBLE_QUOTED = -11;
    public static final int SINGLE_QUOTED = -12;

    private final Reader in;
    private int type;
    private int next = -2; // -2: nothing read ahead

    public LAXQuotedStreamTokenizer(Reader in) {
        this.in = in;
    }

    private int read() throws IOException {
        if (next != -2) {
            int c = next;
            next = -2;
            return c;
        }
        return in.read();
    }

    /** The next word, or null at the end. */
    public String getNextToken() throws IOException {
        int c = read();
        while (c != -1 && Character.isWhitespace((char)c)) {
            c = read();
        }
        if (c == -1) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        if (c == '"' || c == '\'') {
            int quote = c;
            type = quote == '"' ? DOUBLE_QUOTED : SINGLE_QUOTED;
            while ((c = read()) != -1 && c != quote) {
                sb.append((char)c);
            }
            return sb.toString();
        }
        type = WORD;
        while (c != -1 && !Character.isWhitespace((char)c)) {
            sb.append((char)c);
            c = read();
        }
        return sb.toString();
    }

    public int getType() {
        return type;
    }
}
