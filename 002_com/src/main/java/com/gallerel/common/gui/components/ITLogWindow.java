package com.gallerel.common.gui.components;

import com.gallerel.common.gui.ITFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * The log window 
 *
 */
public class ITLogWindow extends JPanel {

    /** The split pane, will contain two text areas. */
    private JSplitPane splitPane = ITFrame.getFrame().getLogPane();

    /** The center split pane, will contain the logpane & the JPanel.*/
    private JSplitPane centerSplit = ITFrame.getFrame().getCenterSplit();

    /** Holds standard output. */
    private JTextArea textArea;

    /** Holds standard error. */
    private JTextArea textAreaError;

    /**
     * Default constructor, builds the Log Window.
     */
    public ITLogWindow() {
        // The two split panes are taken from the frame when the fields are initialised, so ITFrame
        // must already exist before this panel is built.
        super();
        Font font =  new Font("Arial", Font.PLAIN, 12);
        Font boldFont = new Font("Arial", Font.BOLD, 12);
        // Initialize the text areas.
        textArea = new JTextArea();
        textAreaError = new JTextArea();

        // Specify the look of the text areas. Word wrap is left off.
        textArea.setFont(font);
        textAreaError.setFont(font);

        textArea.setEditable(false);
        textAreaError.setEditable(false);

        textArea.setBackground(Color.white);
        textAreaError.setBackground(Color.white);

        textArea.setForeground(Color.black);
        // Standard error uses red text to set it apart from standard output.
        textAreaError.setForeground(Color.red);

        JScrollPane scrollText = new JScrollPane(textArea);
        JScrollPane scrollError = new JScrollPane(textAreaError);

        // Create a standard label and associate the standard out text area.
        final JLabel labelText = new JLabel("Standard Out");
               labelText.setFont(boldFont);

        JPanel stdText = new JPanel();
        stdText.setLayout(new BorderLayout());
        stdText.add(labelText, BorderLayout.NORTH);
        stdText.add(scrollText, BorderLayout.CENTER);
        stdText.setFont(boldFont);

        // Create an error label and associate the standard error text area.
        final JLabel labelError = new JLabel("Standard Error");
        labelError.setFont(boldFont);

        JPanel stdError = new JPanel();
        stdError.setLayout(new BorderLayout());
        stdError.add(labelError, BorderLayout.NORTH);
        stdError.add(scrollError, BorderLayout.CENTER);
        stdError.setFont(boldFont);

        // Define the minimum/maximum size of each text area.
        scrollText.setMinimumSize(new Dimension(0, 0));
        // A zero minimum size lets the split divider collapse either side all the way.
        scrollError.setMinimumSize(new Dimension(0, 0));
        scrollText.setPreferredSize(new Dimension(0, 80));
        scrollError.setPreferredSize(new Dimension(0, 80));
        scrollText.setMaximumSize(new Dimension(0, 160));
        scrollError.setMaximumSize(new Dimension(0, 160));

        // Put stdout on the left and stderr on the right,
        // lay out continuously while the divider is dragged,
        // make the divider 1-touch expandable,
        // share extra space and the initial split equally between the two,
        // and hide the split when the application opens.
        splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(stdText);
        splitPane.setRightComponent(stdError);
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(true);
        splitPane.setResizeWeight(0.5);
        // Splitting at a proportion only takes effect once the pane has a size; before it is laid
        // out the call has no visible result.
        splitPane.setDividerLocation(0.5);
        splitPane.setVisible(false);

        // A zero divider size hides the log area's divider until addToPanel sets it to 5.
        centerSplit.setDividerSize(0);
    }

    /**
     * Shows the Log Window by selecting the menu option.
     * Causes the associated action to be carried out.
     */
    public void openLogWindow() {
        // Goes through the menu so the Log Window checkbox and its action stay in step with the
        // window.
        ITFrame.getFrame().getITMenuBar().clickMenuItem("View", "Log Window");
        setVisible(true);
        addToPanel();
    }

    /**
     * Hides the Log Window.
     */
    public void closeLogWindow() {
        clearTextAreas();
        setVisible(false);
        // With a null argument, setTextArea appends a single space, so the areas are not empty
        // after closing.
        setTextArea(null);
        setTextAreaError(null);
        removeFromPanel();
    }

