package com.gallerel.document.common.codebuilder;

import java.io.StringWriter;

/**
 *
 *  CodeBuffer is a class which extends CodeWriter, allowing the
 *  source code to be assembled in a StringBuffer; a useful
 *  mechanism for building chunks of code for CodeWriter.
 *
 */
public class CodeBuffer extends CodeWriter
{


    public CodeBuffer() {
        super(new StringWriter());
    }

    public CodeBuffer(int initsize) {
        super(new StringWriter(initsize));
    }

    public StringBuffer getBuffer() {
        // The writer is always the StringWriter passed in by a constructor, so this cast cannot
        // fail; the returned buffer is live and reflects later writes.
        return ((StringWriter)out).getBuffer();
    }

    public boolean isEmpty() {
        return (getBuffer().length() == 0);
    }

    public String toString() {
        return ((StringWriter)out).toString();
    }


}
