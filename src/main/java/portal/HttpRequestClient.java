/*
 * Sends one HTTP request at a time over HttpURLConnection and keeps the connection and its streams
 * in fields for later reading and closing. sendRequest sets the method and flags, applies the
 * caller's headers, lets a subclass adjust the connection and writes an optional UTF-8 body. It
 * then throws UnavailableException on a 503; otherwise it takes the response stream, scans the
 * headers for Date and returns the status code. getReader and closeConnections act on the
 * connection the latest sendRequest left, so they need sendRequest to have run first.
 */
package portal;

import platform.RegisterBank;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestClient 
{
    private HttpURLConnection httpURLConnection;
    /**
     * Holds the Date response header of the latest request; it stays empty when no Date header
     * appears in the first ten header positions.
     */
    private String serverResponseTimeStamp = "";
    /**
     * Assigned in sendRequest after the status check and closed by closeConnections.
     */
    private InputStream inputStream;
	/**
	 * Set only when a body is written; it is closed in writeRequestBody and again in
	 * closeConnections.
	 */
	private OutputStream outputStream;
	
	public int sendRequest(URL url, HttpHeaders httpHeaders, String requestMethod, boolean doOutput, boolean doInput, boolean followRedirect, String data) 
			throws Exception  
	{
		httpURLConnection = (HttpURLConnection)url.openConnection();
    	httpURLConnection.setRequestMethod(requestMethod);
    	httpURLConnection.setDoOutput(doOutput);
      httpURLConnection.setDoInput(doInput);
      httpURLConnection.setInstanceFollowRedirects(followRedirect);
    	// Headers are applied before configureConnection, so an override can read or replace them.
    	applyRequestHeaders(httpHeaders);
    	configureConnection(httpURLConnection);
    	if (data != null)
    	{
    		writeRequestBody(data);
    	}
    	// The body is written first, so the request is complete before the response stream is
    	// taken. A server answering 503 is unavailable, not a lost connection.
    	if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_UNAVAILABLE)
    		throw new UnavailableException("Service unavailable: " + url);
    	inputStream = RegisterBank.gis(httpURLConnection);
    	logResponseHeaders();
    	return readResponseCode();
	}

	/**
	 * Empty hook for subclasses. It runs before the body is written because HttpURLConnection
	 * rejects request properties once it is connected.
	 */
	protected void configureConnection(HttpURLConnection httpURLConnection) throws Exception 
	{
	}

	private int readResponseCode() throws IOException 
	{
		// HttpURLConnection keeps the status read by the earlier 503 check, so this call returns
		// the same code without a second request.
		int responseCode = httpURLConnection.getResponseCode();
  		Log.log(new StringBuffer().append("HTTP Response Code = ")
  				.append(responseCode).toString(),300);
  	    return responseCode;
	}

	private void logResponseHeaders() 
	{
		Log.log("Response Headers: ", 300);
      	// Only header positions 0 to 9 are checked, and the loop ends at the first position where
      	// both key and value are null.
      	for (int i=0; i<10; i++) 
      	{
    		String headerName = httpURLConnection.getHeaderFieldKey(i);
    		String headerValue = httpURLConnection.getHeaderField(i);
    		// The header name is matched ignoring case, and a later Date entry would overwrite an
    		// earlier one.
    		if (headerName!=null && headerName.equalsIgnoreCase("Date")) {
    			serverResponseTimeStamp = headerValue;
    			Log.log(new StringBuffer().append("serverResponseTimeStamp = ")
    					.append(serverResponseTimeStamp).toString(),300);
    		}	
    		if (headerName == null && headerValue == null) 
    		{
    			break;
    		}
    	}
	}	

	private void applyRequestHeaders(HttpHeaders httpHeaders) 
	{
	  	Log.log("Request Headers: ", 300);
	  	// Headers are set in list order; setRequestProperty replaces earlier values, so a repeated
	  	// name keeps only its last value.
	  	for (int i=0; i<httpHeaders.size(); i++) 
	  	{
			String headerName = httpHeaders.getName(i);
			String headerValue = httpHeaders.getValue(i);
			Log.log(new StringBuffer().append(headerName)
					.append(" = ").append(headerValue).toString(),300);
			httpURLConnection.setRequestProperty(headerName, headerValue);
		}
	}

	public int sendPostToUrlString(String url, HttpHeaders httpHeaders, String data) throws Exception {
		return sendPost(new URL(url), httpHeaders, data);
	}
	
	public int sendPost(URL url, HttpHeaders httpHeaders, String data) throws Exception 
	{
    	Log.log(new StringBuffer().append("POST url = ")
    			.append(url).toString(),400);                       
		// A POST both sends and reads a body and follows redirects.
		return sendRequest(url, httpHeaders, "POST", true,true,true, data);
	}	

	public BufferedReader getReader() throws IOException
	{
		 // Takes a new stream through RegisterBank.gis instead of reusing inputStream and decodes
		 // it as UTF-8. It needs a prior sendRequest, since httpURLConnection is null before one.
		 InputStreamReader inputStreamReader = 
         	    new InputStreamReader(RegisterBank.gis(httpURLConnection),"UTF-8");
	   return new BufferedReader(inputStreamReader);
	}
	
	private void writeRequestBody(String data) throws Exception 
	{
		Log.log(new StringBuffer().append("Request XML: ")
				.append(data).toString(), 300);                 
		outputStream = RegisterBank.gos(httpURLConnection);
		OutputStreamWriter outputStreamWriter = 
        	new OutputStreamWriter(outputStream,"UTF-8");
		// The writer is flushed and closed before the stream, so the encoded text reaches the
		// connection before the response is requested.
		outputStreamWriter.write(data);
		outputStreamWriter.flush();
		outputStreamWriter.close();
		outputStream.close(); 
	}
	
	public void closeConnections()
	{
		   Log.log("Network.close() start",300);              
		   // Each close sits in its own try, so a failure in one still lets the others run; errors
		   // are logged and never thrown.
		   try {
			   Log.log("httpURLConnection.disconnect() start",300);              
		 	   if (httpURLConnection!=null) 
		 	   {
		 		   httpURLConnection.disconnect();
		 	   }
		 	   Log.log("httpURLConnection.disconnect() end",300);              
		   } catch (Exception e) {
				Log.logError(e);
			}
		   try {
			   Log.log("inputStream.close() start",300);              
		 	   if (inputStream!=null) 
		 	   {
		 		   inputStream.close();
		 	   }
		 	  Log.log("inputStream.close() end",300);              
		   } catch (Exception e) {
			   Log.logError(e);
			}
		   try {
			   Log.log("outputStream.close() start",300);              
		 	   if (outputStream!=null) 
		 	   {
		 		   outputStream.close();
		 	   }
		 	  Log.log("outputStream.close() end",300);              
		   } catch (Exception e) {
			   Log.logError(e);
			}
		   Log.log("Network.close() end",300);              
		   
	}
}
