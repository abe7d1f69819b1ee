/*
 * Buffers bytes written to it and appends each completed line to a text area. Whenever a newline
 * or carriage-return byte arrives, the buffer is decoded with the default charset and appended.
 * The caret then moves to the end of the text.
 */
package com.gallerel.product.central;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTextArea;

public class CommandWindowOutputStream extends OutputStream 
{
    private JTextArea  _textArea ;
    ByteArrayOutputStream _buffer;
    
    public CommandWindowOutputStream (JTextArea  textArea ) 
    {
        _textArea  = textArea; 
        _buffer = new ByteArrayOutputStream();
    }
    
    public void write(int b) throws IOException 
    {
        _buffer.write(b);
        if (b=='\n' || b=='\r') {
            _textArea .append(_buffer.toString());
            // The end position's offset is one past the document length, hence the minus one.
            _textArea .setCaretPosition(_textArea.getDocument().getEndPosition().getOffset()-1);
            _buffer.reset();
        }
    }
}