    /**
     * Shows the split pane and moves the center divider to make room for it.
     */
    public void addToPanel() {
        splitPane.setVisible(true);
        centerSplit.setOneTouchExpandable(true);
        // The log area takes the bottom 30% of the center split.
        centerSplit.setDividerLocation(0.7);
        centerSplit.setDividerSize(5);
    }

    /**
     * Removes the split pane, moves the panel up, reducing its size
     * to what it was before the split pane was added.
     * Although the "centerSplit" still exists in the background, it is all 
     * compressed to one side.
     */
    public void removeFromPanel() {
        splitPane.setVisible(false);
        // At 1.0 the divider sits at the far edge, so the log area takes no space.
        centerSplit.setDividerLocation(1.0);
        centerSplit.setDividerSize(0);
    }

    /**
     * Gets the text area for Standard Output messages.
     * @return The current text area.
     */
    public JTextArea getTextArea() {
        return textArea;
    }

    /**
     * Gets the value of the text area for Standard Error messages.
     * @return The current text area for Standard Error.
     */
    public JTextArea getTextAreaError() {
        return textAreaError;
    }
 
    /**
     * Clears the two text areas.
     */
    private void clearTextAreas() {
        textArea.setText("");
        textAreaError.setText("");
    }

    /**
     * Appends a line to the text area.
     * @param value The value to append to the text area.
     */
    public void setTextArea(String value) {
        // Non-empty values get a trailing newline; null or empty ones append only a space, with no
        // line break.
        if (value != null && value.length() >= 1) {
            textArea.append(value + "\n");
          } else {
            textArea.append(" ");
        }
    }

    /**
     * Appends a line to the text area for Standard Error messages.
     * @param valueError The value to append to the text area.
     */
    public void setTextAreaError(String valueError) {
        if (valueError != null && valueError.length() >= 1) {
            textAreaError.append(valueError + "\n");
           } else {
            textAreaError.append(" ");
        }
    }

    /**
     * Returns a print stream whose lines go to the
     * standard output text area.
     * @return Standard Output.
     */
    public PrintStream getPrintStream() {
        return new LogPrintStream(this);
    }

    /**
     * Returns a print stream whose lines go to the
     * standard error text area.
     * @return Standard Error.
     */
    public PrintStream getErrorPrintStream() {
        return new ErrorLogPrintStream(this);
    }

    /**
     * A print stream whose lines are written to the output text area.
     */
    static class LogPrintStream extends PrintStream {
        /** The log window. */
        private final ITLogWindow logWindow;

        /**
         * The constructor for the output flow.
         * @param logWindow The log window.
         */
        public LogPrintStream(ITLogWindow logWindow) {
            // Anything not overridden, such as print or write, still goes to the real System.out.
            super(System.out);
            this.logWindow = logWindow;
        }

        /**
         * The message will be sent to standard out.
         * @param string  Output message.
         */
        public void println(String string) {
            JTextArea txtArea = logWindow.textArea;
            // A JTextArea always reports at least one line, so every line after the first is
            // preceded by a newline, including the very first.
            if (txtArea.getLineCount() > 0) {
                txtArea.append("\n");
            }
            txtArea.append(string);
            // Make sure new text is visible.
            txtArea.setCaretPosition(txtArea.getText().length());
            txtArea.repaint(100);
        }
    }

    /**
     * A print stream whose lines are written to the error text area.
     */
    static class ErrorLogPrintStream extends PrintStream {
        /** The log window. */
        private final ITLogWindow logWindow;

        /**
         * The constructor for the error flow.
         * @param logWindow The log window.
         */
        public ErrorLogPrintStream(ITLogWindow logWindow) {
            // Methods not overridden still write to the real System.err.
            super(System.err);
            this.logWindow = logWindow;
        }

        /**
         * The message will be sent to standard error.
         * @param string  Error message.
         */
        public void println(String string) {
            JTextArea txtArea = logWindow.textAreaError;
            // As with standard output, the newline goes before each line rather than after it.
            if (txtArea.getLineCount() > 0) {
                txtArea.append("\n");
            }
            txtArea.append(string);
            // Make sure new text is visible.
            txtArea.setCaretPosition(txtArea.getText().length());
            txtArea.repaint(100);
        }
    }
}
