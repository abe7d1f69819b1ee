package com.gallerel.webservices.common.swing.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * MultiEntrySelectionPanel is composed of two lists, one holding the available
 * entries and one holding the selected entries.  The Panel also defines two
 * buttons, one for adding entries to the selected list, and one for removing
 * entries from the selected list.
 */
public class MultiEntrySelectionPanel extends JPanel implements ActionListener {
    private static final String ACTION_ADD    = "ADD";
    private static final String ACTION_REMOVE = "REMOVE";

    private String	m_strAdd         = "--->";
    private String	m_strRemove      = "<---";
    private	String  m_strAvailable   = "Available";
    private String  m_strSelected    = "Selected";

    /**
     * The default holds one empty entry, so a null available array still yields a one-row list and
     * an enabled add button.
     */
    private String[] m_astrAvailable  = { "" };
    /**
     * A null selected array falls back to this empty array, so the selected list starts empty.
     */
    private String[] m_astrSelected   = new String[0];

    private JLabel  m_labelAvailable  = null;
    private JLabel  m_labelSelected   = null;

    private JList   m_listAvailable   = null;
    private JList   m_listSelected    = null;

    private JButton m_btnAdd          = null;
    private JButton m_btnRemove       = null;

    // Panel for an eventual right hand side extension
    private JPanel  m_panelRight      = new JPanel(new GridBagLayout());

    // Should we stop the user from adding to the second list if one already exists?
    private boolean m_bAllowOnlyOneSelected = false;

    // Should the application always force one selection
    private boolean m_bAlwaysOneSelected    = false;

    // Listeners that are added to the object and notified when the object changes.
    private Vector  m_vChangeListeners = new Vector();

    /**
     * Main constructor for the MultiEntrySelectionPanel.
    */
    public MultiEntrySelectionPanel(String p_strAdd,
                                    String p_strRemove,
                                    String p_strAvailable,
                                    String p_strSelected,
                                    String[] p_astrAvailable,
                                    String[] p_astrSelected) {
        if (null != p_strAdd) {
            m_strAdd = p_strAdd;
        }

        if (null != p_strRemove) {
            m_strRemove = p_strRemove;
        }

        if (null != p_astrAvailable) {
            m_astrAvailable = p_astrAvailable;
        }

        if (null != p_astrSelected) {
            m_astrSelected = p_astrSelected;
        }

        if (null != p_strAvailable) {
            m_strAvailable = p_strAvailable;
        }

        if (null != p_strSelected) {
            m_strSelected = p_strSelected;
        }

        // buildUI must run before initializeSelection, since the latter reads both lists and both
        // buttons that buildUI creates.
        buildUI();
        initializeSelection();
    }

    /**
     * buildUI is responsible for building all of the user interface elements.
    */
    private void buildUI()
    {
        // Set opacity
        setOpaque(false);

       	// Set the layout.
        setLayout(new GridLayout(1, 2));

        // Set the border for the panel
        setBorder(new EmptyBorder(5, 5, 5, 5));

        // Build left hand side.
        add(buildLeftHandSide());
        // buildRightHandSide adds mouse listeners to m_listAvailable, so the left side must be
        // built first or that call fails on a null list.
        add(buildRightHandSide());
    }

    /**
     * buildLeftHandSide builds the label and the list of available entries
     * together with the buttons panel.
    */
    public JPanel buildLeftHandSide() {
        JPanel     panelLeftSide = new JPanel(new GridBagLayout());
        GridBagConstraints gbc   = new GridBagConstraints();

        // Default configuration of the GridBagConstraints object.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(5, 5, 5, 1);

        // Add the label for the available list.
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        panelLeftSide.add(m_labelAvailable = new JLabel(m_strAvailable), gbc);

        // Add the left hand side list
        m_listAvailable = new JList(getListModelFromArray(m_astrAvailable));
        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panelLeftSide.add(new JScrollPane(m_listAvailable), gbc);

        // Add the buttons to the panel.
        gbc.gridx   = 1;
        // getButtonsPanel creates m_btnAdd and m_btnRemove; until this runs, updateButtonStates
        // and setEnabled would fail on null buttons.
        JPanel panelButtons = getButtonsPanel();
        gbc.fill    = GridBagConstraints.VERTICAL;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        panelLeftSide.add(panelButtons, gbc);

        // Return left hand side panel
        return panelLeftSide;
    }

