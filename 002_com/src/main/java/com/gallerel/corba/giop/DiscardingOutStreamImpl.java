/*
 * An OutStream that accepts the marshalling calls and drops their data, so code that must write a
 * message can run without producing any output. Every write_* method except write_stream_and_flush
 * returns at once, as do the java.io write, close and flush methods; nothing is buffered or
 * counted. The only state is the ORB given to the constructor, which orb() hands back. Operations
 * that would need real stream content (create_input_stream, current_indirection,
 * write_stream_and_flush) throw NO_IMPLEMENT with COMPLETED_NO instead.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;

import java.io.IOException;
import java.math.BigDecimal;

import org.omg.CORBA.CompletionStatus;

/**
 * An OutStream implementation that discards everything written to it.
 */
public class DiscardingOutStreamImpl extends OutStream
{
            /**
             * Set once by the constructor and never changed; it is the only field, since no
             * written data is kept.
             */
            private org.omg.CORBA.ORB m_orb;
                
            public DiscardingOutStreamImpl(org.omg.CORBA.ORB orb)
            {
                m_orb = orb;
            }

        /**
         * A fixed name is returned because the stream has no contents or position worth showing.
         */
        public String toString()
        {
           return "DiscardingOutStreamImpl";
        }

        // java.io.OutputStream methods.

        public void	write(int b) throws IOException 
        {
        }

        /**
         * No null or bounds check is made, so a null array or any off/len values return without
         * error.
         */
        public void	write(byte[] b) throws IOException 
        {
        }

        public void	write(byte[] b, int off, int len) throws IOException 
        {
        }

        public void 	close() throws IOException 
        {
        }

        // InputStream creation.

        public org.omg.CORBA.portable.InputStream create_input_stream()
        {
            // No input stream can be built because no bytes were kept; COMPLETED_NO tells the
            // caller the request had no effect.
            throw new org.omg.CORBA.NO_IMPLEMENT
                (0x49540202, CompletionStatus.COMPLETED_NO);
        }

        // Basic data type write methods

        public void 	write_boolean(boolean value)
        {
        }

        public void 	write_char(char value)
        {
        }

        public void 	write_wchar(char value)
        {
        }

        public void 	write_octet(byte value)
        {
        }

        public void 	write_short(short value)
        {
        }

        public void 	write_ushort(short value)
        {
        }

        public void 	write_long(int value)
        {
        }

        public void 	write_ulong(int value)
        {
        }

        public void 	write_longlong(long value)
        {
        }

        public void 	write_ulonglong(long value)
        {
        }

        public void 	write_float(float value)
        {
        }

        public void 	write_double(double value)
        {
        }

        /**
         * The value is never read, so a null string is accepted too.
         */
        public void 	write_string(String value)
        {
        }

        public void 	write_wstring(String value)
        {
        }

        public void 	write_boolean_array(boolean[] value, int offset, int len)
        {
        }
        
        public void 	write_char_array(char[] value, int offset, int len)
        {
        }
        
        public void 	write_wchar_array(char[] value, int offset, int len)
        {
        }
        
        /**
         * The offset and len are ignored along with the array, so even out-of-range values cause
         * no exception.
         */
        public void 	write_octet_array(byte[] value, int offset, int len)
        {
        }
        
        public void 	write_short_array(short[] value, int offset, int len)
        {
        }

        public void 	write_ushort_array(short[] value, int offset, int len)
        {
        }
        
        public void 	write_long_array(int[] value, int offset, int len)
        {
        }
        
        public void 	write_ulong_array(int[] value, int offset, int len)
        {
        }
        
        public void 	write_longlong_array(long[] value, int offset, int len)
        {
        }
        
        public void 	write_ulonglong_array(long[] value, int offset, int len)
        {
        }
        
        public void 	write_float_array(float[] value, int offset, int len)
        {
        }
        
        public void 	write_double_array(double[] value, int offset, int len)
        {
        }

        /**
         * References, TypeCodes, anys and values are dropped unmarshalled, so no positions are
         * recorded for later indirection.
         */
        public void 	write_Object(org.omg.CORBA.Object value)
        {
        }
        
        public void 	write_TypeCode(org.omg.CORBA.TypeCode value)
        {
        }
        
        public void 	write_any(org.omg.CORBA.Any value)
        {
        }
        
        public void 	write_Principal(org.omg.CORBA.Principal value)
        {
        }
        
        public void 	write_fixed(BigDecimal value)
        {
        }
        
        public void 	write_Context(org.omg.CORBA.Context ctx, 
            org.omg.CORBA.ContextList contexts)
        {
        }
                

        /**
         * Returns the ORB passed to the constructor unchanged, null if null was passed.
         */
        public org.omg.CORBA.ORB orb()
        {
            return m_orb;
        }

        /**
         * All four write_value overloads drop the value whatever class, repository id or helper is
         * supplied.
         */
        public void 	write_value(java.io.Serializable value)
        {
        }

        public void 	write_value(java.io.Serializable value, java.lang.Class clz)
        {
        }

        public void 	write_value(java.io.Serializable value, java.lang.String rep_id)
        {
        }
        
        public void 	write_value(java.io.Serializable value, org.omg.CORBA.portable.BoxedValueHelper factory)
        {
        }
        
        public void 	write_abstract_interface(org.omg.CORBA.Object obj)
        {
        }

        public void 	write_longdouble(com.gallerel.corbax.LongDouble value)
        {
        }
        
        public void 	write_longdouble_array(com.gallerel.corbax.LongDouble[] value, int offset, int len)
        {
        }
        
        public void 	write_streamable(org.omg.CORBA.portable.Streamable value)
        {
        }
        
        // Optimisation extensions

        public void 	start_octet_seq(int count, org.omg.CORBA.OctetSeqHolder holder, org.omg.CORBA.IntHolder offset , org.omg.CORBA.IntHolder length_offset)
        {
        }

        /**
         * The holders given to start_octet_seq are left untouched, and the byte count here is
         * ignored, so the pair may be called in any order.
         */
        public void	commit_octet_seq(int bytes)
        {
        }

        /**
         * Nothing is buffered, so there is nothing to push out.
         */
        public void 	flush()
        {
        }
        public int 	current_indirection()
        {
            // No stream position is tracked, so there is no offset to report as an indirection.
            throw new org.omg.CORBA.NO_IMPLEMENT
                (0x49540202, CompletionStatus.COMPLETED_NO);
        }
        public void 	write_stream_and_flush(InStream in)
        {
            // The input stream is not read or drained before the exception is thrown.
            throw new org.omg.CORBA.NO_IMPLEMENT
                (0x49540202, CompletionStatus.COMPLETED_NO);
        }
}
