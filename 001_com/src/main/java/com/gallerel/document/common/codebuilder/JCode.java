/*
 * Collects a block of code text in a CodeBuffer with its own indentation, then replays it into a
 * CodeWriter. Because the target writer splits the text again at newlines, each line gets the
 * target's indent in addition to the buffer's own.
 */
package com.gallerel.document.common.codebuilder;

public class JCode
{

    private static final int INIT_BUFSIZE = 1024;


    private CodeBuffer m_buf;

    public JCode() {
        m_buf = new CodeBuffer(INIT_BUFSIZE);
    }


    public boolean isEmpty() {
        return (m_buf.isEmpty());
    }


    public void add(String code) {
        m_buf.print(code);
    }

    public void addln() {
        m_buf.println();
    }


    public void addln(String line) {
        m_buf.println(line);
    }


    public void addln(String[] lines) {
        for (int i=0; i<lines.length; i++) {
            m_buf.println(lines[i]);
        }
    }

    public void indent() {
        m_buf.indent();
    }
    public void unindent() {
        m_buf.unindent();
    }
    public void print(CodeWriter out) {
        if (!isEmpty()) {
            out.print(m_buf.getBuffer().toString());
        }
    }

}
