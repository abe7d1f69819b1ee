/*
 * A JTextField whose constructors pass straight through, and which differs only in its document
 * model.
 */
package com.gallerel.webservices.common.swing.components;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 *  <p>
 *  This class is <Strong><code>JTextFieldASCII</code></Strong> 
 *  </p>
 *
 */
public class JTextFieldASCII extends JTextField
{
	public JTextFieldASCII()
	{
		super();
	}
	
	public JTextFieldASCII(int p_iColumn)
	{
		super( p_iColumn );
	}
	
	public JTextFieldASCII( String text )
	{
        super( text );
    }

    public  JTextFieldASCII( String text, int columns)
    {
        super( text, columns );
    }

    /**
     * JTextField's constructors call this when no document is given, so every field built through
     * these constructors gets a PlainDocumentASCII.
     */
    protected Document createDefaultModel()
    {
		return new PlainDocumentASCII();
    }
	
}
