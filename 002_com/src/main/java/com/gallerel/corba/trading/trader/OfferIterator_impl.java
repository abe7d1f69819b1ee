package com.gallerel.corba.trading.trader;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosTrading.Offer;
import org.omg.CosTrading.OfferIteratorPOA;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.UnknownMaxLeft;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentHelper;
import org.omg.PortableServer.CurrentPackage.NoContext;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Hands out the offers of a query that did not fit in its how_many, in result order.
 */
final class OfferIterator_impl extends OfferIteratorPOA
{
    /**
     * The array is kept, not copied. start_ is the index of the next offer to hand out.
     */
    OfferIterator_impl(ORB orb, Offer[] offers)
    {
        orb_ = orb;
        offers_ = offers;
        start_ = 0;
    }

    /**
     * The count is always known, so UnknownMaxLeft is never raised.
     */
    public int max_left() throws UnknownMaxLeft
    {
        return offers_.length - start_;
    }

    public boolean next_n(int n, OfferSeqHolder holder)
    {
        // Clamped: a negative n gives an empty batch, and an n above what is left gives the rest.
        // For example, with 5 left and n = 20, 5 are returned and the result is false.
        int count = Math.max(0, Math.min(n, offers_.length - start_));
        holder.value = new Offer[count];
        System.arraycopy(offers_, start_, holder.value, 0, count);
        start_ += count;
        return offers_.length - start_ > 0;
    }

    public void destroy()
    {
        try
        {
            // Deactivates the object the current request was dispatched to, which is this
            // iterator. This only works from inside a POA request.
            Current current = CurrentHelper.narrow(orb_.resolve_initial_references("POACurrent"));
            current.get_POA().deactivate_object(current.get_object_id());
        }
        catch (InvalidName e)
        {
            // destroy declares no exceptions, so every failure becomes unchecked.
            throw new RuntimeException();
        }
        catch (NoContext ex)
        {
            throw new RuntimeException();
        }
        catch (WrongPolicy ex)
        {
            throw new RuntimeException();
        }
        catch (ObjectNotActive ex)
        {
            throw new RuntimeException();
        }
    }

    private ORB orb_;
    private Offer[] offers_;
    private int start_;
}
