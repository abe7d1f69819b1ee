/*
 * Talks to an FTP server over one control socket and opens active-mode data connections by
 * listening on a local port and announcing it with PORT. connect must succeed first: it reads the
 * greeting and logs in with USER and PASS. Each command writes one line, and reply stores the last
 * reply line in response and every line in responses, which the public sendCommand overloads
 * return. Listings received over a data connection are kept in data. File transfers set up a
 * listener, switch to binary with TYPE i, send the command, accept the server's connection and
 * copy bytes. close sends QUIT and then releases the sockets.
 */
package com.gallerel.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

public class FTPClient{

	protected final static int DEFAULT_DATA_PORT = 20;
	protected final static int DEFAULT_CONTROL_PORT = 21;

	//FTP Commands
	
	public final static String CWD = "CWD"; 	//change working directory
	public final static String LIST = "LIST";	//returns detailed file listings
	public final static String NLST = "NLST";	//returns simple file listings
	public final static String MKD = "MKD";		//create a directory
	public final static String PWD = "PWD";		//print working directory
	public final static String QUIT = "QUIT";	//disconnect
	public final static String RETR = "RETR";	//download a file
	public final static String STOR = "STOR";	//upload a file
	public final static String DELETE = "DELE";	//delete a file
	/**
	 * Not sent to the server: sendCommand maps it to processRMKD, which issues CWD and MKD
	 * commands.
	 */
	public final static String RMKD = "RMKD";	//creates the directory structure if it does not exist
	
	protected BufferedReader serverInputStream = null;
	protected int port = DEFAULT_CONTROL_PORT;
	protected BufferedWriter serverOutputStream = null;
	protected Socket server = null;
	protected String host = null;
	protected String user = null;
	protected String pass = null;
	protected String localWorkingDir = null;
	/**
	 * Last line read by reply; connect and close test its first digit.
	 */
	protected String response = new String();
	/**
	 * Every line of the most recent reply. The public sendCommand overloads reset it to null
	 * before sending.
	 */
	protected  String[] responses = null;
	/**
	 * Text lines received over the data connection by sendDataCommand, such as an NLST listing.
	 */
	protected String[] data = null;
	protected boolean connected = false;
	
	/**
	 * The arguments are copied with new String, so host, user and password must be non-null or a
	 * NullPointerException is thrown.
	 */
	public FTPClient( String host, String user, String password){
		this.host = new String(host);
		this.user = new String(user);
		this.pass = new String(password);
		localWorkingDir = ".";
		connected = false;
	}
	
	public FTPClient( String host, int port, String user, String password){
		this.host = new String(host);
		this.port = port;
		this.user = new String(user);
		this.pass = new String(password);
		localWorkingDir = ".";
		connected = false;
	}
	
	public void connect()throws IOException, UnknownHostException{
		if(!connected){
			connected = false;
			server = new Socket( host, port );
			serverInputStream = new BufferedReader(new InputStreamReader(server.getInputStream()));
			serverOutputStream = new BufferedWriter(new OutputStreamWriter(server.getOutputStream()));
			// connected must be true before reply is called, because reply refuses to read
			// otherwise.
			connected = true;
			reply();
			if(response.charAt(0)!='2'){
				connected = false;
				throw new IOException("Error establishing connection with host " + host);
			} 
			if(user != null){
				send("USER " + user );
				// A 4xx or 5xx reply rejects the user, and a 3xx reply asks for the password. Any
				// other reply, such as 230, completes the login without PASS.
				if(response.charAt(0) == '4' || response.charAt(0) == '5' ){  //500
					connected = false;
					throw new IOException(responses[0]);
				}else if(response.charAt(0) == '3'){ //331
					if(pass == null){
						connected = false;
						throw new IOException(responses[0]);
					}
					send("PASS " + pass );
					if(response.charAt(0)!='2'){
						connected = false;
						throw new IOException(responses[0]);
					}
				}
				connected = true;
			}
		}
	}

