package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

/**
 * The summary pane which displays the output messages
 * retured by the advance test run. This can be used even while
 * the advance tests are being run because the bottom pane contains
 * the output text area which can display all the output messages
 * as they are reported.
 * |-------------------------------------------------------|
 * |                     Summary pane                      |
 * |-------------------------------------------------------|
 * |                  Scrollable Text area                 |
 * |-------------------------------------------------------|
 *
 * This test summary pane should be used when the advance tests are
 * running.  It can also be used while summarizing test only.
 */
public class
    AdvanceTestSummaryPane extends
    BasicTestSummaryPane
{
    /** The output area to display the summary output. */
    private JTextArea m_outputArea;

    /** The split pane which contains the output text area. */
    private JSplitPane m_splitPane;

    /**
     * The public constructor  which takes the frame which launched it,
     *   a vector of tests, and a test-enabled hashtable.
     * A vector is used instead of a hashtable because the tests can be
     * invoked in the order which they are inserted in.
     *
     * @param frame the frame which this is attached to
     * @param testList Tests to display
     * @param testEnabledTable used to determine if the test was run or not
     * @param testGroupTable used to categorize the tests by groups
     */
    public AdvanceTestSummaryPane(Frame frame,
                                  Vector testList,
                                  Hashtable testEnabledTable,
                                  Hashtable testGroupTable)
    {
        // Invoke the super class.
        super(frame, testList, testEnabledTable, testGroupTable);

        // Note that the switching between the scrollable
        // pane is necessary because the summary pane does not
        // dynamically, it needs to be re-created based on the
        // new data. However, changing the view only affects one
        // scrollable pane.

        // Get the basic scroller from the basic summary pane parent.
        JScrollPane basicScroller = (JScrollPane)getComponents()[0];

        // Remove it from the view (but not necessarily from memory)
        remove(basicScroller);

        // Create the split pane which contain the output text area
        // for the summary results.
        m_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true) {
            // A fixed 3-pixel divider is returned whatever the look and feel would otherwise use.
            public int getDividerSize() { return 3; }
        };
        // This takes the CENTER slot left empty when the parent's scroller was removed above.
        add(BorderLayout.CENTER, m_splitPane);

        // Set the top component to the basic scroller to replace the
        // one removed automatically from the super class.
        m_splitPane.setTopComponent(basicScroller);

        // Set the bottom
        m_splitPane.setBottomComponent(createOutputPane());
    }

    /**
     * Displays the actual summary page which displays the test list.
     *
     * @param testObj the selected test to focus.
     */
    public void regenerate(Object testObj) {
        // The parent builds a new m_scroller and adds it to this panel's CENTER, displacing the
        // split pane. The steps below move it back under the split pane.
        super.regenerate(testObj);
        remove(m_scroller);
        // The current top component is the previous scroller, which is now stale.
        m_splitPane.remove(m_splitPane.getTopComponent());
        m_splitPane.setTopComponent(m_scroller);
        // After the parent's add, the split pane must be removed and re-added so it is again the
        // CENTER component.
        remove(m_splitPane);
        add(BorderLayout.CENTER, m_splitPane);
        // Places the divider at three fifths of the preferred height; for example, a height of 400
        // puts it at 240.
        m_splitPane.setDividerLocation((m_splitPane.getPreferredSize().height*3)/5);
        // The component tree changed, so layout must be redone before painting.
        validate();
        repaint();
    }

    /**
     * Displays the actual summary page which displays the test list
     * of the given group.
     *
     * @param group the test group to display
     * @param testObj the selected test to focus.
     */
    public void regenerate(String group, Object testObj) {
        // The parent may also start a delayed scroll on m_scroller, which keeps working once that
        // scroller moves into the split pane.
        super.regenerate(group, testObj);
        remove(m_scroller);
        m_splitPane.remove(m_splitPane.getTopComponent());
        m_splitPane.setTopComponent(m_scroller);
        remove(m_splitPane);
        add(BorderLayout.CENTER, m_splitPane);
        // This is the same three-fifths split as in regenerate(Object).
        m_splitPane.setDividerLocation((m_splitPane.getPreferredSize().height*3)/5);
        validate();
        repaint();
    }

    /** Gets the output text area. */
    public JTextArea getOutputArea() { return m_outputArea; }

    /***************************************************************
     *               PRIVATE AND PROTECTED METHODS                 *
     **************************************************************/

    /** Creates the output scroller pane to display text. */
    private JPanel createOutputPane() {
        JPanel pane = new JPanel(new BorderLayout());
        JTextArea textArea = new JTextArea();
        // The area is read-only and is filled only through getOutputArea.
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setMargin(new Insets(1, 10, 10, 10));

        // Set the output area.
        m_outputArea = textArea;

        // A preferred size of 300 by 150 gives the bottom half of the split pane its initial
        // height.
        JScrollPane scroller = new JScrollPane(textArea);
        scroller.setPreferredSize(new Dimension(300, 150));
        JLabel label =
                new JLabel(Constants.RESOURCE.getString("ep.testlog") + ":");
        label.setFont(Constants.getTitleFont());
        label.setHorizontalAlignment(JLabel.LEFT);
        pane.add(BorderLayout.NORTH, label);
        pane.add(BorderLayout.CENTER, scroller);
        return pane;
    }
}
