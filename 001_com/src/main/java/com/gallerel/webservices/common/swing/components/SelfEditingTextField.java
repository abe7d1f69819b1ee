package com.gallerel.webservices.common.swing.components;

import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * An auto-sensing, self-editing text field.
 * 
 * Takes input and sets it's label accordingly for user friendly differences
 * in edit fields.
 * 
 */
public class SelfEditingTextField extends	JTextField implements CaretListener
{
	/**
	 * These statics are shared by all instances and loaded once, by the first buildUI call.
	 */
	private static ImageIcon	m_imageBlank = null;
	private static ImageIcon	m_imageError = null;

	private static String	m_strErrorBlank = null;
	private static String	m_strErrorNumeric = null;
	private static String	m_strErrorInteger = null;
	private static String	m_strErrorMin = null;
	private static String	m_strErrorMax = null;
	private static String   m_strErrorEndWith = null;

	private JLabel m_lblOfEdit = null;
	private String m_strToolTipOrig = null;
	private int m_iMinLength = -1;
	private int m_iMaxLength = -1;
	private boolean	m_bEditNumeric = false;
	private boolean m_bEditInteger = false;
	private boolean m_bIsNotBlankEnforced = true;
	private boolean	m_bMustEndInValue = false;
	private String	m_strMustEndInValue = "";

	private boolean m_bErrorsInToolTip = true;

	private Vector	m_vErrors = new Vector();
	
	private boolean	m_bIsValid = false;
	
	/**
	 * Create a new text field with attached label and size of field...
	 * 
	 * @param p_lblOfEdit JLabel to be used as label for this field.
	 * @param p_strValue String containing initial value.
	 * @param p_iSize int size in font widths.
	 */
	public SelfEditingTextField ( JLabel p_lblOfEdit, String p_strValue,
								  int p_iSize )
	{
		// The label is stored and buildUI runs before setText. The first validation in setText
		// needs the label, icons and messages.
		super(p_iSize);
		
		m_lblOfEdit = p_lblOfEdit;
		buildUI();
		setText(p_strValue);
		// The preferred size is used as the minimum so the field is not squeezed below its column
		// count.
		setMinimumSize( getPreferredSize() );
	}
	
	/**
	 * Create the UI, load static members and set initial state.
	 */
	public void buildUI()
	{
		// Lazy one-time load of the icons.
		if( null == m_imageBlank )
		{
			m_imageBlank = new ImageIcon(IonaResourceBundle.getImage("Image.blank"));
			m_imageError = new ImageIcon(IonaResourceBundle.getImage("Image.error"));
		}
		
		if( null == m_strErrorBlank )
		{
			m_strErrorBlank		= IonaResourceBundle.getString("SelfEditingTextField.error.blank");
			m_strErrorNumeric	= IonaResourceBundle.getString("SelfEditingTextField.error.numeric");
			m_strErrorInteger	= IonaResourceBundle.getString("SelfEditingTextField.error.integer");
			m_strErrorMin		= IonaResourceBundle.getString("SelfEditingTextField.error.min");
			m_strErrorMax		= IonaResourceBundle.getString("SelfEditingTextField.error.max");
			m_strErrorEndWith	= IonaResourceBundle.getString("SelfEditingTextField.error.end.with");
		}
		
		// A label is optional. Without one, the field shows no icon.
		if( null != m_lblOfEdit )
			m_lblOfEdit.setIcon( m_imageBlank );
		
		// Validation reruns on every caret change, including typing and deleting.
		addCaretListener(this);
	}

	/**
	 * Set the current tool tip,
	 * will be switched to the error message if this is in error.
	 * 
	 * @param p_strToolTip String containing tool tip text.
	 */
	public void setToolTipText( String p_strToolTip )
	{
		super.setToolTipText(p_strToolTip);
		
		// The caller's tip is remembered so it can be restored on the return to valid. Error text
		// goes through super and leaves this copy untouched.
		m_strToolTipOrig = p_strToolTip;
	}
	
	/**
	 * Set error state and update the label of this control.
	 * 
	 * Will switch tool tip to the error message if chosen.
	 * 
	 * @param p_bIsInError boolean true if this is in error, false if not.
	 */
	public void setErrorState( boolean p_bIsInError )
	{
		if( true == p_bIsInError )
		{
			m_bIsValid = false;
			// The icon and tool tip change only when a label is attached.
			if( null != m_lblOfEdit )
			{
				m_lblOfEdit.setIcon(m_imageError);
				// If errors are not shown in the tool tip, the tip stays as it was while the field
				// is in error.
				if( true == isErrorsInToolTip() )
					super.setToolTipText( getErrorToolTip() );
			}
		}
		else
		{
			m_bIsValid = true;
			if( null != m_lblOfEdit )
			{
				m_lblOfEdit.setIcon(m_imageBlank);
				super.setToolTipText(m_strToolTipOrig);
			}
		}
	}
	
	/**
	 * Set the text of this control.
	 * 
	 * Check it against the current state.
	 * 
	 * @param p_strValue String value to set in the field.
	 */
	public void setText( String p_strValue )
	{
		// Programmatic changes are validated at once.
		super.setText(p_strValue);
		doCheckEdits();
	}
	
