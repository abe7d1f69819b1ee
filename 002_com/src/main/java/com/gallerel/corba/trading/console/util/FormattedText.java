package com.gallerel.corba.trading.console.util;

/**
    Text built line by line, each line indented by a level, for the summary panel.
 */
public class FormattedText
{
    private static final String INDENT = "    ";
    private StringBuffer text_ = new StringBuffer();

    public FormattedText()
    {
    }

    /**
     * Each level adds four spaces, so level 2 gives eight. Zero or negative levels add none.
     */
    public void addLine(String line, int level)
    {
        for (int i = 0; i < level; i++)
            text_.append(INDENT);
        text_.append(line).append('\n');
    }

    public void addBlankLine()
    {
        text_.append('\n');
    }

    public String toString()
    {
        return text_.toString();
    }
}