	/**
	 * The QUIT reply is checked, but the finally block closes each stream and the socket
	 * regardless, ignoring their errors, and resets the state so connect can run again.
	 */
	public void close() throws IOException{
		try{
			if(connected){
				send(QUIT);
				if(response.charAt(0)!='2'){ 
					throw new IOException(responses[0]);
				}   
			}
		}
		finally{
			try{ if(serverInputStream != null) serverInputStream.close(); }catch( Exception ioe ){}
			try{ if(serverOutputStream != null) serverOutputStream.close(); }catch( Exception ioe ){}
			try{ if(server != null ) server.close(); }catch( Exception ioe ){}
			connected = false;
			serverInputStream = null;
			serverOutputStream  = null;
			server = null;
		}
	}

	protected void reply() throws IOException{
		if(!connected){
			throw new IOException("Not connected");
		}

		response = serverInputStream.readLine();

		// A hyphen after the three-digit code, as in "220-Welcome", opens a multi-line reply.
		// Lines are then read until one starts with the code plus a space, e.g. "220 ".
		if(response.charAt(3) == '-'){
			Vector replies = new Vector();
			// The full three-digit code followed by a space marks the last line of a multi-line
			// reply.
			String tag = response.substring( 0, 3 ) + " ";
			replies.addElement(response);
			while(true){
				response = serverInputStream.readLine();
				if(response.startsWith(tag)){
					break;
				}
				replies.addElement(response);
			}
			// The closing line is stored as the last element and also stays in response.
			replies.addElement(response);
			responses = new String[replies.size()];
			for(int i = 0; i < responses.length; i++){
				responses[i] = (String)replies.elementAt(i);
			}
		}else{
			responses = new String[1];
			responses[0] = response;
		}
	}

	protected void send(String command) throws IOException{
		if(!connected){
			throw new IOException("Not connected");
		}
		serverOutputStream.write(command);
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();
		// A 425 reply (cannot open data connection) makes send retry the same command through
		// sendDataCommand, which first sets up a PORT listener.
		if( responses[0].startsWith("425") ){
			sendDataCommand( command );
		}
	}
	
	/**
	 * Only sets the directory prefix that getFile uses for local paths; nothing is checked on
	 * disk, but a connection is still required.
	 */
	public void changeLocalDirectory(String dirName) throws IOException{
		if(!connected){
			throw new IOException("Not Connected!");
		}
		localWorkingDir = dirName;
	}
	
	/**
	 * Runs a listing-style command over a new data connection and stores each received text line
	 * in data.
	 */
	protected void sendDataCommand(String command) throws IOException{
		if(!connected){
			throw new IOException("Not connected");
		}
		int localPort;
		java.net.InetAddress myAddress;
		
		Vector dataVector = new Vector();
		String s;

		// Port 0 lets the operating system choose a free local port.
		ServerSocket serverSocket = new ServerSocket(0);
		localPort = serverSocket.getLocalPort();
		serverSocket.getInetAddress();
		myAddress = InetAddress.getLocalHost();
		byte[] addrbytes  = myAddress.getAddress();
		short[] addrshorts = new short[4];
		// Java bytes are signed, so each address byte is widened and shifted into 0..255; for
		// example, -64 becomes 192. Exactly four bytes are read from the local address.
		for(int i = 0; i <= 3; i++){
		   addrshorts[i] = (short) addrbytes[i];
		   if( addrshorts[i] < 0 )
		       addrshorts[i] += 256;
		}
		// PORT takes h1,h2,h3,h4,p1,p2 with port = p1*256+p2. For example, port 50000 is sent as
		// 195,80.
		send( "port " + addrshorts[0] + "," + addrshorts[1] + "," + 
		      addrshorts[2] + "," + addrshorts[3] + "," +
		      ((localPort & 0xff00) >> 8)   + "," +
		      (localPort & 0xff));
		if(responses[0].charAt(0) != '2'){
			throw new IOException("Error creating data connection with host " + host);
		}

		// The command is written directly rather than through send, so a 425 reply here is not
		// retried. It must be answered with a 1xx reply before accept is called.
		serverOutputStream.write(command);
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();

		if( responses[0].charAt( 0 ) != '1' )
		{
			throw new IOException(responses[0]);
		}

		// accept blocks until the server connects; reading then continues until the server closes
		// the data connection.
		Socket socket  = serverSocket.accept();
		BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		while((s = br.readLine()) != null){
			dataVector.addElement( s );
		}
		data = new String[ dataVector.size() ];
		for(int i = 0; i < data.length; i++){
			data[i] = (String) dataVector.elementAt( i );
		}
		br.close();
		socket.close();
		serverSocket.close();
		// Reads the reply that follows the transfer, so the next command does not take it as its
		// own; responses then holds this final reply.
		reply();
	}

