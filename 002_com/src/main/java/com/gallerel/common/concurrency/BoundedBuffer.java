package com.gallerel.common.concurrency;

/**
 * A fixed-capacity FIFO channel (put, take, offer and poll with timeouts in
 * milliseconds), taken from Doug Lea's util.concurrent library.
 */
public class BoundedBuffer extends EDU.oswego.cs.dl.util.concurrent.BoundedBuffer
{
    public BoundedBuffer(int capacity)
    {
        super(capacity);
    }

    public BoundedBuffer()
    {
        super();
    }
}
