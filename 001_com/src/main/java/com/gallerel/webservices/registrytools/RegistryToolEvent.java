/*
 * An immutable-by-convention message passed between registry tool listeners. It records an event
 * type from the constants below, the selected registry object model and the parent read from it,
 * and the listener that produced it. It can also carry a follow-up pair, a focus policy and a next
 * event type, set by setNextEvent. Static factories build the common kinds. Action events carry an
 * integer action code, and clear events are flagged as action events too. getNextFocus resolves
 * the focus policy to the stored selection or its parent, and toString renders a one-line summary.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.infomodel.RegistryObjectModel;

import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.Service;
import javax.xml.registry.infomodel.ServiceBinding;

public class RegistryToolEvent
{
	
	/* event */
	public static final int 	  Browse                        = 0;
	public static final int 	  Edit                          = 1;
	public static final int 	  Delete                        = 2;
	public static final int 	  New                           = 3;
	public static final int 	  NoOp                          = 4;
	public static final int 	  Unbound                       = 5;
	public static final int 	  Clear                         = 6;
	/**
	 * Only the action constructor assigns this type. toString returns early for action events, so
	 * its switch never sees Action and has no case for it.
	 */
	public static final int 	  Action                        = 7;  // Suitable for translating to selected Action
	
	/**
	 * Holds one of the codes 0 to 7 above.
	 */
	protected int                 event_; 		

	/* Selected */
	protected RegistryObjectModel   		selectedObject_;
	/**
	 * Captured by setSelected when the selection is set, not read again later.
	 */
	protected RegistryObjectModel         	selectedObjectParent_;
	/**
	 * Meaningful only when isActionEvent_ is true. The query panel uses -1 and makeClearEvent uses
	 * -2.
	 */
	protected int							selectedAction_;

	/* Next focus policy */
	public static final int       NextFocusSelf                 = 10;          // set self as the next active node
	public static final int       NextFocusParent               = 11;
 
	/**
	 * Expected to be NextFocusSelf (10) or NextFocusParent (11). It stays 0 until setNextEvent is
	 * called, so hasNextFocus is false by default.
	 */
	protected int                 nextFocus_;
	
	
	/* After setting next focus, we will do this operation */
	protected int				  nextEvent_;                          
   
    /* Source generating the event */
    protected RegistryOperationsUIListener        source_;        

	/* Are we a response to a button press? */
	protected boolean				isActionEvent_ = false;
	
/**
 * setSelected also derives the parent, so a null m leaves both the selection and the parent null.
 */
public RegistryToolEvent(int t, RegistryObjectModel m, RegistryOperationsUIListener src) {
	super();
	event_			= t;
		setSelected(m);
		setSource(src);
	}

	
	/**
	 * Leaves the selection and parent null, so getSelected returns null and every isFocus check is
	 * false.
	 */
	protected RegistryToolEvent(int action, RegistryOperationsUIListener src) {
		super();
		isActionEvent_ = true;
		selectedAction_ = action;
		source_ = src;
		event_ = Action;
	}

/**
 * Accessor methods.
 */
public int getAction()
{
	return selectedAction_;
}

/**
 * event_
 */
public int getEventType()
{
	return event_;
}

public int getNextEventType()
{
	return nextEvent_;
}

/**
 * Resolves the policy: Self returns the selection, Parent returns the stored parent. A null
 * target, or any other policy value including the default 0, prints a console note and returns
 * null.
 */
public RegistryObjectModel getNextFocus () {
	if (nextFocus_ == NextFocusSelf && selectedObject_ != null)
	{
		return selectedObject_;
	}
	else if (nextFocus_ == NextFocusSelf && selectedObject_ == null)
	{
		System.out.println("RTE.getNextFocus null self");
		return null;
	}
	else if (nextFocus_ == NextFocusParent && selectedObjectParent_ != null)
	{
		return selectedObjectParent_;
	}
	else if (nextFocus_ == NextFocusParent && selectedObjectParent_ == null)
	{
		System.out.println("RTE.getNextFocus null parent");
		return null;
	}
	else
	{
		System.out.println("RegistryToolEvent getNextFocus focus policy not set");
		return null;
	}
}

public RegistryObjectModel getSelected () {
	return selectedObject_;
}

public RegistryObjectModel getSelectedParent () {
	return selectedObjectParent_;
}

public RegistryOperationsUIListener getSource () {
	return source_;
}

public boolean isActionEvent()
{
	return isActionEvent_;
}

/**
 * event_
 */
public boolean isBrowse()
{
	return event_ == Browse;
}

public boolean isClear()
{
	return event_ == Clear;
}

public boolean isDelete()
{
	return event_ == Delete;
}

public boolean isEdit()
{
	return event_ == Edit;
}

/**
 * selectedObject_
 */
public boolean isFocusOrganization()
{
	// Each isFocus check is null-safe and tests the type of the wrapped registry object.
	if (selectedObject_ != null && selectedObject_.getRegistryObject() instanceof Organization) return true;
	return false;
}

public boolean isFocusService()
{
	if (selectedObject_ != null && selectedObject_.getRegistryObject() instanceof Service) return true;
	return false;}

