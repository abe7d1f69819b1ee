/*
 * Builds the diagnostics panel: it loads test objects from the frame's jar list, shows them in a
 * group/test tree with a per-test run check box, runs the enabled ones on a background thread
 * under run, pause and stop buttons, and can print their results. Loading goes from loadTests
 * through addCustomTests (classes scanned from the jars) and addNewTests (XML suites, split
 * between processExternalTest and processBuiltInTest) into addTest. addTest fills the shared
 * m_testList, m_testGroupTable, m_testEnabledTable and m_groupList, and createMainSplitPane then
 * builds the tree and summary panes from those same table instances. Enabled flags are mirrored
 * into a per-product skip list saved through GUIUtils, which addTest reads back on every reload.
 * The run thread, the stop supervisor thread and the Swing listeners coordinate through the fields
 * m_runThread, m_stopThread, m_suspendThread and m_advTestRunning, while suite dependencies are
 * resolved by name through m_nameTestMapping.
 */
package com.gallerel.imedic.gui;

import com.gallerel.management.tetris.explorer.ExplorerPanel;
import com.gallerel.imedic.engine.DiagnosticLoggerFactory;
import com.gallerel.imedic.engine.DiagnosticTestLogger;
import com.gallerel.imedic.engine.DiagnosticTestRunner;
import com.gallerel.imedic.engine.GUIDiagnosticLogger;
import com.gallerel.imedic.engine.definition.BuiltinTestDefinition;
import com.gallerel.imedic.engine.definition.DiagnosticDependency;
import com.gallerel.imedic.engine.definition.TestDefinitionDecorator;
import com.gallerel.imedic.engine.definition.TestGroup;
import com.gallerel.imedic.engine.definition.TestSuite;
import com.gallerel.imedic.framework.DiagnosticTest;
import com.gallerel.imedic.gui.util.ClassUtils;
import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The panel itself holds only the explorer split pane in its center; the run, pause and stop
 * buttons live in a separate panel that callers fetch with getControlPanel and place elsewhere.
 */
public class ExplorerPane extends JPanel {
    /**
     * Cast to the package's Frame type wherever product IDs, jar paths or the splash screen are
     * needed, so the frame passed in must be of that type.
     */
    JFrame m_frame;
    /**
     * One summary pane shared by every test that does not require a text area; tests that do get
     * their own pane in m_testAdvPaneTable.
     */
    private BasicTestSummaryPane m_basicPane;
    /**
     * Container built by createDetailPane; setDetailPane swaps m_currentPane in and out of it.
     */
    private JPanel m_detailPane;
    /**
     * Whichever summary pane is shown at the moment; refreshDetailPane and the tree listener
     * regenerate only this one.
     */
    private BasicTestSummaryPane m_currentPane;
    JButton m_runButton;
    JButton m_pauseButton;
    JButton m_stopButton;
    /**
     * Summary text under the detail pane, rewritten by updateResultArea with a timestamp and the
     * pass/fail counts.
     */
    private JTextArea m_resultArea;
    private Hashtable m_testGroupTable;                 // <test, group>
    /**
     * The tree renderer and the summary panes receive this very table instance when they are
     * built; since loadTests replaces it, the views are rebuilt right after each reload so they
     * see the new instance.
     */
    Hashtable m_testEnabledTable;                       // <test, runnable(Boolean)>
    private Vector m_groupList;                         // groups
    Vector m_testList;                                  // tests
    private Hashtable m_groupNodeTable;                 // <group, groupNode>
    Hashtable m_testNodeTable;                          // <test, testNode>
    private Hashtable m_testAdvPaneTable;               // <test, AdvanceTestSummaryPane>
    /**
     * Only tests created from XML suites get an entry here, so dependency lookups for tests found
     * by the class scan in addCustomTests return an empty list.
     */
    private Hashtable m_oldNewMapping;                  // <test, test definition>
    /**
     * Keyed by each suite test's toString(); a later test with the same name replaces the earlier
     * one, and dependency names are resolved here.
     */
    private Hashtable m_nameTestMapping;                // <testName, test>
    JTree m_tree;
    /**
     * Non-null from the start of a run until the run thread finishes; the run button uses it to
     * choose between starting and resuming, and runDiagnostic polls it.
     */
    Thread m_runThread = null;
    /**
     * Group that owns the run thread; pause and stop suspend, resume or interrupt the whole group,
     * which also reaches threads that a test starts, since new threads join their creator's group.
     */
    ThreadGroup m_runThreadGroup;
    /**
     * Raised by the stop supervisor thread; the run loop checks it before each test, and the run
     * thread lowers it again when it finishes.
     */
    boolean m_stopThread = false;
    /**
     * Pause flag raised by the pause button and lowered by the run button; the run loop waits
     * between tests while it is true.
     */
    boolean m_suspendThread = false;
    /**
     * The advanced test in progress, or null; only while it is set do pause and stop act on the
     * thread group, and only then does stop ask for confirmation.
     */
    AbstractTestClass m_advTestRunning = null;
    private ExplorerPanel m_mainSplitPane;
    private final int TREE_OFFSET = 58;
    /**
     * Width in pixels, measured from the left edge of a tree row's bounds, within which a click
     * counts as a click on the check box icon.
     */
    private final int TREE_ICON_WIDTH = 12;
    /**
     * The viewport around the ExplorerPanel's tree, captured by createLeftPane.
     */
    JViewport m_treeViewport;
    private JPanel m_controlPanel;

    public ExplorerPane(JFrame frame) {
        m_frame = frame;
        m_mainSplitPane = null;
        m_testGroupTable = new Hashtable();
        m_testEnabledTable = new Hashtable();
        m_oldNewMapping = new Hashtable();
        m_nameTestMapping = new Hashtable();
        m_groupList = new Vector();
        m_testList = new Vector();
        m_runThread = null;
        m_stopThread = false;
        m_suspendThread = false;
        m_advTestRunning = null;
        setLayout(new BorderLayout());
        // Builds the test tables and the split pane; loadTests assigns fresh collections itself,
        // replacing the ones created above.
        loadTests();

        // Created after the tests are loaded and not added to this panel; it is handed out through
        // getControlPanel.
        m_controlPanel = createControlPanel();
    }