    /**
     * buildRightHandSide adds the label for the right hand side list as well
     * as the right hand side list itself.
    */
    public JPanel buildRightHandSide() {
        JPanel     panelRightSide = new JPanel(new GridBagLayout());
        GridBagConstraints gbc    = new GridBagConstraints();

        // Initialize.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor  = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(5, 5, 5, 1);

        // Add the label for the selected list.
        gbc.gridx   = 0;
        gbc.gridy   = 0;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        panelRightSide.add(m_labelSelected = new JLabel(m_strSelected), gbc);

        // Add the right hand side list
        gbc.gridy     = 1;
        m_listSelected= new JList(getListModelFromArray(m_astrSelected));
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill    = GridBagConstraints.BOTH;
        panelRightSide.add(new JScrollPane(m_listSelected), gbc);

        // Add mouse listeners.
        m_listAvailable.addMouseListener(new icMouseAddListener(this,this));
        m_listSelected.addMouseListener(new icMouseRemoveListener(this,this));

        // Add the extension panel to the right.
        gbc.gridx = 1;
        gbc.fill    = GridBagConstraints.VERTICAL;
        panelRightSide.add(m_panelRight, gbc);


        return panelRightSide;
    }

    public void addChangeListener(ChangeListener p_listener) {
        m_vChangeListeners.addElement(p_listener);
    }

    public void removeChangeListener(ChangeListener p_listener) {
        m_vChangeListeners.remove(p_listener);
    }

    /**
     * Notifies the registered change listeners.
    */
    public void notifyChange() {
        ChangeEvent      event = new ChangeEvent(this);
        ChangeListener   cl    = null;

        // Listeners run in registration order; one added twice is called twice, since the Vector
        // keeps duplicates.
        for (int     iListener = 0; iListener < m_vChangeListeners.size(); iListener++) {
            cl = (ChangeListener) m_vChangeListeners.elementAt(iListener);
            cl.stateChanged(event);
        }
    }

    protected JButton getAddButton() {
        return m_btnAdd;
    }

    protected JButton getRemoveButton() {
        return m_btnRemove;
    }

    public void setSelectedLabel(String p_strText) {
        m_labelSelected.setText(p_strText);
    }

    public void setAvailableLabel(String p_strText) {
        m_labelAvailable.setText(p_strText);
    }

    protected JPanel getExtensionPanel() {
        return m_panelRight;
    }

    /**
     * getButtonsPanel() will build the panel that will hold the buttons
     * @return The JPanel object that was built.
    */
    public JPanel getButtonsPanel() {
        JPanel panelButtons = new JPanel(new GridBagLayout());
        panelButtons.setOpaque(false);
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill =  GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 5);

        // Add the add button.
        m_btnAdd = new JButton(m_strAdd);
        m_btnAdd.addActionListener(this);
        m_btnAdd.setActionCommand(ACTION_ADD);
        panelButtons.add(m_btnAdd, gbc);

        // Add the remove button.
        m_btnRemove = new JButton(m_strRemove);
        m_btnRemove.addActionListener(this);
        m_btnRemove.setActionCommand(ACTION_REMOVE);
        gbc.gridy  = 1;
        panelButtons.add(m_btnRemove, gbc);

        // Add a filler
        gbc.gridy   = 2;
        gbc.weighty = 1.0;
        panelButtons.add(new JLabel(""), gbc);

