package com.gallerel.corba.trading.console.util;

import com.gallerel.util.corba.ORBManager;
import com.gallerel.util.corba.gui.MessageDialog;
import com.gallerel.util.gui.AppStandards;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.omg.CORBA.Any;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CosTradingDynamic.DynamicProp;
import org.omg.CosTradingDynamic.DynamicPropEvalHelper;
import org.omg.CosTradingDynamic.DynamicPropHelper;

/**
    Edits a dynamic property: the reference of its evaluator and the extra information passed to
    the evaluator (as a string); the type the evaluator returns is the property's type.
 */
public class DynamicPropertyDialog extends JDialog implements ActionListener
{
    /**
     * Called only after OK succeeded, with the same Prop object whose value has just been
     * replaced.
     */
    public interface Listener
    {
        /** Invoked when the user clicks OK after changing the property. */
        void dynamicPropertyEdited(Prop prop);
    }

    private Listener listener_;
    private Prop prop_;
    private JTextField evaluator_ = new JTextField(40);
    private JTextField extraInfo_ = new JTextField(40);
    private JLabel type_ = new JLabel();

    public DynamicPropertyDialog(Frame parent, Listener listener)
    {
        // The dialog is modal, so showing it blocks input to the parent until OK or Cancel hides
        // it.
        super(parent, AppStandards.getString("DynamicPropertyTitleKey"), true);
        listener_ = listener;
        JPanel fields = new JPanel(new GridLayout(3, 2, 5, 5));
        fields.add(AppStandards.createLabel("EvaluatorKey"));
        fields.add(evaluator_);
        fields.add(AppStandards.createLabel("ReturnedTypeKey"));
        fields.add(type_);
        fields.add(AppStandards.createLabel("ExtraInfoKey"));
        fields.add(extraInfo_);
        JPanel buttons = new JPanel();
        JButton ok = AppStandards.createButton("OKKey");
        ok.setActionCommand("ok");
        ok.addActionListener(this);
        JButton cancel = AppStandards.createButton("CancelKey");
        cancel.setActionCommand("cancel");
        cancel.addActionListener(this);
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * The property's value must hold a DynamicProp. A null evaluator reference shows as an empty
     * field.
     */
    public void setProperty(Prop prop)
    {
        prop_ = prop;
        DynamicProp dp = DynamicPropHelper.extract(prop.getValue());
        evaluator_.setText(dp.eval_if == null ? "" : ORBManager.ORB().object_to_string(dp.eval_if));
        java.io.StringWriter name = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(name);
        new com.gallerel.util.corba.AnyWriter(pw).printName(dp.returned_type);
        pw.flush();
        type_.setText(name.toString());
        extraInfo_.setText(dp.extra_info == null ? "" : PropUtil.getValueAsString(dp.extra_info));
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals("ok")) {
            // Starts from the stored struct, so the returned type, which the dialog does not let
            // the user change, carries over.
            DynamicProp dp = DynamicPropHelper.extract(prop_.getValue());
            try {
                // Text the ORB cannot turn into a reference raises SystemException. The dialog
                // then stays open and the property is left unchanged.
                dp.eval_if = DynamicPropEvalHelper.narrow(
                    ORBManager.ORB().string_to_object(evaluator_.getText().trim()));
            } catch (SystemException ex) {
                MessageDialog.showError(this, AppStandards.getString("BadEvaluatorKey"));
                return;
            }
            // Extra info is replaced only when its text differs from what the dialog showed. An
            // untouched value keeps its original type; an edited one becomes a string.
            if (!extraInfo_.getText().equals(dp.extra_info == null ? "" : PropUtil.getValueAsString(dp.extra_info))) {
                Any info = ORBManager.ORB().create_any();
                info.insert_string(extraInfo_.getText());
                dp.extra_info = info;
            }
            // The property gets a new Any rather than having its old one modified.
            Any value = ORBManager.ORB().create_any();
            DynamicPropHelper.insert(value, dp);
            prop_.setValue(value);
            listener_.dynamicPropertyEdited(prop_);
        }
        // Cancel, and OK after it succeeds, both just hide the dialog so it can be reused.
        setVisible(false);
    }
}
