package com.gallerel.security.jaas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.util.Arrays;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Console callback handler. Messages go to standard output, prompts go to standard error, and
 * answers are read from System.in.
 */
class MyCallbackHandler implements CallbackHandler
{
   public MyCallbackHandler()
   {
   }

   // Handle the callback
   public void handle(Callback[] callbacks)
      throws java.io.IOException, UnsupportedCallbackException
   {
      for (int i = 0; i < callbacks.length; i++) 
      {
         if (callbacks[i] instanceof TextOutputCallback) 
         {
             TextOutputCallback tc = (TextOutputCallback)callbacks[i];
             switch (tc.getMessageType()) 
             {
             case TextOutputCallback.INFORMATION:
                 System.out.println(tc.getMessage());
                 break;
             case TextOutputCallback.ERROR:
	         System.out.println("ERROR: " + tc.getMessage());
                 break;
             case TextOutputCallback.WARNING:
                 System.out.println("WARNING: " + tc.getMessage());
                 break;
             default:
                 // Only INFORMATION, ERROR and WARNING are printed. Any other type aborts the rest
                 // of the callback array with an IOException.
                 throw new java.io.IOException(
                       "Unsupported message type: " + tc.getMessageType());
             }

         } 
         else if (callbacks[i] instanceof NameCallback) 
	 {
	     // prompt the user for a username
             NameCallback nc = (NameCallback)callbacks[i];

	     // ignore the provided defaultName
             System.err.print(nc.getPrompt());
             System.err.flush();
             // readLine returns null at end of input, so the name set here can be null.
             nc.setName((new BufferedReader
                 (new InputStreamReader(System.in))).readLine());
         } 
         else if (callbacks[i] instanceof PasswordCallback) 
	 {
	     // prompt the user for sensitive information
             PasswordCallback pc = (PasswordCallback)callbacks[i];
             System.err.print(pc.getPrompt());
             System.err.flush();
             pc.setPassword(readPassword(System.in));
         } 
	 else 
	 {
             throw new UnsupportedCallbackException
                (callbacks[i], "Unrecognized Callback");
         }
      }
   }

  // Reads user password from given input stream.
  private char[] readPassword(InputStream in) throws IOException 
  {
     // password default buffer with 128 characters
     char[] pass = new char[128];

     // overall length
     int length = pass.length;

     // number of chars or offset in buffer
     int offset = 0;

     // Each byte read is stored as one char, with no charset decoding.
     int input = in.read();
     while (input != -1) 
     {
       if (input == '\n')
	  break;

       // return a \r if not followed by a \n
       if (input == '\r') 
       {

          // "\r\n" or a "\r" at end of input ends the password. A lone "\r" is kept, and the byte
          // after it is pushed back to be read again as the next input.
          int nextInput = in.read();
          if (nextInput == '\n' || nextInput == -1) 
             break;

          // The stream is wrapped only once, so repeated lone "\r" characters share the same
          // one-byte pushback buffer.
          if (!(in instanceof PushbackInputStream))
	     in = new PushbackInputStream(in);
	  ((PushbackInputStream)in).unread(nextInput);
       }

       // resize array if necessary
       if (--length < 0) 
       {
	 // The buffer grows by 128 chars. For example, at offset 128 the new buffer holds 256 chars,
	 // and length becomes 256 - 128 - 1 = 127, counting the slot filled below.
	 char[] temp = new char[offset + 128];

	 length = temp.length - offset - 1;
	 System.arraycopy(pass, 0, temp, 0, offset);
	 // The old buffer is blanked before it is dropped, so the partial password does not stay in
	 // it.
	 Arrays.fill(pass, ' ');
	 pass = temp;
       }
       pass[offset++] = (char)input;
       input = in.read();
     }

     // read successfully issued but no data was available
     if (offset == 0) 
     {
	// An empty line or immediate end of input gives null, not an empty array.
	return null;
     }

     // buffer returned needs to be allocated with only 
     // the necessary amount trimmed from the read input. In addition, 
     // previous input needs to be blanked out.
     char[] output = new char[offset];
     System.arraycopy(pass, 0, output, 0, offset);
     Arrays.fill(pass, ' ');
     return output;
  }
}
