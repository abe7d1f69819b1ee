/*
 * Builds the options panel: a browser path with reset and browse buttons, a startup-wizard
 * checkbox, a nested options pane, and an editable list of test suite jar paths with Save and
 * Cancel. The list always starts with the "minimum" jars that getMinimumJars finds by scanning
 * jars near the imedic.class resource, followed by extra jars read from the "TestJarURLs"
 * property. Add, Edit, Remove and Remove All change only the on-screen list and enable Save. Save
 * writes the extras and the last file chooser directory back as XML and asks the frame to reload
 * tests, while Cancel rebuilds the list from stored state. The listeners share one rule: the first
 * m_minimumJars.size() entries are the minimum jars, which cannot be selected, edited or removed
 * one by one.
 */
package com.gallerel.imedic.gui;

import com.gallerel.management.tetris.explorer.ExplorerPanel;
import com.gallerel.imedic.gui.util.Constants;
import com.gallerel.imedic.gui.util.GUIImages;
import com.gallerel.imedic.gui.util.GUIUtils;
import com.gallerel.imedic.gui.util.XMLParserUtils;
import com.gallerel.imedic.lib.FilterJarFiles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/**
 * Displays application options and manages test jar selection.
 * <p>
 * The options that can be set are:
 * <ul>
 * <li> the browser
 * <li> the test jars used in addition to the minimum set of test jars.
 * </ul>
 *
 */
public class OptionPane extends JPanel
{
    /**
     * Host window, used as the parent of every dialog, as the source of Delete key presses, and
     * for reloadTests after a successful save.
     */
    private com.gallerel.imedic.gui.Frame m_frame;

    private Vector m_fixedPackages;

    /**
     * Enabled by the selection listener only while at least one non-minimum entry is selected; the
     * frame's Delete key handler clicks it programmatically.
     */
    JButton m_removeButton;

    /**
     * Enabled only while the list holds more entries than the minimum set, that is, while there is
     * at least one extra jar to drop.
     */
    private JButton m_removeAllButton;

    /**
     * Enabled only while exactly one removable entry is selected, because the edit listener
     * replaces a single value.
     */
    private JButton m_editButton;

    /**
     * Disabled until the list differs from what was stored; a successful save or Cancel disables
     * it again.
     */
    private JButton m_saveButton;

    /**
     * Holds jar path strings; indices below m_minimumJars.size() are the minimum jars, and later
     * indices are the user-added extras that get saved.
     */
    JList m_jarsJList;

    /**
     * Last directory shown by the add or edit file chooser; read once from the stored "workdir"
     * value, updated after every chooser dialog, and saved with the jar list.
     */
    private File m_currentFileChooserDirectory;

    /**
     * Minimum jars from the latest scan; getTestJars refreshes it on every call, so the list
     * boundary follows the current library contents.
     */
    private Vector m_minimumJars;

    /**
     * Read-only display of the browser path; it changes only through the reset and browse buttons.
     */
    private JTextField m_browserField;

    /**
     * Its checked state is stored inverted under "NoStartupWizard" whenever the user clicks it.
     */
    private JCheckBox m_wizardButton;

