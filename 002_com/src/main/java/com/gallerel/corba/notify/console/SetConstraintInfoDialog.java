/*
 * Non-modal dialog, kept as one shared static instance, for editing a filter constraint's
 * expression and event types and, for a mapping constraint, the value the constraint sets. Each
 * static show method loads a ConstraintInfoObject or a MappingConstraintInfoObject into the shared
 * instance, stores it as the current target in a static field, clears the other target, and adds
 * or removes the third tab to match. OkAction later checks the inputs, writes them to whichever
 * target is non-null and hides the dialog; CancelAction only hides it. Because the targets are
 * static, each show call replaces the object that Ok writes to.
 */
package com.gallerel.corba.notify.console;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.omg.CORBA.Any;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.MappingConstraintInfo;

public final class SetConstraintInfoDialog extends JDialog
{
    private SetConstraintInfoDialog(JFrame parent, ExceptionHandler handler)
    {
        // Passing false makes the dialog non-modal, so show returns once the dialog is visible and
        // the edits are applied later by OkAction.
        super(parent, false);
        exHandler_ = handler;
        
        // The actions must exist before initializeButtonPanel attaches them as listeners to the
        // buttons.
        initializeActions();
        
        JLabel expressionLbl = new JLabel("Expression:");
        expressionFld_ = new ExpressionField();
        expressionFld_.setRows(7);
        JScrollPane expressionSP = new JScrollPane(expressionFld_);
        
        JPanel expressionPnl = new JPanel(new BorderLayout());
        expressionPnl.setBorder(BorderFactory.createEtchedBorder());
        expressionPnl.add(expressionLbl, BorderLayout.NORTH);
        expressionPnl.add(expressionSP, BorderLayout.CENTER);
        
        JLabel eventTypesLbl = new JLabel("Event Types:");
        eventTypesLbl.setOpaque(true);
        eventTypesEdt_ = new EventTypesEditor();
        JPanel eventTypesPnl = new JPanel(new BorderLayout());
        eventTypesPnl.setBorder(BorderFactory.createEtchedBorder());
        eventTypesPnl.add(eventTypesLbl, BorderLayout.NORTH);
        eventTypesPnl.add(eventTypesEdt_, BorderLayout.CENTER);
        eventTypesPnl.setBackground(Color.white);
        
        // resultToSetPnl_ is built here but becomes visible only when enableResultToSetPanel adds
        // it as a tab.
        resultToSetFld_ = new ResultToSetField();
        ParameterPair resultToSetPair =
            new ParameterPair("Result to Set: ", resultToSetFld_);
        JPanel resultToSetFldPnl = new JPanel(new GridBagLayout());
        Util.addDialogHSpace(resultToSetFldPnl);
        Util.addDialogParameterPair(resultToSetFldPnl, resultToSetPair, false);
        resultToSetPnl_ = new JPanel(new BorderLayout());
        resultToSetPnl_.add(resultToSetFldPnl, BorderLayout.NORTH);
        
        JPanel buttonPnl = initializeButtonPanel();
        
        // Only the two tabs shared by both constraint kinds are added here; the Result to Set tab,
        // when present, sits at index 2.
        tp_ = new JTabbedPane();
        tp_.addTab("Expression", null, expressionPnl, "Constraint Expression");
        tp_.addTab("Event Types", null, eventTypesPnl, "Constraint Event Types");
        
        JPanel holderPnl = new JPanel();
        holderPnl.setLayout(new BorderLayout());
        holderPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        holderPnl.add(tp_, BorderLayout.CENTER);
        holderPnl.add(buttonPnl, BorderLayout.SOUTH);
        holderPnl.setPreferredSize(new Dimension(300, 350));
        
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        // The holder is the only child, so its preferred size of 300 by 350 sets the packed size,
        // which setResizable(false) then keeps.
        contentPane.add(holderPnl, BorderLayout.SOUTH);

        pack();
        setResizable(false);
    }
    