        // Done.
        return panelButtons;
    }

    private DefaultListModel getListModelFromArray(Object[] p_aobjList) {
        DefaultListModel dlm        = new DefaultListModel();

        for (int         iValue = 0; iValue < p_aobjList.length; iValue++) {
            dlm.addElement(p_aobjList[iValue]);
        }

        return dlm;
    }

    public void actionPerformed(ActionEvent p_event) {
        // Both checks run, and updateButtonStates runs for any command, including ones that
        // subclasses add.
        if (p_event.getActionCommand().equals(ACTION_ADD)) {
            doAdd();
        }

        if (p_event.getActionCommand().equals(ACTION_REMOVE)) {
            doRemove();
        }

        // Update the state of the buttons.
        updateButtonStates();
    }

    protected void updateButtonStates() {
        // While disabled, the buttons are left as setEnabled set them, so a disabled panel never
        // re-enables its own buttons here.
        if (false == isEnabled()) {
            return;
        }

        if (false == this.m_bAlwaysOneSelected) {
            // Without the always-one rule, remove is enabled for any non-empty selected list.
            m_btnRemove.setEnabled((((DefaultListModel) m_listSelected.getModel()).getSize() > 0));
        } else {
            // With the always-one rule, remove needs at least two entries, so the last one can't
            // be removed; for example, size 1 gives false.
            m_btnRemove.setEnabled((((DefaultListModel) m_listSelected.getModel()).getSize() > 1));
        }

        // The add button follows only whether the available list has rows, not whether any of them
        // are selected.
        m_btnAdd.setEnabled((((DefaultListModel) m_listAvailable.getModel()).getSize() > 0));
        repaint(0);
    }

    public void doAdd() {
        Object[] aobjValues  = null;

        // An empty selection means no modification.
        aobjValues = m_listAvailable.getSelectedValues();
        // With nothing selected in the available list, the lists stay as they are and no listener
        // is notified.
        if ((aobjValues == null) || (aobjValues.length == 0)) {
            return;
        }

        // Entries are moved one by one unless only-one mode is on and the selected list already
        // has an entry; an empty selected list always takes the plain path, which moves only the
        // first chosen value in only-one mode.
        if ((true != isOnlyOneSelected()) || (!(m_listSelected.getModel().getSize() > 0))) {
            for (int iValue = 0; iValue < (isOnlyOneSelected() ? 1 : aobjValues.length); iValue++) {
                ((DefaultListModel) m_listSelected.getModel()).addElement(aobjValues[iValue]);
                ((DefaultListModel) m_listAvailable.getModel()).removeElement(aobjValues[iValue]);
            }
        } else {
            // In only-one mode the current entry is swapped out: only the first chosen value is
            // moved in, and the old entry goes back to the end of the available list.
            String strCurrent = null;
            strCurrent   = (String) ((DefaultListModel) m_listSelected.getModel()).getElementAt(0);

            ((DefaultListModel) m_listSelected.getModel()).removeAllElements();
            ((DefaultListModel) m_listSelected.getModel()).addElement(aobjValues[0]);
            ((DefaultListModel) m_listAvailable.getModel()).removeElement(aobjValues[0]);

            if (null != strCurrent) {
                ((DefaultListModel) m_listAvailable.getModel()).addElement(strCurrent);
            }
        }

        // Force initialization.
        initializeSelection();

        // notifyAdd already updates the buttons and fires the change, so the button update after
        // it is a second pass.
        notifyAdd();

        // Update button state.
        updateButtonStates();
    }

    protected void notifyAdd() {
        // Update button state.
        updateButtonStates();

        // Notify the change.
        notifyChange();
    }

    public void doRemove() {
        Object[] aobjValues  = null;

        // With the always-one rule and a single entry left, nothing is moved and no change is
        // fired; this also covers the double-click path, which doesn't check the button.
        if ((m_bAlwaysOneSelected) && (m_listSelected.getModel().getSize() == 1)) {
            updateButtonStates();
            return;
        }

        aobjValues = m_listSelected.getSelectedValues();

        // An empty selection makes this loop do nothing, but initialization and change
        // notification still follow.
        for (int iValue = 0; iValue < aobjValues.length; iValue++) {
            ((DefaultListModel) m_listAvailable.getModel()).addElement(aobjValues[iValue]);
            ((DefaultListModel) m_listSelected.getModel()).removeElement(aobjValues[iValue]);
        }

        // Force initialization.
        initializeSelection();

        notifyRemove();

        // Update button state.
        updateButtonStates();
    }

    protected void notifyRemove() {
        // Update button state.
        updateButtonStates();

        // Notify the change.
        notifyChange();
    }


    /**
     * This rebuilds both lists from the last arrays stored by the setters or the constructor, not
     * from the current list contents.
     */
    public void resetLists() {
        setAvailableList(m_astrAvailable);
        setSelectedList(m_astrSelected);
    }

    public void setAvailableList(Vector p_vAvailable) {
        // Every element must be a String, or the cast throws ClassCastException; a null Vector
        // throws NullPointerException.
        String astr[] = new String[p_vAvailable.size()];
        for (int iValue = 0; iValue < astr.length; iValue++) {
            astr[iValue] = (String) p_vAvailable.elementAt(iValue);
        }

        // Unlike the array overload, this one leaves no row selected.
        m_astrAvailable = astr;
        m_listAvailable.setModel(getListModelFromArray(m_astrAvailable));
        updateButtonStates();
    }

    public void ensureAvailableSelected()
    {

        if (m_listAvailable.getModel().getSize() > 0) {
            m_listAvailable.setSelectedIndex(0);
        }

        // Update button states
        updateButtonStates();
    }


    /**
     * Set the contents of the left hand side list. It is important to note that
     * the first element is selected automatically.
    */
    public void setAvailableList(String[] p_astrAvailable) {
        m_astrAvailable = p_astrAvailable;
        m_listAvailable.setModel(getListModelFromArray(m_astrAvailable));
        m_listAvailable.repaint(0);
        // Select the first element
        if (m_listAvailable.getModel().getSize() > 0) {
            m_listAvailable.setSelectedIndex(0);
        }

        // Update button states
        updateButtonStates();
    }

    /**
     * Sets the contents of the right hand side list.
     *
    */
    public void setSelectedList(String[] p_astrSelected) {
        // The selected array is stored as given, so resetLists later uses this same array.
        m_astrSelected = p_astrSelected;
        m_listSelected.setModel(getListModelFromArray(m_astrSelected));

        // Remove the items present in the p_astrSelected from the available list if found
        DefaultListModel dlm = (DefaultListModel) m_listAvailable.getModel();
        int          iPos    = -1;
        // Only the first matching occurrence of each value is removed from the available list; for
        // example, a value listed twice there leaves one copy.
        for (int     iValue = 0; iValue < p_astrSelected.length; iValue++) {
            iPos = dlm.indexOf(p_astrSelected[iValue]);
            if (-1 != iPos) {
                dlm.remove(iPos);
            }
        }

        // Select the first element
        if (m_listSelected.getModel().getSize() > 0) {
            m_listSelected.setSelectedIndex(0);
        }

        // Force the display to select the first item.
        m_listSelected.repaint(0);

        updateButtonStates();
    }

    public int getSelectedSize() {
        return m_listSelected.getModel().getSize();
    }

    public String[] getSelected() {
        DefaultListModel dlm     = (DefaultListModel) m_listSelected.getModel();
        int              iSize   = dlm.getSize();
        String           astrSelected[] = new String[iSize];

        // copyInto fails with ArrayStoreException if the model holds something other than a
        // String.
        dlm.copyInto(astrSelected);

        return astrSelected;
    }

    /**
     * setOnlyOneSelected will either allow or forbid the selection in the
     * available list without any explicit removals.
     *
     * @param p_bAllowOnlyOneSelected Flag that indicates the state
    */
    public void setOnlyOneSelected(boolean p_bAllowOnlyOneSelected) {
        m_bAllowOnlyOneSelected = p_bAllowOnlyOneSelected;
    }

    /**
     * setAlwaysOneSelected will force one element to be kept in the right
     * hand side list.  Hence the remove button will be disabled when there
     * remains 1 element selected.
     *
     * @param p_bAlwaysOneSelected Flag that indicates the state to be set
    */
    public void setAlwaysOneSelected(boolean p_bAlwaysOneSelected) {
        m_bAlwaysOneSelected = p_bAlwaysOneSelected;
    }

    /**
     * @return Returns the state of the flag m_bAllowOnlyOneSelected.
    */
    public boolean isOnlyOneSelected() {
        return m_bAllowOnlyOneSelected;
    }


    /**
     * initializeSelection will go through the list and select a default entry
     * in order for the control to be usable at all time.
     *
    */
    public void initializeSelection() {
        // A row is preselected in each list so the buttons act on something right after a move or
        // a rebuild.
        if (m_listAvailable.getModel().getSize() > 0) {
            m_listAvailable.setSelectedIndex(0);
        }
        if (m_listSelected.getModel().getSize() > 0) {
            m_listSelected.setSelectedIndex(0);
        }

        // Update button display.
        updateButtonStates();
    }


    /**
     * setEnabled will set the state of the control and its components.
    */
    public void setEnabled(boolean p_bEnabled) {
        // Set the state of the root of the control
        super.setEnabled(p_bEnabled);

        // Set the state of the list objects.
        m_listAvailable.setEnabled(p_bEnabled);
        m_listSelected.setEnabled(p_bEnabled);


        // Set the state of the buttons accordingly.
        if (p_bEnabled) {
            // Re-enabling ignores the always-one rule, so remove may be enabled with one entry
            // left until updateButtonStates runs again.
            m_btnAdd.setEnabled((((DefaultListModel) m_listAvailable.getModel()).getSize() > 0));
            m_btnRemove.setEnabled((((DefaultListModel) m_listSelected.getModel()).getSize() > 0));
        } else {
            m_btnAdd.setEnabled(false);
            m_btnRemove.setEnabled(false);
        }
    }

    /**
     * icMouseAddListener listens for double clicks and will move the selected
     * items to the selected list.
    */
    protected static class icMouseAddListener extends MouseAdapter {
        MultiEntrySelectionPanel m_parent = null;
        private final MultiEntrySelectionPanel owner;

        icMouseAddListener(MultiEntrySelectionPanel owner, MultiEntrySelectionPanel p_parent) {
            super();
            this.owner = owner;
            m_parent = p_parent;
        }

        public void mouseClicked(MouseEvent p_event) {
            if (p_event.getClickCount() > 1) {
                // Double-click adds only while the panel is enabled; the remove listener has no
                // such check.
                if (m_parent.isEnabled()) {
                    owner.doAdd();
                }
            }
        }
    }

    /**
     * icMouseRemoveListener listens for double clicks and will move the
     * selected items back to the available list.
    */
    protected static class icMouseRemoveListener extends MouseAdapter {
        MultiEntrySelectionPanel m_parent = null;
        private final MultiEntrySelectionPanel owner;

        icMouseRemoveListener(MultiEntrySelectionPanel owner, MultiEntrySelectionPanel p_parent) {
            super();
            this.owner = owner;
            m_parent = p_parent;
        }

        public void mouseClicked(MouseEvent p_event) {
            if (p_event.getClickCount() > 1) {
                // Double-click removes even when the panel is disabled, because this listener
                // never checks m_parent.
                owner.doRemove();
            }
        }
    }

    protected JList getSelectedListObject() {
        return m_listSelected;
    }
}
