/*
 * Provides the base for modal configuration dialogs owned by the wizard frame. The constructor
 * prepares shared defaults, a main panel laid out by the layout helper, and a file chooser.
 * Subclasses fill mainPanel, call addOkCancelControls, add mainPanel to the content pane, then
 * pack and center. OK calls the subclass's edit_ok and Cancel hides the dialog. The browse-button
 * factories connect a text field to a chooser through BrowseListner.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.GUIDefaults;
import com.gallerel.cfg.tools.common.Messages;
import com.gallerel.cfg.tools.common.ServicesDefaults;
import com.gallerel.cfg.tools.gui.ConfigureWizard;
import com.gallerel.cfg.tools.gui.swing.LayoutHelper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractCfgDialog extends JDialog
{
    protected ServicesDefaults sd;
    protected GUIDefaults gd;

    protected JPanel mainPanel; 
    protected LayoutHelper gbHelper;
    protected ConfigureWizard parent;
    protected JFileChooser fileChooser;

    public AbstractCfgDialog(ConfigureWizard _parent)
    {
        // The true flag makes the dialog modal, so a caller's setVisible(true) blocks until the
        // dialog is hidden; static open/show methods rely on this to read results afterwards.
        super(_parent, true);
        parent = _parent;
        sd = ServicesDefaults.getServicesDefaults();
        gd = GUIDefaults.getGUIDefaults();
        
        mainPanel = new JPanel();       
        
        gbHelper = new LayoutHelper();
        // The helper must own mainPanel's layout before any controls are added through
        // addControlToPanel.
        gbHelper.setLayout(mainPanel);
        // One chooser is shared by this dialog's instance browse buttons, so its filter and last
        // selection carry over between them; BrowseListner resets the selection mode on every
        // click.
        fileChooser = new JFileChooser();
    }

    /**
     * Places OK before Cancel, and adds a trailing blank row when body_is_last is false; returns
     * the OK button to the caller.
     */
    protected JButton addOkCancelControls(boolean body_is_last) 
    {
        Insets insets = new Insets(5, 5, 5, 5);

        JButton btn_cancel, btn_ok;

        // cancel    
        btn_cancel = new JButton(Messages.get("CANCEL"));                     
        btn_cancel.addActionListener(new ActionListener() {   
                public void actionPerformed(ActionEvent e) {                
                    edit_cancel();
                }});    

        // ok
        btn_ok = new JButton(Messages.get("OK"));                     
        btn_ok.addActionListener(new ActionListener() {   
                public void actionPerformed(ActionEvent e) {                
                    edit_ok();
                }});    

        // add it
        gbHelper.addControlToPanel(mainPanel, btn_ok, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, 
                                   GridBagConstraints.HORIZONTAL, insets, 0, 0);   
        gbHelper.addControlToPanel(mainPanel, btn_cancel, 1, 1, 0, 0, GridBagConstraints.SOUTHWEST, 
                                   GridBagConstraints.HORIZONTAL, insets, 0, 0);   
        if(!body_is_last)
            gbHelper.addTrailingBlanks(mainPanel, 1);
             
        return btn_ok;
    }    

    /**
     * Implementations must call setVisible(false) themselves when the input is accepted; otherwise
     * the modal dialog stays open and the caller stays blocked.
     */
    protected abstract void edit_ok();
    
    protected void edit_cancel() 
    {
        // Only hides the dialog, which ends the modal block; the dialog is not disposed.
        setVisible(false);
    }    
        
    protected void center()
    {
        center(0, 0);
    }   
     
    /**
     * Centers on the parent, then shifts by the offsets: with the parent at (100,50) and size
     * 800x600 and this dialog at 400x300, x = 100+400-200 = 300 and y = 50+300-150 = 200.
     */
    protected void center(int xOffset, int yOffset)
    {
        Point p = parent.getLocation();
        Dimension d_parent = parent.getSize();
        Dimension d_me = getSize();

        // When the parent's x is below 1, the position is left unchanged.
        if ((int)p.getX() < 1)
            return;
        
        // Needs getSize() after pack(), which is why subclasses call center() last.
        int new_x = (int)(p.getX() + (d_parent.width / 2) - (d_me.width / 2)) + xOffset;
        int new_y = (int)(p.getY() + (d_parent.height / 2) - (d_me.height / 2)) + yOffset;
            
        setLocation(new_x, new_y);
    }
    
    /**
     * No-op hook that subclasses may override.
     */
    public void updateDisplay()
    {}
    
    public JButton createBrowseFileButton(JTextField tf){
    	return createBrowseButton(parent, tf, fileChooser, JFileChooser.FILES_ONLY);
    }
    
    /**
     * The static variants create a fresh chooser on each call, so they share no state and need no
     * dialog instance.
     */
    public static JButton createBrowseFileButton(ConfigureWizard _parent, JTextField tf){
    	return createBrowseButton(_parent, tf, new JFileChooser(), JFileChooser.FILES_ONLY);
    }
    
    public JButton createBrowseDirectoryButton(JTextField tf){
    	return createBrowseButton(parent, tf, fileChooser, JFileChooser.DIRECTORIES_ONLY);
    }
    
    public static JButton createBrowseDirectoryButton(ConfigureWizard _parent, JTextField tf){
    	return createBrowseButton(_parent, tf, new JFileChooser(), JFileChooser.DIRECTORIES_ONLY);
    }
    
    /**
     * On click, the listener preselects the field's current text, applies the mode, and writes the
     * chosen absolute path back into the field on approval.
     */
    public static JButton createBrowseButton(ConfigureWizard _parent, JTextField tf, JFileChooser fc, int mode) {
        JButton  btn_browse = new JButton(Messages.get("BROWSE"));                     
        btn_browse.addActionListener(new BrowseListner(_parent, tf, fc, mode));
        
       return btn_browse;
    }
    
}