	/**
	 * State of the currently entered data.
	 * 
	 * @return true if the data is valid by all rules.
	 */
	public boolean isInputValid()
	{
		return m_bIsValid;
	}

	/**
	 * Choose between error messages and the initial tool tip.
	 * 
	 * @param p_bErrorsInToolTip boolean true to set errors in tool tip.
	 */
	public void showErrorsInToolTip( boolean p_bErrorsInToolTip )
	{
		m_bErrorsInToolTip = p_bErrorsInToolTip;
	}
	
	/**
	 * Choose between error messages and the initial tool tip.
	 * 
	 * @return true if the error message will be in the tool tip, otherwise false.
	 */
	public boolean isErrorsInToolTip()
	{
		return m_bErrorsInToolTip;
	}
	
	/**
	 * Reset errors vector.
	 */
	private void clearErrors()
	{
		m_vErrors.removeAllElements();
	}
	
	/**
	 * Add an error to the vector.
	 * 
	 * @param p_strError String containing error to add.
	 */
	private void addError( String p_strError )
	{
		m_vErrors.addElement( p_strError );
	}
	
	/**
	 * Return array of errors.
	 * 
	 * @return array of errors as strings.
	 */
	public String[] getErrors()
	{
		// A fresh copy is returned, unaffected by later edits.
		String[] astrErrors = new String[m_vErrors.size()];
		for( int iError = 0; iError < m_vErrors.size(); iError++ )
			astrErrors[iError] = (String)m_vErrors.elementAt(iError);
			
		return astrErrors;
	}
	
	/**
	 * Get error message as tool tip.
	 * 
	 * This will be the string that will be displayed if in "show errors"
	 * mode.
	 * 
	 * @return String containing error message.
	 */
	public String getErrorToolTip()
	{
		String strErrors = "";
		
		// Messages are joined with "," and no spaces. An empty list gives "".
		for( int iError = 0; iError < m_vErrors.size(); iError++ )
		{
			strErrors += (String)m_vErrors.elementAt(iError);
			if( iError < m_vErrors.size()-1 )
				strErrors += ",";
		}
		
		return strErrors;
	}
	
	/**
	 * Set minimum length for field checking.
	 * 
	 * Default is -1 for ignore.
	 * 
	 * @param p_iMinLength int setting.
	 */
	public void setMinLength( int p_iMinLength )
	{
		m_iMinLength = p_iMinLength;
	}

	/**
	 * Get minimum length for field checking.
	 * 
	 * Default is -1 for ignore.
	 * 
	 * @return int setting.
	 */
	public int getMinLength()
	{
		return m_iMinLength;
	}
	
	/**
	 * Set maximum length for field checking.
	 * 
	 * Default is -1 for ignore.
	 * 
	 * @param p_iMaxLength int setting.
	 */
	public void setMaxLength( int p_iMaxLength )
	{
		m_iMaxLength = p_iMaxLength;
	}

	/**
	 * Get maximum length for field checking.
	 * 
	 * Default is -1 for ignore.
	 * 
	 * @return int setting.
	 */
	public int getMaxLength()
	{
		return m_iMaxLength;
	}
	
	/**
	 * Set if there is a number checking on this object.
	 * 
	 * Default is false.
	 * 
	 * @param p_bEditNumeric boolean true to make sure of a numeric field.
	 */
	public void setNumericEnforced( boolean p_bEditNumeric )
	{
		m_bEditNumeric = p_bEditNumeric;
	}

	/**
	 * Get if there is an number checking on this object.
	 * 
	 * Default is false.
	 * 
	 * @return boolean true to make sure of a numeric field.
	 */
	public boolean isNumericEnforced()
	{
		return m_bEditNumeric;
	}
	
	/**
	 * Set if there is an integer checking on this object.
	 * 
	 * Default is false.
	 * 
	 * @param p_bEditInteger boolean true to make sure of an integer field.
	 */
	public void setIntegerEnforced( boolean p_bEditInteger )
	{
		m_bEditInteger = p_bEditInteger;
	}

	/**
	 * Get if there is an integer checking on this object.
	 * 
	 * Default is false.
	 * 
	 * @return boolean true to make sure of an integer field.
	 */
	public boolean isIntegerEnforced()
	{
		return m_bEditInteger;
	}
	
	/**
	 * Set if there is a blank checking on this object.
	 * 
	 * Default is true.
	 * 
	 * @param p_bIsNotBlankEnforced boolean true to make sure of non-blank field.
	 */
	public void setNotBlankEnforced( boolean p_bIsNotBlankEnforced )
	{
		m_bIsNotBlankEnforced = p_bIsNotBlankEnforced;
	}
	
	/**
	 * Set if there there is something that must end the value in the field.
	 * 
	 * Default is "", which sets no checking.
	 * 
	 * @param p_strMustEndInValue String containing what must be at end of value.
	 */
	public void setMustEndWithString( String p_strMustEndInValue )
	{
		m_strMustEndInValue = p_strMustEndInValue;
	}
	
