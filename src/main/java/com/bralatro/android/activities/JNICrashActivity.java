/*
 * Writes a report after a native crash and then makes the process fail. It reads the error, logcat
 * text, session id and fingerprint from the launching intent. writeCrashLog turns them into a
 * plain-text report with Device, Session, Logcat, Stack and Cause sections. getNewReportFilename
 * picks an unused numbered file in the app's private storage. Any failure while writing is only
 * logged, so the rethrow of the error still happens.
 */
package com.bralatro.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bralatro.android.jnicrashhandler.JNICrashError;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

public class JNICrashActivity extends Activity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		JNICrashError err = (JNICrashError)getIntent().getSerializableExtra("error");
    	String logcat = (String)getIntent().getSerializableExtra("logcat");
    	String sessionId = (String)getIntent().getSerializableExtra("sessionId");
    	String fingerprint = (String)getIntent().getSerializableExtra("fingerprint");
    	try
    	{
    		writeCrashLog(err,logcat,sessionId,fingerprint);
    	}
    	catch(Throwable ex)
    	{
    		// catch any exception here, we want to throw the jni crashed exception in principle
    		// if we accidentally catch it its bad.
    		Log.i("crash report","Could not write native crash report: " + ex.getMessage());
    	}
    	// The error is rethrown on purpose, so the native crash still ends the process after the
    	// report is saved.
    	throw err;
	}
	
	private void writeCrashLog(JNICrashError error,String logcat,String session,String fingerprint)
			throws Exception
	{
		StringBuffer stringReport = new StringBuffer();
		// One StringWriter/PrintWriter pair renders every stack trace to text, and each trace is
		// copied into stringReport.
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		
		stringReport.append("Device : \n======= \n");
		stringReport.append("\nFingerPrint : ");
	    stringReport.append(fingerprint);
	    stringReport.append("\n");
	    stringReport.append("\nSession : \n======= \n");
	    stringReport.append("Sessionid:" + session +"\n");
	    stringReport.append("Date:" + new Date()+"\n");
	    
	    stringReport.append("\nLogcat : \n======= \n");
	
	    stringReport.append(logcat + "\n");
	    
		stringReport.append("\nStack : \n======= \n");
        error.printStackTrace(printWriter);
        stringReport.append(result.toString());

        Throwable cause = error.getCause();
        if (cause!=null)
        {
	        stringReport.append("\nCause : \n======= \n");
	        // The shared buffer is cleared before each cause is printed, so each cause's trace is
	        // appended on its own and not together with the earlier text.
	        while (cause != null) {
	            ((StringWriter) result).getBuffer().setLength(0);
	            cause.printStackTrace(printWriter);
	            stringReport.append(result.toString());
	            cause = cause.getCause();
	        }
        }
        printWriter.close();
        
        String fname = getNewReportFilename();
        // MODE_PRIVATE keeps the report in this app's own storage.
        OutputStream trace = this.openFileOutput(fname,
          MODE_PRIVATE);
      
        
        try
        {
        trace.write(stringReport.toString().getBytes("utf-8"));
        trace.flush();
        }
        finally
        {
        trace.close();
        }
	}

	/**
	 * Tries to open crashreport_0.txt, crashreport_1.txt and so on, and returns the first name
	 * that fails with FileNotFoundException. If files 0 and 1 exist, the result is
	 * crashreport_2.txt. Any other open failure moves on to the next index.
	 */
	private String getNewReportFilename() 
	{
		int fileindex =0;

		while(true)
		{
			FileInputStream fis = null;
			try
			{
				fis = this.openFileInput(String.format("crashreport_%d.txt",fileindex));
			}
			catch (FileNotFoundException fne)
			{
				return String.format("crashreport_%d.txt",fileindex);
			}
			catch (Exception ex)
			{
				// any other failure moves on to the next index
			}
			finally
			{
				try
				{

					// The stream is opened only to test whether the file exists, so it is closed
					// right away.
					if (fis!=null)
						fis.close();
				}
				catch (Exception e)
				{
				}
			}
			
			fileindex++;
		}
	}

}