	/**
	 * Does the same PORT setup as sendDataCommand but returns the listening socket, so the caller
	 * sends the transfer command, accepts and closes it.
	 */
	protected ServerSocket startDataConnection() throws IOException{
		if(!connected){
			throw new IOException("Not connected");
		}
		int localPort;
		java.net.InetAddress myAddress;

		ServerSocket serverSocket = new ServerSocket(0);
		localPort = serverSocket.getLocalPort();
		serverSocket.getInetAddress();
		myAddress = InetAddress.getLocalHost();
		byte[] addrbytes  = myAddress.getAddress();
		short[] addrshorts = new short[4];
		for(int i = 0; i <= 3; i++){
			addrshorts[i] = (short) addrbytes[i];
			if(addrshorts[i]<0){
				addrshorts[i] += 256;
			}
		}
		send("port " +	addrshorts[0] + "," + addrshorts[1] + "," + 
		    addrshorts[2] + "," + addrshorts[3] + "," +
		    ((localPort & 0xff00) >> 8) + "," + (localPort & 0xff));
		if(responses[0].charAt(0) != '2'){
			throw new IOException("Error creating data connection with host " + host);
		}
		return serverSocket;
	}
	
	protected void getFile(String command, String remoteFileName, String localFileName) throws IOException{
		if(!connected){
			throw new IOException("Not connected");
		}
		Socket socket;
		InputStream in;
		BufferedInputStream bin;
		RandomAccessFile rfile;
		byte[] bbuf;
		int	amount;

		ServerSocket serverSocket = startDataConnection();
		// TYPE i selects binary (image) mode, so file bytes pass unchanged.
		serverOutputStream.write("TYPE i");
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();
		if(responses[0].charAt(0) != '2'){
			throw new IOException(responses[0]);
		}
		serverOutputStream.write(command+' '+remoteFileName);
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();
		if(responses[0].charAt(0) != '1'){
			throw new IOException(responses[0]);
		}
		socket  = serverSocket.accept();
		// Only RETR moves data; any other command has its connection accepted and closed without
		// reading.
		if(command.startsWith("RETR")){
			in = socket.getInputStream();
			bin  = new BufferedInputStream(in);
			String localFile = localWorkingDir+File.separator+localFileName;
			// Opened with "rw" and truncated, so no old bytes of an existing file remain.
			rfile = new RandomAccessFile(localFile, "rw");
			rfile.setLength(0);
			bbuf = new byte[1024];
			amount = bin.read(bbuf);
			while( amount != -1 )
			{
				rfile.write( bbuf, 0, amount );
				amount = bin.read( bbuf );
			}
			rfile.close();
			in.close();
			reply();
		}
		socket.close();
		serverSocket.close();
	}

