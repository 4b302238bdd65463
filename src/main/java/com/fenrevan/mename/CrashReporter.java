package com.fenrevan.mename;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecrypter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Our custom exception handler class
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
	
	/**
	 * Used only as the initial capacity of the collected logcat line list; it does not limit how
	 * many lines are kept.
	 */
	private static final int DEFAULT_TAIL_COUNT = 100;
	/**
	 * Shared by the logcat reader buffer and the error-stream drain buffer.
	 */
	private static final int DEFAULT_BUFFER_SIZE_IN_BYTES = 8192;
	private Thread.UncaughtExceptionHandler excHandler;
	private Context context;
	
	/**
	 * The handler passed in receives every crash after the report has been sent, or after five
	 * seconds at most, so the normal crash behaviour still runs.
	 */
	public CrashReporter (Thread.UncaughtExceptionHandler pUncaughtExceptionHandler) {
		this.excHandler = pUncaughtExceptionHandler;
		
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
	   try {
	   		// The context is re-read on every crash from the static app context rather than kept
	   		// from construction.
	   		context = TelnenorSecurity.mAppContext;
			
			String exceptionMSG = ex.getMessage();
			// A null or empty message gets fixed fallback text, so the payload never carries a
			// null message.
			if(exceptionMSG != null && !exceptionMSG.isEmpty()) {
				exceptionMSG = ex.getMessage().replace(StringDecrypter.decrypt("}yzz"), StringDecrypter.decrypt("}x"));
			}
			else {
				exceptionMSG =  StringDecrypter.decrypt("~rq{}");
			}
	   
	         // The stack trace, the two logcat dumps, the preferences, the thread info and the
	         // exception message are URL-encoded; every other value is concatenated as is, so those
	         // fields must not contain the separators themselves. Logcat is
	         // read twice: the default buffer and one named buffer.
	         String errorPayload =  StringDecrypter.decrypt("~rq{|")  + applicationTag() + StringDecrypter.decrypt("~rq{s") +
	         context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode 
			 + StringDecrypter.decrypt("~rq{r") + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName 
			 + StringDecrypter.decrypt("~rqt{") + context.getPackageName()
			 + StringDecrypter.decrypt("~rqtz") + context.getFilesDir().getAbsolutePath() + StringDecrypter.decrypt("~rqty") + deviceModel(context)
			 + StringDecrypter.decrypt("~rqtx") + Build.MANUFACTURER.replaceAll(StringDecrypter.decrypt("~y{u}"), StringDecrypter.decrypt("}x")) + StringDecrypter.decrypt("~rqt\u007f") + Build.PRODUCT + StringDecrypter.decrypt("~rqt~") + Build.MANUFACTURER.replaceAll(StringDecrypter.decrypt("~y{u}"), StringDecrypter.decrypt("}x")) + 
			 StringDecrypter.decrypt("~rqt}") + totalInternalMemory() + StringDecrypter.decrypt("~rqt|") + availableInternalMemory() + StringDecrypter.decrypt("~rqts") + URLEncoder.encode(stackTraceToString(ex),StringDecrypter.decrypt("{\u007fr")) + StringDecrypter.decrypt("~rqtr") + currentTimestamp()  
			 + StringDecrypter.decrypt("~rqu{") + URLEncoder.encode(logcat(null),StringDecrypter.decrypt("{\u007fr")) + StringDecrypter.decrypt("~rquz") + URLEncoder.encode(logcat(StringDecrypter.decrypt("u\u007fr~")),StringDecrypter.decrypt("{\u007fr")) + StringDecrypter.decrypt("~rquy") + Settings.Secure.getString(context.getContentResolver(), StringDecrypter.decrypt("y|v|")) + StringDecrypter.decrypt("~rqux") + URLEncoder.encode(String.valueOf(sharedPreferencesJson(context)),StringDecrypter.decrypt("{\u007fr")) + StringDecrypter.decrypt("~rqu\u007f") + URLEncoder.encode(threadInfo(thread),StringDecrypter.decrypt("{\u007fr")) + StringDecrypter.decrypt("~rqu~") + URLEncoder.encode(exceptionMSG,StringDecrypter.decrypt("{\u007fr")) + StringDecrypter.decrypt("~rqu}") + screenResolution(context) + StringDecrypter.decrypt("~rqu|" );
	         
	         // The posting URL is the report base with a fixed suffix appended.
	         final String mHackingPreventionURL = reportUrl() + StringDecrypter.decrypt("~rqus");
	         final String mErrorPayload = errorPayload;
	         // Send the report off the crashing thread.
	         Thread _thread = new Thread(new Runnable() {

		   @Override
		   public void run() {
			   try {
			   	TelnenorSecurity.sendHttpsPostRequest(mHackingPreventionURL, mErrorPayload);
			   } catch(Exception e) {

			   }
		   }
	       		});
	       		_thread.start();
	       		// The post sets no timeouts, so the wait is bounded: a server that never answers
	       		// must not hold the crash back.
	       		_thread.join(5000);
	         
	   } catch(Exception e) {

	   }
	   // Delegating comes last so the sender thread has finished, or had five seconds, before the
	   // previous handler takes over; a report that can't be built still passes the crash on.
	   excHandler.uncaughtException(thread, ex);
	         		
	         
	    }
	    
	    /**
	     * Reports the size of the data partition in MB. API 18 added the long getters; older
	     * devices use int getters and convert to double before multiplying, so the product cannot
	     * overflow int. Example: 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes /
	     * 1,048,576 ≈ 3906.25 MB.
	     */
	    public static String totalInternalMemory() {
	    	StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
	    	if(Build.VERSION.SDK_INT >= 18) {
	    	
		    	   long totalBlocks = stat.getBlockSizeLong() * stat.getBlockCountLong();
		    	   double mbTotal = (double)totalBlocks / (double)(1024 * 1024 );
		    	   return new DecimalFormat(StringDecrypter.decrypt("~rqz}")).format(mbTotal) + StringDecrypter.decrypt("~rqz|");
		    } 
		    else {
		    	   double blockSize = (double)stat.getBlockSize();
		    	   double blockCount = (double)stat.getBlockCount();
		    	   double mbTotal = blockSize * blockCount / (double)(1024 * 1024 );
		    	   return new DecimalFormat(StringDecrypter.decrypt("~rqz}")).format(mbTotal) + StringDecrypter.decrypt("~rqz|");
		    }
	    }
	    /**
	     * Same as the total, but counts only blocks available to the app, so it can be lower than
	     * the free space.
	     */
	    public static String availableInternalMemory() {
	    	StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
	    	if(Build.VERSION.SDK_INT >= 18) {
	    	
		    	   long availableBlocks = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
		    	   double mbAvailable = (double)availableBlocks / (double)(1024 * 1024 );
		    	   return new DecimalFormat(StringDecrypter.decrypt("~rqz}")).format(mbAvailable) + StringDecrypter.decrypt("~rqz|");
		    }
		    else {
		    	   double blockSize = (double)stat.getBlockSize();
		    	   double availableBlocks = (double)stat.getAvailableBlocks();
		    	   double mbAvailable = availableBlocks * blockSize / (double)(1024 * 1024 );
		    	   return new DecimalFormat(StringDecrypter.decrypt("~rqz}")).format(mbAvailable) + StringDecrypter.decrypt("~rqz|");
		    }
	    }
	    
	    /**
	     * Only the frames of the top throwable are written; its message and cause chain are not. A
	     * null throwable yields the starting value.
	     */
	    public static String stackTraceToString(Throwable e) {

		   String retval = StringDecrypter.decrypt("}x");
		   if (e != null) {
			StackTraceElement[] arr = e.getStackTrace();
			for (StackTraceElement stackTraceElement : arr) {
		           retval = retval + stackTraceElement.toString() + StringDecrypter.decrypt("uxs");
			}
		   }
		   return retval;
	    }
	    
	 /**
	  * A new formatter is made per call because SimpleDateFormat is not thread-safe; the English
	  * locale keeps the output independent of the device language.
	  */
	 public static String currentTimestamp() {
		   SimpleDateFormat sdf = new SimpleDateFormat(StringDecrypter.decrypt("}}u|{"), Locale.ENGLISH);
		   sdf.setTimeZone(TimeZone.getTimeZone(StringDecrypter.decrypt("}|u|")));
		   return sdf.format(new Date());
	 }
	    


