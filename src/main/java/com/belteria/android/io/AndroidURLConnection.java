/*
 * Adapts a java.net HttpURLConnection to the javax.microedition.io HttpConnection interfaces, so
 * code written against that API runs over the standard URL stack. The constructors open or wrap a
 * connection and enable output on it. The header and metadata getters share a lazy start: while
 * the connected flag is false they call connect() and then set the flag, so the first such query
 * sends the request. Opening either stream also sets the flag, after which setRequestProperty
 * refuses changes. close disconnects and clears the reference, after which the checked methods
 * throw IOException or return null.
 */
package com.belteria.android.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.microedition.io.Connection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;

public class AndroidURLConnection implements HttpConnection, OutputConnection, InputConnection, Connection {
    
    /**
     * The wrapped connection, set by every constructor and cleared by close; the getters test it
     * for null before using it.
     */
    protected HttpURLConnection connection;
    /**
     * Becomes true when a getter calls connect() or a stream is opened, and is never reset, not
     * even by close.
     */
    protected boolean connected = false;
    
    /**
     * A string that is not a valid URL fails here with MalformedURLException; otherwise this
     * delegates to the URL constructor, so the same timeouts and output setting apply.
     */
    public AndroidURLConnection (String url) throws MalformedURLException, IOException {
        this (new URL (url));
    }
    
    /**
     * The given connection keeps its own timeouts; setDoOutput must run before that connection has
     * connected, or HttpURLConnection throws IllegalStateException.
     */
    public AndroidURLConnection (HttpURLConnection connection) {
        this.connection = connection;
        this.connection.setDoOutput(true);
    }
    
