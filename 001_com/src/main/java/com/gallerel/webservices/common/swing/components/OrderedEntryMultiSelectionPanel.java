package com.gallerel.webservices.common.swing.components;

import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OrderedEntryMultiSelectionPanel extends MultiEntrySelectionPanel implements ActionListener,
                                                                                        ListSelectionListener {
    // Action commands for the buttons.
    private static final String ACTION_UP   = "ActionUP";
    private static final String ACTION_DOWN = "ActionDOWN";

    // Empty Array for the default constructor
    private static final String[] EMPTY_ARRAY = new String[0];

    // Image for buttons.
    private Image                 m_imageUp    = IonaResourceBundle.getImage("image.orderedentrymultiselectionpanel.up");
    private Image                 m_imageDown  = IonaResourceBundle.getImage("image.orderedentrymultiselectionpanel.down");
    private Image                 m_imageRight = IonaResourceBundle.getImage("image.orderedentrymultiselectionpanel.right");
    private Image                 m_imageLeft  = IonaResourceBundle.getImage("image.orderedentrymultiselectionpanel.left");

    // Buttons
    private JButton               m_btnUp      = null;
    private JButton               m_btnDown    = null;

    /**
     * Default constructor.
    */
    public OrderedEntryMultiSelectionPanel() {
        // The array constructor registers for selection changes, so the up/down buttons resync
        // on a click in the list.
        this(EMPTY_ARRAY, EMPTY_ARRAY);

        JList list = getSelectedListObject();

        // Select the first entry by default.
        if (list.getModel().getSize() > 0) {
            list.setSelectedIndex(0);
        }
        doSyncByIndex();
    }

    /**
     * ListSelectionListener interface
    */
    public void valueChanged(ListSelectionEvent p_event) {
        doSyncByIndex();
    }

    /**
     * Build a new OrderedEntryMultiSelectionPanel.
     *
     * @param p_astrAvailable String of listItem values that are available for selection
     * @param p_astrSelected Selected list items
    */
    public OrderedEntryMultiSelectionPanel(String[] p_astrAvailable, String[] p_astrSelected) {
        // Empty labels are passed so that the icons set in extendUI are what the buttons show.
        super("", "", "", "", p_astrAvailable, p_astrSelected);
        // extendUI needs the add and remove buttons, which the superclass constructor has already
        // built.
        extendUI();
        setOnlyOneSelected(false);
        // Always-one is set after the superclass constructor has run its initial button update, so
        // the first state follows the plain rule until the next update.
        setAlwaysOneSelected(true);

        // Keep the buttons in sync with the selection.
        getSelectedListObject().addListSelectionListener(this);

        // Enable buttons.
        doSyncByIndex();
    }

    /**
     * extendUI() will setup the extra pane for the buttons and will wire the
     * extra buttons to this panel.
    */
    private void extendUI() {
        JPanel panelExtension = getExtensionPanel();

        // Setup the buttons
        m_btnUp   = new JButton(new ImageIcon(m_imageUp));
        m_btnUp.setActionCommand(ACTION_UP);
        m_btnDown = new JButton(new ImageIcon(m_imageDown));
        m_btnDown.setActionCommand(ACTION_DOWN);

        // Setup the panel.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.gridy   = 0;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 5);
        panelExtension.add(m_btnUp, gbc);

        gbc.gridy   = 1;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        panelExtension.add(m_btnDown, gbc);

        // Empty label to absorb the unused space.
        gbc.gridy   = 2;
        gbc.fill    = GridBagConstraints.BOTH;
        gbc.weighty = 1.0;
        gbc.weightx = 1.0;
        panelExtension.add(new JLabel(), gbc);

        // Wire the buttons.
        m_btnUp.addActionListener(this);
        m_btnDown.addActionListener(this);

        // Update the icons of the base class.
        getAddButton().setIcon(new ImageIcon(m_imageRight));
        getRemoveButton().setIcon(new ImageIcon(m_imageLeft));
    }

    /**
     * Push the selection up one row.
    */
    public void doUp() {
        JList      list  = getSelectedListObject();
        DefaultListModel dlm   = (DefaultListModel) list.getModel();
        int        iIndex = list.getSelectedIndex();

        // Nothing selected or already at the very top of the list.
        if (iIndex <= 0) {
            return;
        }

        // Removing then reinserting at index-1 swaps the row with the one above; for example, rows
        // A,B,C with index 2 give A,C,B.
        String strValue = (String) dlm.get(iIndex);
        dlm.remove(iIndex);
        iIndex--;
        dlm.insertElementAt(strValue, iIndex);

        // Activate new row.
        list.setSelectedIndex(iIndex);
    }

    /**
     * Push the selection down by one row.
    */
    public void doDown() {
        JList    list  = getSelectedListObject();
        DefaultListModel dlm   = (DefaultListModel) list.getModel();
        int        iIndex = list.getSelectedIndex();

        // Nothing selected or already at the very bottom of the list.
        if (iIndex < 0 || iIndex == dlm.size()-1) {
            return;
        }

        String    strValue = (String) dlm.get(iIndex);
        dlm.remove(iIndex);
        iIndex++;
        dlm.insertElementAt(strValue, iIndex);

        // Activate new row.
        list.setSelectedIndex(iIndex);
    }

    /**
     * actionPerformed is overridden in order to manage the extended buttons
     * added by extendUI().
    */
    public void actionPerformed(ActionEvent p_event)
    {
        // The superclass handles add and remove first, then the up and down commands are handled
        // here.
        super.actionPerformed(p_event);
        String strAction = p_event.getActionCommand();

        if (strAction.equals(ACTION_UP)) {
            doUp();
        }

        if (strAction.equals(ACTION_DOWN)) {
            doDown();
        }

        // Enable button synchronization with the content of the lists.
        doSyncByIndex();
    }

    /**
     * the overridden version of this method calls the parent and enables the
     * buttons for the list.
    */
    public void setSelectedList(String[] p_astrSelected) {
        super.setSelectedList(p_astrSelected);
        doSyncByIndex();
    }

    /**
     * the overridden version of the notifyAdd will enable the buttons based on
     * the value of the selection index.
    */
    public void notifyAdd()
    {
        super.notifyAdd();
        doSyncByIndex();
    }

    /**
     * the overridden version of the notifyRemove will enable the buttons based on
     * the value of the index.
    */
    public void notifyRemove() {
        super.notifyRemove();
        doSyncByIndex();
    }

    /**
     * doSyncByIndex is the method used to enable the buttons
     * based on the value of the index.
    */
    public void doSyncByIndex() {
        JList       list = getSelectedListObject();
        // An empty list gives iMax -1 and iCurrent -1, so both tests are false and both buttons
        // are disabled.
        int         iMax = list.getModel().getSize() - 1;
        int         iCurrent = list.getSelectedIndex();

        // Enable the buttons.
        m_btnDown.setEnabled(iCurrent < iMax);
        // With nothing selected (iCurrent -1) and two or more rows, down is enabled, and doDown
        // then returns without moving anything.
        m_btnUp.setEnabled(iCurrent > 0);

        // Disable both buttons when there is only one item.
        if (iMax == 0) {
            m_btnDown.setEnabled(false);
            m_btnUp.setEnabled(false);
        }

        // Notify listeners
        notifyChange();
    }
}