	/**
	 * Get if there is anything that must end the value in the field.
	 * 
	 * Default is "", meaning no validation.
	 * 
	 * @return String containing what must be at end of value.
	 */
	public String getMustEndWithString()
	{
		return m_strMustEndInValue;
	}
	
	/**
	 * Get if there is a blank checking on this object.
	 * 
	 * Default is true.
	 * 
	 * @return boolean true to make sure of non-blank field.
	 */
	public boolean isNotBlankEnforced()
	{
		return m_bIsNotBlankEnforced;
	}
	
	/**
	 * Check for minimum length.
	 * 
	 * @return true if we're over min length.
	 */
	private boolean passMinLength()
	{
		// -1 disables the minimum check. 0 never fails.
		if( -1 == getMinLength() )
			return true;
			
		String strValue = getText();
		if( null == strValue )
			return true;

		if( strValue.length() < getMinLength() )
		{
			// The limit is concatenated onto the message. A minimum of 3 appends "3".
			addError(m_strErrorMin + getMinLength());
			return false;
		}
		
		return true;
	}

	/**
	 * Check for maximum length.
	 * 
	 * @return true if we're under max length.
	 */
	private boolean passMaxLength()
	{
		// -1 disables the maximum check.
		if( -1 == getMaxLength() )
			return true;

		String strValue = getText();
		if( null == strValue )
			return true;

		if( strValue.length() > getMaxLength() )
		{
			addError(m_strErrorMax + getMaxLength());
			return false;
		}
		
		return true;
	}

	/**
	 * Check for blank condition.
	 * 
	 * @return true if this blank enforcement is met.
	 */
	private boolean passNotBlank()
	{
		if( false == isNotBlankEnforced() )
			return true;
			
		// Trimming first makes whitespace-only input count as blank.
		String strText = getText().trim();
		if( null == strText || strText.length() == 0 )
		{
			addError(m_strErrorBlank);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Check for numeric condition.
	 * 
	 * @return true if this numeric enforcement is met.
	 */
	private boolean passNumeric()
	{
		if( false == isNumericEnforced() )
			return true;

		String strText = getText().trim();
		// Empty input passes, so only the blank rule reports it.
		if( null == strText || strText.length() == 0 )
			return true;
			
		try
		{
			// Any parse exception marks the text as not numeric. "2.5e2" is accepted.
			Double.parseDouble(getText());
		}
		catch( Exception except )
		{
			addError(m_strErrorNumeric);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Check for integer condition.
	 * 
	 * @return true if this integer enforcement is met.
	 */
	private boolean passInteger()
	{
		if( false == isIntegerEnforced() )
			return true;

		String strText = getText().trim();
		// Empty input passes, so only the blank rule reports it.
		if( null == strText || strText.length() == 0 )
			return true;
			
		try
		{
			// Text outside the int range, or with a decimal point, fails. "2147483648" and "4.0"
			// are both rejected.
			Integer.parseInt(strText);
		}
		catch( Exception except )
		{
			addError(m_strErrorInteger);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Check for end-with condition in field.
	 * 
	 * @return true if this end-with enforcement is met.
	 */
	public boolean passEndsWith()
	{
		// null or "" means there is no ending requirement.
		String strEndsWith = getMustEndWithString();
		if( null == strEndsWith )
			return true;
		
		if( 0 == strEndsWith.length() )
			return true;
		
		// Both sides are upper-cased, so ".wsdl" matches "Service.WSDL".
		String strEndCAPS = strEndsWith.toUpperCase();
		String strText = getText().toUpperCase();
		
		boolean bReturn = strText.endsWith(strEndCAPS);
		if( false == bReturn )
			addError( m_strErrorEndWith + " " + getMustEndWithString() );
			
		return bReturn;
	}
	
	/**
	 * Check the state of this edit box to see it will pass
	 * all validation for entry.
	 *
	 * Makes sure that the fields are at least filled out correctly.
	 */
	private void doCheckEdits()
	{
		// Old messages are cleared first so only the current text's errors remain.
		clearErrors();

		// All six checks run without short-circuiting, so every failing rule adds its message in
		// this order.
		boolean bNotBlank	= passNotBlank();
		boolean bMinLen		= passMinLength();
		boolean bMaxLen		= passMaxLength();
		boolean bNumeric	= passNumeric();
		boolean bInteger	= passInteger();
		boolean bEndsWith	= passEndsWith();
		
		if( false == bMinLen || false == bMaxLen || false == bNotBlank ||
		    false == bInteger || false == bNumeric || false == bEndsWith )
			setErrorState(true);
		else
			setErrorState(false);
			
	}

	/**
	 * Fired when there is an edit change out of this.
	 * 
	 * The only edits that should cause this are the ones that
	 * we want to check - deletes, inserts, etc.
	 * 
	 * @param p_event CaretEvent to act on.
	 */
	public void caretUpdate(CaretEvent p_event)
	{
		// Any caret event triggers full revalidation.
		doCheckEdits();
	}
}
