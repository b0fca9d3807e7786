package javax.microedition.io;

import java.io.IOException;

/**
 * An HTTP request and its response, opened by Connector for "http://" URLs; the response getters
 * connect on first use. setConnectTimeout is this bridge's own.
 */
public interface HttpConnection extends InputConnection, OutputConnection {
	String getURL();

	String getProtocol();

	String getHost();

	String getFile();

	String getRef();

	String getQuery();

	int getPort();

	String getRequestMethod();

	void setRequestMethod(String method) throws IOException;

	String getRequestProperty(String key);

	void setRequestProperty(String key, String value) throws IOException;

	void setConnectTimeout(int timeout);

	int getResponseCode() throws IOException;

	String getResponseMessage() throws IOException;

	String getType();

	String getEncoding();

	long getLength();

	long getExpiration() throws IOException;

	long getDate() throws IOException;

	long getLastModified() throws IOException;

	String getHeaderField(String name) throws IOException;

	String getHeaderField(int index) throws IOException;

	String getHeaderFieldKey(int index) throws IOException;

	int getHeaderFieldInt(String name, int def) throws IOException;

	long getHeaderFieldDate(String name, long def) throws IOException;
}