/**
 * Converts system dpi to screen size labels
 * */

      public static String screenResolution(Context context){
          String screenres;
          float dpitemp = context.getResources().getDisplayMetrics().densityDpi;
          // Only exact dpi values match; any other density, such as 440, falls to the default
          // value. Several densities deliberately share one label.
          switch ((int)dpitemp) {
          case 120:
              screenres = StringDecrypter.decrypt("~rq{x");
              break;

          case 160:
              screenres = StringDecrypter.decrypt("~rq{y");
              break;

          case 213:
              screenres = StringDecrypter.decrypt("txq}");
              break;

          case 240:
              screenres = StringDecrypter.decrypt("~rq{z");
              break;

          case 280:
              screenres = StringDecrypter.decrypt("~rq{{");
              break;

          case 320:
              screenres = StringDecrypter.decrypt("~rq{{");
              break;

          case 360:
              screenres = StringDecrypter.decrypt("~rqzr");
              break;

          case 400:
              screenres = StringDecrypter.decrypt("~rqzr");
              break;

          case 420:
              screenres = StringDecrypter.decrypt("~rqzr");
              break;

          case 480:
              screenres = StringDecrypter.decrypt("~rqzr");
              break;

          case 560:
              screenres = StringDecrypter.decrypt("~rqzs");
              break;

          case 640:
              screenres = StringDecrypter.decrypt("~rqzs");
              break;

          default:
              screenres = StringDecrypter.decrypt("}x");

          }

          return screenres;
      }
      
      /** 
       * Collects all non-deprecated system settings as JSON.
       * */
      public static JSONObject systemSettingsJson(Context context) {
		   JSONObject result = new JSONObject();
		       //Iterate through the fields in android.provider.Settings.System
		       for (Field field: Settings.System.class.getFields()) {
		    	   // getFields returns only public fields; only non-deprecated String constants
		    	   // are setting keys.
		    	   if (field.isAnnotationPresent(Deprecated.class)
		    	             || field.getType() != String.class) {
		    	         continue;
		    	   }
		    	  try {
		    		  // May return null.
		    		  String settingValue = android.provider.Settings.System.getString(context.getContentResolver(), (String)field.get(null));
		    	         if (settingValue != null) {
		    	            result.put(field.getName(), settingValue);
		    	         }
		    	      }
	    	      catch (Exception ex) {
	    	      }
	    	  }
	      return result;
     }

      /** 
       * Collects the authorized, non-deprecated secure settings as a JSON string.
       * */
     public static String secureSettingsJson(Context context) {
		   // Same walk as the system settings, with the extra name filter from isAuthorized.
		   JSONObject result = new JSONObject();
		       //Iterate through the fields in android.provider.Settings.Secure
		       for (Field field: Settings.Secure.class.getFields()) {
		    	   if (field.isAnnotationPresent(Deprecated.class)
		    	             || field.getType() != String.class 
		    	             || !isAuthorized(field)
		    	             ) {
		    	         continue;
		    	   }
		    	  try {
		    		  // May return null.
		    		  String settingValue = Settings.Secure.getString(context.getContentResolver(), (String)field.get(null));
		    	         if (settingValue != null) {
		    	            result.put(field.getName(), settingValue);
		    	         }
		    	      }
	    	      catch (Exception ex) {
	    	      }
	    	  }
	      return result.toString();
     }
	    
     /** 
      * Filter by the authorized fields among the secured fields.
      * */
     private static boolean isAuthorized(Field field) {
    	// A null field or a name with the excluded prefix is rejected; every other name passes.
    	return (field == null ||
				 field.getName().startsWith(StringDecrypter.decrypt("~rq{\u007f")))?
				 false: true;
			
		}
     
     /** 
      * Return shareds preferences settings among all application accesible shareds preferences
		 * @param Context context parameter.
      * @return String representing all shareds preferences as json.
      * */
      public static String sharedPreferencesJson(Context context) {
	       // A TreeMap visits preference files in key order, so when two files share a key the
	       // later file's value overwrites the earlier one in the flat JSON.
	       Map<String,SharedPreferences> sharedPrefs = new TreeMap<String,SharedPreferences>();
	       
	       //Need to manually add Default Shared Preferences since it is accessed differently
	       sharedPrefs.put(StringDecrypter.decrypt("}zvz"), PreferenceManager.getDefaultSharedPreferences(context));
	       
	       //Add the other shared preferences
	       String[] shardPrefsIds = null;
	       if (shardPrefsIds != null) {
			
	    	   for (String shardPrefId : shardPrefsIds) {
	    	     
	    		   sharedPrefs.put(shardPrefId, context.getSharedPreferences(shardPrefId, Context.MODE_PRIVATE));
	    	   } 
	       }
	       
	       JSONObject  preferenceJson =  new JSONObject();
	       //Iterate through the sharedPrefs to get the data.
	       for (String prefsId : sharedPrefs.keySet()) {
	           SharedPreferences prefs = sharedPrefs.get(prefsId);
	           if (prefs != null) {
	               Map<String,?> kv = prefs.getAll();
	               if (kv != null && kv.size() > 0) {
	                   for (final String key : kv.keySet()) {
	                       Object prefsValue = kv.get(key);
	                       if (prefsValue != null) {
	                    	 
	                           try {
									// Every value is stored as its toString text, so numbers,
									// booleans and sets all become strings.
									preferenceJson.put(key, kv.get(key).toString());
								} catch (JSONException e) {
									// One failed put discards everything collected and returns
									// null, which is then concatenated into the payload.
									return null;
								}
	                       }
	                   }
	               }
	           }
	       }
	       
	       return preferenceJson.toString();
	  }
      
      
      /**
       * Get information about the current thread.
       * @return String Object contains thread informations.
       * */
       public static String threadInfo(Thread thread) {
 	      // Each field is followed by the same separator; a null thread produces a single fallback
 	      // text instead.
 	      StringBuilder result = new StringBuilder();

 	      if (thread != null) {
 	         result.append(StringDecrypter.decrypt("~rqz{"));
 	         result.append(thread.getId());
 	         result.append(StringDecrypter.decrypt("uxs"));

 	         result.append(StringDecrypter.decrypt("~rqzz"));
 	         result.append(thread.getName());
 	         result.append(StringDecrypter.decrypt("uxs"));

 	         result.append(StringDecrypter.decrypt("uzpt"));
 	         result.append(thread.getPriority());
 	         result.append(StringDecrypter.decrypt("uxs"));

 	         // The group line is skipped when the thread has no group.
 	         if (thread.getThreadGroup() != null) {
 	        	 result.append(StringDecrypter.decrypt("~rqzy"));
 	        	 result.append(thread.getThreadGroup().getName());
 	        	 result.append(StringDecrypter.decrypt("uxs"));
 	         }
 	      } else {
 	    	  result.append(StringDecrypter.decrypt("~rqzx"));
 	      }

 	      return result.toString();
 	   }
       
       public static String deviceModel(Context context) {
  		
  		// Lower-casing both lets the manufacturer be found in the model regardless of case.
  		// Example: manufacturer "Abc", model "ABC X1" gives "x1"; when no match occurs, the model
  		// keeps its case.
  		String manufacturer_name = Build.MANUFACTURER.toLowerCase();
  		String model_number = Build.MODEL.toLowerCase();
  		
  		String phone_description = StringDecrypter.decrypt("}x");
  		if(model_number.contains(manufacturer_name)){
  			phone_description = model_number.replace(manufacturer_name, StringDecrypter.decrypt("}x")).trim();
  		} else {
  			phone_description = Build.MODEL.replaceAll(StringDecrypter.decrypt("~y{u}"), StringDecrypter.decrypt("}x"));;
  		}
  		
  		return phone_description;
  		
  	}
       
       /**
        * Get a search log messages for current application and gets it by calling 
        * the necessary shell command.
        * @param String logBufferName
        * @return String logged messages as String.
        * */
       public static String logcat(String logBufferName) {

     	  int pid = android.os.Process.myPid();
     	  // Lines are kept only when they contain this PID-based text, so other processes' log
     	  // lines are dropped.
     	  String pidString = Integer.toString(pid) + StringDecrypter.decrypt("~rqy~");

     	  // Calculates the final command for getting log messages.
     	  List<String> commandLine = new ArrayList<String>();
     	  commandLine.add(StringDecrypter.decrypt("~rqy}"));
     	  if (logBufferName != null) {
     	     commandLine.add(StringDecrypter.decrypt("~rqy|"));
     	     commandLine.add(logBufferName);
     	  }

     	  // get index of tail count
     	  List<String> logcatArgumentsList =
     	     new ArrayList<String>(Arrays.asList(logcatArguments()));
     	  // The tail count is read from the argument right after this marker, so the marker must
     	  // be followed by an integer.
     	  int tailLocation = logcatArgumentsList.indexOf(StringDecrypter.decrypt("~rqys"));

     	  // optional tail count for logcat, default to DEFAULT_TAIL_COUNT
     	  int tailCount = -1;
     	  // validate tail_count argument
     	  if (tailLocation > -1 &&
     	     tailLocation < logcatArgumentsList.size()) {

     	     boolean tailLimitSupported = true;
     	     if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
     	         // as of Android version 2.2 (Froyo), tail limit is supported
     	         // if version below 2.2, limit it with code
     	         tailLimitSupported = false;
     	     }

     	     tailCount =
     	        Integer.parseInt(logcatArgumentsList.get(tailLocation + 1));
     	     // Below Froyo the marker and its count are removed together, count first so the
     	     // marker index is still valid, and a different argument is added.
     	     if (!tailLimitSupported) {
     	         // if version below 2.2, limit it with code
     	         logcatArgumentsList.remove(tailLocation + 1); // tail count
     	         logcatArgumentsList.remove(tailLocation); // tail

     	         logcatArgumentsList.add(StringDecrypter.decrypt("~rqyr"));
     	     }
     	  }

     	  // create logcat messages container
     	  ArrayList<String> logcatMessagesList =
     	     new ArrayList<String>(tailCount > 0 ? tailCount :
     	     DEFAULT_TAIL_COUNT);

     	  // add all other arguments to command line
     	  commandLine.addAll(logcatArgumentsList);

     	  try {
     	     Process process =
     	         Runtime.getRuntime()
     	                .exec(commandLine.toArray(new String[commandLine.size()]));

     	     final BufferedReader bufferedReader =
     	        new BufferedReader(new InputStreamReader(process.getInputStream()),
     	           DEFAULT_BUFFER_SIZE_IN_BYTES);

     	     // read the dummy error stream to prevent cpu block
     	     Thread dummyThread = new Thread(new Runnable() {
     	         public void run() {
     	             try {
     	                 InputStream dummy = process.getErrorStream();
     	                 byte[] dummyByte =
     	                    new byte[DEFAULT_BUFFER_SIZE_IN_BYTES];
     	                 while (dummy.read(dummyByte) >= 0) {

     	                 }
     	             } 
     	             catch (IOException ioException) {

     	             }
     	         }
     	     });
     	     // start the thread
     	     dummyThread.start();

     	     String line;
     	     while ((line = bufferedReader.readLine()) != null) {
     	         if (pidString == null || line.contains(pidString)) {
     	            logcatMessagesList.add(line + StringDecrypter.decrypt("uxs"));
     	         }
     	     }
     	  } catch (IOException ioException) {

     	  }

     	  // The list's toString wraps the lines in brackets and separates them with commas. An
     	  // IOException returns whatever was collected before it.
     	  return logcatMessagesList.toString();
     	}
       
       
       /** 
        * Returns the arguments passed to the logcat command.
  		 * @return String[] logcat arguments.
        * */
  	  private static String[] logcatArguments() {
  	      // Order matters: the second entry is parsed as the tail count by logcat.
  	      return new String[] {
  	         StringDecrypter.decrypt("~rqys"),
  	         StringDecrypter.decrypt("t|w~"),
  	         StringDecrypter.decrypt("~rq{~"),
  	         StringDecrypter.decrypt("x~v")
  	      };
  	  }
    	
  	  /** 
  		 * Returns the application tag sent with the report.
  		 * @return Application tag.
  		 * */
  	public static String applicationTag() {
  		return StringDecrypter.decrypt("~rqz\u007f");
  	}
  	
  	/** 
  	 * Returns the base url the report is posted to.
  	 * @return Report url. 
	 * */
  	public static String reportUrl() {
  		return StringDecrypter.decrypt("~rqz~");
  	}
}
