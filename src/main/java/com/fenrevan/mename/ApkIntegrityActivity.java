/*
 * Scans the installed APK's zip entries and checks the ones whose names fit decoded patterns. For
 * each, it compares the entry's recorded CRC-32 with an expected string obtained by passing a
 * name-derived key through jj31cirka1m2dt9ddacrrgcc5n. Each mismatch calls reportTampering, which
 * adds a type to TelnenorSecurity.mFindHackingTypes and posts a request built from
 * TelnenorSecurity values. The four verify methods have identical bodies and ignore their Context
 * argument. They return nothing and swallow exceptions inside the scan, so the set and the post
 * are their only visible effects.
 */
package com.fenrevan.mename;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Every member is static, so the checks run without an instance of this Activity being created.
 */
public class ApkIntegrityActivity extends Activity {

	/**
	 * When set, reportTampering reads the device id through this context; when null it falls back
	 * to TelnenorSecurity.getDeviceID().
	 */
	public static Context mActivityContext;

	/**
	 * The path comes from TelnenorSecurity.mAppContext, not from the argument, and is read outside
	 * the try, so that context must be set first or the call throws to the caller.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntries(Context _mApp) {

		// sourceDir is the file path of the installed base APK, which is opened below as an
		// ordinary zip archive.
		String zipFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
				
		// Try-with-resources closes the archive on every exit path. If opening fails, for example
		// because the file is unreadable, the IOException lands in the empty catch and no entry is
		// checked.
		try (ZipFile zip = new ZipFile(zipFile)) {
	        Enumeration<? extends ZipEntry> entries = zip.entries();
 
	        // Each non-directory entry is tried against the four branches in order, and only the
	        // first matching branch applies. An entry fitting several patterns is therefore
	        // checked once.
	        while(entries.hasMoreElements()) {
	            ZipEntry entry = entries.nextElement();
	            if (!entry.isDirectory()) {
	            	// First branch: the name must both start and end with the decoded strings. Its
	            	// key is built by two String.replace calls, and each call rewrites every
	            	// occurrence of its target, not only the leading one.
	            	if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
	            			&&
	            			entry.getName().endsWith(
	            				jj31cirka1m2dt9ddacrrgcc5n("\u007fyr")) )
	            	{	            	
				        // The catch sits outside the loop, so an exception thrown by matchesCrc
				        // ends the scan and leaves the remaining entries unchecked.
				        if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~rqur"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
				        	
				            // The report is made once per mismatching entry. Three bad entries
				            // produce three posts and three adds of the same type.
				            reportTampering();
				        }
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~xp||") ) ) {
	            		if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~xp||"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
	            		
				            reportTampering();
				        }	            		
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
	            			&& entry.getName().endsWith(
	            					jj31cirka1m2dt9ddacrrgcc5n("~rv|z")) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            			
				            reportTampering();
	            		}
	            	}
	            	else if( entry.getName().equals( 
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|y") ) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            				            		
				            reportTampering();
	            		}
	            	}
	            }
	        }
		} catch(IOException e) {
		} catch(Exception e) {
		}
	}

	/**
	 * Same body and rules as verifyApkEntries, including the dependence on
	 * TelnenorSecurity.mAppContext and the silent catches.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntriesSecond(Context _mApp) {

		String zipFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
				
		try (ZipFile zip = new ZipFile(zipFile)) {
	        Enumeration<? extends ZipEntry> entries = zip.entries();
 
	        while(entries.hasMoreElements()) {
	            ZipEntry entry = entries.nextElement();
	            if (!entry.isDirectory()) {
	            	if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
	            			&&
	            			entry.getName().endsWith(
	            				jj31cirka1m2dt9ddacrrgcc5n("\u007fyr")) )
	            	{	            	
				        if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~rqur"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
				        	
				            reportTampering();
				        }
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~xp||") ) ) {
	            		if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~xp||"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
	            		
				            reportTampering();
				        }	            		
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
	            			&& entry.getName().endsWith(
	            					jj31cirka1m2dt9ddacrrgcc5n("~rv|z")) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            			
				            reportTampering();
	            		}
	            	}
	            	else if( entry.getName().equals( 
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|y") ) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            				            		
				            reportTampering();
	            		}
	            	}
	            }
	        }
		} catch(IOException e) {
		} catch(Exception e) {
		}
	}
	
	/**
	 * Same body and rules as verifyApkEntries. It reads the same path and reports through the same
	 * reportTampering.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntriesThird(Context _mApp) {

		String zipFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
				
		try (ZipFile zip = new ZipFile(zipFile)) {
	        Enumeration<? extends ZipEntry> entries = zip.entries();
 
	        while(entries.hasMoreElements()) {
	            ZipEntry entry = entries.nextElement();
	            if (!entry.isDirectory()) {
	            	if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
	            			&&
	            			entry.getName().endsWith(
	            				jj31cirka1m2dt9ddacrrgcc5n("\u007fyr")) )
	            	{	            	
				        if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~rqur"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
				        	
				            reportTampering();
				        }
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~xp||") ) ) {
	            		if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~xp||"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
	            		
				            reportTampering();
				        }	            		
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
	            			&& entry.getName().endsWith(
	            					jj31cirka1m2dt9ddacrrgcc5n("~rv|z")) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            			
				            reportTampering();
	            		}
	            	}
	            	else if( entry.getName().equals( 
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|y") ) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            				            		
				            reportTampering();
	            		}
	            	}
	            }
	        }
		} catch(IOException e) {
		} catch(Exception e) {
		}
	}
	
	/**
	 * Same body and rules as verifyApkEntries. A mismatch found here is reported just as in the
	 * other three scans.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntriesFourth(Context _mApp) {

		String zipFile = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
				
		try (ZipFile zip = new ZipFile(zipFile)) {
	        Enumeration<? extends ZipEntry> entries = zip.entries();
 
	        while(entries.hasMoreElements()) {
	            ZipEntry entry = entries.nextElement();
	            if (!entry.isDirectory()) {
	            	if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
	            			&&
	            			entry.getName().endsWith(
	            				jj31cirka1m2dt9ddacrrgcc5n("\u007fyr")) )
	            	{	            	
				        if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~rqur"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
				        	
				            reportTampering();
				        }
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~xp||") ) ) {
	            		if( !matchesCrc(
				        		entry.getCrc(),
				        		entry.getName().replace(
				        			jj31cirka1m2dt9ddacrrgcc5n("~xp||"),
				        			jj31cirka1m2dt9ddacrrgcc5n("}x") ).replace(
				        				jj31cirka1m2dt9ddacrrgcc5n("~xz"),
				        				jj31cirka1m2dt9ddacrrgcc5n("~yr") ) ) ) {
	            		
				            reportTampering();
				        }	            		
	            	}
	            	else if( entry.getName().startsWith(
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
	            			&& entry.getName().endsWith(
	            					jj31cirka1m2dt9ddacrrgcc5n("~rv|z")) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            			
				            reportTampering();
	            		}
	            	}
	            	else if( entry.getName().equals( 
	            			jj31cirka1m2dt9ddacrrgcc5n("~rv|y") ) ) {
	            		
	            		if( !matchesCrc( entry.getCrc(), entry.getName()) ) {
	            				            		
				            reportTampering();
	            		}
	            	}
	            }
	        }
		} catch(IOException e) {
		} catch(Exception e) {
		}
	}
	
	// Compares an entry's CRC with the checksum looked up under the given key.
	private static boolean matchesCrc(long _crc32, String _crc64) throws Exception {
	
		// The computed side is a decoded prefix followed by the CRC in decimal. A CRC of 305419896
		// gives that prefix plus "305419896". ZipEntry.getCrc returns -1 when the CRC is unknown,
		// giving the prefix plus "-1".
		String __crcResult = jj31cirka1m2dt9ddacrrgcc5n("}x") + _crc32;
		// The key goes through the same decoder, and the string it yields is treated as the
		// expected value for that entry.
		String __crcForMatch = jj31cirka1m2dt9ddacrrgcc5n( _crc64 );
				
		// Both conditions must hold: the two strings are equal, and the expected value is not one
		// particular decoded string. An expected value equal to that string always counts as a
		// mismatch, even when it equals the computed text.
		return __crcResult.equals( __crcForMatch ) &&
				!__crcForMatch.equals(
						jj31cirka1m2dt9ddacrrgcc5n("~rv}z") );
	}
	
	// Records the tampering type and posts a report to the protection service.
	public static void reportTampering() {
	
		// The same type string is both stored in the shared set and placed in the post body, so
		// both always carry one value.
		String _internType = jj31cirka1m2dt9ddacrrgcc5n("~rv|x");
		
		TelnenorSecurity.mFindHackingTypes.add( _internType );
		
		jj31cirka1m2dt9ddacrrgcc5n("}x");
		
		String _deviceID = null;
		
		// The context lookup takes precedence over TelnenorSecurity.getDeviceID().
		if( mActivityContext != null ) {
			  
			// Settings.Secure.getString returns null when no value is stored under the key. String
			// concatenation then puts the text "null" into the body.
			_deviceID = Settings.Secure.getString(
					mActivityContext.getContentResolver(),
					jj31cirka1m2dt9ddacrrgcc5n("y|v|") );
		}
		else {
			_deviceID = TelnenorSecurity.getDeviceID();		
		}
		
		// The target URL is TelnenorSecurity's base URL with a decoded path appended.
		String result = TelnenorSecurity.getBaseURL()
				+ jj31cirka1m2dt9ddacrrgcc5n("~rv|\u007f");
		
		// The body alternates decoded literal pieces with the application GUID, the app version
		// and the device id. Any of these that is null appears as the text "null".
		String _postBody = jj31cirka1m2dt9ddacrrgcc5n("~rv|~") 
				+ TelnenorSecurity.getApplicationGUID()
				+ jj31cirka1m2dt9ddacrrgcc5n("~rv|}")
				+ TelnenorSecurity.getAppVersion()				
				+ jj31cirka1m2dt9ddacrrgcc5n("~rv||")
				+ _deviceID
				+ jj31cirka1m2dt9ddacrrgcc5n("~rv|s");
				
		// Every occurrence of a decoded placeholder is replaced by the type wrapped in two decoded
		// pieces. If the assembled body has no placeholder, it is sent unchanged.
		_postBody = _postBody.replace(
				jj31cirka1m2dt9ddacrrgcc5n("}srts"),
				jj31cirka1m2dt9ddacrrgcc5n("~rv|r") 
					+ _internType + jj31cirka1m2dt9ddacrrgcc5n("~rv}{") );
				
		// A failed post is swallowed here, so the calling scan goes on to the next entry.
		try {
			TelnenorSecurity.sendHttpsPostRequest(result,_postBody);
		} catch (Exception e) {
		}		
	}	
}
