/*
 * Checks the installed APK against stored CRC-32 values and reports any mismatch to a server. Each
 * verifyApkEntries method opens the APK named by TelnenorSecurity.mAppContext and walks its
 * entries. For selected entry names it derives a lookup key and passes that key, with the entry's
 * CRC, to matchesCrcChecksum. On a mismatch, reportValidationFailure records a type in
 * TelnenorSecurity.mFindHackingTypes and posts the application id, version and device id over
 * HTTPS. The state these methods share lives in TelnenorSecurity and the static mActivityContext,
 * so TelnenorSecurity must be set up before any check runs.
 */
package com.fenrevan.mename;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;

import static com.telnenor.security.StringDecrypter.decrypt;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkIntegrityChecker extends Activity {
	
	/**
	 * Selects where reportValidationFailure gets the device id. When null, it uses
	 * TelnenorSecurity.getDeviceID() instead of Settings.Secure.
	 */
	public static Context mActivityContext = null;
	
	@SuppressLint("NewApi")
	public static void verifyApkEntries(Context CurrentContext)
	{
		// The path is read from TelnenorSecurity.mAppContext, which must already be set. This line
		// sits outside the try, so a failure here reaches the caller.
		String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		// Both locals are overwritten for each matching entry, so no value carries over from one
		// entry into the next check.
		long currentCrc32 = 0;
		String sCurrentCRC = null;
        
	      // Try-with-resources closes the ZipFile even when a check throws. Any IOException or
	      // other exception ends the whole scan quietly and the method returns normally, so
	      // entries after the failing one are not checked.
	      try (ZipFile zipfile = new ZipFile(apkPath)) {
	          Enumeration<?> zipentries = zipfile.entries();
	          while (zipentries.hasMoreElements()) {
	              ZipEntry zipentry = (ZipEntry)zipentries.nextElement();
	              // Directories are skipped, so only file entries reach the name tests.
	              if(zipentry.isDirectory())
	            	  continue;
	              // The branches form an else-if chain, so a name that matches several tests is
	              // handled only by the first one. Entries that match none are ignored.
	              if(zipentry.getName().startsWith(decrypt("~rqur")) && zipentry.getName().endsWith(decrypt("\u007fyr")))
	              {
	            	  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  // The entry name becomes a lookup key by swapping its matched prefix and
	            	  // then one inner substring. String.replace swaps every occurrence, not just
	            	  // the first.
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~rqur"), decrypt("}x"));
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  // matchesCrcChecksum can throw. That exception lands in the outer catch and
	            	  // stops the scan instead of counting as a mismatch.
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  // This runs once per failing entry, so several bad entries in one scan
	            		  // lead to several records and several requests.
	            		  reportValidationFailure( );
	            	  }
	              }			    	  
		    	  else if (zipentry.getName().startsWith(decrypt("~xp||"))) {
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
		    		  // The key is derived the same way as in the first branch, starting from this
		    		  // branch's prefix.
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xp||"), decrypt("}x"));
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
		            	  reportValidationFailure( );
	  	            }
		    	  }
		    	  
		    	  else if(zipentry.getName().startsWith(decrypt("~rv|{")) && zipentry.getName().endsWith(decrypt("~rv|z")))
		    	  {
		    		  // Entries in this branch and the next use their raw name as the key, with no
		    		  // substitution.
		    		  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
		    	  
		    	  else if(zipentry.getName().equals(decrypt("~rv|y")))
		    	  {
		    		  // This branch matches one exact name instead of a prefix.
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
	          }
	      } catch (IOException ioex) { 
	      }catch (Exception e) { 
	      }	        
	}
	
	/**
	 * Runs the same scan and reporting as verifyApkEntries, and depends in the same way on
	 * TelnenorSecurity.mAppContext.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntries2(Context CurrentContext)
	{
		String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		long currentCrc32 = 0;
		String sCurrentCRC = null;
        
	      try (ZipFile zipfile = new ZipFile(apkPath)) {
	          Enumeration<?> zipentries = zipfile.entries();
	          while (zipentries.hasMoreElements()) {
	              ZipEntry zipentry = (ZipEntry)zipentries.nextElement();
	              if(zipentry.isDirectory())
	            	  continue;
	              if(zipentry.getName().startsWith(decrypt("~rqur")) && zipentry.getName().endsWith(decrypt("\u007fyr")))
	              {
	            	  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~rqur"), decrypt("}x"));
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
	              }			    	  
		    	  else if (zipentry.getName().startsWith(decrypt("~xp||"))) {
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xp||"), decrypt("}x"));
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
		            	  reportValidationFailure( );
	  	            }
		    	  }
		    	  
		    	  else if(zipentry.getName().startsWith(decrypt("~rv|{")) && zipentry.getName().endsWith(decrypt("~rv|z")))
		    	  {
		    		  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
		    	  
		    	  else if(zipentry.getName().equals(decrypt("~rv|y")))
		    	  {
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
	          }
	      } catch (IOException ioex) { 
	      }catch (Exception e) { 
	      }	        
	}
	
	/**
	 * Runs the same scan and reporting as verifyApkEntries, with the same exception handling.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntries3(Context CurrentContext)
	{
		String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		long currentCrc32 = 0;
		String sCurrentCRC = null;
        
	      try (ZipFile zipfile = new ZipFile(apkPath)) {
	          Enumeration<?> zipentries = zipfile.entries();
	          while (zipentries.hasMoreElements()) {
	              ZipEntry zipentry = (ZipEntry)zipentries.nextElement();
	              if(zipentry.isDirectory())
	            	  continue;
	              if(zipentry.getName().startsWith(decrypt("~rqur")) && zipentry.getName().endsWith(decrypt("\u007fyr")))
	              {
	            	  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~rqur"), decrypt("}x"));
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
	              }			    	  
		    	  else if (zipentry.getName().startsWith(decrypt("~xp||"))) {
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xp||"), decrypt("}x"));
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
		            	  reportValidationFailure( );
	  	            }
		    	  }
		    	  
		    	  else if(zipentry.getName().startsWith(decrypt("~rv|{")) && zipentry.getName().endsWith(decrypt("~rv|z")))
		    	  {
		    		  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
		    	  
		    	  else if(zipentry.getName().equals(decrypt("~rv|y")))
		    	  {
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
	          }
	      } catch (IOException ioex) { 
	      }catch (Exception e) { 
	      }	        
	}
	
	/**
	 * Runs the same scan and reporting as verifyApkEntries, with the same exception handling.
	 */
	@SuppressLint("NewApi")
	public static void verifyApkEntries4(Context CurrentContext)
	{
		String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir;
		long currentCrc32 = 0;
		String sCurrentCRC = null;
        
	      try (ZipFile zipfile = new ZipFile(apkPath)) {
	          Enumeration<?> zipentries = zipfile.entries();
	          while (zipentries.hasMoreElements()) {
	              ZipEntry zipentry = (ZipEntry)zipentries.nextElement();
	              if(zipentry.isDirectory())
	            	  continue;
	              if(zipentry.getName().startsWith(decrypt("~rqur")) && zipentry.getName().endsWith(decrypt("\u007fyr")))
	              {
	            	  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~rqur"), decrypt("}x"));
	            	  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
	              }			    	  
		    	  else if (zipentry.getName().startsWith(decrypt("~xp||"))) {
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xp||"), decrypt("}x"));
		    		  sCurrentCRC = sCurrentCRC.replace(decrypt("~xz"), decrypt("~yr"));
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
		            	  reportValidationFailure( );
	  	            }
		    	  }
		    	  
		    	  else if(zipentry.getName().startsWith(decrypt("~rv|{")) && zipentry.getName().endsWith(decrypt("~rv|z")))
		    	  {
		    		  currentCrc32 = zipentry.getCrc();
	            	  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
		    	  
		    	  else if(zipentry.getName().equals(decrypt("~rv|y")))
		    	  {
		    		  currentCrc32 = zipentry.getCrc();
		    		  sCurrentCRC = zipentry.getName();
	            	  if(!matchesCrcChecksum(currentCrc32, sCurrentCRC))
	            	  {
	            		  reportValidationFailure( );
	            	  }
		    	  }
	          }
	      } catch (IOException ioex) { 
	      }catch (Exception e) { 
	      }	        
	}
	
    // Compares the entry's CRC with the checksum stored under the entry's key.
    private static boolean matchesCrcChecksum(long currentCrc32, String sCurrentCRC) throws Exception {

    	// The expected string is a decrypted prefix followed by the CRC in decimal. For a CRC of
    	// 305419896 it ends in "305419896". When an entry's CRC is unknown, getCrc returns -1, so
    	// the string ends in "-1".
    	String sCrc32Checksum = decrypt("}x")+currentCrc32;
    	
    	// The derived key itself goes through decrypt, and the result is what the expected string
    	// is compared against. Exceptions from decrypt propagate to the caller's catch.
    	String sPrefCRC = decrypt(sCurrentCRC);
    	
    	// A match also needs the decrypted value to differ from one fixed decrypted constant. That
    	// value always counts as a mismatch, even when it equals the expected string.
    	return (sCrc32Checksum.equals(sPrefCRC) && !sPrefCRC.equals(decrypt("~rv}z")));
    }

	/**
	 * Records and reports one integrity failure. Errors from the network request are caught here,
	 * so the scan that called it does not see a sending failure.
	 */
	public static void reportValidationFailure( )
	{
		// The same decrypted type string is used for the local record and inside the request body.
		String hackingType = decrypt("~rv|x");
		// The type is added before any network work, so it stays recorded even if sending fails.
		TelnenorSecurity.mFindHackingTypes.add(hackingType);
		
		// This is a default value. Both branches below overwrite it, so it is never sent as it
		// stands.
		String androidId = decrypt("}x");
				
        if(mActivityContext != null)
        {
        	// Settings.Secure is used only when an activity context was set. Otherwise the device
        	// id comes from TelnenorSecurity.
        	androidId = Settings.Secure.getString(mActivityContext.getContentResolver(),decrypt("y|v|"));
        }
        else
        {
        	androidId = TelnenorSecurity.getDeviceID();	
        }
        
		// The endpoint is the TelnenorSecurity base URL with a fixed decrypted path appended.
		String request_URL = TelnenorSecurity.getBaseURL() + decrypt("~rv|\u007f");
    	
		// The body is built from fixed decrypted pieces around the application GUID, the app
		// version and the device id, in that order.
		String sPostData = decrypt("~rv|~") + TelnenorSecurity.getApplicationGUID()+ decrypt("~rv|}") 
				+ TelnenorSecurity.getAppVersion() + decrypt("~rv||") + androidId + decrypt("~rv|s");

		// A fixed decrypted token in the body is replaced by the hacking type, wrapped in two more
		// decrypted pieces. If the token is absent, the body is sent unchanged.
		sPostData = sPostData.replace(decrypt("}srts"), decrypt("~rv|r") + hackingType + decrypt("~rv}{"));
		
		try
    	{
			// Any exception from sending is caught and discarded. A failed report is not retried
			// and does not reach the scan.
			TelnenorSecurity.sendHttpsPostRequest(request_URL, sPostData);
    	}
    	catch(Exception ex)
    	{    		    		
    	}	    	
	}
}
