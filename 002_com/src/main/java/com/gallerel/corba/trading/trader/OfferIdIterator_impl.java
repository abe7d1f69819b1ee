/*
 * Hands out a fixed array of offer ids in batches, with start_ as the cursor; each next_n returns
 * at most the smallest of n, the ids left and maxList_.
 */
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

final class OfferIdIterator_impl extends OfferIdIteratorPOA
{
    private ORB      orb_;
    private String[] offerIds_;
    private int      maxList_;
    private int      start_;

    OfferIdIterator_impl( ORB orb, String[] offerIds, int maxList ) {
	orb_      = orb;
	offerIds_ = offerIds;
	maxList_  = maxList;
	start_    = 0;
    }


    /**
     * Remaining ids, never an unknown count.
     */
    public int max_left()
	throws UnknownMaxLeft
    {
	return offerIds_.length - start_;
    }

    public boolean next_n(int n, 
			  OfferIdSeqHolder holder)
    {
	int count = 0;

	// With 7 ids, maxList_ 5 and n 10: count is 7, capped to 5, ids 0 to 4 go out, start_ becomes
	// 5 and true is returned; the next such call returns 2 and false.
	if ( n > offerIds_.length - start_ ) {
	    count = offerIds_.length - start_;
	}
	else {
	    count = n;
	}

	if ( count > maxList_ ) {
	    count = maxList_;
	}

        holder.value = new String[count];
	
	for ( int i = 0; i < count; i++ ) {
	    holder.value[i] = offerIds_[start_+i];
	}

	start_ += count;
	
	boolean result = offerIds_.length - start_ > 0;
	
	return  result;
    }

    /**
     * Finds this servant through the POA Current, so it only works while serving a request on this
     * object; every failure becomes a RuntimeException.
     */
    public void destroy()
    {
	try {
	org.omg.CORBA.Object currentObj = orb_.resolve_initial_references("POACurrent");
	Current current = CurrentHelper.narrow(currentObj);
	
	current.get_POA().deactivate_object(current.get_object_id());
	}
	catch( InvalidName e ) {
	    throw new RuntimeException();
	} catch( NoContext ex ) {
	    throw new RuntimeException();
	} catch( WrongPolicy ex ) {
	    throw new RuntimeException();
	}
	catch( ObjectNotActive ex ) {
	    throw new RuntimeException();
	}
    }

}
