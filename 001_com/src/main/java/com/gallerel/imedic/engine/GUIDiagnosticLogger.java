package com.gallerel.imedic.engine;

import javax.swing.JTextArea;

/**
 * TestLogger implementation for GUI display.
 * 
 */
public class GUIDiagnosticLogger extends DiagnosticTestLogger {

	/**
	 * @param runner the runner associated with this logger
	 */
	public GUIDiagnosticLogger(DiagnosticTestRunner runner) {
		super(runner);
	}

	
    /**
     * Sets the JTextArea for logging information
     *
     * @param textArea JTextArea to use for logging info
     */
    public void setTextArea(JTextArea textArea)
    {
        m_textArea = textArea;
    }
    
 	/**
 	 * Only info reaches the text area, and debug, warn, fail and the others still just store the
 	 * message. No newline is added to the message.
 	 */
 	public void info(String message) {
 		if (m_textArea != null)
         {
 			m_textArea.append(message);
 			// Moves the caret to the end, so the text area scrolls to the newest text.
 			m_textArea.setCaretPosition(m_textArea.getText().length());
         }
 	}
 	
    private JTextArea m_textArea = null;

}