public boolean isFocusServiceBinding()
{
	if (selectedObject_ != null && selectedObject_.getRegistryObject() instanceof ServiceBinding) return true;
	return false;}

public boolean isNew()
{
	return event_ == New;
}

/**
 * No operation.
 */
public boolean isNoOp()
{
	return event_ == NoOp;
}

/**
 * Unbound.  No object selected.
 */
public boolean isUnbound()
{
	return event_ == Unbound;
}

public static RegistryToolEvent makeActionEvent(int action, RegistryOperationsUIListener ui) {
	return new RegistryToolEvent(action, ui);
}

public static RegistryToolEvent makeBrowseEvent(RegistryObjectModel m, RegistryOperationsUIListener ui) {
	return new RegistryToolEvent(Browse, m, ui);
}

public static RegistryToolEvent makeClearEvent(RegistryOperationsUIListener ui) {
	// Typed Clear with no selection, yet also flagged as an action with code -2. isClear and
	// isActionEvent are both true, and toString prints "Action -2".
	RegistryToolEvent ev =  new RegistryToolEvent(Clear, null, ui);
	ev.selectedAction_ = -2;
	ev.isActionEvent_ = true;
	return ev;
}

public static RegistryToolEvent makeDeleteEvent(RegistryObjectModel m, RegistryOperationsUIListener ui) {
	return new RegistryToolEvent(Delete, m, ui);
}

public static RegistryToolEvent makeEditEvent(RegistryObjectModel m, RegistryOperationsUIListener ui) {
	return new RegistryToolEvent(Edit, m, ui);
}

public static RegistryToolEvent makeNewEvent(RegistryObjectModel m, RegistryOperationsUIListener ui) {
	return new RegistryToolEvent(New, m, ui);
}

/**
 * focusPolicy should be NextFocusSelf or NextFocusParent. Any other value makes hasNextFocus false
 * and getNextFocus null.
 */
public void setNextEvent (int focusPolicy, int eventType) {
	nextFocus_ = focusPolicy;
	nextEvent_ = eventType;
}

/**
 * The parent comes from m.getParent() at this moment. Later changes to m's parent are not
 * reflected here.
 */
public void setSelected (RegistryObjectModel m){
	selectedObject_ = m;
	if (m != null) {
		selectedObjectParent_ = m.getParent(); 
	} else {
		selectedObjectParent_ = null;
	}
}

public void setSource (RegistryOperationsUIListener src) {
	source_ = src;
}

/**
 * Print it.
 */
public String toString () {
	StringBuffer		val;
	
	val = new StringBuffer();
       
	   // Action events print only the code. For example, makeActionEvent(-1, ...) gives "Action
	   // -1".
	   if (isActionEvent())
	   {
		   val = val.append("Action ");
		   val = val.append(Integer.toString(getAction()));
		
		   return val.toString();
	   }
           
    // Renders "type:selected  --> focus.next". For example, an edit of a service with policy
    // Parent and next Browse gives "Edit:Service  --> Parent.Browse".
    switch (event_)  {
        case Browse   :    val = val.append("Browse");                   break;
        case Delete	  :    val = val.append("Delete");                   break;
        case New      :    val = val.append("New");                      break;
        case NoOp     :    val = val.append("NoOp");                     break;
        case Unbound  :    val = val.append("Unbound");                  break;
		case Edit     :    val = val.append("Edit");                     break;  
		case Clear    :    val = val.append("Clear");                    break;
		default :          val = val.append(" ? ");                      break;
    }
    
    val = val.append(":");
    
    // Print selected obj
    if (selectedObject_ == null) {
    	val = val.append("null");	
    } else if (selectedObject_.getRegistryObject() instanceof Organization) {
    	val = val.append("Organization");
    } else if (selectedObject_.getRegistryObject() instanceof Service) {
    	val = val.append("Service");
    } else if (selectedObject_.getRegistryObject() instanceof ServiceBinding) {
    	val = val.append("ServiceBinding");
    } else {
		val = val.append(" ? ");	    	
    }
    
	val = val.append("  --> ");
	
	if (nextFocus_ == NextFocusSelf)  val = val.append("Self.");
	else if ( nextFocus_ == NextFocusParent) val = val.append("Parent.");
	else val = val.append(" ???.");
	
	// Uses the same code-to-name mapping as the event type, applied to the follow-up event.
	switch (nextEvent_)  {
			 case Browse   :    val = val.append("Browse");                   break;
			 case Delete	  :    val = val.append("Delete");                   break;
			 case New      :    val = val.append("New");                      break;
			 case NoOp     :    val = val.append("NoOp");                     break;
			 case Unbound  :    val = val.append("Unbound");                  break;
		 case Edit     :    val = val.append("Edit");                     break;  
		 case Clear    :    val = val.append("Clear");                    break;
		 default :          val = val.append(" ? ");                      break;
	 }
    
   return val.toString();
 } 

	/**
	 * True only for the two policy constants.
	 */
	public boolean hasNextFocus() {
		if (nextFocus_ == NextFocusSelf ||  nextFocus_ == NextFocusParent) return true;
		else return false;
	}

}
