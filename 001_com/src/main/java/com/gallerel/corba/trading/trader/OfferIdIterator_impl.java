package com.gallerel.corba.trading.trader;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosTrading.OfferIdIteratorPOA;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.UnknownMaxLeft;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentHelper;
import org.omg.PortableServer.CurrentPackage.NoContext;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * 	This interface provides an enumeration over an offer id sequence.
 *
 */
final class OfferIdIterator_impl extends OfferIdIteratorPOA {
	/** Reference to the ORB. */
	private ORB orb_;

	/** Offer id array being iterated over. */
	private String[] offerIds_;

	/** Maximum number of offer ids in a returned next_n invocation. */
	private int maxList_;

	/** Which offer is next. */
	private int start_;

	/**
	 * 	Main constructor.
	 *
	 *	@param orb reference to the ORB instance used by the trader.
	 *	@param offerIds the offer ids to iterate over.
	 *	@param maxList the maximum number of offer ids returned per next_n.
	 */
	OfferIdIterator_impl(ORB orb, String[] offerIds, int maxList) {
		// save the orb.
		orb_ = orb;
	
		// save the offer ID array and the maximum returned list size.
		offerIds_ = offerIds;
		maxList_ = maxList;

		// initialize the start offer to 0.
		start_ = 0;
	}

	/**
	 * Removes this Iterator from its parent POA
	 */
	public void destroy() {
			try {
				// POACurrent is used to find this object, so destroy works only while an
				// invocation on this servant is in progress. Otherwise NoContext becomes a
				// RuntimeException.
				org.omg.CORBA.Object currentObj = orb_.resolve_initial_references(
						"POACurrent");
				Current current = CurrentHelper.narrow(currentObj);
				current.get_POA().deactivate_object(current.get_object_id());
			} catch (InvalidName ex) {
				throw new RuntimeException();
			} catch (NoContext ex2) {
				throw new RuntimeException();
			} catch (WrongPolicy ex3) {
				throw new RuntimeException();
			} catch (ObjectNotActive ex4) {
				throw new RuntimeException();
			}
	}

	/**
	 * 	Returns the number of offer ids remaining in this iterator.
	 */
	public int max_left() throws UnknownMaxLeft {
		// The count is always known, so UnknownMaxLeft is never thrown.
		return offerIds_.length-start_;
	}

	/**
	 * The returned sequence may contain between 0 and n offer ids.
	 */
	public boolean next_n(int n, OfferIdSeqHolder offers) {
		// compute the actual number of offer ids we can return.
		int count;
		// count is the least of n, the ids left and maxList_. For example, with 10 ids, start_ 8,
		// n 5 and maxList_ 4, it returns 2. n must not be negative, since count feeds the array
		// size.
		if (n > offerIds_.length-start_) {
			// return what is left.
			count = offerIds_.length-start_;
		} else {
			// return the full count.
			count = n;
		}

		// make sure we don't send too many back.
		if (count > maxList_) {
			count = maxList_;
		}
	
		// allocate the sequence.
		offers.value = new String[count];

		// copy the array info into the sequence.
		for (int i = 0; i < count; i++) {
			offers.value[i] = offerIds_[start_+i];
		}

		// increment the start index.
		start_ += count;

		// see if there are any left.
		boolean result = (offerIds_.length-start_ > 0);

		// True only if ids remain after this batch.
		return result;
	}
}