    /**
     * Constructs a new <code>OptionPane</code> instance with the specified frame.
     *
     * @param frame
     *            the frame in which this pane hosted
     */
    public OptionPane(Frame frame)
    {
        super();
        m_frame = frame;
        this.setLayout(new BorderLayout());
        // Order matters: createTestJarsSelectionPane builds the side buttons before the list,
        // because the list setup enables or disables m_removeAllButton.
        this.add("North", createExplorerPane());
        this.add("Center", createTestJarsSelectionPane());
        this.add("South", createTestJarsSelectionButtons());
        // Listens on the frame rather than the list; key code 127 equals KeyEvent.VK_DELETE, and
        // the press removes the selection only when the list has focus and Remove is enabled.
        m_frame.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == 127
                        && m_removeButton.isEnabled() && m_jarsJList.hasFocus())
                    m_removeButton.doClick();
            }
        });
    }

    /**
     * Returns current test jar list.
     *
     * @return vector contains string of test jars.
     */

    public Vector getJarList()
    {
        // Rescans the minimum jars and rereads the stored property instead of returning the
        // displayed list, so unsaved edits are not included.
        return getTestJars();
    }

    /**
     * Returns an empty string when the field shows Constants.DEFAULT_BROWSER, so callers can tell
     * "use default" from an explicit path.
     */
    public String getBrowserPath()
    {
        String path = m_browserField.getText();
        if (path.equals(Constants.DEFAULT_BROWSER))
            path = new String();
        return path;
    }

    /**
     * setSelected does not fire an ActionEvent, so setting the box here does not write the
     * "NoStartupWizard" property.
     */
    public void setSelectedWizard(boolean select)
    {
        m_wizardButton.setSelected(select);
    }

    // =============================================================================================================
    //                     Options panel
    // =============================================================================================================

    private Component createExplorerPane()
    {
        // The ExplorerPanel is used only as a container: its details area receives the options
        // pane and its right split component is what this method returns.
        ExplorerPanel explorerPane = new ExplorerPanel();
        explorerPane.setDetailsTitle(Constants.RESOURCE.getString("func.option"));

        ((JLabel) explorerPane.getStatusBar()).setText("");

        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        JPanel wizardPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        wizardPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        JCheckBox wizardCheckBox = new JCheckBox(Constants.RESOURCE.getString("op.helper"));
        wizardCheckBox.setUI(GUIUtils.createCheckBoxUI());
        wizardPane.add(wizardCheckBox);
        wizardPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_wizardButton = wizardCheckBox;
        m_wizardButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Stored as the negation, so a checked box saves "false"; any exception from
                    // saving is discarded and the checkbox keeps its new state.
                    GUIUtils.saveProp("NoStartupWizard", "" + !m_wizardButton.isSelected());
                }
                catch (Exception ex)
                {}

            }
        });
        // Stacked top to bottom: a 10-pixel spacer, the XsumeOptionPane, the wizard row, and the
        // browser row.
        pane.add(Box.createRigidArea(new Dimension(1, 10)));
        pane.add(new XsumeOptionPane());
        pane.add(wizardPane);
        pane.add(createBrowserSelectionPane());

        explorerPane.setDetailsPane(pane);
        return explorerPane.getSplitPane().getRightComponent();

    }

    private JPanel createBrowserSelectionPane()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        m_browserField = new JTextField(GUIUtils.getBrowser());
        m_browserField.setEditable(false);
        m_browserField.setBackground(Constants.lightGray);
        pane.add(GUIUtils.createFieldPane(
                                          new JLabel(Constants.RESOURCE.getString("op.browser")),
                                          m_browserField,
                                          80,
                                          370));
        pane.add(GUIUtils.createFieldPane(new JLabel(""), createBrowseButtons(), 120, 370));
        pane.setAlignmentX(Component.LEFT_ALIGNMENT);
        return pane;
    }

    private JPanel createBrowseButtons()
    {
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 3));

        JButton resetButton = new JButton(Constants.RESOURCE.getString("op.button.default"));
        resetButton.setMnemonic(Constants.RESOURCE.getString("op.button.default.mnemonic").charAt(
                0));
        resetButton.setToolTipText(Constants.RESOURCE.getString("op.button.default.tooltip"));
        resetButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Clears the stored browser with null, then rereads GUIUtils.getBrowser so the
                // field shows whatever the cleared setting now resolves to.
                GUIUtils.saveBrowser(null);
                m_browserField.setText(GUIUtils.getBrowser());
            }
        });

        JButton browseButton = new JButton(Constants.RESOURCE.getString("op.button.browse"));
        browseButton.setMnemonic(Constants.RESOURCE.getString("op.button.browse.mnemonic").charAt(
                0));
        browseButton.setToolTipText(Constants.RESOURCE.getString("op.button.browse.tooltip"));
        browseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                JFileChooser chooser = new JFileChooser();
                // An approved path is stored at once through saveBrowser; unlike jar changes it
                // does not wait for the Save button.
                int returnVal = chooser.showOpenDialog(m_frame);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    String selectedFile = chooser.getSelectedFile().toString();
                    m_browserField.setText(selectedFile);
                    GUIUtils.saveBrowser(selectedFile);
                }
            }
        });
        GUIUtils.resizeButton(resetButton, browseButton);
        pane.add(resetButton);
        pane.add(Box.createRigidArea(new Dimension(10, 1)));
        pane.add(browseButton);
        return pane;
    }

    // =============================================================================================
    //
    // Creates Options Test Jar Selection pane
    //
    // =============================================================================================

    private Vector getTestJars()
    {
        // Result order is minimum jars first, then stored extras not already present, which keeps
        // the minimum set at the low indices the other listeners rely on.
        Vector result = new Vector();
        // get 'minimum' jars (with TestSuite.xml files)
        m_minimumJars = getMinimumJars();
        for (int i = 0; i < m_minimumJars.size(); i++)
            result.add(m_minimumJars.elementAt(i));
        // get additional jar list and working directory (if saved)
        String xmlString = GUIUtils.getProp("TestJarURLs");
        // An empty property means nothing was saved, so only the minimum jars are returned and the
        // chooser directory is left unchanged.
        if (xmlString.length() > 0) {
            // Reads the format written by formJarsXMLString; an extra that duplicates a minimum
            // jar or an earlier extra is skipped.
            Vector extras = XMLParserUtils.getValuesByTag(xmlString, "name");
            for (int i = 0; i < extras.size(); i++)
                if (!result.contains(extras.elementAt(i)))
                    result.add(extras.elementAt(i));
            // The stored work directory is applied only while no directory is set, so a directory
            // chosen during this session survives Cancel.
            if (m_currentFileChooserDirectory == null) {
                Vector workDirectoryList = XMLParserUtils.getValuesByTag(xmlString, "workdir");
                if (workDirectoryList.size() > 0)
                    m_currentFileChooserDirectory = new File((String) workDirectoryList.firstElement());
                else
                    return result;
            }

        }
        return result;
    }

    /**
     * Finds the application's library directory from where the imedic.class resource was loaded,
     * then lists every jar under it recursively and keeps those containing a TestSuite.xml entry.
     * Only the first URL that matches one of the two location cases is used. On any exception the
     * stack trace is printed and the jars gathered so far are returned.
     */
    public static Vector getMinimumJars()
    {
        Vector minimumJars = new Vector();
        try {
            File medicLibDir = null;
            Enumeration locations = ClassLoader.getSystemResources("imedic.class");
            while (locations.hasMoreElements()) {
                URL url = (URL) locations.nextElement();
                String urlString = url.toString();
                // Loaded from a jar. For "jar:file:/opt/app/lib/x/imedic.jar!/imedic.class" the
                // file part is "file:/opt/app/lib/x/imedic.jar!/imedic.class"; three getParentFile
                // calls and one getParent give "file:/opt/app", and stripping "file:" leaves
                // /opt/app as the scan root.
                if (urlString.startsWith("jar:file") && urlString.indexOf("imedic.class") >= 0) {
                    String parentName = new File(url.getFile()).getParentFile().getParentFile().getParentFile().getParent();
                    if (parentName.startsWith("file:")) {
                        // With a "/" separator five characters ("file:") are removed; otherwise
                        // six are removed, which also drops the separator that follows "file:".
                        if (System.getProperty("file.separator").compareTo("/") == 0)
                            parentName = parentName.substring(5);
                        else
                            parentName = parentName.substring(6);
                    }
                    medicLibDir = new File(parentName);
                    break;
                }
                // Loaded from a class directory. For "file:/opt/app/classes/imedic.class" two
                // levels up gives /opt/app, and "lib" is appended to get /opt/app/lib.
                if (urlString.startsWith("file:") && urlString.indexOf(".class") >= 0) {
                    // "+" is escaped to "%2B" before decoding because URLDecoder turns a bare "+"
                    // into a space, which would corrupt paths that contain plus signs.
                    String parentName = new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8")).getParentFile().getParent();
                    if (parentName.startsWith("file:"))
                        parentName = parentName.substring(5);
                    if (parentName.endsWith("!"))
                        parentName = parentName.substring(0, parentName.length() - 1);
                    medicLibDir = new File(parentName + File.separator + "lib");
                    break;
                }
            }
            // No matching URL, or a location that is not a directory, yields an empty list, so the
            // panel then shows only stored extras.
            if (medicLibDir == null || !medicLibDir.isDirectory())
                return minimumJars;
            Vector jarNames = new Vector();
            FilterJarFiles.listFilesRecursive(jarNames, medicLibDir);
            for (int i = 0; i < jarNames.size(); i++) {
                JarFile jarFile = new JarFile((String) jarNames.elementAt(i));

                if (jarFile != null) {
                    Enumeration e = jarFile.entries();
                    while (e.hasMoreElements()) {
                        // The name must contain "TestSuite.xml" after its first character, so a
                        // top-level "TestSuite.xml" entry does not match; a jar is added once for
                        // each matching entry.
                        if (e.nextElement().toString().indexOf("TestSuite.xml") > 0)
                            minimumJars.addElement(jarNames.elementAt(i));
                    }
                }
            }
            return minimumJars;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return minimumJars;
    }

    //=========================
    // Test jars selection pane
    //=========================

    private JPanel createTestJarsSelectionPane()
    {
        // The titled border uses a fixed English title, while the other texts come from
        // Constants.RESOURCE.
        JPanel pane = new JPanel(new BorderLayout());
        pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                                                                                          BorderFactory.createEtchedBorder(),
                                                                                          "Test Suite Jars",
                                                                                          TitledBorder.LEFT,
                                                                                          TitledBorder.TOP,
                                                                                          Constants.getTitleFont()),
                                                          BorderFactory.createEmptyBorder(0, 10, 5, 10)));
        JLabel message = new JLabel(Constants.RESOURCE.getString("op.test.jar.message.1"));
        message.setHorizontalAlignment(JLabel.LEFT);

        pane.add("North", message);
        // The buttons are created before the scroller because createJarsScroller calls
        // m_removeAllButton.setEnabled, and the selection listener uses m_removeButton and
        // m_editButton.
        pane.add("East", createTestJarsButtons());
        pane.add("Center", createJarsScroller());
        // The outer panel adds a 10-pixel margin on the left and right.
        JPanel pane2 = new JPanel(new BorderLayout());
        pane2.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        pane2.add("Center", pane);
        return pane2;
    }

    private JScrollPane createJarsScroller()
    {
        // getTestJars also refreshes m_minimumJars, which the selection listener and the Remove
        // All check below use as the boundary.
        m_jarsJList = new JList(getTestJars());
        m_jarsJList.addListSelectionListener(new ListSelectionListener()
        {
            // Deselects any minimum jar, then enables Remove when something removable is selected
            // and Edit when exactly one is. Example with two minimum jars: selecting indices 1 to
            // 3 deselects index 1, leaving {2, 3}, so Remove is enabled and Edit is disabled. The
            // deselection fires this listener again, and that nested call finds no minimum index
            // left.
            public void valueChanged(ListSelectionEvent e)
            {
                JList source = (JList) e.getSource();
                int[] selectedIndices = source.getSelectedIndices();
                Vector rmIndices = new Vector();
                for (int i = 0; i < selectedIndices.length; i++)
                    if (selectedIndices[i] < m_minimumJars.size())
                        rmIndices.addElement(new Integer(selectedIndices[i]));
                for (int i = 0; i < rmIndices.size(); i++) {
                    int index = ((Integer) rmIndices.elementAt(i)).intValue();
                    source.removeSelectionInterval(index, index);
                }
                selectedIndices = source.getSelectedIndices();
                if (selectedIndices.length > 0)
                    m_removeButton.setEnabled(true);
                else
                    m_removeButton.setEnabled(false);
                if (selectedIndices.length == 1)
                    m_editButton.setEnabled(true);
                else
                    m_editButton.setEnabled(false);

            }
        });
        // Sets the initial Remove All state: enabled only when stored extras were added after the
        // minimum jars.
        ListModel listModel = m_jarsJList.getModel();
        if (listModel.getSize() > m_minimumJars.size())
            m_removeAllButton.setEnabled(true);
        else
            m_removeAllButton.setEnabled(false);
        return new JScrollPane(m_jarsJList);
    }

    private JPanel createTestJarsButtons()
    {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        // The label gets "..." because the button opens a file dialog.
        JButton addButton = new JButton(Constants.RESOURCE.getString("button.add") + "...");
        addButton.setMnemonic(Constants.RESOURCE.getString("button.add.mnemonic").charAt(0));
        addButton.setToolTipText(Constants.RESOURCE.getString("op.test.jar.message.2"));
        addButton.addActionListener(createAddJarListener());

        m_editButton = new JButton(Constants.RESOURCE.getString("op.button.edit"));
        m_editButton.setEnabled(false); // default setting
        m_editButton.setMnemonic(Constants.RESOURCE.getString("op.button.edit.mnemonic").charAt(0));
        m_editButton.setToolTipText(Constants.RESOURCE.getString("op.button.edit.tooltip"));
        m_editButton.addActionListener(createEditListener());
        m_removeButton = new JButton(Constants.RESOURCE.getString("op.button.remove"));
        m_removeButton.setEnabled(false);

        m_removeButton.setMnemonic(Constants.RESOURCE.getString("op.button.remove.mnemonic")
                .charAt(0));
        m_removeButton.setToolTipText(Constants.RESOURCE.getString("op.button.remove.tooltip"));
        m_removeButton.addActionListener(createRemoveListener());

        m_removeAllButton = new JButton(Constants.RESOURCE.getString("op.button.removeall"));
        m_removeAllButton.setEnabled(false);

        m_removeAllButton.setMnemonic(Constants.RESOURCE.getString("op.button.removeall.mnemonic")
                .charAt(0));
        m_removeAllButton.setToolTipText(Constants.RESOURCE.getString("op.button.removeall.tooltip"));
        m_removeAllButton.addActionListener(createRemoveAllListener());

        GUIUtils.resizeButton(m_removeAllButton, addButton);
        GUIUtils.resizeButton(m_removeAllButton, m_editButton);
        GUIUtils.resizeButton(m_removeAllButton, m_removeButton);

        // Vertical order: spacer, Add, Remove, Remove All, a larger gap, then Edit.
        pane.add(Box.createRigidArea(new Dimension(1, 10)));
        pane.add(addButton);
        pane.add(Box.createRigidArea(new Dimension(1, 5)));
        pane.add(m_removeButton);
        pane.add(Box.createRigidArea(new Dimension(1, 5)));
        pane.add(m_removeAllButton);
        pane.add(Box.createRigidArea(new Dimension(1, 15)));
        pane.add(m_editButton);
        return pane;
    }

    private ActionListener createRemoveListener()
    {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Copies every entry except the selected ones, using indexCount as a cursor into
                // rmIndices. This relies on getSelectedIndices returning ascending indices.
                // Example: five entries with [2, 4] selected keeps 0, 1 and 3.
                int indexCount = 0;
                int[] rmIndices = m_jarsJList.getSelectedIndices();
                Vector newListData = new Vector();
                ListModel listModel = m_jarsJList.getModel();
                for (int i = 0; i < listModel.getSize(); i++) {
                    if (indexCount < rmIndices.length && i == rmIndices[indexCount])
                        indexCount++;
                    else
                        newListData.addElement(listModel.getElementAt(i));
                }
                // Replacing the list data clears the selection, so Remove and Edit are disabled
                // again through the selection listener.
                m_jarsJList.setListData(newListData);
                m_saveButton.setEnabled(true);
                // Once only minimum jars remain, Remove All has nothing to remove and is disabled.
                if (m_jarsJList.getModel().getSize() <= m_minimumJars.size())
                    m_removeAllButton.setEnabled(false);
                else
                    m_removeAllButton.setEnabled(true);

            }
        };
    }

    private ActionListener createRemoveAllListener()
    {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Resets the list to the minimum jars alone; Save is enabled because the stored
                // extras now differ from the display.
                m_jarsJList.setListData(m_minimumJars);
                m_removeAllButton.setEnabled(false);
                m_saveButton.setEnabled(true);
            }
        };
    }

    private ActionListener createEditListener()
    {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Edit is enabled only for a single non-minimum selection, so oldJar is an extra
                // jar path.
                String oldJar = (String) m_jarsJList.getSelectedValue();
                JFileChooser fileChooser;
                if (m_currentFileChooserDirectory != null)
                    fileChooser = new JFileChooser(m_currentFileChooserDirectory);
                else
                    fileChooser = new JFileChooser();
                fileChooser.setFileFilter(createJarFilter());
                fileChooser.setDialogTitle(Constants.RESOURCE.getString("op.test.jar.edit.dialog.title"));
                fileChooser.setApproveButtonMnemonic(Constants.RESOURCE.getString("button.apply").charAt(0));
                int returnVal = fileChooser.showDialog(
                                                       m_frame,
                                                       Constants.RESOURCE.getString("button.apply"));
                // The directory is remembered even when the dialog is cancelled, and each retry
                // below updates it again.
                m_currentFileChooserDirectory = fileChooser.getCurrentDirectory();
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fileChooser.getSelectedFile();
                    // Re-prompts with an error until the user picks an existing file or cancels; a
                    // cancel ends the loop and the outer check then skips the update.
                    while (!file.exists() && returnVal == JFileChooser.APPROVE_OPTION) {
                        JOptionPane.showMessageDialog(
                                                      m_frame,
                                                      Constants.RESOURCE.getString("op.error.jar.not.exist.message"),
                                                      Constants.RESOURCE.getString("op.error.jar.not.exist.title"),
                                                      JOptionPane.ERROR_MESSAGE,
                                                      GUIImages.ERROR_ICON);
                        returnVal = fileChooser.showDialog(
                                                           m_frame,
                                                           Constants.RESOURCE.getString("button.apply"));
                        m_currentFileChooserDirectory = fileChooser.getCurrentDirectory();
                        if (returnVal == JFileChooser.APPROVE_OPTION)
                            file = fileChooser.getSelectedFile();
                    }
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        boolean jarExist = false;
                        String newJar = file.toString();
                        ListModel listModel = m_jarsJList.getModel();
                        // The duplicate check covers the whole list, including oldJar, so choosing
                        // the same path again shows the "already exists" error and changes
                        // nothing.
                        for (int i = 0; i < listModel.getSize(); i++) {
                            if (listModel.getElementAt(i).equals(newJar)) {
                                jarExist = true;
                                break;
                            }
                        }
                        if (jarExist) {
                            JOptionPane.showMessageDialog(
                                                          m_frame,
                                                          Constants.RESOURCE.getString("op.error.jar.exist.message"),
                                                          Constants.RESOURCE.getString("op.error.jar.exist.title"),
                                                          JOptionPane.ERROR_MESSAGE,
                                                          GUIImages.ERROR_ICON);
                            return;
                        }
                        // Rebuilds the list with newJar at oldJar's position, so the order of the
                        // extras is kept, then selects and scrolls to the new entry.
                        Vector jarList = new Vector();
                        for (int i = 0; i < listModel.getSize(); i++) {
                            if (listModel.getElementAt(i).equals(oldJar))
                                jarList.addElement(newJar);
                            else
                                jarList.addElement(listModel.getElementAt(i));
                        }
                        m_jarsJList.setListData(jarList);
                        m_jarsJList.setSelectedValue(newJar, true);
                        m_saveButton.setEnabled(true);
                        // An extra entry is present after the edit, so Remove All is enabled.
                        m_removeAllButton.setEnabled(true);
                    }
                }
            }
        };
    }

    private FileFilter createJarFilter()
    {
        return new FileFilter() {
            public boolean accept(File f)
            {
                // Directories are always accepted so the user can navigate; files pass only with a
                // ".jar" or ".JAR" suffix, so mixed case such as ".Jar" is hidden.
                boolean result = true;
                if (f.isFile()) {
                    if (!f.getName().endsWith(".jar") && !f.getName().endsWith(".JAR"))
                        result = false;
                }
                return result;
            }

            public String getDescription()
            {
                return "Java Archives (*.jar)";
            }
        };
    }

    private ActionListener createAddJarListener()
    {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                JFileChooser fileChooser;
                if (m_currentFileChooserDirectory != null)
                    fileChooser = new JFileChooser(m_currentFileChooserDirectory);
                else
                    fileChooser = new JFileChooser();
                fileChooser.setFileFilter(createJarFilter());
                fileChooser.setDialogTitle(Constants.RESOURCE.getString("op.test.jar.add.dialog.title"));
                fileChooser.setApproveButtonMnemonic(Constants.RESOURCE.getString("button.add.mnemonic").charAt(0));
                int returnVal = fileChooser.showDialog(
                                                       m_frame,
                                                       Constants.RESOURCE.getString("button.add"));
                // Same flow as the edit listener: remember the directory, retry while the chosen
                // file does not exist, and reject a path already in the list.
                m_currentFileChooserDirectory = fileChooser.getCurrentDirectory();
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fileChooser.getSelectedFile();
                    while (!file.exists() && returnVal == JFileChooser.APPROVE_OPTION) {
                        JOptionPane.showMessageDialog(
                                                      m_frame,
                                                      Constants.RESOURCE.getString("op.error.jar.not.exist.message"),
                                                      Constants.RESOURCE.getString("op.error.jar.not.exist.title"),
                                                      JOptionPane.ERROR_MESSAGE,
                                                      GUIImages.ERROR_ICON);
                        returnVal = fileChooser.showDialog(
                                                           m_frame,
                                                           Constants.RESOURCE.getString("button.add"));
                        m_currentFileChooserDirectory = fileChooser.getCurrentDirectory();
                        if (returnVal == JFileChooser.APPROVE_OPTION)
                            file = fileChooser.getSelectedFile();
                    }
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        boolean jarExist = false;
                        String newJar = file.toString();

                        ListModel listModel = m_jarsJList.getModel();
                        for (int i = 0; i < listModel.getSize(); i++) {
                            if (listModel.getElementAt(i).equals(newJar)) {
                                jarExist = true;
                                break;
                            }
                        }
                        if (jarExist) {
                            JOptionPane.showMessageDialog(
                                                          m_frame,
                                                          Constants.RESOURCE.getString("op.error.jar.exist.message"),
                                                          Constants.RESOURCE.getString("op.error.jar.exist.title"),
                                                          JOptionPane.ERROR_MESSAGE,
                                                          GUIImages.ERROR_ICON);
                            return;
                        }
                        // The new jar is appended after all current entries, so extras keep
                        // insertion order behind the minimum jars.
                        Vector jarList = new Vector();
                        for (int i = 0; i < listModel.getSize(); i++)
                            jarList.addElement(listModel.getElementAt(i));
                        jarList.addElement(newJar);
                        m_jarsJList.setListData(jarList);
                        m_saveButton.setEnabled(true);

                        // At least one extra now exists, so Remove All is enabled.
                        m_removeAllButton.setEnabled(true);
                    }

                }
            }
        };
    }

    private JPanel createTestJarsSelectionButtons()
    {
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));

        m_saveButton = new JButton(Constants.RESOURCE.getString("button.save"));
        m_saveButton.setMnemonic(Constants.RESOURCE.getString("button.save.mnemonic").charAt(0));
        m_saveButton.setToolTipText(Constants.RESOURCE.getString("op.save.tooltip"));
        m_saveButton.setEnabled(false);
        m_saveButton.addActionListener(createSaveListener());
        JButton cancelButton = new JButton(Constants.RESOURCE.getString("button.cancel"));
        cancelButton.setToolTipText(Constants.RESOURCE.getString("button.cancel.tooltip"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Discards unsaved changes by rebuilding from the stored property and a fresh
                // minimum-jar scan, then sets Remove All to match the rebuilt list.
                m_jarsJList.setListData(getTestJars());
                m_saveButton.setEnabled(false);
                if (m_jarsJList.getModel().getSize() <= m_minimumJars.size())
                    m_removeAllButton.setEnabled(false);
                else
                    m_removeAllButton.setEnabled(true);
            }
        });
        GUIUtils.resizeButton(cancelButton, m_saveButton);
        pane.add(m_saveButton);
        pane.add(cancelButton);
        return pane;
    }

    private ActionListener createSaveListener()
    {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // The XML is built from the list as currently displayed, including unsaved adds,
                // edits and removals.
                String xmlString = formJarsXMLString();
                boolean saveSuccess = true;
                try {
                    // Any exception from storing the property counts as a failed save.
                    GUIUtils.saveProp("TestJarURLs", xmlString);
                }
                catch (Exception ex) {
                    saveSuccess = false;
                }
                // The location is used only in the message; if the resource lookup fails, for
                // example because it returns null, the relative name is shown instead.
                String resourceLocation = "resources/imedic.properties";
                try {
                    resourceLocation = ClassLoader.getSystemResource(resourceLocation).getFile();
                }
                catch (Exception ex) {}
                if (saveSuccess) {
                    JOptionPane.showMessageDialog(
                                                  m_frame,
                                                  Constants.RESOURCE.getString("op.save.message.1")
                                                          + ":\n     " + resourceLocation,
                                                  Constants.RESOURCE.getString("op.save.title"),
                                                  JOptionPane.ERROR_MESSAGE,
                                                  GUIImages.INFO_ICON);
                    // Save is disabled and tests are reloaded only after a successful store; after
                    // a failure the list and the Save button stay as they were.
                    m_saveButton.setEnabled(false);
                    m_frame.reloadTests();
                }
                else
                    JOptionPane.showMessageDialog(
                                                  m_frame,
                                                  Constants.RESOURCE.getString("op.save.error.message.1")
                                                          + ": \n    "
                                                          + resourceLocation
                                                          + "\n\n"
                                                          + Constants.RESOURCE.getString("op.save.error.message.2"),
                                                  Constants.RESOURCE.getString("op.save.error.title"),
                                                  JOptionPane.ERROR_MESSAGE,
                                                  GUIImages.ERROR_ICON);
            }
        };
    }

    private String formJarsXMLString()
    {
        // Produces "<testjars>", an optional "<workdir>" value, then one "<name>" per extra jar,
        // and finally "</testjars>". Minimum jars are skipped because getMinimumJars rediscovers
        // them at load time. Example: one minimum jar, list [a.jar, /x/b.jar] and directory /x
        // give "<testjars><workdir>/x</workdir><name>/x/b.jar</name></testjars>".
        ListModel listModel = m_jarsJList.getModel();
        String xmlString = new String("<testjars>");
        if (m_currentFileChooserDirectory != null) {
            xmlString += "<workdir>";
            xmlString += m_currentFileChooserDirectory.toString();
            xmlString += "</workdir>";
        }

        // Starts at m_minimumJars.size() because the first entries of the list are always the
        // minimum jars.
        for (int i = m_minimumJars.size(); i < listModel.getSize(); i++) {
            xmlString += "<name>";
            xmlString += (String) listModel.getElementAt(i);
            xmlString += "</name>";
        }
        xmlString += "</testjars>";
        return xmlString;
    }
}