    private JPanel initializeButtonPanel()
    {
        helpBtn_ = new JButton("Help");
        // The Help button, the help action and the F1 key all open this same help topic.
        JavaHelpSingleton.getInstance().enableHelp(helpBtn_, "properties_filter_constraint_properties_htm");
        helpBtn_.addActionListener(helpAction_);
        
        okBtn_ = new JButton("Ok");
        okBtn_.addActionListener(okAction_);
        
        cancelBtn_ = new JButton("Cancel");
        cancelBtn_.addActionListener(cancelAction_);
        
        JPanel pnl = new JPanel();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
        pnl.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        pnl.add(helpBtn_);
        pnl.add(Box.createHorizontalGlue());
        pnl.add(okBtn_);
        pnl.add(Box.createRigidArea(new Dimension(5, 0)));
        pnl.add(cancelBtn_);
        return pnl;
    }
    
    private void initializeActions()
    {
        helpAction_   = new HelpAction(this);
        okAction_     = new OkAction(this);
        cancelAction_ = new CancelAction(this);
    }
    
    private void setConstraintExp(ConstraintExp constraintExp)
    {
        expressionFld_.setText(constraintExp.constraint_expr);
        eventTypesEdt_.setEventTypes(constraintExp.event_types);
    }
    
    private void setResultToSet(Any resultToSet)
    {
        resultToSetFld_.setValue(resultToSet);
    }
    
    /**
     * Tabs 0 and 1 are never removed, so more than two tabs means the Result to Set tab is shown;
     * the check makes repeated calls harmless.
     */
    private void disableResultToSetPanel()
    {
        if (tp_.getTabCount() > 2)
        {
            tp_.removeTabAt(2);
        }
    }
    
    private void enableResultToSetPanel()
    {
        // Fewer than three tabs means the Result to Set tab is absent; adding only then prevents a
        // second copy on repeated shows.
        if (tp_.getTabCount() < 3)
        {
            tp_.addTab("Result to Set", null, resultToSetPnl_, "Result to Set");
        }
    }
    
    public static void show
        (JFrame parent, ExceptionHandler handler, String title,
         ConstraintInfoObject obj)
        throws ObjectNotExist
    {
        // The dialog is built once and reused, keeping the position and exception handler from the
        // first call even if a later call passes another parent or handler.
        if (dialog_ == null)
        {
            dialog_ = new SetConstraintInfoDialog(parent, handler);
            dialog_.setLocationRelativeTo(parent);
        }
        // The target is stored and the other one cleared before loading; if getConstraintExp
        // throws ObjectNotExist, the exception leaves show, the dialog is not made visible, and
        // the target has already been replaced.
        constraintInfoObj_ = obj;
        mappingConstraintInfoObj_ = null;
        dialog_.setConstraintExp(obj.getConstraintExp());
        dialog_.disableResultToSetPanel();
        dialog_.setTitle(title);
        dialog_.setVisible(true);
    }
    
    public static void show
        (JFrame parent, ExceptionHandler handler, String title,
         MappingConstraintInfoObject obj)
        throws ObjectNotExist
    {
        if (dialog_ == null)
        {
            dialog_ = new SetConstraintInfoDialog(parent, handler);
            dialog_.setLocationRelativeTo(parent);
        }
        
        constraintInfoObj_ = null;
        mappingConstraintInfoObj_ = obj;
        MappingConstraintInfo constraint = obj.getMappingConstraintInfo();
        dialog_.setConstraintExp(constraint.constraint_expression);
        // The type code of this Any decides whether the Result to Set field edits a TimeT or a
        // short, and getValue rebuilds the same kind on Ok.
        dialog_.setResultToSet(constraint.value);
        dialog_.enableResultToSetPanel();
        dialog_.setTitle(title);
        dialog_.setVisible(true);
    }
    
