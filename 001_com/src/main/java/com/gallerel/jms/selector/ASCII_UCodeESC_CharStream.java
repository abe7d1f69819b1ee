package com.gallerel.jms.selector;

import java.io.IOException;
import java.io.Reader;

/**
 * Character stream for SelectorParserTokenManager. Unicode escapes (backslash, one or more 'u',
 * four hex digits) are turned into the character they name; a backslash that is itself escaped
 * by an odd run of backslashes before it starts no escape. Lines and columns count from the
 * values given to the constructor and refer to the raw text.
 */
public final class ASCII_UCodeESC_CharStream
{
    private char[] buffer;
    private int[] lines;
    private int[] columns;
    private int count;
    /** Index of the last character read; -1 before the first. */
    private int bufpos = -1;
    private int tokenBegin;

    public ASCII_UCodeESC_CharStream(Reader dstream, int startline, int startcolumn)
    {
        StringBuffer raw = new StringBuffer();
        try {
            char[] chunk = new char[1024];
            int n;
            // Reading stops at the first read that returns 0 or -1.
            while ((n = dstream.read(chunk)) > 0)
                raw.append(chunk, 0, n);
        } catch (IOException e) {
            // what was read so far is kept; the token manager reports end of input after it
        }

        int len = raw.length();
        buffer = new char[len];
        // One slot more than characters. The extra slot holds the position just past the last
        // character and is used at end of input.
        lines = new int[len + 1];
        columns = new int[len + 1];
        int line = startline;
        // One less, because it is incremented before each character is stored.
        int column = startcolumn - 1;
        int backslashes = 0;
        for (int i = 0; i < len; ) {
            char c = raw.charAt(i);
            int rawLen = 1;
            if (c == '\\' && (backslashes & 1) == 0 && i + 1 < len && raw.charAt(i + 1) == 'u') {
                int j = i + 1;
                while (j < len && raw.charAt(j) == 'u')
                    ++j;
                if (j + 4 <= len && isHex(raw, j)) {
                    c = (char)Integer.parseInt(raw.substring(j, j + 4), 16);
                    rawLen = j + 4 - i;
                }
            }
            // A backslash produced by decoding does not count toward the run.
            backslashes = (rawLen == 1 && c == '\\') ? backslashes + 1 : 0;
            ++column;
            buffer[count] = c;
            lines[count] = line;
            columns[count] = column;
            ++count;
            // Columns advance by the raw length, so a six-character escape takes six columns.
            column += rawLen - 1;
            // "\r\n" ends one line, because the '\r' is skipped when a '\n' follows. Decoded line
            // breaks do not end lines.
            if (rawLen == 1 && (c == '\n' || (c == '\r' && !(i + 1 < len && raw.charAt(i + 1) == '\n')))) {
                ++line;
                column = 0;
            }
            i += rawLen;
        }
        lines[count] = line;
        columns[count] = column + 1;
    }

    private static boolean isHex(StringBuffer s, int from)
    {
        for (int k = from; k < from + 4; ++k)
            if (Character.digit(s.charAt(k), 16) < 0)
                return false;
        return true;
    }

    public char BeginToken() throws IOException
    {
        tokenBegin = bufpos + 1;
        return readChar();
    }

    public char readChar() throws IOException
    {
        // End of input is signalled by IOException, not by a sentinel character.
        if (bufpos + 1 >= count)
            throw new IOException("end of selector");
        return buffer[++bufpos];
    }

    public void backup(int amount)
    {
        bufpos -= amount;
    }

    public String GetImage()
    {
        // Empty when the stream was backed up to before the token start.
        if (bufpos < tokenBegin)
            return "";
        return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
    }

    private int at(int pos)
    {
        // Clamps into 0..count, so positions stay valid before the first read and at the end.
        return pos < 0 ? 0 : (pos > count ? count : pos);
    }

    public int getBeginLine()   { return lines[at(tokenBegin)]; }
    public int getBeginColumn() { return columns[at(tokenBegin)]; }
    public int getEndLine()     { return lines[at(bufpos)]; }
    public int getEndColumn()   { return columns[at(bufpos)]; }
}
