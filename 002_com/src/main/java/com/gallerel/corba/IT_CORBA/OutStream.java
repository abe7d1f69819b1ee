/*
 * Abstract output stream that adds streamable writing, paired start_octet_seq and commit_octet_seq
 * calls, flushing, indirection lookup and copying from an InStream.
 */
package com.gallerel.corba.IT_CORBA;

public abstract class OutStream
	extends com.gallerel.corbax.portable.OutputStream
{
	public abstract void write_streamable(org.omg.CORBA.portable.Streamable s);
	public abstract void start_octet_seq(
		int n,
		org.omg.CORBA.OctetSeqHolder os,
		org.omg.CORBA.IntHolder offset,
		org.omg.CORBA.IntHolder length);
	public abstract void commit_octet_seq(int actual_length);
	public abstract void flush();
	public abstract int current_indirection();
	public abstract void write_stream_and_flush(InStream in);
}