    public void processKeyEvent(KeyEvent e)
    {
        // F1 opens the same help topic as the Help button; all other keys go to the normal JDialog
        // handling.
        if (e.getKeyCode() == KeyEvent.VK_F1)
        {
            JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            helpSet.setCurrent("properties_filter_constraint_properties_htm");
            helpSet.showHelp();
        }
        else
        {
            super.processKeyEvent(e);
        }
    }
    
    static class HelpAction extends AbstractAction
    {
        HelpAction(SetConstraintInfoDialog dialog)
        {
            this.dialog = dialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            JavaHelpSingleton helpSet = JavaHelpSingleton.getInstance();
            helpSet.setCurrent("properties_filter_constraint_properties_htm");
            helpSet.showHelp();
        }
        
        private final SetConstraintInfoDialog dialog;
    }
    
    static class OkAction extends AbstractAction
    {
        OkAction(SetConstraintInfoDialog dialog)
        {
            this.dialog = dialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Each failed check returns without hiding, leaving the dialog open for correction.
            if (!dialog.expressionFld_.isExpressionValid())
            {
                return;
            }
            
            if (!dialog.eventTypesEdt_.isInputValid())
            {
                return;
            }
            
            // A null mapping target means the last show call loaded a ConstraintInfoObject.
            if (mappingConstraintInfoObj_ == null)
            {
                /*
                 * ConstraintInfoObject object.
                 */
                try
                {
                    // ConstraintExp takes the event types first and the expression text second.
                    constraintInfoObj_.setConstraintExp(new ConstraintExp (
                        dialog.eventTypesEdt_.getEventTypes(), 
                        dialog.expressionFld_.getText()));
                }
                catch (ObjectNotExist ex)
                {
                    // A vanished object is reported to the handler, and the dialog is still hidden
                    // below.
                    dialog.exHandler_.handleSelectedObjectNotExist(
                        constraintInfoObj_, ex);
                }
            }
            else
            {
                /*
                 * MappingConstraintInfoObject object.
                 */
                if (!dialog.resultToSetFld_.isInputValid())
                {
                    return;
                }
                
                try
                {
                    mappingConstraintInfoObj_.setMappingConstraintInfo(
                        new ConstraintExp (dialog.eventTypesEdt_.getEventTypes(), 
                                           dialog.expressionFld_.getText()),
                                           dialog.resultToSetFld_.getValue());
                }
                catch (ObjectNotExist ex)
                {
                    dialog.exHandler_.handleSelectedObjectNotExist(
                        mappingConstraintInfoObj_, ex);
                }
            }
            
            // Hides the shared static instance, which is the same object as dialog because the
            // private constructor is only reached once, from show.
            dialog_.setVisible(false);
        }
        
        private final SetConstraintInfoDialog dialog;
    }
    
    static class CancelAction extends AbstractAction
    {
        CancelAction(SetConstraintInfoDialog dialog)
        {
            this.dialog = dialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Nothing is written back; the next show reloads every field from its object.
            dialog_.setVisible(false);
        }
        
        private final SetConstraintInfoDialog dialog;
    }
    
    /**
     * The single shared dialog and the target of the current edit; after each show exactly one of
     * the two targets is null.
     */
    private static SetConstraintInfoDialog dialog_;
    private static ConstraintInfoObject constraintInfoObj_;
    private static MappingConstraintInfoObject mappingConstraintInfoObj_;
    
    private ExceptionHandler exHandler_;
    
    private JButton helpBtn_;
    private JButton okBtn_;
    private JButton cancelBtn_;
    
    private AbstractAction helpAction_;
    private AbstractAction okAction_;
    private AbstractAction cancelAction_;
    
    private JTabbedPane tp_;
    private ExpressionField expressionFld_;
    private EventTypesEditor eventTypesEdt_;
    private JPanel resultToSetPnl_;
    private ResultToSetField resultToSetFld_;
    
}
