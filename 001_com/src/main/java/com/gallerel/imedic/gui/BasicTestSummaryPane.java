package com.gallerel.imedic.gui;

import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.CommonUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

/**
 * The summary pane which displays the output messages
 * retured by the basic test run.
 */
public class
    BasicTestSummaryPane extends
    JPanel
{
    /** Constants. */
    protected final int PANE_WIDTH = 350;
    /**
     * These strings are looked up once per instance, while the pane is being constructed.
     */
    protected final String SKIPPED_TEST_STRING = Constants.RESOURCE.getString("test.skip");
    protected final String PASSED_TEST_STRING = Constants.RESOURCE.getString("ep.passed");
    protected final String RUNNING_TEST_STRING = Constants.RESOURCE.getString("ep.inprogress");
    protected final String FAILED_TEST_STRING = Constants.RESOURCE.getString("ep.failed");
    protected final String WARNING_TEST_STRING = Constants.RESOURCE.getString("ep.warning");
    /**
     * An unknown status shows two spaces, so the label keeps some width while showing no text.
     */
    protected final String UNKNOWN_TEST_STRING = "  ";
    protected final String NOT_IMPLEMENTED_TEST_STRING =
            Constants.RESOURCE.getString("test.notimplemented");
    /**
     * This is a darker green than Color.green, used for the passed-status text.
     */
    protected final Color DARK_GREEN = new Color(0, 110, 0);

    /** The same test pane. */
    protected JScrollPane m_scroller;

    /** The test to focus when the summary is generated, or null. */
    protected Object m_focusTest;

    /**
     * This is the group which is check upon generation. This
     * group should be changeable when accessed by the public
     * regenerate command, as such it is not final.
     */
    protected String m_group;

    /** The table containing the test information. */
    protected Hashtable m_testEnabledTable;

    /** The table containing the test information. */
    protected Hashtable m_testGroupTable;

    /** The vector containing the test information. */
    protected Vector m_testList;

    /** The frame which this was launched from. */
    protected Frame m_frame;

    /** A useful hashtable for resizing purposes. */
    Hashtable m_testPanelTable;

    /**
     * The public constructor  which takes the frame which launched it,
     *   a vector of tests, and a test-enabled hashtable.
     * A vector is used instead of a hashtable because the tests can be
     * invoked in the order which they are inserted in.
     *
     * @param frame the frame which this is attached to
     * @param testList Tests to display
     * @param testEnabledTable a hashtable that indicates if the test was run
     * @param testGroupTable used to categorize the tests by groups
     */
    public BasicTestSummaryPane(Frame frame,
                                Vector testList,
                                Hashtable testEnabledTable,
                                Hashtable testGroupTable)
    {
        // Set the frame the which this launched from.
        m_frame = frame;

        // We will populate this grid with the status of
        // all the basic tests run.
        m_focusTest = null;
        // The first build shows only the basic-test group. regenerate(Object) later clears this
        // filter.
        m_group = Constants.BASIC_TEST;

        // Initialize tables and lists.
        m_testList = testList;
        m_testEnabledTable = testEnabledTable;
        m_testGroupTable = testGroupTable;
        // This table is replaced on every build of the summary pane. It maps each displayed test
        // to its panel, for scrolling.
        m_testPanelTable = new Hashtable();

        setLayout(new BorderLayout());

        // Add the test summary scroller.
        add(BorderLayout.CENTER,
            (m_scroller = createSummaryScroller()));
    }

    /**
     * Displays the actual summary page which displays the test list
     * of all groups.
     *
     * @param testObj the selected test to focus.
     */
    public void regenerate(Object testObj) {
        // Get the effective test object.
        m_focusTest = testObj;
        // A null group means every test in m_testList is shown, whatever its group.
        m_group = null;

        // Remove the previous scroller.
        remove(m_scroller);

        // Add the test summary scroller.
        add(BorderLayout.CENTER,
            (m_scroller = createSummaryScroller()));
        // Unlike regenerate(String, Object), this variant starts no scroll adjustment.
        validate();
    }

    /**
     * Displays the actual summary page which displays the test list
     * of the given group.
     *
     * @param group the test group to display
     * @param testObj the selected test to focus.
     */
    public void regenerate(String group, Object testObj) {
        // Get the effective group/screen.
        m_group = group;
        // The group must be set before the scroller is rebuilt, because createSummaryPane reads
        // it.
        m_focusTest = testObj;

        // Remove the previous scroller.
        remove(m_scroller);

        // Add the test summary scroller.
        add(BorderLayout.CENTER,
            (m_scroller = createSummaryScroller()));
        validate();

        // Scroll to a particular position if a focused test
        // has been specified.
        if(m_focusTest == null) {
            // Scroll to the top position where no particular
            // test has to be focused.
            new Thread() {
                // The wait of about 300 ms lets the new scroller be laid out before its position
                // is changed. This setValue is called directly from this background thread.
                public void run() {
                    // Sleep
                    GUIUtils.sleep(300);
                    m_scroller.getVerticalScrollBar().setValue(0);
                }
            }.start();
        } else {
            new Thread() {
                public void run() {
                    // Sleep
                    GUIUtils.sleep(300);

                    // Check if the scroller is available.
                    if(m_scroller != null) {
                        // Only tests shown in the current group and of type AbstractTestClass have
                        // an entry in this table.
                        JPanel focus = (JPanel)m_testPanelTable.get(m_focusTest);
                        // Leaves 50 pixels above the focused panel; for example, a panel at y =
                        // 230 scrolls to 180.
                        int verticalScrollPosn = focus.getLocation().y - 50;

                        // Check if the size is okay.
                        if(verticalScrollPosn < 0) {
                            // Panels less than 50 pixels from the top would give a negative value,
                            // so it is clamped to the top.
                            verticalScrollPosn = 0;
                        }

                        // Needs to be put in a final int.
                        final int f_scrollPosn = verticalScrollPosn ;

                        // The scroll bar change is queued to the Swing event thread.
                        SwingUtilities.invokeLater(
                            new Thread() {
                                public void run()
                                { m_scroller.getVerticalScrollBar().setValue(f_scrollPosn); }});
                    }
                }
            }.start();
        }
    }


    /*************************************************************************
     * BASICTEST MANAGEMENT PANE
     */

    /** Creates a scroller to display the summary table. */
    protected JScrollPane createSummaryScroller() {
        // The summary pane is rebuilt from scratch, which also resets m_testPanelTable.
        JScrollPane scroller = new JScrollPane(createSummaryPane());

        // Set the policies.
        scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        JScrollBar vertScrollBar = scroller.getVerticalScrollBar();
        // Each click on a scroll arrow moves 20 pixels.
        vertScrollBar.setUnitIncrement(20);
        // The preferred width is PANE_WIDTH plus 50, so 400 pixels by 250.
        scroller.setPreferredSize(new Dimension(PANE_WIDTH + 50, 250));
        return scroller;
    }

    /** Creates the report table. */
    private JPanel createSummaryPane() {
        JPanel pane = new JPanel();

        // Set properties.
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.setBorder(BorderFactory.createCompoundBorder(
                new EtchedBorder(EtchedBorder.RAISED),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        // Create the panel table.
        m_testPanelTable = new Hashtable();

        // Iterate through all the available lists of tests, and display
        // their output.
        for(int i = 0; i < m_testList.size(); i++) {
            // Tests are shown in m_testList order, which is why a Vector is used.
            Object testObj = m_testList.elementAt(i);

            // Check if the group needs to be considered.
            if(m_group != null) {
                // Get the group and determine if this should be
                // displayed or not.
                String possibleGroup = (String)m_testGroupTable.get(testObj);
                // A test with no group entry yields null and is skipped whenever a group filter is
                // active.
                if(!m_group.equals(possibleGroup)) {
                    continue;
                }
            }

            // Check if it an AbstractTestClass instance.
            if(testObj instanceof AbstractTestClass) {
                // Get the execution status.
                Boolean runnable = (Boolean)m_testEnabledTable.get(testObj);

                // Create the panel that will hold
                JPanel testPane;
                // Only AbstractTestClass instances get a panel here, so createBasicTestPane's
                // not-implemented branch is never reached from this loop.
                pane.add(testPane =
                      createBasicTestPane(testObj.toString(), testObj, runnable));
                // Adds 10 pixels of vertical space between test panels.
                pane.add(Box.createRigidArea(new Dimension(1, 10)));

                // Remember the pane.
                m_testPanelTable.put(testObj, testPane);
            }
        }
        return pane;
    }

    /*****************************************************************************
     * BASICTEST MANAGEMENT (CENTER) PANE
     */

    /**
     * Generates the basic test pane that will be inserted into the center pane.
     * This displays a brief summary of the execution status, description, and a
     * particular link to resolve ambiguious errors.
     *
     * @param title the title of the component, this is usually the name of the test
     * @param basicCheck the basic test to display, an object instance to display
     * @param runnable the test execution status
     *
     * @return the panel displaying all the summary output messages for this test
     */
    private JPanel createBasicTestPane(String title, 
                                       Object basicCheck, 
                                       Boolean runnable) {
        // Create the main gui panel.
        JPanel pane = new JPanel(new BorderLayout());

        // Set the test pane border to display this test is currently being
        // opened.
        if(m_focusTest != null && (basicCheck.equals(m_focusTest))) {
            // The focused test gets a heavier grey border to set it apart from the others.
            pane.setBorder(BorderFactory.
                           createTitledBorder(BorderFactory.
                                              createMatteBorder(2, 2, 2, 2, Color.gray), title));
            // The scroll position is recomputed whenever the focused panel moves, resizes, shows
            // or hides, so it stays in view while layout settles.
            pane.addComponentListener(
                new ComponentAdapter() {
                    public void componentMoved(ComponentEvent e) {
                        // Check if the scroller is available.
                        if(m_scroller != null) {
                            // First sets the scroller to the correct location.
                            JPanel focus = (JPanel)e.getSource();
                            // This uses the same 50-pixel offset and clamp to zero as the delayed
                            // scroll in regenerate.
                            int verticalScrollPosn = focus.getLocation().y - 50;

                            // Check if the size is okay.
                            if(verticalScrollPosn < 0) {
                                verticalScrollPosn = 0;
                            }

                            // Needs to be put in a final int.
                            final int f_scrollPosn = verticalScrollPosn ;

                            SwingUtilities.invokeLater(
                                new Thread() {
                                    public void run()
                                    { m_scroller.getVerticalScrollBar().
                                      setValue(f_scrollPosn); }});
                        }
                    }
                    // Every other component event reuses the move handler.
                    public void componentResized(ComponentEvent e)
                    { componentMoved(e); }
                    public void componentShown(ComponentEvent e)
                    { componentMoved(e); }
                    public void componentHidden(ComponentEvent e)
                    { componentMoved(e); }
                });
        } else {
            pane.setBorder(BorderFactory.
                           createTitledBorder(
                               BorderFactory.createEtchedBorder(), title));
        }

        // Check if it is a basic test.
        if(basicCheck instanceof AbstractTestClass) {
            AbstractTestClass test = (AbstractTestClass)basicCheck;

            // Check to see if the tests have been executed. If it has
            // not, then we cannnot see its status. Check the internal list of
            // executed tests.
            if(runnable.booleanValue() == false) {
                // A disabled test is shown as skipped whatever its status. The status is read only
                // for tests that are enabled.
                JLabel message = new JLabel(SKIPPED_TEST_STRING,
                                            GUIImages.LARGE_HELP_ICON,
                                            JLabel.LEFT);
                message.setVerticalAlignment(JLabel.TOP);
                message.setForeground(Color.blue);
                pane.add(BorderLayout.WEST, message);
            } else if(test.getStatus() == 0) {
                // Passed.
                JLabel message = new JLabel(PASSED_TEST_STRING,
                                            GUIImages.LARGE_TICK_ICON,
                                            JLabel.LEFT);
                message.setForeground(DARK_GREEN);
                message.setVerticalAlignment(JLabel.TOP);
                pane.add(BorderLayout.WEST, message);
            } else if(test.getStatus() == 1) {
                // Warning only.
                JLabel message = new JLabel(WARNING_TEST_STRING,
                                            GUIImages.WARNING_ICON,
                                            JLabel.LEFT);
                message.setForeground(Color.magenta);
                message.setVerticalAlignment(JLabel.TOP);
                pane.add(BorderLayout.WEST, message);
            } else if (test.getStatus() == 4) {
                // Running.
                JLabel message = new JLabel(RUNNING_TEST_STRING,
                                            GUIImages.RUNNING_ICON,
                                            JLabel.LEFT);
                message.setForeground(Color.blue);
                message.setVerticalAlignment(JLabel.TOP);
                pane.add(BorderLayout.WEST, message);
            } else if (test.getStatus() == 3) {
                // Unknown status.
                JLabel message = new JLabel("  ",
                                            GUIImages.LARGE_HELP_ICON,
                                            JLabel.LEFT);
                message.setVerticalAlignment(JLabel.TOP);
                pane.add(BorderLayout.WEST, message);
            } else {
                JLabel message = new JLabel(FAILED_TEST_STRING,
                                            GUIImages.LARGE_FAIL_ICON,
                                            JLabel.LEFT);
                message.setForeground(Color.red);
                message.setVerticalAlignment(JLabel.TOP);
                pane.add(BorderLayout.WEST, message);
            }

            // Adding the output message.
            JTextArea textArea = new JTextArea();
            textArea.setEditable(false);
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            // Matching the panel background makes the text area look like a plain label.
            textArea.setBackground(pane.getBackground());
            textArea.setMargin(new Insets(8, 5, 5, 5));
            textArea.append(test.getOutput());
            pane.add(BorderLayout.CENTER, textArea);

            // Adding the description.
            textArea = new JTextArea();
            textArea.setEditable(false);
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            textArea.setBackground(pane.getBackground());
            textArea.setMargin(new Insets(8, 5, 5, 5));
            // The description text area is placed in NORTH below, either alone or together with
            // the link buttons.
            textArea.append(test.getDesc());

            // Create the link if it exists.
            if(test.getLinks().size() > 0) {
                JPanel buttonPane = new JPanel();
                buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
                for(int i = 0; i < test.getLinks().size(); i++) {
                    // The link is final so the listener can capture it.
                    final String link = (String)test.getLinks().elementAt(i);
                    JButton button = new JButton(GUIImages.LINK_ICON);
                    button.setToolTipText(Constants.RESOURCE.getString("test.link"));
                    button.addActionListener(
                        new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                boolean launchResult = false;
                                String browserPath = m_frame.getOptionPane().getBrowserPath();
                                // An empty browser path uses CommonUtils' default launcher;
                                // otherwise the configured browser is used.
                                if(browserPath.length() < 1) {
                                    launchResult =
                                            CommonUtils.displayURL(link);
                                } else {
                                    launchResult =
                                            CommonUtils.displayURL(browserPath, link);
                                }
                                // A failed launch is reported in a dialog rather than thrown.
                                if(launchResult == false) {
                                    JOptionPane.showMessageDialog(m_frame,
                                                                  Constants.RESOURCE.getString("error.link.message.1") + "!\n\n" +
                                                                  Constants.RESOURCE.getString("error.kb.message.2") + "\n" +
                                                                  Constants.RESOURCE.getString("error.kb.message.3"),
                                                                  Constants.RESOURCE.getString("error.kb.title"),
                                                                  JOptionPane.ERROR_MESSAGE,
                                                                  GUIImages.ERROR_ICON);
                                }
                            }
                        });
                    buttonPane.add(button);
                    buttonPane.add(Box.createRigidArea(new Dimension(5, 1)));
                }

                // Create a top panel and inserts it into this.
                JPanel topPane = new JPanel(new BorderLayout());
                // With links present, the description and buttons share NORTH, because
                // BorderLayout holds one component per slot.
                topPane.add(BorderLayout.CENTER, textArea);
                topPane.add(BorderLayout.EAST, buttonPane);
                pane.add(BorderLayout.NORTH, topPane);
            } else {
                // Add the text area now. The previous if condition inserts the
                // text area as part of the North layout.
                pane.add(BorderLayout.NORTH, textArea);
            }
        } else {
            // This path is taken only for objects that are not AbstractTestClass.
            JLabel message = new JLabel(NOT_IMPLEMENTED_TEST_STRING,
                                        GUIImages.LARGE_HELP_ICON,
                                        JLabel.LEFT);
            message.setForeground(Color.red);
            pane.add(BorderLayout.WEST, message);
        }

        return pane;
    }
}
