/*
 * Writes generated source text to a wrapped Writer and puts the current indentation in front of
 * each new line. indent() and unindent() change the level and rebuild a cached string of spaces.
 * Every print overload checks a beginning-of-line flag and writes that string before the first
 * character of a line; println sets the flag again. String and char-array prints split their text
 * at each '\n', so every embedded line gets its own indent.
 */
package com.gallerel.document.common.codebuilder;

import java.io.PrintWriter;
import java.io.Writer;

/**
 *
 *  CodeWriter is a versatile class for generating source code. It
 *  provides a convenient way to write source code in layers of
 *  indentation.  Indentation is changed manually with indent() and
 *  unindent(); an unindent below level zero is reported. Since
 *  CodeWriter extends PrintWriter, all the PrintWriter methods exist
 *  plus a few more.
 *
 */
public class CodeWriter extends PrintWriter
{

    /**
     * Each indentation level is this many spaces, so level 3 gives 12 spaces.
     */
    private static final int TAB_SIZE = 4;
    private int m_indentLevel = 0;
    private String m_indentStr = "";
    /**
     * Shared by all writers. It starts at 32 spaces and is doubled until it is long enough for the
     * deepest indent requested, so level 9 (36 spaces) grows it to 64.
     */
    private static String m_indentSourceStr = "                                ";
    /**
     * True at the start and after each println, so the next printed character is preceded by the
     * indent.
     */
    private boolean m_isBegOfLine = true;



    public CodeWriter(Writer writer) {
        super(writer);
    }


    public CodeWriter(Writer writer, boolean autoflush) {
        super(writer, autoflush);
    }


    public int getIndentLevel() { return m_indentLevel; }


    public void indent() {
        m_indentLevel++;
        setIndentStr();
    }

    public void unindent() {
        m_indentLevel--;
        if (m_indentLevel < 0) {
            // The level stays negative after this message. setIndentStr then skips negative
            // widths, so the previous indent string stays in use.
            System.out.println("Error: indentation underflow.");
        }
        setIndentStr();
    }


    /**
     * Writes each '\n'-terminated segment with the indent in front, then calls println. At level
     * 1, "a\nb" gives "    a", a newline, then "    b" with the line still open. An empty segment
     * still gets the indent, so "\n\n" writes two lines of four spaces each.
     */
    public void print(String str) {
        int i = 0;
        int len = str.length();
        int inewline = str.indexOf('\n');

        while (i < len && inewline >= 0) {
            if (m_isBegOfLine) {
                printIndent();
            }
            write(str, i, inewline-i);
            println();
            i = inewline+1;
            inewline = str.indexOf('\n', i);
        }
        if (i < len) {
            if (m_isBegOfLine) {
                printIndent();
            }
            write(str, i, len-i);
        }

    }

    /**
     * Callers such as println('{') end up here, and this is the point where the next print is told
     * to indent again.
     */
    public void println() {
        super.println();
        m_isBegOfLine = true;
    }

    public void println(String line) {
        print(line);
        println();
    }

    public void println(String[] lines) {
        for (int i=0; i < lines.length; i++) {
            println(lines[i]);
        }
    }



    public void print(char ch) {
        if (m_isBegOfLine) {
            printIndent();
        }
        super.print(ch);
    }


    /**
     * Does the same as print(String) for char arrays, scanning forward to the next '\n'. When a
     * newline is the last character, i reaches len and nothing further is written.
     */
    public void print(char[] chars) {
        int len = chars.length;
        int i=0;
        int inewline = 0;
        while (i < len) {
            if (m_isBegOfLine) {
                printIndent();
            }
            while (inewline < len && chars[inewline] != '\n') {
                inewline++;
            }
            if (inewline < len) {
                write(chars, i, inewline-i);
                println();
                inewline++;
                i = inewline;
            }
            else {
                write(chars, i, len-i);
                i = len;
            }
        }

    }


    public void print(boolean b) {
        if (m_isBegOfLine) {
            printIndent();
        }
        super.print(b);
    }


    public void print(int i) {
        if (m_isBegOfLine) {
			printIndent();
		}
        super.print(i);
    }


    public void print(double d) {
        if (m_isBegOfLine) {
            printIndent();
        }
       super.print(d);
    }


    public void print(float f) {
        if (m_isBegOfLine) {
            printIndent();
        }
        super.print(f);
    }


    /**
     * The object's text is written as one piece, so only the first line receives the indent.
     */
    public void print(Object obj) {
        if (m_isBegOfLine) {
            printIndent();
        }
        super.print(obj);
    }


    /**
     * A negative level gives a negative width and is skipped. At level 2 the width is 8 and the
     * first 8 characters of the shared spaces string are used.
     */
    private void setIndentStr() {
        int numchar = m_indentLevel*TAB_SIZE;
        if (numchar >= 0) {
            while (m_indentSourceStr.length() < numchar) {
                m_indentSourceStr = m_indentSourceStr
                                            + m_indentSourceStr;
            }
            m_indentStr = m_indentSourceStr.substring(0,numchar);
        }
    }

    /**
     * Calls super.print so the indent string does not go back through the newline-splitting
     * print(String). Clearing the flag stops the rest of the line from being indented again.
     */
    private void printIndent() {
        super.print(m_indentStr);
        m_isBegOfLine = false;
    }

}