    public AndroidURLConnection (URL url) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(20000); // Set the connection timeout value to 20 seconds.
        // The read timeout is in milliseconds as well, so 40000 means 40 seconds of waiting for
        // response data.
        connection.setReadTimeout(40000);
        // Output is enabled up front so openOutputStream works without a prior
        // setRequestMethod("POST").
        connection.setDoOutput(true);
    }

    @Override
    public void close() throws IOException {
        // The null check lets close be called more than once without failing.
        if (connection != null){
            if (connection instanceof HttpURLConnection)
                connection.disconnect();                    
            connection = null;
        }
    }

    @Override
    public long getDate() throws IOException {
        if (connection == null)
            throw new IOException ();
        
        // This connect-then-flag block is repeated in each header getter, so whichever runs first
        // starts the request and later calls skip the connect.
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection.getDate();
    }

    @Override
    public String getEncoding() {
        try {
            // The lookup goes through getHeaderField, so it can start the request; any
            // IOException, including one from a closed wrapper, becomes null.
            return getHeaderField ("content-encoding");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public long getExpiration() throws IOException {
        if (connection == null)
            throw new IOException ();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }

        return connection.getExpiration();
    }

    @Override
    public String getFile() {
        return connection == null ? null : connection.getURL().getFile();
    }

    @Override
    public String getHeaderField(int index) throws IOException {
        if (connection == null)
            throw new IOException();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection.getHeaderField(index);
    }

    @Override
    public String getHeaderField(String name) throws IOException {
        if (connection == null)
            throw new IOException();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection.getHeaderField(name);
    }

    @Override
    public long getHeaderFieldDate(String name, long def) throws IOException {
        if (connection == null)
            throw new IOException();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection.getHeaderFieldDate(name, def);
    }

    @Override
    public int getHeaderFieldInt(String name, int def) throws IOException {
        if (connection == null)
            throw new IOException ();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection.getHeaderFieldInt(name, def);
    }

    @Override
    public String getHeaderFieldKey(int index) throws IOException {
        if (connection == null)
            throw new IOException ();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection.getHeaderFieldKey(index);
    }
    
    @Override
    public String getHost() {
        return connection == null ? null : connection.getURL().getHost();
    }

    @Override
    public long getLastModified() throws IOException {
        if (connection == null)
            throw new IOException ();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection.getLastModified(); 
    }

    @Override
    public long getLength() {
        try {
            // A missing or unparsable content-length gives -1 from getHeaderFieldInt, and the int
            // is widened to long; only an IOException, such as one from a closed wrapper, yields
            // the constant 0x0000FFFF.
            return getHeaderFieldInt ("content-length", -1);
        } catch (IOException e) {
            return 0x0000FFFF;
        }
    }

    @Override
    public int getPort() {
        if (connection == null)
            return -1;
        
        int port = connection.getURL().getPort();
        
        // When the URL has no explicit port, the protocol's default port is reported.
        if (port == -1)
            return connection.getURL().getDefaultPort();
        
        return port;
    }

    @Override
    public String getProtocol() {
        return connection.getURL().getProtocol();
    }

    @Override
    public String getQuery() {
        return connection == null ? null : connection.getURL().getQuery();
    }

    @Override
    public String getRef() {
        return connection == null ? null : connection.getURL().getRef();
    }

    @Override
    public String getRequestMethod() {
        if (connection != null){
            boolean isHttp = connection instanceof HttpURLConnection;
            
            if (connection instanceof HttpURLConnection){
                return connection.getRequestMethod();
            }
        }
        
        return null;
    }

    @Override
    public String getRequestProperty(String key) {
        return connection == null ? null : connection.getRequestProperty(key);
    }
    
    @Override
    public int getResponseCode() throws IOException {
        if (connection == null)
            throw new IOException();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        // Reading the code also starts the request if no earlier call did; the -1 branch applies
        // only when the connection is not an HttpURLConnection.
        return connection instanceof HttpURLConnection ? connection.getResponseCode() : -1;
    }

    @Override
    public String getResponseMessage() throws IOException {
        if (connection == null)
            throw new IOException();
        
        if (!connected){
            connection.connect();
            
            connected = true;
        }
        
        return connection instanceof HttpURLConnection ? connection.getResponseMessage() : null;
    }

    @Override
    public String getType() {
        try {
            return getHeaderField ("content-type");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getURL() {
        return connection == null ? null : connection.getURL().toString();
    }
    
    @Override
    public DataInputStream openDataInputStream() throws IOException {
        // Each call wraps a fresh result of openInputStream, so the flag and null check there also
        // apply here.
        return new DataInputStream(openInputStream());
    }

    @Override
    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    @Override
    public InputStream openInputStream() throws IOException {
        if (connection == null)
            throw new IOException();
        
        // The flag is set before getInputStream, which itself connects and sends the request, so a
        // later setRequestProperty fails fast with IOException.
        connected = true;
        
        return connection.getInputStream();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        if (connection == null)
            throw new IOException();
        
        // Once the output stream is open, the header getters no longer call connect(); the request
        // is completed by HttpURLConnection when the response is first read.
        connected = true;
        
        return connection.getOutputStream();
    }


    @Override
    public void setConnectTimeout(int timeoutInSeconds) {
        // HttpURLConnection reads this value as milliseconds, so a value given in seconds is
        // converted first; a null connection throws NullPointerException here.
        connection.setConnectTimeout (timeoutInSeconds * 1000); 
    }

    @Override
    public void setRequestMethod(String method) throws IOException {
        if (connection == null)
            throw new IOException();
        
        // The match is exact and case-sensitive, so "post" does not enable output here, though the
        // constructors have already enabled it.
        if (method.equals ("POST")) connection.setDoOutput (true);
        
        if (connection instanceof HttpURLConnection)
            connection.setRequestMethod (method);
    }

    @Override
    public void setRequestProperty(String key, String value)
            throws IOException {
        // After connecting, the headers are already fixed, and HttpURLConnection would throw
        // IllegalStateException; checking the flag first turns that into the IOException that this
        // interface declares.
        if (connection == null || connected)
            throw new IOException();
        
        connection.setRequestProperty (key, value);
    }
}
