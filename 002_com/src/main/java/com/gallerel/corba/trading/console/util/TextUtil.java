package com.gallerel.corba.trading.console.util;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
    Utility functions for dealing with styled text documents.
 */
public class TextUtil
{
    public static Style headerStyle;
    public static Style valueStyle;
    public static Style subValueStyle;
	
    private TextUtil()
    {

	}

    /**
        Add an empty line to the text document.
     */
    public static void addBlankLine(StyledDocument doc)
    {
        addLine(doc, "", headerStyle);
    }

    /**
        Add a line of the given style to the text document.
     */
    public static void addLine(StyledDocument doc, String line, Style style)
    {
        // An empty line is written as a space so the logical style has a character to attach to.
        if (line.length() == 0) {
            // always insert a space, regardless of the style
            line = " ";
        }

        try {
            doc.getLength();
            doc.insertString(doc.getLength(), line, style);
            // The style is applied to the paragraph holding the last inserted character, before
            // the newline ends that paragraph.
            doc.setLogicalStyle(doc.getLength() - 1, style);
            doc.insertString(doc.getLength(), "\n", null);
        }
        catch (BadLocationException e) {
            // ignore
        }
    }

	/**
	 * The styles belong to this shared context and are made once, when the class loads.
	 */
	private static StyleContext styleContext_;

    static {	
        // init style context
        styleContext_ = new StyleContext();
            
        // header style - bold
        Style def = styleContext_.getStyle(StyleContext.DEFAULT_STYLE);
        headerStyle = styleContext_.addStyle("header", def);
        StyleConstants.setBold(headerStyle, true);
        StyleConstants.setItalic(headerStyle, false);

        // value style - indented
        valueStyle = styleContext_.addStyle("value", def);
        StyleConstants.setFirstLineIndent(valueStyle, 10);
        StyleConstants.setLeftIndent(valueStyle, 10);
        StyleConstants.setBold(valueStyle, false);
        StyleConstants.setItalic(valueStyle, false);

        // indented subvalue
        subValueStyle = styleContext_.addStyle("subValue", valueStyle);
        // This extends valueStyle: first-line indent 10, left indent 20, so wrapped lines sit
        // deeper than the first.
        StyleConstants.setLeftIndent(subValueStyle, 20);
    }
}
