/*
 * Text document model that keeps only printable ASCII, codes 32 through 126, from each string
 * inserted into it, beeping once for every character it drops.
 */
package com.gallerel.webservices.common.swing.components;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class PlainDocumentASCII extends PlainDocument {
    // Printable ASCII range
    public static final int LOWER_ASCII_LIMIT = 32;
    public static final int UPPER_ASCII_LIMIT = 126;

    public PlainDocumentASCII() {
        super();
    }

    public void insertString(int                        p_iOffset,
                             String                     p_strNewContent,
                             AttributeSet               p_AttributeSet) throws BadLocationException {
        // Trivial check
        if (null == p_strNewContent) {
            return;
        }

        // Look into p_strNewContent and filter out the characters that don't fit.
        char achar[] = p_strNewContent.toCharArray();
        // The filtered text can never be longer than the input, so a buffer of the same length is
        // enough; iCopyPosition counts the kept characters.
        char cnew[]  = new char[achar.length];
        int  iCopyPosition = 0;

        // For example, inserting "a\tb" keeps 'a' and 'b', beeps once for the tab, and inserts the
        // two-character string "ab" at p_iOffset.
        for (int iSourcePosition = 0; iSourcePosition < cnew.length; iSourcePosition++) {
            // Add the character if it is allowed.
            if (true == isAllowedCharacter(achar[iSourcePosition])) {
                cnew[iCopyPosition++] = achar[iSourcePosition];
            } else {
                // Beep on a rejected character.
                Toolkit.getDefaultToolkit().beep();
            }
        }

        // Continue.
        super.insertString(p_iOffset, new String(cnew, 0, iCopyPosition), p_AttributeSet);
    }

    public boolean isAllowedCharacter(char p_charToTest) {
        int iChar = p_charToTest;

        // Both limits are inclusive, so the space (32) and tilde (126) pass, while control
        // characters and any code above 126, such as accented letters, fail.
        if ((iChar >= LOWER_ASCII_LIMIT) && (iChar <= UPPER_ASCII_LIMIT)) {
            return true;
        }

        return false;
    }
}
