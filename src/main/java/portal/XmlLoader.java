/*
 * Parses XML from a URL or a file as UTF-8, handing the text to an XmlParser with the caller's
 * listener. It returns the milliseconds spent opening, reading and parsing together. The overloads
 * without a strict flag turn strict mode on only when the log level is exactly 400.
 */
package portal;

import platform.RegisterBank;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class XmlLoader
{
	public static long loadFromUrl(URL resourceUri, ParseListener listener) throws Exception
	{
		return loadFromUrlStrict(resourceUri, listener, Log.getLevel() == 400);
	}
	
	public static long loadFromUrlStrict(URL resourceUri, ParseListener listener, boolean strict) throws Exception
	{
		long startTime = System.currentTimeMillis();
		
		resourceUri.openConnection();
		
		// The timed span starts before the stream is opened, so connection time is part of the
		// returned value.
		InputStream inStream = RegisterBank.os(resourceUri); 
		InputStreamReader inStreamReader = new InputStreamReader(inStream,"UTF-8");
		BufferedReader bufferedReader = new BufferedReader(inStreamReader);
		
		try 
		{
			XmlParser parser = new XmlParser();
			parser.parse(bufferedReader, listener, strict);
		}
		finally
		{
			// A close failure here is not caught, so it propagates and would replace an exception
			// thrown by parse.
			inStreamReader.close();
			bufferedReader.close();
		}
		
		long downloadTimeMs = System.currentTimeMillis() - startTime;
		
    	return (downloadTimeMs);
	}

	public static long loadFromFile(File f, ParseListener pl) throws Exception
	{
		return loadFromFileStrict(f, pl, Log.getLevel() == 400);
	}

	public static long loadFromFileStrict(File f, ParseListener pl, boolean strict) throws Exception
	{
		long startTime = System.currentTimeMillis();
	
		InputStream inStream = new FileInputStream(f);
		InputStreamReader inStreamReader = new InputStreamReader(inStream,"UTF-8");
		BufferedReader bufferedReader = new BufferedReader(inStreamReader);
		
		try
		{
			XmlParser parser = new XmlParser();
			parser.parse(bufferedReader, pl, strict);
		}
		finally
		{
            // Unlike the URL variant, close failures are printed and logged instead of thrown, so
            // only a parse error reaches the caller.
            try
            {
                inStreamReader.close();
                bufferedReader.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                Log.logError(e);
            }
		}
		
		long downloadTimeMs = System.currentTimeMillis() - startTime;
		
    	return (downloadTimeMs);
	}
}