    /**
     * printTests both paints page pi and returns the index of the last page its layout reached, so
     * any pi beyond that index is reported as NO_SUCH_PAGE; for content spanning pages 0 to 2 it
     * returns 2, and pi 3 ends the print job.
     */
    public Printable getPrintable() {
        return new Printable() {
            public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
                if (pi > printTests(g, pf, pi)) {
                    return Printable.NO_SUCH_PAGE;
                } else {
                    return Printable.PAGE_EXISTS;
                }
            }
        };
    }

    /**
     * Lays out every AbstractTestClass in the test list as one stream of lines: a status line, the
     * output text, a log heading, the text area log and a separator. y advances per line and wraps
     * to the top of a new page once it passes maxHeight - 15; drawString paints only lines whose
     * page equals pageIndex, so each call walks the whole list but draws one page. Returns the
     * last page index reached, 0 for an empty list.
     */
    public int printTests(Graphics g, PageFormat pageFormat, int pageIndex) {
        Vector testList = getTestList();

        int x = (int) pageFormat.getImageableX();
        int y = (int) pageFormat.getImageableY() + 10;
        // maxHeight counts from the starting y rather than from the page top: with imageableY 72
        // and imageable height 648, y starts at 82, maxHeight is 730 and a new page begins once y
        // exceeds 715.
        int maxHeight = (int) pageFormat.getImageableHeight() + y;
        int currentPage = 0;

        for (int i = 0; i < testList.size(); i++) {
            if (testList.elementAt(i) instanceof AbstractTestClass) {
                AbstractTestClass testObj = (AbstractTestClass) testList.elementAt(i);

                drawString(g, testObj.toString() + " - " + Constants.RESOURCE.getString("ep.teststatus") + 
                    ": " + testObj.getStatusString(), x, y, currentPage, pageIndex);
                y += 15;
                if (y > maxHeight - 15) {
                    currentPage++;
                    y = (int) pageFormat.getImageableY() + 10;
                }
                
                String outputString = testObj.getOutput();

                int index;
                String shorterline;
                String thisline;
                // Splits the output at each newline (character 10); a piece longer than 70
                // characters is printed in 70-character slices, so a 150-character line takes
                // three lines of 70, 70 and 10 characters.
                while (outputString.indexOf(10) >= 0) {
                    index = outputString.indexOf(10);
                    thisline = outputString.substring(0, index);

                    while (thisline.length() > 70) {
                        shorterline = thisline.substring(0, 70);
                        drawString(g, shorterline, x, y, currentPage, pageIndex);
                        y += 15;
                        if (y > maxHeight - 15) {
                            currentPage++;
                            y = (int) pageFormat.getImageableY() + 10;
                        }

                        thisline = thisline.substring(70, thisline.length());
                    }
                    drawString(g, thisline, x, y, currentPage, pageIndex);
                    y += 15;
                    if (y > maxHeight - 15) {
                        currentPage++;
                        y = (int) pageFormat.getImageableY() + 10;
                    }

                    // Drops the printed line together with its newline; the loop ends when no
                    // newline remains.
                    outputString = outputString.substring(index + 1, outputString.length());
                }

                // The text after the last newline is sliced the same way; its final piece is drawn
                // even when empty, so it still takes one line of height.
                while (outputString.length() > 70) {
                    shorterline = outputString.substring(0, 70);
                    drawString(g, shorterline, x, y, currentPage, pageIndex);
                    y += 15;
                    if (y > maxHeight - 15) {
                        currentPage++;
                        y = (int) pageFormat.getImageableY() + 10;
                    }
                    outputString = outputString.substring(70, outputString.length());
                }
                drawString(g, outputString, x, y, currentPage, pageIndex);
                // A 20-pixel step separates the output from the log heading, a little more than
                // the usual 15.
                y += 20;
                if (y > maxHeight - 15) {
                    currentPage++;
                    y = (int) pageFormat.getImageableY() + 10;
                }

                drawString(g, Constants.RESOURCE.getString("ep.testlog") + ": ", x, y, currentPage, pageIndex);
                y += 15;
                if (y > maxHeight - 15) {
                    currentPage++;
                    y = (int) pageFormat.getImageableY() + 10;
                }

                // Tests without a text area print an empty log.
                outputString = "";
                if (testObj.getTextArea() != null) {
                    outputString = testObj.getTextArea().getText();
                }
                // The log is wrapped exactly like the output above: split at newlines, then sliced
                // into 70-character pieces.
                while (outputString.indexOf(10) >= 0) {
                    index = outputString.indexOf(10);
                    thisline = outputString.substring(0, index);

                    while (thisline.length() > 70) {
                        shorterline = thisline.substring(0, 70);
                        drawString(g, shorterline, x, y, currentPage, pageIndex);
                        y += 15;

                        if (y > maxHeight - 15) {
                            currentPage++;
                            y = (int) pageFormat.getImageableY() + 10;
                        }

                        thisline = thisline.substring(70, thisline.length());
                    }

                    drawString(g, thisline, x, y, currentPage, pageIndex);
                    y += 15;
                    if (y > maxHeight - 15) {
                        currentPage++;
                        y = (int) pageFormat.getImageableY() + 10;
                    }

                    outputString = outputString.substring(index + 1, outputString.length());
                }

                while (outputString.length() > 70) {
                    shorterline = outputString.substring(0, 70);
                    drawString(g, shorterline, x, y, currentPage, pageIndex);
                    y += 15;
                    if (y > maxHeight - 15) {
                        currentPage++;
                        y = (int) pageFormat.getImageableY() + 10;
                    }

                    outputString = outputString.substring(70, outputString.length());
                }
                drawString(g, outputString, x, y, currentPage, pageIndex);
                // 30-pixel steps surround the separator between two tests.
                y += 30;
                if (y > maxHeight - 15) {
                    currentPage++;
                    y = (int) pageFormat.getImageableY() + 10;
                }

                drawString(g, "======", x, y, currentPage, pageIndex);

                y += 30;
                if (y > maxHeight - 15) {
                    currentPage++;
                    y = (int) pageFormat.getImageableY() + 10;
                }
            }
        }

        return currentPage;
    }

    /**
     * Regenerates the shown summary pane for the selected tree node: a test node passes its parent
     * group's name and the test, a group node passes its own name and null. With nothing selected
     * it returns without changes.
     */
    public void refreshDetailPane() {
        TreePath selectionPath = m_tree.getSelectionPath();
        if (selectionPath == null) {
            return;
        }

        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
        if (selectedNode.getUserObject() instanceof AbstractTestClass) {
            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
            String group = parentNode.toString();

            m_currentPane.regenerate(group, selectedNode.getUserObject());
        } else {
            String group = selectedNode.toString();

            m_currentPane.regenerate(group, null);
        }

        // Blocks the calling thread for one second on every refresh; the run thread calls this
        // after each test, so every executed test adds at least a second to a run.
        GUIUtils.sleep(1000);
    }

    public Hashtable getTestGroupTable() {
        return m_testGroupTable;
    }

    public Vector getTestList() {
        return m_testList;
    }

    public Hashtable getTestEnabledTable() {
        return m_testEnabledTable;
    }

    /**
     * Clears every table, rescans the jars and rebuilds the split pane with newly created test
     * instances, so statuses and output from before the reload are not carried over. Custom tests
     * are added before suite tests and therefore come first in m_testList, which is also the order
     * in which they run.
     */
    public void loadTests() {
        m_testGroupTable = new Hashtable();
        m_testEnabledTable = new Hashtable();
        m_oldNewMapping = new Hashtable();
        m_nameTestMapping = new Hashtable();
        m_groupList = new Vector();
        m_testList = new Vector();

        addCustomTests();
        addNewTests();

        // Removes the previous split pane on a reload; it is null only during the first call from
        // the constructor.
        if (m_mainSplitPane != null) {
            remove(m_mainSplitPane);
        }

        // The new tree and summary panes are built from the tables filled just above.
        add("Center", m_mainSplitPane = createMainSplitPane());
        validate();
        repaint();

        // Needs m_tree and m_currentPane, which createMainSplitPane has just set.
        refreshDetailPane();
    }

    /**
     * Shows the wait cursor over the frame while the jars are rescanned, then restores whatever
     * cursor was there before.
     */
    public void refreshAction() {
        Cursor oldCursor = m_frame.getCursor();
        m_frame.setCursor(Constants.WAIT_CURSOR);
        loadTests();
        m_frame.setCursor(oldCursor);
    }

    /**
     * Enables every loaded test without any dependency prompt, since enabling all leaves no
     * prerequisite disabled, and stores an empty skip list for the product.
     */
    public void selectAllAction() {
        Enumeration tests = m_testEnabledTable.keys();
        Object testObj;
        while (tests.hasMoreElements()) {
            testObj = tests.nextElement();
            m_testEnabledTable.put(testObj, new Boolean(true));
        }
        // Skip lists are keyed by the first product ID in the frame's product list; addTest and
        // toggleRunnable use the same key.
        String prodID = (String) ((Frame)m_frame).getProductList().firstElement();
        Hashtable skipTable = GUIUtils.getSkippedTests();
        skipTable.put(prodID, new Vector());
        GUIUtils.saveSkippedTests(skipTable);
        m_tree.repaint();

        refreshDetailPane();
    }

    /**
     * Disables every test and stores all their names as the product's skip list, replacing any
     * earlier list for that product.
     */
    public void unselectAllAction() {
        String prodID = (String) ((Frame)m_frame).getProductList().firstElement();
        Hashtable skipTable = GUIUtils.getSkippedTests();
        Vector skipTests = new Vector();

        Enumeration tests = m_testEnabledTable.keys();
        Object testObj;
        while (tests.hasMoreElements()) {
            testObj = tests.nextElement();
            skipTests.addElement(testObj.toString());
            m_testEnabledTable.put(testObj, new Boolean(false));
        }
        skipTable.put(prodID, skipTests);
        GUIUtils.saveSkippedTests(skipTable);

        m_tree.repaint();

        refreshDetailPane();
    }

    public JPanel getControlPanel() {
        return m_controlPanel;
    }

    /**
     * doClick runs the run button's listener on the calling thread, which starts the run thread;
     * the loop then polls once a second until the run thread clears m_runThread at its end,
     * whether the run completed or was stopped.
     */
    public void runDiagnostic() {
        m_runButton.doClick();
        do {
            GUIUtils.sleep(1000);
        } while (m_runThread != null);
    }

    /**
     * Loads tests described by XML suites inside the jars: every jar path becomes a file URL for
     * one shared class loader, every XML resource found in the jars is parsed as a sorted
     * TestSuite, and each test in each group goes to processExternalTest or processBuiltInTest by
     * its isExternal flag. Suites that name a product missing from the frame's product list are
     * skipped; suites with no product are loaded for any product.
     */
    private void addNewTests() {
        Vector productList = ((Frame)m_frame).getProductList();
        Vector jarList = ((Frame)m_frame).getJarList();
        // One slot per jar; a slot whose URL could not be built is left null.
        URL[] jarURLs = new URL[jarList.size()];

        for (int i = 0; i < jarList.size(); i++) {
            try {
                String jarFile = (String) jarList.elementAt(i);
                ((Frame)m_frame).getSplashScreen().setMessage(Constants.RESOURCE.getString("splash.loadtest") + ": " + jarFile);
                // File-protocol URL with no host and port -1, meaning the protocol's default.
                jarURLs[i] = new URL("file", null, -1, jarFile);
            } catch (Exception mue) {
                mue.printStackTrace();
            }
        }
        URLClassLoader classLoader = new URLClassLoader(jarURLs);

        String[] allXMLs = ClassUtils.listXMLsFromJars(jarList);
        for (int i = 0; i < allXMLs.length; i++) {
            // An exception while reading one suite is printed and the next XML resource is tried.
            try {
                URL url = classLoader.findResource(allXMLs[i]);
                TestSuite suite = TestSuite.getSortedInstance(url);

                if ((suite.getProduct() != null) && !productList.contains(suite.getProduct().getId())) {
                    continue;
                }
                Iterator iterator = suite.iterator();
                TestGroup group = null;
                // A suite whose iterator has no first group throws here, leaving group null so the
                // while loop below is skipped.
                try {
                    group = (TestGroup) iterator.next();
                } catch (Exception ex2) {}
                while (group != null) {
                    Iterator testIterator = group.iterator();
                    try {
                        // The test iterator is read until next() throws NoSuchElementException,
                        // which moves on to the following group; any other exception leaves this
                        // loop and drops the rest of the suite through the outer catch.
                        while (true) {
                            TestDefinitionDecorator test = (TestDefinitionDecorator) testIterator.next();                        
                            if (test.isExternal()) {
                                processExternalTest(test, group.getName(), classLoader);
                            } else {
                                processBuiltInTest(test, group.getName());
                            }
                        }
                    } catch (NoSuchElementException noElem) {
                        group = null;
                        try {
                            group = (TestGroup) iterator.next();
                        } catch (Exception ex3) {}
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Loads and initializes the test class through the jar class loader, creates it with its
     * no-argument constructor and, if it is a DiagnosticTest, wraps it in an AbstractTestClass
     * bridge that the tree and the run loop handle like any other test. Any exception drops the
     * test without a message, and classes of other types are ignored.
     */
    private void processExternalTest(final TestDefinitionDecorator test, final String groupName, URLClassLoader classLoader) {
        try {
            Class testClass = Class.forName(test.getClassName(), true, classLoader);
            Object testObj = testClass.newInstance();
            if (testObj instanceof DiagnosticTest) {
               boolean checkTextArea = false;
               // The JTextArea property, compared case-insensitively with "true", picks the GUI
               // logger and marks the bridge as requiring a text area, which gives it its own
               // advanced summary pane in createDetailPane.
               String requireJTextArea = test.getProperties().getProperty("JTextArea");
               if (requireJTextArea != null) {
                  if (requireJTextArea.equalsIgnoreCase("true")) {
                     checkTextArea = true;
                  }
               }
               final boolean addTextArea = checkTextArea;
               final DiagnosticTest diag = (DiagnosticTest) testObj;
               if (addTextArea) {
                   // The logger class is static state on DiagnosticLoggerFactory, so it is set
                   // again for each test just before that test's runner is created; the Class
                   // objects are resolved once and cached in the static fields at the end of the
                   // file.
                   DiagnosticLoggerFactory.setLoggerClass(guiDiagnosticLoggerClass == null ? (guiDiagnosticLoggerClass = classForName("com.gallerel.imedic.engine.GUIDiagnosticLogger")) : guiDiagnosticLoggerClass);
               } else {
                   DiagnosticLoggerFactory.setLoggerClass(diagnosticTestLoggerClass == null ? (diagnosticTestLoggerClass = classForName("com.gallerel.imedic.engine.DiagnosticTestLogger")) : diagnosticTestLoggerClass);
               }
               final DiagnosticTestRunner runner = new DiagnosticTestRunner(test);
               diag.setDiagnosticRunner(runner);
               final AbstractTestClass testBridge = new AbstractTestClass() {
                  public String getDesc() {
                     return test.getDescription();
                  }

                  public String toString() {
                        return test.getName();
                  }

                  public void setTextArea(JTextArea textArea) {
                     super.setTextArea(textArea);
                  }

                  // Points the GUI logger at the pane's text area and clears it before running;
                  // any Throwable from the test, Errors included, is reported through diag.fail
                  // with the resource message prefix.
                  public int runTest() {
                     if (addTextArea) {
                        ((GUIDiagnosticLogger)runner.getLogger()).setTextArea(getTextArea());
                        if (getTextArea() != null) {
                            getTextArea().setText("");
                        }
                     }
                     try {
                        diag.run();
                     } catch (Throwable t) {
                        diag.fail(Constants.RESOURCE.getString("ep.runtestexception") + ": " + t);
                     }

                     // The status is chosen from the logger's method field: "fail" gives 2, "warn"
                     // gives 1 and any other value gives 0.
                     String lastMethodCalled = ((DiagnosticTestLogger)runner.getLogger()).method;
                     if (lastMethodCalled.equals("fail")) {
                        setStatus(2);   // failed
                     } else if (lastMethodCalled.equals("warn")) {
                        setStatus(1);   // warning
                     } else {
                        setStatus(0);   // passed
                     }
                     // The logger's message becomes the output that printTests and the summary
                     // panes show.
                     setOutput(((DiagnosticTestLogger)runner.getLogger()).message);
                     return getStatus(); 
                  }
               };
               if (addTextArea) {
                     testBridge.setRequireTextArea(true);
               }

               String link = test.getProperties().getProperty("link");
               if ((link != null) && link.startsWith("http://")) {
                  testBridge.addLink(link);
               }

               // Registered under the bridge object so findDirectDependencies can reach the
               // definition's dependency list, and under its name so other tests can refer to it
               // as a dependency.
               m_oldNewMapping.put(testBridge, test);
               m_nameTestMapping.put(testBridge.toString(), testBridge);
               addTest(testBridge, groupName);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Creates a built-in test by reflection: the definition must be a BuiltinTestDefinition, its
     * class is loaded with Class.forName (this class's own loader, not the jar loader) and built
     * through a public constructor taking the TestDefinitionDecorator. A null class name skips the
     * test quietly; any failure, such as a class without that constructor, prints a stack trace
     * and skips it; a result that is not an AbstractTestClass is ignored.
     */
    private void processBuiltInTest(final TestDefinitionDecorator test, final String groupName) {
        try {
           String classname = ((BuiltinTestDefinition)(test.getDefinition())).getClassName();
           if (classname != null) {
                Class builtinTestClass = Class.forName(classname);
                Class[] params = {Class.forName("com.gallerel.imedic.engine.definition.TestDefinitionDecorator")} ;
                Constructor constructor = builtinTestClass.getConstructor(params);
                Object[] paramValues = {test};
                Object testobj = constructor.newInstance(paramValues);
                if (testobj instanceof AbstractTestClass) {
                    String link = test.getProperties().getProperty("link");
                    if ((link != null) && link.startsWith("http://")) {
                        ((AbstractTestClass)testobj).addLink(link);
                    }

                    m_oldNewMapping.put(testobj, test);
                    m_nameTestMapping.put(testobj.toString(), testobj);
                    addTest((AbstractTestClass) testobj, groupName);
                }
           }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scans every class name listed in the jars and keeps instances of AbstractTestClass, each
     * placed in the group it reports for itself. Classes are loaded with Class.forName and need a
     * no-argument constructor; load or construction exceptions, ClassFormatError and
     * NoClassDefFoundError all skip the class, while other Errors propagate to the caller.
     */
    private void addCustomTests() {
        Vector productList = ((Frame) m_frame).getProductList();
        String[] allClasses = ClassUtils.listClassesFromJars(((Frame) m_frame).getJarList());
        for (int i = 0; i < allClasses.length; i++) {
            if (allClasses[i].endsWith(".AbstractTestClass")) {
                continue;
            }
            try {
                Object obj = Class.forName(allClasses[i]).newInstance();
                if (obj instanceof AbstractTestClass) {
                    AbstractTestClass test = (AbstractTestClass) obj;
                    // A test with no product ID is kept for every product; one with an ID must
                    // match an entry in the frame's product list.
                    if ((test.getProductID() != null) && !productList.contains(test.getProductID())) {
                        continue;
                    }
                    addTest(test, test.getGroup());
                }
            } catch (Exception ex) {
               continue;
            } catch (ClassFormatError cfe) {
               continue;
            } catch (NoClassDefFoundError ncfe) {
               continue;
            }
        }
    }

    /**
     * Each printing pass lays out every page, but only lines on the requested page reach the
     * Graphics.
     */
    private void drawString(Graphics g, String string, int x, int y, int currentPage, int pageIndex) {
        if (currentPage == pageIndex) {
            g.drawString(string, x, y);
        }
    }

    /**
     * Registers one test: its group, its enabled flag, its place in the test list and its group in
     * the sorted group list. The flag starts true unless the test's name appears in the saved skip
     * list of the first product. Adding the same object again only updates its group and flag,
     * without a second list entry. Hashtable rejects a null group, so a test without one throws
     * NullPointerException here before any table changes.
     */
    private void addTest(Object testObj, String group) {
        String prodID = (String) ((Frame)m_frame).getProductList().firstElement();
        Boolean enabled = new Boolean(true);

        Hashtable skipTable = GUIUtils.getSkippedTests();
        Vector skipTests = (Vector) skipTable.get(prodID);
        if ((skipTests != null) && skipTests.contains(testObj.toString())) {
            enabled = new Boolean(false);
        }

        m_testGroupTable.put(testObj, group);
        m_testEnabledTable.put(testObj, enabled);
        if (!m_testList.contains(testObj)) {
            m_testList.addElement(testObj);
        }

        // Insertion keeps m_groupList sorted by String.compareTo, which is case-sensitive: the new
        // name goes before the first existing name that is greater or equal. Example: adding
        // "Memory" to [Audio, Network] stops at index 1 and gives [Audio, Memory, Network].
        if (!m_groupList.contains(group)) {
            String existingName;
            int index = 0;
            for (int i = 0; i < m_groupList.size(); i++) {
                existingName = (String) m_groupList.elementAt(i);

                if (group.compareTo(existingName) <= 0) {
                    break;
                }
                index ++;
            }
            
            m_groupList.insertElementAt(group, index);
        }
    }

    /**
     * Builds the ExplorerPanel with the tree on the left and the detail pane on the right, then
     * restores the divider position saved under DiagDividerLocation.
     */
    private ExplorerPanel createMainSplitPane() {
        ExplorerPanel explorerPane = new ExplorerPanel();

        explorerPane.setContentsTitle(Constants.RESOURCE.getString("func.diag"));
        ((JLabel) explorerPane.getStatusBar()).setText(""); 

        JSplitPane splitPane = explorerPane.getSplitPane();
        splitPane.setLeftComponent(createLeftPane(explorerPane));

        explorerPane.setDetailsPane(m_detailPane = createDetailPane());

        splitPane.setContinuousLayout(true);
        splitPane.setDividerSize(6);
        // 280 is used when the property is missing or not an integer, since parsing a null or
        // malformed string throws.
        int dividerLocation = 280;
        try {
            String dividerLocationString = GUIUtils.getProp("DiagDividerLocation");
            dividerLocation = Integer.parseInt(dividerLocationString);
        } catch (Exception ex) {
            dividerLocation = 280;
        }
        splitPane.setDividerLocation(dividerLocation);
        // The listener fires for every property change of the split pane, not just divider moves,
        // and saves the location whenever it is positive, so a zero location during layout is not
        // written.
        splitPane.addPropertyChangeListener(new PropertyChangeListener() {
              public void propertyChange(PropertyChangeEvent evt) {
                    JSplitPane sp = (JSplitPane) evt.getSource();
                    try {
                        if (sp.getDividerLocation() > 0) {
                            GUIUtils.saveProp("DiagDividerLocation", "" + sp.getDividerLocation());
                        }
                    } catch (Exception ex) {
                    }
              }
        });

        return explorerPane;
    }

    /**
     * Configures the ExplorerPanel's own tree and wraps the split pane's current left component in
     * a new panel; the caller then installs that panel as the left component in its place.
     */
    private JPanel createLeftPane(ExplorerPanel explorerPane) {
        JPanel pane = new JPanel(new BorderLayout());
        m_treeViewport = (JViewport) explorerPane.getTree().getParent();
        createTreeScroller(explorerPane.getTree());
        
        pane.add("Center", explorerPane.getSplitPane().getLeftComponent());

        return pane;
    }

    /**
     * Builds the run, pause and stop buttons; pause and stop start disabled and are enabled by the
     * run button.
     */
    private JPanel createControlPanel() {
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

        m_runButton = new JButton(GUIImages.PLAY_ICON);
        m_runButton.setToolTipText(Constants.RESOURCE.getString("ep.run.tooltip"));
        // Starts a new run when none exists; otherwise this is a resume after pause, which lowers
        // the pause flag and, if an advanced test is running, resumes the suspended thread group.
        m_runButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_pauseButton.setEnabled(true);
                m_stopButton.setEnabled(true);
                m_runButton.setEnabled(false);
                if (m_runThread == null) {
                    runChecks();
                } else {
                    m_suspendThread = false;
                    if (m_advTestRunning != null) {
                        m_runThreadGroup.resume();
                    }
                }                
            }
        });
        m_pauseButton = new JButton(GUIImages.PAUSE_ICON);
        m_pauseButton.setToolTipText(Constants.RESOURCE.getString("ep.pause.tooltip"));
        m_pauseButton.setEnabled(false);
        // Ordinary tests pause between tests through the flag alone; the thread group is suspended
        // only while an advanced test is running.
        m_pauseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_runThread != null) {
                    m_suspendThread = true;
                    if (m_advTestRunning != null) {
                        m_runThreadGroup.suspend();
                    }
                }
                m_pauseButton.setEnabled(false);                
                m_runButton.setEnabled(true);
            }
        });
        m_stopButton = new JButton(GUIImages.STOP_ICON);
        m_stopButton.setToolTipText(Constants.RESOURCE.getString("ep.stop.tooltip"));
        m_stopButton.setEnabled(false);
        m_stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Confirmation is asked only while an advanced test runs. Yes returns 0 and
                // proceeds, No returns 1 and cancels, and closing the dialog returns -1, which
                // also proceeds to stop.
                if (m_advTestRunning != null) { // advanced test running
                    int confirm = JOptionPane.showConfirmDialog(m_frame,
                                                                Constants.RESOURCE.getString("ep.interrupttest.message.1") + "\n"
                                                                + Constants.RESOURCE.getString("ep.interrupttest.message.2") + "\n"
                                                                + Constants.RESOURCE.getString("ep.interrupttest.message.3") + "\n"
                                                                + Constants.RESOURCE.getString("ep.interrupttest.message.4") + "\n\n"
                                                                + Constants.RESOURCE.getString("ep.interrupttest.message.5"),
                                                                Constants.RESOURCE.getString("ep.interrupttest.title"),
                                                                JOptionPane.YES_NO_OPTION,
                                                                JOptionPane.WARNING_MESSAGE,
                                                                GUIImages.WARNING_ICON);
                    if (confirm > 0) {  // do nothing
                        return;
                    }
                }
                // Buttons are reset at once; the run thread resets them again in its own cleanup
                // when it finishes.
                m_runButton.setEnabled(true);
                m_stopButton.setEnabled(false);
                m_pauseButton.setEnabled(false);

                if (m_runThread != null) {
                    interruptRun();
                }
            }
        });

        pane.add(m_runButton);
        pane.add(m_pauseButton);
        pane.add(m_stopButton);

        return pane;
    }

    /**
     * Stops a run from a separate thread so the sleeps below do not block the caller. It raises
     * m_stopThread; with no advanced test running it just waits 100 ms and leaves the run loop to
     * notice the flag before the next test. Otherwise it resumes a paused group so its threads can
     * react, interrupts it, tries to destroy it, marks the advanced test failed with the
     * interruption alert and clears m_advTestRunning.
     */
    private void interruptRun() {   // new thread to supervise the stop of Run
        Thread stopThread = new Thread() {
           public void run() {
              boolean okToStop = false;

              m_stopThread = true;
              while (!okToStop) {
                  if (m_advTestRunning == null) {
                     GUIUtils.sleep(100);
                     okToStop = true;
                  } else {
                      // Any exception inside this block leaves okToStop false, so the outer loop
                      // tries again at once.
                      try {
                          if (m_runThreadGroup != null) {
                              if (m_suspendThread) {
                                  m_runThreadGroup.resume();
                                  GUIUtils.sleep(300);
                              }
                              m_runThreadGroup.interrupt();
                              try {
                                  // ThreadGroup.destroy throws IllegalThreadStateException while
                                  // any thread in the group is still alive; that case is ignored.
                                  m_runThreadGroup.destroy();
                              } catch (IllegalThreadStateException itse) {
                              }
                              GUIUtils.sleep(100);
                              //*** fire alert and update text area for advanced test
                              m_advTestRunning.fail(Constants.RESOURCE.getString("ep.interrupttest.alert"));
                          } else {
                              m_advTestRunning.fail(Constants.RESOURCE.getString("ep.interrupttest.alert"));
                          }
                          m_advTestRunning = null;
                          okToStop = true;
                      } catch (Exception ex) {
                      }
                  }
              }
           }
        };
        stopThread.start();
    }

    /**
     * Starts the run thread in a fresh thread group so pause and stop can act on it and on any
     * thread a test starts. The thread walks m_testList in order, skipping disabled tests and
     * tests whose prerequisites failed, clears each test's old output, runs it and refreshes the
     * tree, summary pane and result counts after each one. An exception from one test is printed
     * and the run goes on with the next.
     */
    private void runChecks() {    // run tests from the UI
        m_stopThread = false;
        m_suspendThread = false;

        m_runThreadGroup = new ThreadGroup("runThreadGroup");
        m_runThread = new Thread(m_runThreadGroup, "runThread") {
            public void run() {
                Object testObj;
                AbstractTestClass testBridge;
                DiagnosticTestRunner runner;
                Boolean temp;
                for (int i = 0; i < m_testList.size(); i++) {
                    // Once stopped, the remaining iterations run no tests but still pass the pause
                    // wait below, which the stop flag also ends.
                    if (!m_stopThread) {
                        testObj = m_testList.elementAt(i);
                        if (testObj instanceof AbstractTestClass) {
                            try {
                                testBridge = (AbstractTestClass) testObj;
                                // A test with no entry in the table counts as enabled.
                                temp = (Boolean) m_testEnabledTable.get(testBridge);
                                if ((temp != null) && !temp.booleanValue()) {
                                   continue;
                                }
                                // dependenciesOK marks the test failed itself when it returns
                                // false, so a skipped test still shows as failed.
                                if (!dependenciesOK(testBridge)) {
                                    continue;
                                }
                                if (testBridge.getOutput() != null) {
                                   testBridge.setOutput("");
                                }
                                if (testBridge.getTextArea() != null) {
                                    testBridge.getTextArea().setText("");
                                }
                                // Recorded in m_advTestRunning for the duration so pause and stop
                                // act on the thread group while it runs.
                                if (GUIUtils.isAdvancedTest(testBridge)) {
                                    m_advTestRunning = testBridge;
                                    // m_oldNewMapping holds TestDefinitionDecorator values, not
                                    // DiagnosticTestRunner, so a mapped test runs through its own
                                    // runTest.
                                    Object mapped = m_oldNewMapping.get(testBridge);
                                    runner = (mapped instanceof DiagnosticTestRunner) ? (DiagnosticTestRunner) mapped : null;
                                    if (runner != null) {
                                       ((GUIDiagnosticLogger) runner.getLogger()).setTextArea(testBridge.getTextArea());
                                       runner.run();
                                    } else {
                                       testBridge.runTest();                                    
                                    }
                                    m_advTestRunning = null;
                                } else {
                                    testBridge.runTest();
                                }
                                m_tree.repaint();
                                refreshDetailPane();
                                updateResultArea();
                            } catch (Exception ex) {
                               ex.printStackTrace();
                            }
                        }
                    }
                    // The loop pauses here between tests while paused. A stop ends the wait even
                    // when the pause has not been cleared.
                    while (m_suspendThread && !m_stopThread) {
                        GUIUtils.sleep(100);
                    }
                }
                // Both branches reset the flags, buttons and summary; a completed run clears
                // m_runThread first, a stopped one clears it last, after the buttons are
                // re-enabled.
                if (!m_stopThread) {
                    m_runThread = null; // reset the thread pointer
                    refreshDetailPane();
                    m_resultArea.setText("");
                    updateResultArea();
                    m_stopThread = false;
                    m_pauseButton.setEnabled(false);
                    m_stopButton.setEnabled(false);
                    m_runButton.setEnabled(true);
                } else {    // stopped
                    refreshDetailPane();
                    m_resultArea.setText("");
                    updateResultArea();
                    
                    m_stopThread = false;
                    m_pauseButton.setEnabled(false);
                    m_stopButton.setEnabled(false);
                    m_runButton.setEnabled(true);
                    m_runThread = null; // reset the thread pointer

                    return;
                }
            }
        };

        m_runThread.start();
    }

    /**
     * Checks only direct prerequisites: the first one with status 2 (failed) appends a message
     * naming it to this test's output and log, marks this test failed and returns false. A
     * prerequisite that passed, warned or has not run does not block. Since tests run in list
     * order, a prerequisite placed later in the list is judged by the status it holds from before
     * this run. Example: if B depends on A and A just failed, B is not run and shows status 2.
     */
    final boolean dependenciesOK(AbstractTestClass testObj) {
        AbstractTestClass testBridge;
        boolean ok = true;
        Vector dependencies = findDirectDependencies(testObj);

        if (dependencies.size() > 0) {
            // Old output is cleared only for tests with prerequisites, so any message appended
            // below starts on an empty output.
            testObj.setOutput("");
            testObj.setTextAreaContent("");
        }
        for (int i = 0; i < dependencies.size(); i++) {
            testBridge = (AbstractTestClass) dependencies.elementAt(i);

            if (testBridge.getStatus() == 2) {  // failed
                String message = Constants.RESOURCE.getString("ep.prerequisite.message.1") + " '" + testBridge.toString() 
                                 + "' " + Constants.RESOURCE.getString("ep.prerequisite.message.2") + "\n";
                testObj.appendOutput(message);
                testObj.appendTextAreaContent(message);
                ok = false;
                testObj.setStatus(2);
                break;
            }
        }

        return ok;
    }

    /**
     * Installs the model built from the tables, expands every row, hides the empty root so groups
     * appear at the top level, and attaches the check-box renderer and the listeners.
     */
    private void createTreeScroller(JTree tree) {
        m_tree = tree;
        tree.setModel(createTreeModel());
        expandTree(tree);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // Row 0 is selected before the selection listener is attached, so no event fires while
        // this load's detail pane is not yet built; loadTests later calls refreshDetailPane for
        // that row.
        tree.setSelectionRow(0);
        tree.setCellRenderer(new MTreeRenderer(m_testEnabledTable));

        addTreeMouseListener(tree);
        tree.addTreeSelectionListener(createTreeSelectionListener());
    }

    /**
     * Shows the advanced pane of a test that requires a text area, or the shared basic pane
     * otherwise, then regenerates it. For a group node the pane is chosen by the group's first
     * test, and getFirstChild throws NoSuchElementException for a group with no test nodes.
     */
    private TreeSelectionListener createTreeSelectionListener() {
        return new TreeSelectionListener() {
              public void valueChanged(TreeSelectionEvent e) {
                 TreePath path = e.getNewLeadSelectionPath();
                 if (path == null) {
                     return;
                 }
                 DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

                 if (node.getUserObject() instanceof AbstractTestClass) {
                      AbstractTestClass test = (AbstractTestClass) node.getUserObject();
                      if (test.getRequireTextArea()) {            // advanced summary pane
                          setDetailPane((AdvanceTestSummaryPane) m_testAdvPaneTable.get(test));
                      } else {                                    // basic summary pane
                          setDetailPane(m_basicPane);
                      }

                      DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
                      String group = parentNode.toString();
                      m_currentPane.regenerate(group, test);
                 } else {
                     String group = node.toString();
                     AbstractTestClass test = (AbstractTestClass) ((DefaultMutableTreeNode) node.getFirstChild()).getUserObject();
                     if (test.getRequireTextArea()) {            // advanced summary pane
                         setDetailPane((AdvanceTestSummaryPane) m_testAdvPaneTable.get(test));
                     } else {                                    // basic summary pane
                         setDetailPane(m_basicPane);
                     }
                     m_currentPane.regenerate(group, null);
                 }
              }
        };
    }

    /**
     * Handles only a single click whose modifiers equal exactly the left button mask, so clicks
     * with Shift or Ctrl held are ignored. Group rows and tests whose getSelectable is false do
     * not toggle.
     */
    private void addTreeMouseListener(JTree tree) {
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
                    return;
                }
                if (e.getClickCount() != 1) {
                    return;
                }
                JTree tree = (JTree) e.getSource();
                int row = tree.getRowForLocation(e.getX(), e.getY());
                TreePath path = tree.getPathForRow(row);
                if (path == null) {
                    return;
                }
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                if (node.getUserObject() instanceof AbstractTestClass) {  // only test can be run
                   AbstractTestClass testBridge = (AbstractTestClass) node.getUserObject();
                   if (!testBridge.getSelectable()) {
                        return;
                   }

                   // a click on the check box icon toggles whether the test runs
                   Point clickedPos = e.getPoint();
                   Point checkboxPos = tree.getPathBounds(path).getLocation();
                   // Example: with row bounds starting at x 40, a click at x 47 is inside the icon
                   // area (47 < 52) and a click at x 60 is not.
                   if (clickedPos.getX() < checkboxPos.getX() + TREE_ICON_WIDTH) {
                        toggleRunnable(tree.getLastSelectedPathComponent(), false);
                   }
                }
            }
         }
        );
    }

    /**
     * Resolves the names in the test's dependency references to loaded test objects through
     * m_nameTestMapping, without duplicates. A test with no definition mapping has no
     * dependencies; a name that matches no loaded test is printed and skipped.
     */
    private Vector findDirectDependencies(Object testObj) {
        Vector result = new Vector();

        TestDefinitionDecorator test = (TestDefinitionDecorator) m_oldNewMapping.get(testObj);
        if (test == null) {
           return result;
        }

        Vector dependsOnList = (Vector) test.getDependencyReferences();
        DiagnosticDependency dependency;
        Object dependObj;
        for (int i = 0; i < dependsOnList.size(); i++) {
            dependency = (DiagnosticDependency) dependsOnList.elementAt(i);
            dependObj = m_nameTestMapping.get(dependency.getDiagnosticName());
            if (dependObj == null) {        // dependency cannot be found!
                System.out.println(Constants.RESOURCE.getString("ep.dependency.notfound") + ": " + dependency.getDiagnosticName());
                continue;
            }                
            if (!result.contains(dependObj)) {
                result.addElement(dependObj);
            }
        }

        return result;
    }

    /**
     * Same resolution as findDirectDependencies, followed recursively, so the result holds every
     * transitive prerequisite, each direct one followed by its own. Example: with C depending on B
     * and B on A, the result for C is [B, A].
     */
    private Vector findAllDependsOnTests(Object testObj) {
        Vector result = new Vector();

        TestDefinitionDecorator test = (TestDefinitionDecorator) m_oldNewMapping.get(testObj);
        if (test == null) {
           return result;
        }

        Vector dependsOnList = (Vector) test.getDependencyReferences();
        DiagnosticDependency dependency;
        Object dependObj;
        for (int i = 0; i < dependsOnList.size(); i++) {
            dependency = (DiagnosticDependency) dependsOnList.elementAt(i);
            dependObj = m_nameTestMapping.get(dependency.getDiagnosticName());
            if (dependObj == null) {        // dependency cannot be found!
                System.out.println(Constants.RESOURCE.getString("ep.dependency.notfound") + ": " + dependency.getDiagnosticName());
                continue;
            }                
            if (!result.contains(dependObj)) {
                result.addElement(dependObj);
                Vector dependList = findAllDependsOnTests(dependObj);
                Object depend;
                for (int j = 0; j < dependList.size(); j++) {
                    depend = dependList.elementAt(j);
                    if (!result.contains(depend)) {
                        result.addElement(depend);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reverse lookup: every other test whose transitive prerequisites include testObj. Example:
     * with C depending on B and B on A, the result for A is [B, C] when B precedes C in the test
     * list.
     */
    private Vector findDependsByTests(Object testObj) {
        Vector result = new Vector();

        Object test;
        Vector depends;
        for (int i = 0; i < m_testList.size(); i++) {
            test = m_testList.elementAt(i);
            if (test.equals(testObj)) {
                continue;
            }

            depends = findAllDependsOnTests(test);
            if (depends.size() > 0) {
                if (depends.contains(testObj) && !result.contains(test)) {
                    result.addElement(test);
                }
            }
        }

        return result;
    }

    /**
     * Flips a test's enabled flag and saves it to the skip list. Enabling offers to enable its
     * disabled transitive prerequisites too; disabling offers to disable the enabled tests that
     * depend on it. Answering No cancels the whole toggle, while closing the dialog (-1) proceeds
     * like Yes. The cascaded toggles pass true for bypassDependencyCheck, since their targets were
     * already collected from the full transitive sets, so no further prompts appear.
     */
    final void toggleRunnable(Object testObj, boolean bypassDependencyCheck) {
        // The object must be a key of m_testEnabledTable; otherwise the unboxing below throws
        // NullPointerException.
        Boolean origRunnableStatus = (Boolean) m_testEnabledTable.get(testObj);
        boolean runnable = !origRunnableStatus.booleanValue();

        if (!bypassDependencyCheck) {
            if (runnable) {
               Vector dependsOnTests = findAllDependsOnTests(testObj);
               if (dependsOnTests.size() > 0) {
                  Vector uncheckedDependencies = new Vector();
                  for (int i = 0; i < dependsOnTests.size(); i++) {
                     if (!((Boolean) m_testEnabledTable.get(dependsOnTests.elementAt(i))).booleanValue()) {
                        uncheckedDependencies.addElement(dependsOnTests.elementAt(i));
                     }
                  }
                  if (uncheckedDependencies.size() > 0) {
                      int reply = JOptionPane.showConfirmDialog(m_frame,
                                        Constants.RESOURCE.getString("ep.dependency.dialog.message.1") + "\n"
                                   + Constants.RESOURCE.getString("ep.dependency.dialog.message.2") + "\n\n"
                                   + Constants.RESOURCE.getString("ep.dependency.dialog.message.3") + "\n"
                                   + Constants.RESOURCE.getString("ep.dependency.dialog.message.4"),
                                   Constants.RESOURCE.getString("ep.dependency.dialog.title"),
                                   JOptionPane.YES_NO_OPTION,
                                   JOptionPane.WARNING_MESSAGE,
                                   GUIImages.INFO_ICON);
                      if (reply > 0) {  // do nothing
                          return;
                      } else {          // toggle the runnable of dependencies
                          // Example: with C depending on B and B on A, all disabled, enabling C
                          // collects [B, A]; on Yes both are enabled here before C itself.
                          for (int i = 0; i < uncheckedDependencies.size(); i++) {
                              toggleRunnable(uncheckedDependencies.elementAt(i), true);
                          }
                      }  
                  }                    
               }
            } else {
               Vector dependsByTests = findDependsByTests(testObj);
               if (dependsByTests.size() > 0) {
                  Vector checkedDependencies = new Vector();
                  for (int i = 0; i < dependsByTests.size(); i++) {
                     if (((Boolean) m_testEnabledTable.get(dependsByTests.elementAt(i))).booleanValue()) {
                        checkedDependencies.addElement(dependsByTests.elementAt(i));
                     }
                  }
                  if (checkedDependencies.size() > 0) {
                      int reply = JOptionPane.showConfirmDialog(m_frame,
                                        Constants.RESOURCE.getString("ep.dis.dep.dialog.message.1") + "\n"
                                   + Constants.RESOURCE.getString("ep.dis.dep.dialog.message.2") + "\n"
                                   + Constants.RESOURCE.getString("ep.dis.dep.dialog.message.3") + "\n\n"
                                   + Constants.RESOURCE.getString("ep.dis.dep.dialog.message.4") + "\n"
                                   + Constants.RESOURCE.getString("ep.dis.dep.dialog.message.5"),
                                   Constants.RESOURCE.getString("ep.dis.dep.dialog.title"),
                                   JOptionPane.YES_NO_OPTION,
                                   JOptionPane.WARNING_MESSAGE,
                                   GUIImages.INFO_ICON);
                      if (reply > 0) {  // do nothing
                          return;
                      } else {          // toggle the runnable of dependenciesBy
                          for (int i = 0; i < checkedDependencies.size(); i++) {
                              toggleRunnable(checkedDependencies.elementAt(i), true);
                          }
                      }  
                  }
                  
               }
            }
        }

        m_testEnabledTable.put(testObj, new Boolean(runnable));

        // save the result
        String prodID = (String) ((Frame)m_frame).getProductList().firstElement();
        Hashtable skipTable = GUIUtils.getSkippedTests();
        Vector skipTests = (Vector) skipTable.get(prodID);
        // The product's list is created on first use so it can be changed in place and saved.
        if (skipTests == null) {
            skipTests = new Vector();
            skipTable.put(prodID, skipTests);
        }
        if (runnable) {
            // Entries are test names, so tests sharing a name share one entry.
            skipTests.removeElement(testObj.toString());
        } else {
            if (!skipTests.contains(testObj.toString())) {
                skipTests.addElement(testObj.toString());
            }
        }
        GUIUtils.saveSkippedTests(skipTable);

        m_tree.repaint();
    }

    /**
     * Builds a hidden root with one node per group in m_groupList order and, under each, one node
     * per test in m_testList order; both node maps are kept in fields. Each test's group has a
     * node because addTest enters every group into m_groupList along with the test.
     */
    private TreeModel createTreeModel() {
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("");

        DefaultMutableTreeNode groupNode;
        String group;
        Hashtable groupNodeTable = new Hashtable();
        for (int i = 0; i < m_groupList.size(); i++) {
            group = (String) m_groupList.elementAt(i);
            groupNode = new DefaultMutableTreeNode(group);
            rootNode.add(groupNode);
            groupNodeTable.put(group, groupNode);
        }
        m_groupNodeTable = groupNodeTable;

        Object testObj;
        DefaultMutableTreeNode testNode;
        m_testNodeTable = new Hashtable();
        DefaultMutableTreeNode parentNode;
        for (int i = 0; i < m_testList.size(); i++) {
            testObj = m_testList.elementAt(i);
            testNode = new DefaultMutableTreeNode(testObj);
            m_testNodeTable.put(testObj, testNode);
            parentNode = (DefaultMutableTreeNode) groupNodeTable.get(m_testGroupTable.get(testObj));
            parentNode.add(testNode);
        }
        
        return new DefaultTreeModel(rootNode);
    }

    /**
     * getRowCount is read again on each pass, so rows revealed by expanding a group are visited
     * too; with two levels this opens every group.
     */
    private void expandTree(JTree tree) {
//////////////////////////////// expand the whole tree
    for (int i = 0; i < tree.getRowCount(); i++) {
        tree.expandRow(i);
    }
//////////////////////////////// expand the whole tree    
    }

    private JScrollPane createDetailScroller() {
        JScrollPane scroller = new JScrollPane(m_detailPane = createDetailPane());
        scroller.setBorder(null);
        scroller.setPreferredSize(new Dimension(440, 300));
        scroller.setMinimumSize(new Dimension(380, 300));

        return scroller;
    }

    /**
     * Creates one shared basic summary pane and one advanced pane per test that requires a text
     * area; such a test's text area becomes that pane's output area, which its runTest writes to
     * and printTests prints. Every pane gets the live test list and tables. The basic pane is
     * shown first and the result summary sits below.
     */
    private JPanel createDetailPane() {
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        m_basicPane = new BasicTestSummaryPane((Frame)m_frame, m_testList, m_testEnabledTable, m_testGroupTable);

        m_testAdvPaneTable = new Hashtable();
        AbstractTestClass test;
        AdvanceTestSummaryPane advPane;
        for (int i = 0; i < m_testList.size(); i++) {
            test = (AbstractTestClass) m_testList.elementAt(i);
            if (test.getRequireTextArea()) {
               advPane = new AdvanceTestSummaryPane((Frame)m_frame, m_testList, m_testEnabledTable, m_testGroupTable);
               m_testAdvPaneTable.put(test, advPane);
               test.setTextArea(advPane.getOutputArea());
            }
        }
        pane.add("Center", m_currentPane = m_basicPane);
        pane.add("South", createOutputPane());

        return pane;
    }
    
    /**
     * Swaps the shown summary pane; add without a constraint puts it in the BorderLayout center,
     * the slot the previous pane occupied.
     */
    private void setDetailPane(BasicTestSummaryPane pane) {
        if (m_currentPane != null) {
            m_detailPane.remove(m_currentPane);
        }
        
        m_currentPane = pane;
        m_detailPane.add(pane);
        m_detailPane.validate();
        m_detailPane.repaint();
    }

    /**
     * m_resultArea must be set before updateResultArea runs, since that method writes into it.
     */
    private JPanel createOutputPane() {
        JPanel pane = new JPanel(new BorderLayout());

        JTextArea textArea = new JTextArea();
        textArea.setBackground(pane.getBackground());
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setMargin(new Insets(5, 10, 5, 10));
        m_resultArea = textArea;
        updateResultArea();
        JScrollPane scroller = new JScrollPane(textArea);
        scroller.setPreferredSize(new Dimension(300, 50));
        pane.add("South", scroller);
        
        return pane;
    }

    /**
     * Counts statuses across the test list: 2 failed, 0 passed, 1 warning, any other value not
     * executed. Example: statuses 0, 2, 0 and 1 give failed 1, warning 1, passed 2, not executed
     * 0.
     */
    final String formResultString() {
        int numFailed = 0;
        int numPassed = 0;
        int numWarning = 0;
        int numUnknown = 0; 

        Object testObj;
        AbstractTestClass test;
        for (int i = 0; i < m_testList.size(); i++) {
            testObj = m_testList.elementAt(i);
            if (testObj instanceof AbstractTestClass) {
                test = (AbstractTestClass) testObj;
                if (test.getStatus() == 2) {            // failed
                    numFailed ++;
                } else if (test.getStatus() == 0) {     // passed
                    numPassed ++;
                } else if (test.getStatus() == 1) {     // warning
                    numWarning ++;
                } else {
                    numUnknown ++;
                }
            }
        }

        return Constants.RESOURCE.getString("ep.failed") + ": " + numFailed + "   " + Constants.RESOURCE.getString("ep.warning") + ": " + numWarning + "   " + Constants.RESOURCE.getString("ep.passed") + ": " + numPassed + "   " + Constants.RESOURCE.getString("ep.not.executed") + ": " + numUnknown;
    }

    /**
     * Stops at the first test with status 2; an empty list gives false.
     */
    final boolean hasFailed() {
        boolean result = false;

        Object testObj;
        AbstractTestClass test;
        for (int i = 0; i < m_testList.size(); i++) {
            testObj = m_testList.elementAt(i);
            if (testObj instanceof AbstractTestClass) {
                test = (AbstractTestClass) testObj;
                if (test.getStatus() == 2) {    // failed
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Rewrites the summary with a timestamp line followed by the counts from formResultString.
     */
    final void updateResultArea() {
        m_resultArea.setText("");
        m_resultArea.append(Constants.RESOURCE.getString("ep.last.update") + ": " + (new Date()) + "\n");
        m_resultArea.append(formResultString());
    }

    /**
     * Logger classes resolved on first use by processExternalTest and reused for every later test.
     */
    static Class guiDiagnosticLoggerClass;
    static Class diagnosticTestLoggerClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the call can sit
     * inside an expression; as an Error it is not caught by processExternalTest's catch of
     * Exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
