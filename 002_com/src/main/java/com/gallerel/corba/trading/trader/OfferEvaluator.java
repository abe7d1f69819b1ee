package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosTrading.LookupPackage.HowManyProps;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.Offer;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.Policy;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;

/**
 * Runs one query over candidate property lists. Plain offers are judged inline, dynamic-property
 * offers and proxies on thread pools; all paths report back through the synchronized notify
 * methods until enough matches are found or every candidate is processed.
 */
final class OfferEvaluator
{
    private ORB orb_;
    private String type_;
    private String constraint_;
    private Constraint constraintObj_;
    private String preference_;
    private Policy[] policies_;
    private SpecifiedProps desiredProps_;
    private java.util.Vector limits_;
    private java.util.Vector propertyLists_; 
    private int matchCard_;
    private int matchCount_;
    private java.util.Vector results_;
    private int numProcessed_;
    private int threadPriority_;
    private int numDynamicThreads_;
    private int numProxyThreads_;
    private ThreadPool proxyPool_;
    private ThreadPool dynamicPool_;
    
    
    OfferEvaluator(
        ORB orb,
        String type,
        String constraint,
        Constraint constraintObj,
        String preference,
        Policy[] policies,
        SpecifiedProps desiredProps,
        Vector limits,
        Vector propertyLists, 
        int matchCard)
    {
        // save variables needed for the query
	orb_               = orb;
        type_              = type;
        constraint_        = constraint;
        constraintObj_     = constraintObj;
        preference_        = preference;
        policies_          = policies;
        desiredProps_      = desiredProps;
        limits_            = limits;
        propertyLists_     = propertyLists; 
        matchCard_         = matchCard;
        matchCount_        = 0;
        results_           = new java.util.Vector();
        numProcessed_      = 0;
        
	ProxyEval p    = new ProxyEval( orb_, type_, constraint_,
					constraintObj_, preference_, policies_,
					desiredProps_, limits_ );
	// maximum number of threads in proxy pool
	int maxProxy = 10;
	// Both pools are created per evaluator and released at the end of getResults().
	proxyPool_     = new ThreadPool( p, maxProxy );
	
	DynEval d      = new DynEval( constraintObj_, desiredProps_ );
	// maximum number of threads in dynamic pool
	int maxDynamic = 10;
	dynamicPool_   = new ThreadPool( d, maxDynamic );

    } 
    
    /**
     * Return results collected until enough offers collected or
     * enough offers processed or no more offers available to process.
     */
    public synchronized java.util.Vector getResults() {
	// schedule all available work
	Enumeration e = propertyLists_.elements();
	
	// Scheduled work finishes later, so each item's processed count is raised by its worker
	// through resultNotify, not here.
	while ( e.hasMoreElements() && !getDone() ) {

	    PropertyList pl = (PropertyList)e.nextElement();
	    if(pl instanceof ProxyPropertyList) {
		proxyPool_.schedule( pl );
		continue;
	    } else if(PropUtil.hasDynamicProperties(pl.getProperties())) {
		dynamicPool_.schedule( pl );
		continue;
	    }
	    // constraint based query, no policies
	    if ( constraintObj_.evaluate(pl) ) {
		offerNotify(pl); // add offer to match list
	    }
	    resultNotify(pl); // increment count of processed offers
	}
	
	// wait for threads to finish/interrupt before returning results.
	while ( !getDone() ) {
	    try {
		wait();
	    } catch( InterruptedException ex ) {}
	}
	
	/**
	 * Free up threads in both pools.
	 */
	dynamicPool_.halt();
	proxyPool_.halt();
	
	dynamicPool_.finish();
	proxyPool_.finish();
	
	return results_;
    }

    /**
     * Done when the match limit is reached or every candidate list has been processed. A matchCard
     * of 0 is done at once; proxy results can push matches up to the limit before all lists
     * finish.
     */
    public synchronized boolean getDone()
    {
	boolean result = matchCard_   == matchCount_ || 
	    numProcessed_  == propertyLists_.size();
	return result;
    }
    
	 
    /**
     * Called by evaluation threads
     */

    protected synchronized boolean offerNotify(PropertyList pl)
    {
	addResult(pl);
	boolean done = getDone();
	if ( done ) notifyAll();
	return !done;
    }

    /**
     * Called by evaluation threads
     */
    protected synchronized boolean resultNotify(PropertyList pl)
    {
	/**
	 * Increment number of processed offers.
	 * Wake up all threads waiting on done state.
	 */
	numProcessed_++; // increment number of evaluated offers
	boolean done = getDone();
	if ( done ) notifyAll();
	return done;
    }
    
    protected synchronized void addResult(PropertyList pl)
    {
	// Caps results at matchCard_ even when several threads report matches at once.
	if ( matchCount_ < matchCard_ ) {
	    results_.addElement(pl);
	    matchCount_++;
	}
    }

    protected class DynEval implements ThreadPool.Worker
    {
	private Constraint constraintObj_;
	private SpecifiedProps desiredProps_;
        
	public DynEval(Constraint constraint, SpecifiedProps desiredProps)
	{
	    constraintObj_ = constraint;
	    desiredProps_  = desiredProps;
	}

