package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicy;
import com.gallerel.servlet.IT_ServletAdapter.RequestProcessingPolicyValue;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterAlreadyExists;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.AdapterNonExistent;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.InvalidPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletManager;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicy;
import com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue;
import com.gallerel.servlet.binding.ServletBindingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.Servlet;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;

/**
 * This class represents the implementation of the
 * <code>ServletAdapter</code> IDL interface.  Each
 * <code>ServletAdapterImpl</code> object is represented by a
 * <code>ServletAdapterStateMachine</code> object which keeps track of
 * the current state for that <code>ServletAdapterImpl</code>
 * object.
 */
public class ServletAdapterImpl
  	extends LocalObject
    implements ServletAdapter
{

 /*===============================================================
  *  Public API (implementations of the ServletAdapter interface)
  *===============================================================*/
  
    
  /**
   * Constructor that creates a new empty <code>ServletAdapterImpl</code>.
   *
   * @param parent the parent of this new <code>ServletAdapterImpl</code>.
   * @param adapterName the name of this new <code>ServletAdapterImpl</code>. 
   * @param manager the already instantiated ServletAdapterManagerImpl.
   * @param policies an array of Policys into which this new
   * <code>ServletAdapterImpl</code> will be initialized.
   * @param perORBState the <code>ServletAdapterPerORBState</code> in
   * which this new <code>ServletAdapterImpl</code> will run.
   *
   * @exception AdapterAlreadyExists if there already exists a
   * <code>ServletAdapterImpl</code> with the same fully qualified
   * name in the <code>ServletAdapterManagerImpl</code>.
   * @exception InvalidPolicy if the supplied policies cannot be
   * resolved.
   */
  public ServletAdapterImpl(ServletAdapterImpl parent,
			    String adapterName, 
			    ServletAdapterManagerImpl manager,
			    Policy[] policies, 
			    ServletAdapterPerORBState perORBState)
    throws AdapterAlreadyExists, InvalidPolicy
  {
    // Parent and manager may be null (root adapter, new manager), but name, policies and per-ORB
    // state are required.
    if (adapterName == null || policies == null || perORBState == null) 
      {
	throw new BAD_PARAM(
		ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage(),
	    	1230242048, 
	    	CompletionStatus.COMPLETED_NO);
      }

    // Fields are assigned before policy resolution, since the failure paths below and registration
    // rely on per-ORB state and the name.
    this.m_parent = parent;
    this.m_adapterName = adapterName;
    this.m_perORBState = perORBState;
    this.m_stateMachine = new ServletAdapterStateMachine();

    // Instantiate the ServletAdapterPolicy objects by either 
    // obtaining them from the resolved policies or by creating
    // default policies.

    // Resolve the server policies through the binding manager ...
    ServletBindingManager sbm = m_perORBState.getBindingManager();
    try 
    {
      m_effectivePolicySet = sbm.resolve_server_policies(policies);
    }
    catch (BAD_PARAM bp) 
    {
      // Only this minor code is mapped to InvalidPolicy; every other BAD_PARAM from the binding
      // manager propagates unchanged.
      if (bp.minor == 1230242078)
      {
	throw new InvalidPolicy(bp.toString(), (short) 0);
      }
      else
      {
	throw bp;
      }
    }

    // A null set means nothing was resolved, so both policies fall back to their defaults.
    if (getEffectivePolicySet() == null) 
      {
	// Since our effective policy set is empty all Policy objects must 
	// be defaults ...
	m_requestProcessingPolicy = (RequestProcessingPolicy)
	  ServletAdapterPolicyFactoryImpl.get_default_policy(1230266241);
	m_servletRetentionPolicy = (ServletRetentionPolicy)
	  ServletAdapterPolicyFactoryImpl.get_default_policy(1230266240);
      }
    else 
      {
	// Let's see if we can pick of the policies ...
	m_requestProcessingPolicy = (RequestProcessingPolicy)
	  m_effectivePolicySet.get_policy(1230266241);
	// Each policy missing from the resolved set is defaulted on its own, so a set naming only one
	// still yields both.
	if (m_requestProcessingPolicy == null) 
	  {
	    m_requestProcessingPolicy = (RequestProcessingPolicy)
	      ServletAdapterPolicyFactoryImpl.get_default_policy(1230266241);
	  }

	// And now we can focus on the ServletRetentionPolicy ...
	m_servletRetentionPolicy = (ServletRetentionPolicy)
	  m_effectivePolicySet.get_policy(1230266240);
	if (m_servletRetentionPolicy == null) 
	  {
	    // Since we don't have one let's create a default one ...
	    m_servletRetentionPolicy = (ServletRetentionPolicy)
	      ServletAdapterPolicyFactoryImpl.get_default_policy(1230266240);
	  }
      }

    // With no supplied manager a new one is built from this adapter's policy set, so each root
    // without a manager gets its own.
    if (manager != null) 
      {
	this.m_servletAdapterManager = manager;
      }
    else 
      {
	this.m_servletAdapterManager =
	  new ServletAdapterManagerImpl(m_perORBState, m_effectivePolicySet);
      }

    // Registration is the last step; if the fully qualified name is taken, AdapterAlreadyExists
    // leaves the constructor and nothing else refers to this object.
    ServletAdapterManagerImpl sam = (ServletAdapterManagerImpl)this.the_ServletAdapterManager();
    sam.registerAdapter(this);
  }

  //
  // ServletAdapter::create_ServletAdapter()
  //
  /**
   * Creates a new <code>ServletAdapterImpl</code> as a child of this
   * <code>ServletAdapterImpl</code>, sets it up (which creates its
   * <code>ServletHandler</code>) and runs it.
   *
   * @param name a single-component name of the new
   * <code>ServletAdapterImpl</code>.
   * @param manager the already instantiated ServletAdapterManagerImpl.
   * @param policies the policies governing the behaviour of this new
   * <code>ServletAdapterImpl</code> and associated 
   * <code>ServletHandler</code> objects.
   *
   * @exception AdapterAlreadyExists if the <code>name</code>
   * already exists for this <code>ServletAdapterImpl</code>.
   * @exception InvalidPolicy if the supplied policies are not
   * supported.
   * @return a <code>ServletAdapter</code> reference for the new
   * <code>ServletAdapterImpl</code>.
   *
   * @exception OBJECT_NOT_EXIST if the <code>ServletAdapterImpl</code> is
   * in the state <code>DESTROYED</code>.
   */
  public ServletAdapter create_ServletAdapter(String name, 
					      com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager manager, 
					      Policy[] policies)
    throws AdapterAlreadyExists, InvalidPolicy
  {

    // Fails with OBJECT_NOT_EXIST once this adapter is destroyed.
    checkValidState();
    
    ServletAdapterImpl impl = null;

    try 
      {
	// The duplicate check, construction, setup, run and insertion all happen under the shared
	// mutex, so two callers cannot both add the same name.
	sharedMutex().acquire();
	if (getChildren().containsKey(name)) 
	  {
	    throw new AdapterAlreadyExists(name);
	  }
	
	impl = new ServletAdapterImpl(this,
				      name,
				      (ServletAdapterManagerImpl) manager,
				      policies,
				      this.per_orb_state());
	
	// this will causes side effects
	impl.setup();
	// The child is only added to the children map after setup and run succeed; a failure leaves
	// the map untouched.
	impl.run();
	
	getChildren().put(name,impl);
      }
    finally
      {
	// Released in finally so a failed creation does not leave the shared mutex held.
	sharedMutex().release();
      }

    // The report is sent after the mutex is released and only if level 1 reporting is enabled.
    if (this.per_orb_state().is_reported((short) 1)) 
      {
	this.per_orb_state().report_message
	  (201,
	   (short) 1,
	   ServletAdapterMessages.SERVLET_ADAPTER_CREATED.
	   getLocalMessage(new String[] { name }));
      }

    return impl;
  }

  //
  // ServletAdapter::destroy()
  //
  /**
   * Destroys the <code>ServletAdapterImpl</code> and the objects of its
   * <code>ServletHandler</code>.  Removes the
   * <code>ServletAdapterImpl</code> from its
   * <code>ServletAdapterManagerImpl</code> and from its parent, and
   * removes its binding.  All descendant
   * <code>ServletAdapterImpl</code> objects are recursively
   * destroyed.
   *
   * @exception OBJECT_NOT_EXIST if the <code>ServletAdapterImpl</code> is
   * already in the <code>DESTROYED</code> state.
   *
   * @param waitForCompletion passed on to the destroyed children.
   * @param etherealize passed on to the destroyed children.
   */
  public void destroy(boolean waitForCompletion, boolean etherealize)
  {
    // A second destroy on a destroyed adapter raises OBJECT_NOT_EXIST before the mutex is taken.
    checkValidState();

    // Released in a finally block, so an exception below does not leave the shared mutex held.
    sharedMutex().acquire();
    try
      {
        
    // remove ourself from the Manager
    ServletAdapterManagerImpl sam = (ServletAdapterManagerImpl)the_ServletAdapterManager();
    // Throws INTERNAL if this adapter's fully qualified name is no longer registered.
    sam.unregisterAdapter(this);
  

    // destroy all children.
    ServletAdapter sacList[] = the_children();
    // Children are copied to an array first because each child's destroy removes it from this
    // adapter's children map.
    for (int i = 0; i < sacList.length; i++) 
      {
	sacList[i].destroy(waitForCompletion,etherealize);
      }

    // destroy the ServletHandler
    try 
      {
	    ServletHandler handler = this.getServletHandler();
	    handler.destroy_objects();
      }
    catch (Exception ex) 
      {
	// A handler failure is only printed, so teardown continues with the binding and parent.
	ex.printStackTrace();
      }

    // The binding is removed by simple name, not fully qualified name.
    this.per_orb_state().remove_binding(the_name(), getEffectivePolicySet());

    // remove myself from my parents list
    if (this.the_parent() != null) 
      {
	ServletAdapterImpl impl = (ServletAdapterImpl)this.the_parent();
	try 
	  {
	    // The parent must still list this child; a missing entry is reported as INTERNAL.
	    impl.remove_child(this);
	  }
	catch(AdapterNonExistent e) 
	  {
	    throw new INTERNAL(ServletAdapterMessages.SERVLET_ADAPTER_NOT_EXIST.getLocalMessage());
	  }	
      }

    // change to the DestroyedState
    ServletAdapterDestroyedState ddStateObject =
      new ServletAdapterDestroyedState(this.getStateMachine(), this);
    // Set directly rather than through changeState, so the destroyed state is entered without a
    // transition call.
    this.getStateMachine().setCurrentState(ddStateObject);
      
    // Unlike creation, this report is sent without checking whether level 1 is reported.
    per_orb_state().report_message
      (202,
       (short) 1,	    
       ServletAdapterMessages.SERVLET_ADAPTER_DESTROYED.
       getLocalMessage(new String[] { the_name() }));
      }
    finally
      {
	sharedMutex().release();
      }
  }

  /**
   * Returns the child <code>ServletAdapterImpl</code> of this
   * <code>ServletAdapterImpl</code> with the name
   * <code>adapter_name</code>.
   *
   * @exception AdapterNonExistent if there is no child
   * <code>ServletAdapterImpl</code> with that name.
   *
   * @param adapter_name the name of the target
   * <code>ServletAdapterImpl</code>.
   * @param activate_it not used.
   * @return a <code>ServletAdapter</code> reference to the
   * <code>ServletAdapterImpl</code> specified by
   * <code>adapter_name</code>.
   */
  public ServletAdapter find_ServletAdapter(String adapter_name,
					    boolean activate_it)
    throws AdapterNonExistent
  {
    // Null is rejected up front because the children map would accept it as a key.
    if (adapter_name == null)
      {
	throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
      }
    
    try 
      {
	sharedMutex().acquire();
	ServletAdapterImpl impl = this.lookupChild (adapter_name);
	// activate_it is ignored; an unknown name always raises AdapterNonExistent.
	return impl;
      }
    finally 
      {
	sharedMutex().release();
      }
  }

  //
  // ServletAdapter::create_servlet_retention_policy()
  //
  /**
   * This operation creates a ServletRetentionPolicy object with the given 
   * ServletRetentionPolicyValue
   *
   * The Element value must be one of <code>RETAIN</code>
   * or <code>NON_RETAIN</code>.
   *
   * @param value a ServletRetentionPolicyValue
   * @return An instance of a ServletRetentionPolicy object
   */
  public ServletRetentionPolicy create_servlet_retention_policy(ServletRetentionPolicyValue value)
  {
    if (value == null) 
      {
	throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
      }
    
    // Rejection of null here keeps the factory from receiving a missing value.
    return ServletAdapterPolicyFactoryImpl.get_servlet_retention_policy(value);
  }
    
  //
  // ServletAdapter::create_request_processing_policy()
  //
  /**
   * This operation creates a RequestProcessingPolicy object with the given
   * RequestProcessingPolicyValue.
   *
   * @param value a RequestProcessingPolicyValue
   * @return An instance of a RequestProcessingPolicy object
   */
  public RequestProcessingPolicy create_request_processing_policy(RequestProcessingPolicyValue value)
  {
    if (value == null) 
      {
	throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
      }
    
    return ServletAdapterPolicyFactoryImpl.get_request_processing_policy(value);
  }

  
  /**
   * This operation returns the RequestProcessingPolicy associated with 
   * the target <code>ServletAdapter</code>.
   */
  public RequestProcessingPolicy get_request_processing_policy()
  {
    return m_requestProcessingPolicy;
  }

  /**
   * This operation returns the ServletRetentionPolicy with the target
   * <code>ServletAdapter</code>.
   */
  public ServletRetentionPolicy get_servlet_retention_policy()
  {
    return m_servletRetentionPolicy;
  }

  /**
   * This method returns the ServletAdapter children of the target ServletAdapter.  
   * If it has no children, then the sequence will be void of any values.
   */
  public ServletAdapter[] the_children()
  {
    // The array is sized from the map and filled from its key set, so order follows HashMap
    // iteration, not creation order.
    ServletAdapter[] sacArray = new ServletAdapter[getChildren().size()];

    Set keys = this.getChildren().keySet();
    Iterator i = keys.iterator();

    int at = 0;
    while (i.hasNext()) 
      {
	String currentKey = (String) i.next();
	sacArray[at++] = (ServletAdapterImpl) getChildren().get(currentKey);
      }
         
    return sacArray;
  }

  /**
   * This is the parent of this ServletAdapter.  If the ServletAdapter has no parent, then
   * this method will return a null.
   */
  public ServletAdapter the_parent()
  {
    return this.m_parent;
  }

  public String the_name()
  {
    return this.m_adapterName;
  }

  public void set_servlet_manager(ServletManager manager) 
    throws WrongPolicy
  {
    if (manager == null)
      {
	throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
      }

    this.getServletHandler().set_servlet_manager(manager); 
  }

  public ServletManager get_servlet_manager()
    throws WrongPolicy
  {
    return this.getServletHandler().get_servlet_manager();
  }

  public Servlet get_servlet()
    throws NoServlet, WrongPolicy
  {
    return this.getServletHandler().get_servlet();
  }

  public void set_servlet(Servlet servlet)
    throws WrongPolicy
  {
    if (servlet == null)
      {
	throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
      }

    this.getServletHandler().set_servlet(servlet); 
  }

  public ORB the_orb()
  {
    return per_orb_state().getORB();
  }

  public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager the_ServletAdapterManager()
  {
    return m_servletAdapterManager;
  }
  

 /*==============================================================
  * ServletAdapterImpl Specific Methods (not specified in the IDL)
  *==============================================================*/

  protected String getFullyQualifiedAdapterName()
  {
    // Names are joined with "/" up to the root, e.g. root "a", child "b", grandchild "c" gives
    // "a/b/c".
    if (this.the_parent() != null)
      {
	return ((ServletAdapterImpl) this.the_parent()).getFullyQualifiedAdapterName() 
	  + "/"
	  + this.the_name();
      }
    
    return this.the_name();
  }
  
  public void setup()  
	throws InvalidPolicy 
  {
    try 
    {
          ServletAdapterCreatedState createdState = 
	      new ServletAdapterCreatedState(getStateMachine(), this);
          // The created state must be the start state before run is called, since run drives the
          // machine from it.
          getStateMachine().setStartState(createdState);

          // Only an adapter without a parent creates an endpoint, using a 12-byte random object
          // id.
          if (this.the_parent() == null) 
          {
            // we assume that only "root-sac"s should be allocated an
            // Endpoint
            byte[] objectId = new byte[12];
    	    per_orb_state().generateRandomId(objectId);
            EndpointManager endpointMgr = 
                    ((ServletAdapterManagerImpl)the_ServletAdapterManager()).getEndpointManager();
            endpointMgr.create_endpoint(objectId,
                                        getEffectivePolicySet());
          }

          // create the ServletHandler
          create_servlet_handler();

          // register the binding with the request interceptor of the ServletHandler
         this.m_serverBinding = 
    			per_orb_state().register_binding(the_name(), 
							  	   	   	   	 getEffectivePolicySet(), 
							  	   	   	   	 this.getServletHandler()._request_interceptor());

    } 
    catch (SystemException | InvalidPolicy e) 
    {
          // undo the registration done in the constructor
          m_servletAdapterManager.unregisterAdapter(this);
          // Both SystemException and InvalidPolicy from handler creation undo the registration.
          throw e;
    }

    }

  protected void run()  
  {
    try
      {
	// Any checked exception from the state machine is turned into INTERNAL.
	getStateMachine().run();
      }
    catch (Exception ex)
      {
	// not likely
	throw new INTERNAL(ex.toString());
      }
  }

  /**
   * The adapter itself is the monitor object for condition waits.
   */
  protected final Object condition()
  {
    return this;
  }

  protected ServletAdapterMutex sharedMutex()
  {
    // The mutex belongs to the per-ORB state, so all adapters sharing that state serialize on it.
    return per_orb_state().sharedMutex();
  }

  public ServletAdapterStateMachine getStateMachine()
  {
    return m_stateMachine;
  }

  protected ServletAdapterPerORBState per_orb_state()
  {
    return m_perORBState;
  }

  public ServerBinding getServerBinding() {
	return m_serverBinding;
  }

 /*================================================================= 
  *  Private Methods
  *================================================================= */
  
  private EffectivePolicySet getEffectivePolicySet() 
  {
    return this.m_effectivePolicySet;
  }



  // a HashMap containing all children of the ServletAdapter 
  private Map getChildren()
  {
    return m_children;
  }
  
  public ServletHandler getServletHandler() {
	// Calling before setup has created a handler raises BAD_INV_ORDER instead of returning null.
	if (m_servletHandler == null) {
		throw new BAD_INV_ORDER(
				ServletAdapterMessages.SERVLET_HANDLER_NOT_SET.getLocalMessage());
	}
	
	return m_servletHandler;
  }  



  private void checkValidState() 
  {
    // Only the destroyed state is rejected; created, running and destroying states pass.
    if (this.getStateMachine().getCurrentServletAdapterState() instanceof ServletAdapterDestroyedState) 
      {
	throw new OBJECT_NOT_EXIST(
		ServletAdapterMessages.SERVLET_ADAPTER_DESTROYED.getLocalMessage(
						       new String[] { the_name() }));
      }
  }


  private ServletAdapterImpl lookupChild(String name)
    throws AdapterNonExistent
  {
    // make sure that the member trying to be resolved is available.

    if (getChildren().containsKey(name)) 
      {
	return (ServletAdapterImpl) getChildren().get(name);
      }
    
    throw new AdapterNonExistent();
  }


  public void remove_child(ServletAdapterImpl adapter) 
	throws AdapterNonExistent 
  {
		// Removal is keyed by the adapter's simple name, matching how create_ServletAdapter
		// inserted it.
		if (getChildren().containsKey(adapter.the_name())) 
		{
			getChildren().remove(adapter.the_name());
		} 
		else 
		{
			throw new AdapterNonExistent();
		}
  }


 /*==============================================
  * ServletHandler Specific Methods 
  *==============================================*/

  private void create_servlet_handler() 
  	throws InvalidPolicy 
  {
   // RETAIN is refused outright; only NON_RETAIN leads to a handler.
   if (get_servlet_retention_policy().value() == ServletRetentionPolicyValue.RETAIN)
   {
      // We only support non-retain servant retention ...
      throw new InvalidPolicy();
   }
   else if (get_servlet_retention_policy().value() == ServletRetentionPolicyValue.NON_RETAIN)
   {
      // The request processing policy picks the handler kind: locator for a servlet manager,
      // default handler for a default servlet.
      if (get_request_processing_policy().value() == RequestProcessingPolicyValue.USE_SERVLET_MANAGER)
	{
	  // we create a plain non-POA based ServletLocatorHandler.
	  set_servlet_handler(new ServletLocatorHandler(this, per_orb_state()));
	}
      else if (get_request_processing_policy().value() == RequestProcessingPolicyValue.USE_DEFAULT_SERVLET)
	{
	  // Create a non-POA based ServletDefaultHandler.
	  set_servlet_handler(new ServletDefaultHandler(this, per_orb_state()));
	}
      else 
	{
	  // unsupported request processing policy
	  throw new InvalidPolicy();
	}
    }
    
    // Reached with no handler only if the retention value is neither RETAIN nor NON_RETAIN;
    // getServletHandler then throws BAD_INV_ORDER before InvalidPolicy.
    if (getServletHandler() == null) 
    {
      throw new InvalidPolicy();
    }
  }
  
  private void set_servlet_handler(ServletHandler m_servletHandler)
  {
    this.m_servletHandler = m_servletHandler;
  }

  // state machine accessor
  private ServletAdapterState getCurrentState()
  {
    return  (ServletAdapterState) getStateMachine().getCurrentState();
  }


  /*========================================================================
   *  class data members
   *========================================================================*/

  private ServletHandler m_servletHandler;
  private ServerBinding  m_serverBinding;  

  private ServletRetentionPolicy m_servletRetentionPolicy;
  private RequestProcessingPolicy m_requestProcessingPolicy;

  private final EffectivePolicySet m_effectivePolicySet;

  /**
   * Children keyed by simple name; guarded by the shared mutex in create, find and destroy.
   */
  private final Map m_children = new HashMap();
  private final ServletAdapterImpl m_parent;
  private final ServletAdapterManagerImpl m_servletAdapterManager;
  private final ServletAdapterPerORBState m_perORBState;
  private final ServletAdapterStateMachine m_stateMachine;
  private final String m_adapterName;

}