	/**
	 * Uploads under file.getName() alone, so the remote name is relative to the server's current
	 * directory.
	 */
	protected void sendFile(String command, File file) throws IOException{
		if(!connected){
			throw new IOException("Not connected");
		}
		
		Socket            socket;
		OutputStream      out;
		BufferedOutputStream  bout;
		RandomAccessFile  rfile;
		byte[]            bbuf;
		int               amount;

		responses = null;
		data = null;
		ServerSocket serverSocket = startDataConnection();
		serverOutputStream.write("TYPE i");
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();
		if(responses[0].charAt(0) != '2'){
			throw new IOException(responses[0]);
		}
		serverOutputStream.write(command+' '+file.getName());
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();
		if(responses[0].charAt(0) != '1'){
			throw new IOException( responses[0] );
		}
		socket = serverSocket.accept();
		if(command.startsWith("STOR")){
			out = socket.getOutputStream();
			bout = new BufferedOutputStream( out );
			rfile = new RandomAccessFile( file, "r" );
			bbuf = new byte[1024];
			amount = rfile.read(bbuf);
			while(amount != -1){
				bout.write(bbuf, 0, amount);
				amount = rfile.read(bbuf);
			}
			bout.flush();
			// Closing the data stream marks the end of the file for the server, which then sends
			// the completion reply read next.
			out.close();
			rfile.close();
			reply();
		}
		socket.close();
		serverSocket.close();
	}

	/**
	 * Copies the given stream to the remote filename in 8 KB chunks and returns the completion
	 * reply. The stream is read to its end but not closed here.
	 */
	public String[] sendFile(String command, String filename, InputStream in)throws IOException, IllegalArgumentException{
		if(!connected){
			throw new IOException("Not connected");
		}
		
		Socket socket;
		OutputStream out;
		BufferedOutputStream bout;
		byte[] bbuf;
		int bytesRead = -1;

		responses = null;
		data = null;
		ServerSocket serverSocket = startDataConnection();
		serverOutputStream.write("TYPE i");
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();
		if(responses[0].charAt(0) != '2'){
			throw new IOException(responses[0]);
		}

		serverOutputStream.write(command+' '+filename);
		serverOutputStream.newLine();
		serverOutputStream.flush();
		reply();
		if(responses[0].charAt(0) != '1'){
			throw new IOException(responses[0]);
		}
		socket = serverSocket.accept();
		if(command.startsWith("STOR")){
			out = socket.getOutputStream();
			bout = new BufferedOutputStream( out );
			bbuf = new byte[8192];
			bytesRead = in.read(bbuf);
			while(bytesRead != -1){
				bout.write(bbuf, 0, bytesRead);
		        bytesRead = in.read(bbuf);
			}
			bout.flush();
			out.close();
			reply();
			socket.close();
			serverSocket.close();
			return responses;
		}
		// A command other than STOR is rejected only after PORT, TYPE and the command itself have
		// been exchanged with the server.
		throw new IllegalArgumentException("Unrecognized command: " + command);
	}
 
	public String[] sendCommand(String command) throws IOException, IllegalArgumentException{
		if(!connected){
			throw new IOException("Not connected");
		}
		responses = null;
		data = null;
		// The match is by prefix, so "LIST /dir" also goes over a data connection; the listing is
		// left in data and the final reply in responses.
		if(command.startsWith(LIST) || command.startsWith(NLST)){
			sendDataCommand( command );
			return responses;
		}
		else if(command.startsWith(RETR) || command.startsWith(CWD)){
			throw new IllegalArgumentException("Missing argument: " + command + " requires a File object as a secong argument");
		}
		else{
			send(command);
			return responses;
		}
	}
	
	public String[] sendCommand(String command, Object arg) throws IOException, IllegalArgumentException{
		if(!connected){
			throw new IOException("Not connected");
		}
		responses = null;
		data = null;
		// Each branch needs both a matching command prefix and the right argument type; a mismatch
		// falls through to the exception.
		if(command.startsWith(STOR) && (arg instanceof File)){
			sendFile(command, (File)arg);
			return responses;		
		}
		else if(command.startsWith(CWD) && (arg instanceof String)){
			send(command+' '+ (String)arg);
			return responses;
		}
		else if(command.startsWith(MKD) && (arg instanceof String)){
			send(command+' '+ (String)arg);
			return responses;
		}
		else if(command.startsWith(DELETE) && (arg instanceof String)){
			send(command+' '+ (String)arg);
			return responses;
		}	
		else if(command.startsWith(RMKD) && (arg instanceof String)){
			// After processRMKD, responses holds the reply of the last CWD or MKD it issued.
			processRMKD((String)arg);
			return responses;
		}	
		throw new IllegalArgumentException("Unrecognized command: " + command);
	}
	
