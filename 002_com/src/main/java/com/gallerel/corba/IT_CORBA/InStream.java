/*
 * Declares, without implementing, what this package's input streams add to the portable
 * InputStream. The additions are reading Streamables, strings and octet sequences, peeking,
 * hashing or comparing octet arrays, emptiness and encapsulation-length checks, and setting a
 * ThreadContext.
 */
package com.gallerel.corba.IT_CORBA;

abstract public class InStream extends com.gallerel.corbax.portable.InputStream {
   abstract public void read_streamable(org.omg.CORBA.portable.Streamable theStreamable);
   abstract public String read_string_nc();
   abstract public void read_octet_seq_nc(org.omg.CORBA.OctetSeqHolder theOctetSeqHolder);
   abstract public boolean empty();
   abstract public String peek_string();
   abstract public int encapsulation_length();
   abstract public int hash_octet_array(int max);
   abstract public boolean compare_octet_array(byte[] matchBuf);
   abstract public byte peek_octet(int loff);
   abstract public void set_context(com.gallerel.corba.IT_Binding.ThreadContext ctx);
}