	public boolean doWork(Object o)
	{
	    // lookup offer Properties
	    PropertyList pl = (PropertyList)o;

	    // constraint based query
	    if ( constraintObj_.evaluate(pl) ) {

		// fetch the values of the desired properties
		Property[] props = pl.getProperties(); // dynamic!
		
		if ( desiredProps_.discriminator() == null ||
		     desiredProps_.discriminator() == HowManyProps.all ) {
		
		    for ( int i = 0; i < props.length; i++ ) {
			// Reading each value here forces dynamic properties to be resolved on the worker
			// thread rather than later by the caller.
			pl.getPropertyValue(props[i].name);
		    }
		}
		else if ( desiredProps_.discriminator() == HowManyProps.some ) {
		    
		    String[] names = desiredProps_.prop_names();
		    for ( int i = 0; i < names.length; i++ ) {
			pl.getPropertyValue(names[i]);
		    }
		}
		
		offerNotify(pl); // add offer to match list
	    }
	    // return false if done, true otherwise
	    return !resultNotify(pl);
	} 
    }

    protected class ProxyEval  implements ThreadPool.Worker
    {

	private ORB orb_;
	private String type_;
	private String constraint_;
	private Constraint constraintObj_;
	private String preference_;
	private Policy[] policies_;
	private SpecifiedProps desiredProps_;
	private java.util.Vector limits_;

	public ProxyEval( ORB orb,
			  String type,
			  String constraint,
			  Constraint constraintObj,
			  String preference,
			  Policy[] policies,
			  SpecifiedProps desiredProps,
			  java.util.Vector limits
			  )
	{
	    orb_           = orb;
            type_          = type;
	    constraint_    = constraint;
            constraintObj_ = constraintObj;
	    preference_    = preference;
	    policies_      = policies;
	    desiredProps_  = desiredProps;
	    limits_        = limits;
	}


	public boolean doWork(Object o)
	{
	    ProxyPropertyList pl = (ProxyPropertyList)o;

	    // retrieve proxy information, but check constraints first!
	    ProxyInfo info = pl.getInfo();
	    
	    boolean match = false;
	    
	    // A proxy flagged if_match_all skips local constraint checking and is always forwarded.
	    if ( info.if_match_all ) {
		match = true;
	    }
	    else {
		match = constraintObj_.evaluate(pl);
	    }
	    
	    if ( match ) {

		String constraint = null; // rewritten constraint expression
		
		try {
		    // A recipe that cannot be rewritten is reported and this proxy offer is skipped.
		    constraint = Recipe.rewrite(info.recipe, pl, constraint_);
		}
		catch (BAD_OPERATION e) {

		    EventLog log = null;
		    
		    try {
			log = EventLogHelper.narrow(orb_.resolve_initial_references("IT_EventLog"));
		    }
		    catch( InvalidName ex ){}

		    if ( log != null ) {
			log.report_message("IT_TRADER", 
					   90, 
					   (short) 64, 
					   EventMessages.BAD_OPERATION,
					   new Any[0]);
		    }
		    else {
			System.out.println(EventMessages.BAD_OPERATION);
		    }
		}
		
		if ( constraint != null ) {
		    evalOffer(pl, info, constraint);
		}
	    }

	    // return false if done, true otherwise
	    return !resultNotify(pl);
	}

	
	
	protected void evalOffer(ProxyPropertyList pl, ProxyInfo info,
            String newConstraint){
	
	    // ... combine policies - existing policies first,
	    //     followed by policies_to_pass_on

	    int numPolicies = policies_.length + info.policies_to_pass_on.length;
	    Policy[] policies = new Policy[numPolicies];

	    int count;
	    for ( count = 0; count < policies_.length; count++ ) {
		policies[count] = policies_[count];
	    }
            int i;
	    for ( i = 0; i < info.policies_to_pass_on.length; i++ ) {
		policies[count++] = info.policies_to_pass_on[i];
	    }

	    try {
				
		OfferSeqHolder offers = new OfferSeqHolder();
		OfferIteratorHolder i_holder = new OfferIteratorHolder();
		PolicyNameSeqHolder l_holder = new PolicyNameSeqHolder();
		// Passes 0 as how_many, so all results come back through the iterator rather than the
		// inline sequence.
		info.target.query(type_, newConstraint, 
				  preference_, policies, desiredProps_, 
				  0, offers, i_holder, l_holder);
		
		if ( l_holder.value != null && 
		     l_holder.value.length > 0 ) {

		    // limits_ is shared by every proxy worker, so the check and the add must happen
		    // together under its lock.
		    synchronized (limits_) {
			// add new limits only
			for ( i = 0; i < l_holder.value.length; i++ ) {
			    if ( !(limits_.contains(l_holder.value[i])) ) {
				limits_.addElement(l_holder.value[i]);
			    }
			}
		    }
		}
		
		if ( i_holder.value != null ) {
		    
		    // 20 offers at a time from the iterator...
                    int NUM = 20;
		    
		    // sequence to hold offers
		    OfferSeqHolder seq = new OfferSeqHolder(); 
		    boolean more;
		    do {
			more = i_holder.value.next_n(NUM, seq);

                        for ( i = 0; i < seq.value.length; i++ ) {
			    
			    Offer o = seq.value[i];
			    
			    PropertyList list = new PropertyList( orb_, 
								  o.reference, 
								  o.properties );
			    if ( !offerNotify(list) ) {
				// The break leaves only the inner loop; the do-while still calls next_n again
				// while more is true.
				break;
			    }
			}
		    } while ( more );
		    // The remote iterator is destroyed only when draining finishes normally; an exception
		    // skips this and is then swallowed below.
		    i_holder.value.destroy();
              } // 	if (i_holder ...)
		
	    } catch ( UserException e ) {

		// ...ignore user exceptions and continue




	    } catch ( SystemException e ) {

		// ...ignore system exceptions and continue

	    }
	    
	}

    }


}
