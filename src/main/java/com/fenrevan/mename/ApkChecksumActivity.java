/*
 * Checks the stored CRCs of selected entries in the installed package against expected values held
 * as encrypted strings, and reports each mismatch to a server. Each of the four public walk
 * methods opens the package, filters file entries by four encrypted name patterns, and passes each
 * matching entry's CRC and a name derived from it to matchesCrc. A false result calls
 * reportTampering, which records a decrypted marker in TelnenorSecurity.mFindHackingTypes and
 * posts the app GUID, version and device identifier to TelnenorSecurity's base URL.
 * TelnenorSecurity.mAppContext must be set before any walk runs.
 */
package com.fenrevan.mename;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecrypter;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChecksumActivity extends Activity{
	
	/**
	 * While set, reportTampering reads the device identifier through this context's content
	 * resolver; while null it asks TelnenorSecurity instead.
	 */
	static public Context mActivityContext= null;
	
	
	
	/**
	 * Walks every file entry of the package at the application's sourceDir, taken from
	 * TelnenorSecurity.mAppContext rather than the context argument. Only four name patterns are
	 * compared and all other entries pass. Every failing entry calls reportTampering, so several
	 * mismatches send several reports in one pass. Any exception, including failure to open the
	 * package, ends the walk with no report.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntries(Context context)
	{
	    //First get a handle to the APK file
	    String apkPath=TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
	    // The try-with-resources closes the package file on every exit, including when matchesCrc
	    // throws partway through and the walk stops.
	    try (ZipFile zf = new ZipFile(apkPath))
	    {
	        // Entries come in the order the archive lists them, and reports for failing entries
	        // are sent in that order.
	        Enumeration <? extends ZipEntry> e =zf.entries();
	        while(e.hasMoreElements())
	        { 
	                ZipEntry ze =e.nextElement();
	                // Directory entries are skipped, so only files reach the pattern tests.
	                if (!ze.isDirectory())
	                { 
	                	// The branches form an else-if chain, so an entry matching the first
	                	// pattern is never tested against the later ones, even if its name also
	                	// fits them.
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rqur"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("\u007fyr")))
	                	{
	                    	// The name is rewritten before lookup: the matched prefix becomes the
	                    	// same decrypted prefix that matchesCrc puts before the CRC, and a
	                    	// second decrypted token is swapped for another. ZipEntry.getCrc
	                    	// returns -1 when the CRC is unknown, and that -1 then enters the
	                    	// comparison.
	                    	if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~rqur"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    		reportTampering();
	                    	
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~xp||"))) 
	                	{
	                    
	                		
	                		// Uses the same rewrite as the first branch, but for the second prefix
	                		// and with no suffix test, so every file under that prefix is checked.
	                		if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~xp||"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    			reportTampering();
	                		
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rv|{"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("~rv|z")))
	                	{
	                				
	                		// Names in this group are passed to matchesCrc unchanged.
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	                				
	                	}
	                	else
	                	if (ze.getName().equals(StringDecrypter.decrypt("~rv|y")))
	                	{
	                			
	                		// Only the single entry whose name equals this decrypted value is
	                		// checked here.
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	        				
	                	}  
	                		
	                	
               }
	        }
	    }
	    catch(IOException ioe)
	    {
	    }
	    catch(Exception e)
	    {
	    }
	}
	
	
	
	/**
	 * Repeats verifyApkEntries step for step: same package, same four patterns, same rewrites and
	 * reports, and the same silent stop on any exception.
	 */
	@SuppressLint("NewApi")
	public static void scanApkEntries(Context context)
	{
	    //First get a handle to the APK file
	    String apkPath=TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
	    try (ZipFile zf = new ZipFile(apkPath))
	    {
	        Enumeration <? extends ZipEntry> e =zf.entries();
	        while(e.hasMoreElements())
	        { 
	                ZipEntry ze =e.nextElement();
	                if (!ze.isDirectory())
	                { 
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rqur"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("\u007fyr")))
	                	{
	                    	if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~rqur"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    		reportTampering();
	                    	
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~xp||"))) 
	                	{
	                    
	                		
	                		if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~xp||"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    			reportTampering();
	                		
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rv|{"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("~rv|z")))
	                	{
	                				
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	                				
	                	}
	                	else
	                	if (ze.getName().equals(StringDecrypter.decrypt("~rv|y")))
	                	{
	                			
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	        				
	                	}  
	                		
	                	
               }
	        }
	    }
	    catch(IOException ioe)
	    {
	    }
	    catch(Exception e)
	    {
	    }
	}
	
	
	/**
	 * Another copy of the verifyApkEntries walk; a change to the patterns or rewrites has to be
	 * made in every copy to keep the passes consistent.
	 */
	@SuppressLint("NewApi")
	public static void checkApkEntries(Context context)
	{
	    //First get a handle to the APK file
	    String apkPath=TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
	    try (ZipFile zf = new ZipFile(apkPath))
	    {
	        Enumeration <? extends ZipEntry> e =zf.entries();
	        while(e.hasMoreElements())
	        { 
	                ZipEntry ze =e.nextElement();
	                if (!ze.isDirectory())
	                { 
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rqur"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("\u007fyr")))
	                	{
	                    	if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~rqur"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    		reportTampering();
	                    	
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~xp||"))) 
	                	{
	                    
	                		
	                		if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~xp||"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    			reportTampering();
	                		
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rv|{"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("~rv|z")))
	                	{
	                				
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	                				
	                	}
	                	else
	                	if (ze.getName().equals(StringDecrypter.decrypt("~rv|y")))
	                	{
	                			
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	        				
	                	}  
	                		
	                	
               }
	        }
	    }
	    catch(IOException ioe)
	    {
	    }
	    catch(Exception e)
	    {
	    }
	}
	
	
	/**
	 * The same walk again, identical to verifyApkEntries.
	 */
	@SuppressLint("NewApi")
	public static void inspectApkEntries(Context context)
	{
	    //First get a handle to the APK file
	    String apkPath=TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
	    try (ZipFile zf = new ZipFile(apkPath))
	    {
	        Enumeration <? extends ZipEntry> e =zf.entries();
	        while(e.hasMoreElements())
	        { 
	                ZipEntry ze =e.nextElement();
	                if (!ze.isDirectory())
	                { 
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rqur"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("\u007fyr")))
	                	{
	                    	if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~rqur"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    		reportTampering();
	                    	
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~xp||"))) 
	                	{
	                    
	                		
	                		if(!matchesCrc(ze.getCrc(),ze.getName().replace(StringDecrypter.decrypt("~xp||"), StringDecrypter.decrypt("}x"))
	                    											.replace(StringDecrypter.decrypt("~xz"), StringDecrypter.decrypt("~yr"))))
	                    			reportTampering();
	                		
	                	}
	                	else
	                	if (ze.getName().startsWith(StringDecrypter.decrypt("~rv|{"))
	                			&& ze.getName().endsWith(StringDecrypter.decrypt("~rv|z")))
	                	{
	                				
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	                				
	                	}
	                	else
	                	if (ze.getName().equals(StringDecrypter.decrypt("~rv|y")))
	                	{
	                			
	                		if(!matchesCrc(ze.getCrc(),ze.getName()))
	                			reportTampering();
	        				
	                	}  
	                		
	                	
               }
	        }
	    }
	    catch(IOException ioe)
	    {
	    }
	    catch(Exception e)
	    {
	    }
	}
	
	// The expected CRC of an entry is stored as an encrypted string looked up by the entry's name
	private static boolean matchesCrc(long crc,String entryName ) throws Exception 
	{
		// The CRC is appended in decimal after a decrypted prefix; for a CRC of 305419896 this
		// gives that prefix followed by "305419896".
		String currentFileCheckSum = StringDecrypter.decrypt("}x") + crc;
		// Any exception thrown here propagates to the walk, whose catch ends the walk with no
		// report for this entry or any later one.
		String secureStringCheckSum = StringDecrypter.decrypt(entryName);
		
		// Both tests must hold: the stored value must equal the built string and must also differ
		// from one further decrypted constant, so an entry whose stored value is that constant
		// fails even when it matches.
		return (currentFileCheckSum.equals(secureStringCheckSum) && !secureStringCheckSum.equals(StringDecrypter.decrypt("~rv}z")));
	
	}
	
	
	
	public static void reportTampering()
	{
		
		// The same decrypted marker goes both into the recorded collection and into the request
		// body, so the two stay in step.
		String checkSumID = StringDecrypter.decrypt("~rv|x");
		// This is recorded before the request is made, so the marker stays even when sending
		// fails.
		TelnenorSecurity.mFindHackingTypes.add(checkSumID);
		
		StringDecrypter.decrypt("}x");
		String mDeviceID = null;
		// The context set on this class takes precedence over TelnenorSecurity's own device ID
		// lookup.
		if (mActivityContext!=null)
			mDeviceID = Settings.Secure.getString(mActivityContext.getContentResolver(),StringDecrypter.decrypt("y|v|"));
		else
			mDeviceID = TelnenorSecurity.getDeviceID();
		
		// The endpoint is TelnenorSecurity's base URL with a decrypted path appended.
		String URL =  TelnenorSecurity.getBaseURL() + StringDecrypter.decrypt("~rv|\u007f");

		// Field names and separators are decrypted pieces placed around the GUID, version and
		// device identifier; a null identifier is written as the text "null" by string
		// concatenation.
		String params = StringDecrypter.decrypt("~rv|~") + TelnenorSecurity.getApplicationGUID() 
				+ StringDecrypter.decrypt("~rv|}") + TelnenorSecurity.getAppVersion()
				+ StringDecrypter.decrypt("~rv||") + mDeviceID
				+ StringDecrypter.decrypt("~rv|s");
		
			
		// A decrypted placeholder in params is replaced by the marker wrapped in two more
		// decrypted pieces; if the placeholder is absent, params stays as built.
		params = params.replace(StringDecrypter.decrypt("}srts"), StringDecrypter.decrypt("~rv|r") + checkSumID + StringDecrypter.decrypt("~rv}{"));
			
		
		// Send failures are dropped, so reporting never throws back into the walk.
		try
		{
			TelnenorSecurity.sendHttpsPostRequest(URL, params);
		}
		catch(Exception e){
			
		}
}
	
	
}