	/**
	 * @param command 
	 * @param arg1 remote file name
	 * @param arg2 local file name for RETR, input stream for STOR
	 * @return the server responses
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public String[] sendCommand(String command, Object arg1, Object arg2) throws IOException, IllegalArgumentException{
		if(!connected){
			throw new IOException("Not connected");
		}
		responses = null;
		data = null;
		// RETR needs the remote and local names as Strings; the local file is created under
		// localWorkingDir.
		if(command.startsWith(RETR) && (arg1 instanceof String) && (arg2 instanceof String)){
			getFile(command, (String)arg1, (String)arg2);
			return responses;		
		}		
		else if(command.startsWith(STOR) && (arg1 instanceof String) && (arg2 instanceof InputStream)){
			sendFile(command, (String)arg1, (InputStream)arg2);
			return responses;		
		}
		throw new IllegalArgumentException("Unrecognized command: " + command);
	}

	//creates the directory structure if it does not exist
	//and leaves the last directory as the working directory
	protected void processRMKD(String relativePath)throws IOException{
		// Example: for "a/b/c" where /a/b exists, CWD /a and CWD b succeed and CWD c fails, so MKD
		// c and CWD c follow. A path with no segment makes nextElement throw
		// NoSuchElementException.
		StringTokenizer st = new StringTokenizer(relativePath, "/");  
		String dir = (String)st.nextElement(); 
		String[] responses = sendCommand(CWD, "/" + dir);
		while(responses[0].startsWith("2")){
			if(st.hasMoreElements()){
				dir = (String)st.nextElement();
			}else{
				break;
			}
			responses = sendCommand(CWD, dir);
		}
		if(responses[0].startsWith("2")){
			//do nothing. directory exists
		}else{
			// From the first missing segment on, each remaining segment is created and entered,
			// and the replies are not checked.
			responses = sendCommand(MKD, dir);
			responses = sendCommand(CWD, dir);
			while(st.hasMoreElements()){
				dir = (String)st.nextElement();
				responses = sendCommand(MKD, dir);
				responses = sendCommand(CWD, dir);
			}
		}
	}	
	
	
	/**
	 * Returns the field's own array, which the next command replaces.
	 */
	public String[] getData(){
		return data;
	}
	
	public String[] getResponses(){
		return responses;
	}
	
	public String getHost(){
		return host;
	}
	
	public boolean isConnected(){
		return connected;
	}
	
	/**
	 * Run by the garbage collector; closes a still-open connection and ignores any error.
	 */
	protected void finalize(){
		if(connected){
			try{ 
				close(); 
			}catch( IOException ioe ){}
		}
	}

	/**
	 * Connects, changes to the remote directory in args[0], and prints the NLST listing with a
	 * "-->" prefix. If CWD fails, it prints the CWD reply lines instead.
	 */
	public static void main(String[] args){
		FTPClient client = new FTPClient("ftp-host.example", "ftpuser", "<password>");
		String[] responses = null;
		String[] data = null;
		try{
			client.connect();
			responses = client.sendCommand("CWD", args[0]);
			if(responses[0].charAt(0) != '2'){
				for(int i = 0; i < responses.length; i++){
					System.out.println(responses[i]);
				}
			}else{
				responses = client.sendCommand(NLST);
				// At this point responses holds the reply read after the listing transfer, not the
				// first reply to NLST.
				if(responses[0].charAt(0) == '2'){
					data = client.getData();
					if(data != null){
						for(int i = 0; i < data.length; i++){
							System.out.println( "-->" + data[i] );
						}
					}
				}
			}
			client.close();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
