/*
 * Keeps DeliveryDesc entries in insertion order in the first _count slots of _array, growing the
 * array on demand. Lookups and removals compare entries by identity, and a removal shifts the
 * later entries down so that indexes stay dense.
 */
package com.gallerel.jms.store;

/**
 * Dynamic array of {@link com.gallerel.jms.store.DeliveryDesc DeliveryDesc}.
 */
public final class DeliveryList
{
    private DeliveryDesc[] _array;
    private int _count = 0;

    public DeliveryList()
    {
        this(0);
    }

    public DeliveryList(int size)
    {
        _array = new DeliveryDesc[size];
    }

    public void addElement(DeliveryDesc o)
    {
        if(_count == _array.length)
        {
            // A full list doubles its capacity, while a list created with size 0 jumps to
            // INITIAL_SIZE, giving capacities 0, 3, 6, 12.
            DeliveryDesc[] tmp
		= _count == 0 ? (new DeliveryDesc[INITIAL_SIZE])
		: (new DeliveryDesc[_count * 2]);
            for(int i = 0; i < _count; i++) {
		tmp[i] = _array[i];
	    }
            _array = tmp;
        }
        _array[_count++] = o;
    }

    static final int INITIAL_SIZE = 3;

    public int getIndex(DeliveryDesc o)
    {
	for(int i = 0; i < _count; i++) {
	    if(_array[i] == o) {
		return i;
	    }
	}
	return -1;
    }

    public boolean remove(DeliveryDesc o)
    {
	for(int i = 0; i < _count; i++) {
	    // Identity match, not equals(); only the first occurrence is removed.
	    if(_array[i] == o) {
		removeElementAt(i);
		return true;
	    }
	}
	return false;
    }

    public DeliveryDesc removeElementAt(int index) {
	if(index < _count) {
	    DeliveryDesc value = _array[index];
	    for(int i = index; i < _count - 1; i++) {
		_array[i] = _array[i + 1];
	    }
	    _count--;
	    return(value);
	}
	else {
	    throw new ArrayIndexOutOfBoundsException();
	}
    }

    public DeliveryDesc elementAt(int n)
    {
        if(n < _count) {
	    return _array[n];
	}
        else {
	    throw new ArrayIndexOutOfBoundsException();
	}
    }

    public void reset()
    {
        // The capacity is kept, so later additions reuse the array.
        _count = 0;
    }

    public int size()
    {
        return _count;
    }

    public boolean isEmpty()
    {
	return(_count == 0);
    }

}
