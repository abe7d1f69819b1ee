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
 *	Offer Evaluator keeps track of state as it attempts query a service type
 *	for its offers.
 *
 */
final class OfferEvaluator {
	private ORB orb_;
	private String type_;
	private String constraint_;
	private Constraint constraintObj_;
	private String preference_;
	private Policy[] policies_;
	private SpecifiedProps desiredProps_;
	private Vector limits_;
	private Vector propertyLists_;
	private int matchCard_;
	private int matchCount_;
	private Vector results_;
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
			int matchCard) {

		// initialize the offer evaluator.
		orb_ = orb;
		type_ = type;
		constraint_ = constraint;
		constraintObj_ = constraintObj;
		preference_ = preference;
		policies_ = policies;
		desiredProps_ = desiredProps;
		limits_ = limits;
		propertyLists_ = propertyLists;
		matchCard_ = matchCard;
		matchCount_ = 0;
		results_ = new Vector();
		numProcessed_ = 0;

		// create the two thread pools.
		ProxyEval p = new ProxyEval(orb_, type_, constraint_, constraintObj_, preference_, policies_, desiredProps_, limits_);
		int maxProxy = 10;
		// Both pools are built for every evaluator, even when no offer needs them.
		proxyPool_ = new ThreadPool(p, maxProxy);

		DynEval d = new DynEval(constraintObj_, desiredProps_);
		int maxDynamic = 10;
		dynamicPool_ = new ThreadPool(d, maxDynamic);
	}

	/**
	 *	Add a new result that satisfies the constraint ast to results,
	 *	if matchCount_ is below match cardinality.
	 *
	 *	@param pl the result that satisfies the constraint AST.
	 */
	protected synchronized void addResult(PropertyList pl) {
		// now check that we are below the match cardinality.
		if (matchCount_ < matchCard_) {
			// insert the offer's property list in the results vector.
			results_.addElement(pl);

			// increment the number of matching offers we have.
			matchCount_++;
		}
	}

	/**
	 *	Returns true when the number of matches gained is equal to the
	 *	match cardinality, OR we have already evaluated the constraint AST
	 *	on all the posted offers.
	 *
	 *	@return true if we are all done evaluating.
	 */
	public synchronized boolean getDone() {
		// If propertyLists_ is empty or matchCard_ is 0, evaluation counts as done at once.
		boolean result = (matchCard_ == matchCount_ || numProcessed_ == propertyLists_.size());
		return result;
	}

	/**
	 *	Use the thread pools to asynchronously evaluate the offer
	 *	constraints, and wait until the number of matches gained is equal
	 *	to the match cardinality, OR we have already evaluated the
	 *	constraint AST on all the posted offers.
	 *
	 *	@return the matching offers Vector whose size() might not be equal
	 *		to the match cardinality.
	 */
	public synchronized Vector getResults() {
		Enumeration e = propertyLists_.elements();
		// This thread holds the monitor while scheduling, so workers block in
		// offerNotify/resultNotify until wait() below releases it. getDone here reflects only the
		// inline evaluations.
		while (e.hasMoreElements() && getDone() == false) {
			PropertyList pl = (PropertyList)e.nextElement();
			if (pl instanceof ProxyPropertyList) {
				// schedule the proxy propery list on proxy thread pool.
				proxyPool_.schedule(pl);
			} else if (PropUtil.hasDynamicProperties(pl.getProperties())) {
				// schedule the dynamic propery list on dynamic thread pool.
				dynamicPool_.schedule(pl);
			} else if (constraintObj_.evaluate(pl)) {
				// Every property list must reach resultNotify exactly once. Otherwise
				// numProcessed_ never reaches the list size, and the wait ends only if the match
				// cardinality is reached.
				offerNotify(pl);
				resultNotify(pl);
			} else {
				resultNotify(pl);
			}
		}

		// now wait.
		while (getDone() == false) {
			try {
				// An interrupt does not end the wait. The loop re-checks getDone.
				wait();
			} catch (InterruptedException e1) {
			}
		}

		// Both pools are halted before either is finished.
		dynamicPool_.halt();
		proxyPool_.halt();
		dynamicPool_.finish();
		proxyPool_.finish();

		return results_;
	}

	/**
	 *	Add a new result that satisfies the constraint ast to results,
	 *	if matchCount_ is below match cardinality.
	 *
	 *	@param pl the result that satisfies the constraint AST.
	 *	@return true if evaluation is not yet done and more results are
	 *		wanted.
	 */
	protected synchronized boolean offerNotify(PropertyList pl) {
		addResult(pl);
		boolean done = getDone();
		if (done) {
			// This wakes getResults, which waits on this object's monitor.
			notifyAll();
		}
		return !done;
	}

	/**
	 *	This method increments numProcessed.  It is called once for every
	 *	property list that has been handled, either directly in getResults
	 *	or by one of the thread pool workers:
	 *
	 *	1.  DynEval:		Evaluates the constraint AST using
	 *	mixed static and dynamic property list.
	 *	2.  ProxyEval:		Evaluates the constraint AST to determine
	 *	which proxies should be used.  It then passes this information
	 * 	to another trader.
	 *
	 *	@param pl the property list that has been processed.
	 *	@return true if evaluation is done.
	 */
	protected synchronized boolean resultNotify(PropertyList pl) {
		numProcessed_++;
		boolean done = getDone();
		if (done) {
			notifyAll();
		}
		return done;
	}

	protected class DynEval implements ThreadPool.Worker {
		private Constraint constraintObj_;
		private SpecifiedProps desiredProps_;

		public DynEval(Constraint constraint, SpecifiedProps desiredProps) {
			constraintObj_ = constraint;
			desiredProps_ = desiredProps;
		}

		/**
		 * 	The work method for the DynEval thread pool worker.
		 *	@param o the property list to be evaluated.
		 */
		public boolean doWork(Object o) {
			// cast the param to the expected type.
			PropertyList pl = (PropertyList)o;
	
			// evaluate the constraint with the property list.  Note, we will
			// end up evaluating the dynamic properties again!  We really ought
			// to note whether the properties are dynamic and if they are, note
			// the non-dynamic including static properties have already been
			// evaluated.
			if (constraintObj_.evaluate(pl)) {
				// get the original property list associated with this property list.
				Property[] props = pl.getProperties();
			
				// fetch the values of the desired properties.
				if (desiredProps_.discriminator() == null ||
					desiredProps_.discriminator() == HowManyProps.all) {
			
					// all properties are to be returned.
					for (int i = 0; i < props.length; i++) {
						// The returned value is ignored. The call is made for its effect on pl
						// before pl is added to the results. A null discriminator is treated like
						// HowManyProps.all.
						pl.getPropertyValue(props[i].name);
					}
				} else if (desiredProps_.discriminator() == HowManyProps.some) {
					// only the specified properties are to be returned.
					String[] names = desiredProps_.prop_names();
					for (int i = 0; i < names.length; i++) {
						// get the value for this property.
						pl.getPropertyValue(names[i]);
					}
				}
			
				// add this match to the results.
				offerNotify(pl);
			}
	
			// register that we have done all of this.  If this returns true then
			// we are all done.
			return !resultNotify(pl);
		}
	}

	protected class ProxyEval implements ThreadPool.Worker {

		private ORB orb_;
		private String type_;
		private String constraint_;
		private Constraint constraintObj_;
		private String preference_;
		private Policy[] policies_;
		private SpecifiedProps desiredProps_;
		private Vector limits_;

		public ProxyEval(
				ORB orb,
				String type,
				String constraint,
				Constraint constraintObj,
				String preference,
				Policy[] policies,
				SpecifiedProps desiredProps,
				Vector limits) {

			orb_ = orb;
			type_ = type;
			constraint_ = constraint;
			constraintObj_ = constraintObj;
			preference_ = preference;
			policies_ = policies;
			desiredProps_ = desiredProps;
			limits_ = limits;
		}

		/**
		 * 	The work method for the ProxyEval thread pool worker.
		 * 	First it evaluates the proxy offer against the constraint,
		 *	unless the proxy matches all.  If it matches, the constraint is
		 * 	rewritten using the proxy's recipe and a query is issued to the
		 * 	target trader.  All returned offers are added to the results
		 * 	via the returned OfferIterator.
		 *
		 *	@param o a proxy property list.
		 */
		public boolean doWork(Object o) {
			// cast the param to the expected type.  Expect a proxy property
			// list.
			ProxyPropertyList pl = (ProxyPropertyList)o;
			ProxyInfo info = pl.getInfo();
	
			boolean match = false;
			// A match-all proxy skips constraint evaluation entirely.
			if (info.if_match_all) {
				match = true;
			} else {
				match = constraintObj_.evaluate(pl);
			}

			if (match) {
				String constraint = null;
				try {
					// the rewritten constraint.
					constraint = Recipe.rewrite(
									info.recipe,
									pl,
									constraint_);
				} catch (BAD_OPERATION ex) {
					// lookup Event Logging service.
					EventLog log = null;
					try {
						log = EventLogHelper.narrow(
								orb_.resolve_initial_references("IT_EventLog")
								);
					} catch (InvalidName ex2) {
					}

					// log the error.
					if (log != null) {
						log.report_message(
							"IT_TRADER",
							90,
							(short) 64,
							EventMessages.BAD_OPERATION,
							new Any[0]);
					} else {
						System.out.println(EventMessages.BAD_OPERATION);
					}
					// A recipe rewrite failure skips this proxy offer after reporting it. The
					// report goes to standard output when the event log cannot be resolved.
					constraint = null;
				}

				// If no query is issued, the proxy is still counted as processed by the
				// resultNotify below.
				if (constraint != null) {
					evalOffer(pl, info, constraint);
				}
			}

			// register that we have done all of this.  If this returns true then
			// we are all done.
			return !resultNotify(pl);
		}

		/**
		 *	Method for invoking the remote trader to query another offer's
		 *	trader.
		 *
		 *	@param pl the proxy property list.
		 *	@param info the proxy information contained in the offer.
		 *	@param newConstraint the target constraint expression.
		 */
protected void evalOffer(
		ProxyPropertyList pl,
		ProxyInfo info,
		String newConstraint) {

	// construct the new policies array.
	int numPolicies = policies_.length + info.policies_to_pass_on.length;

	// allocate the policies array.
	Policy[] policies = new Policy[numPolicies];

	// copy the driving trading operation policies.
	int count;
	for (count = 0; count < policies_.length; count++) {
		policies[count] = policies_[count];
	}

	// now copy the proxy trading operation policies.
	for (int i = 0; i < info.policies_to_pass_on.length; i++) {
		// The driving policies come first, then the proxy's own. For example, 2 driving and 3
		// proxy policies fill indices 0-1, then 2-4.
		policies[count++] = info.policies_to_pass_on[i];
	}

	// now issue a query on the generated constraint.
	try {
		// wait until the query returns.  The thread will block but the
		// thread pool will keep on running.
		OfferSeqHolder offers = new OfferSeqHolder();
		OfferIteratorHolder iter = new OfferIteratorHolder();
		PolicyNameSeqHolder limits = new PolicyNameSeqHolder();
		// how_many is 0, so the target returns no offers in the sequence and every match arrives
		// through the iterator.
		info.target.query(type_, newConstraint, preference_, policies, desiredProps_,
							0, offers, iter, limits);

		// merge the possibly entire set of returned limits.
		if (limits.value != null && limits.value.length > 0) {
			// Several proxy workers can merge into the shared limits_ vector at once, hence the
			// lock. Names already present are not added again.
			synchronized (limits_) {
				for (int i = 0; i < limits.value.length; i++) {
					if (limits_.contains(limits.value[i]) == false) {
						limits_.addElement(limits.value[i]);
					}
				}
			}
		}

		// now process the returned offer iterator.  If there is one.
		if (iter.value != null) {
			boolean more;
			OfferSeqHolder seq = new OfferSeqHolder();
			do {
				// Offers are fetched in batches of up to 20. next_n returns false when the
				// iterator has no more.
				more = iter.value.next_n(20, seq);
				for (int i = 0; i < seq.value.length; i++) {
					Offer o = seq.value[i];
					PropertyList list = new PropertyList(orb_, o.reference, o.properties);
					if (offerNotify(list) == false) {
						// no more results are wanted from this batch.
						break;
					}
				}
			} while (more);

			// tell the trader that it can clean everything up.
			iter.value.destroy();
		}
	} catch (UserException ex) {
	} catch (SystemException ex2) {
	}
}
	}
}
