/*
 * Holds process-wide static state for a device and app integrity layer: the stored activity and
 * application contexts, an ordered list of detected issue labels, and clipboard flags. The
 * Context-taking initialize overloads store contexts, clear the issue list, make four reflective
 * static calls on one class, register an EventHandler with the EventDispatcher singleton and
 * dispatch NamedEvents. They then install a clipboard listener when mdisableClipboard is set. When
 * issues exist, showSecurityIssueWindow opens InsecureSettingsActivity with a reason code taken
 * from the first label, and sendProtectionReport posts every label over HTTPS. Most members
 * dereference mAppContext, so an initialize overload taking a Context must run before them.
 */
package com.telnenor.security;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.fenrevan.mename.EventDispatcher;
import com.fenrevan.mename.NamedEvent;
import com.fenrevan.mename.CrashReporter;
import com.fenrevan.mename.EventHandler;
import com.fenrevan.mename.SecurityLogger;
import com.fenrevan.mename.ActivationStatusProvider;
import com.lorveza.bot.Retrofit.TLSSocketFactory;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

public class TelnenorSecurity {

	public void debugger(){}
	public void emulator(){}
	public void rootedDevice(){}

	/**
	 * Shared, unseeded generator used only by getIndex, so random picks differ from run to run.
	 */
	public static Random rand = new Random();
	/**
	 * Four decoded class names, parallel by position with the four method names in
	 * mChecksumMethoddArr.
	 */
	public static String[] mChecksumClassArr = {SecurityUtils.decode("~rp{x"),SecurityUtils.decode("~rp{\u007F"),SecurityUtils.decode("~rp{~"),SecurityUtils.decode("~rp{}")};
	public static String[] mChecksumMethoddArr = {SecurityUtils.decode("~rp{|"),SecurityUtils.decode("~rp{s"),SecurityUtils.decode("~rp{r"),SecurityUtils.decode("~rpt{")};
	/**
	 * Read by runDeviceCheck together with mDeviceMethoddArr; both arrays must keep four entries
	 * to match getIndex's range.
	 */
	public static String[] mDeviceClassArr = {SecurityUtils.decode("~rptz"),SecurityUtils.decode("~rpty"),SecurityUtils.decode("~rptx"),SecurityUtils.decode("~rpt\u007F")};
	public static String[] mDeviceMethoddArr = {SecurityUtils.decode("~rpt~"),SecurityUtils.decode("~rpt}"),SecurityUtils.decode("~rpt|"),SecurityUtils.decode("~rpts")};
	/**
	 * Set by the Activity-taking initialize overloads; used by getDeviceID as a fallback and by
	 * the toast in showSecurityIssueWindow.
	 */
	public static Activity mActivityContext = null;
	/**
	 * Null until an initialize overload taking a Context runs; most methods here dereference it
	 * without a null check.
	 */
	public static Context mAppContext = null;
	/**
	 * Order matters: getHackingType reads only index 0, while sendProtectionReport sends all
	 * entries. The Context-taking initialize overloads clear it.
	 */
	public static ArrayList<String> mFindHackingTypes = new ArrayList<>();
	/**
	 * Set by showSecurityIssueWindow and never reset in this class, so once true every later
	 * activity resume reopens the window.
	 */
	public static boolean mSecurityIssueWindow = false;

	/**
	 * Must be set before initialize runs, because both initialize and disableClipboardData check
	 * it before installing the listener.
	 */
	public static boolean mdisableClipboard = false;
	/**
	 * Toggled by the listener so that the change caused by its own clearing write is skipped once
	 * instead of being processed again.
	 */
	public static boolean mTelnenorClipboardReset = false;
	/**
	 * Kept so a later disableClipboardData call can remove the old listener from the same manager
	 * it was added to.
	 */
	private static ClipboardManager mClipListenerOwner = null;
	private static ClipboardManager.OnPrimaryClipChangedListener mClipListener = null;

	/**
	 * Weak so that holding it does not keep a finished activity in memory; it is only ever set on
	 * resume.
	 */
	private static WeakReference<Activity> currentActivity;
	/**
	 * A single shared instance, so the unregister call in initialize matches the callbacks
	 * registered earlier.
	 */
	private static final ActivityLifeCycle activityLifeCycle = new ActivityLifeCycle();
	public void removeDebugInfo(){}

	/**
	 * Only onActivityResumed does work; every other callback is empty.
	 */
	public static class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks
	{

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// Do Nothing
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// Do Nothing
		}

		@Override
		public void onActivityPaused(Activity activity) {
			// Do Nothing
		}

		@Override
		public void onActivityResumed(Activity activity) {
			// Stored before the window check, so showSecurityIssueWindow launches from the
			// activity that just resumed.
			currentActivity = new WeakReference<Activity>(activity);

			// Reopens the window on every resume once it is flagged; showSecurityIssueWindow
			// returns early when InsecureSettingsActivity itself resumes, which prevents a
			// relaunch loop.
			if(mSecurityIssueWindow)
				showSecurityIssueWindow();
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity,
												Bundle outState) {
			// Do Nothing
		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Do Nothing
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// Do Nothing
		}
	}

	// Maps the first recorded hacking type to the reason code passed to InsecureSettingsActivity
	private static int getHackingType() {
		// Stays 0 when the list is empty or when the first label matches none of the six
		// substrings.
		int nReason = 0;

		if(mFindHackingTypes!=null&&mFindHackingTypes.size()>0)
		{
			String cause = mFindHackingTypes.get(0);
			// Checks run in order and the first match wins, so a label containing two of these
			// substrings gets the lower code.
			if(cause.contains(SecurityUtils.decode("~rq}r")))
				nReason = 1;
			else if(cause.contains(SecurityUtils.decode("~rq~{")))
				nReason = 2;
			else if(cause.contains(SecurityUtils.decode("~rq~z")))
				nReason = 3;
			else if(cause.contains(SecurityUtils.decode("~rq~y")))
				nReason = 4;
			else if(cause.contains(SecurityUtils.decode("~rq~x")))
				nReason = 5;
			else if(cause.contains(SecurityUtils.decode("~rq~\u007F")))
				nReason = 6;
		}
		
		return nReason;
	}

	public static void checkHook() {}
	public static void assetCheckHook() {}
	public static void hackingCheckHook() {}
	public static void malwareCheckHook() {}

	public static void securityCheckHook() {}

	public static Context getAppContext()
	{
		// Returns null before initialization.
		return mAppContext;
	}

	public static void runAppCheck() {
		// Passes mAppContext as it is, even when it is still null.
		TelnenorSecurity.randamMethodCall(TelnenorSecurity.mAppContext,SecurityUtils.decode("~rptr"),SecurityUtils.decode("~rpu{"));
	}

	public static void runDeviceCheck() {
		
			// Two independent nextInt(4) draws pick the class and the method, so draws of 2 and 0
			// pair mDeviceClassArr[2] with mDeviceMethoddArr[0]; if that lookup fails, the
			// exception is swallowed and nothing runs.
			TelnenorSecurity.randamMethodCall(TelnenorSecurity.mAppContext,TelnenorSecurity.mDeviceClassArr[TelnenorSecurity.getIndex()],TelnenorSecurity.mDeviceMethoddArr[TelnenorSecurity.getIndex()]);
					
	}

	public static void runSecureCheck() {
		TelnenorSecurity.randamMethodCall(TelnenorSecurity.mAppContext,SecurityUtils.decode("~rq}{"),SecurityUtils.decode("~rq}z"));
	}

	public static void installCrashHandler() {
		// The previous handler is read before it is replaced, so CrashReporter can chain to it
		// rather than to itself.
		Thread.UncaughtExceptionHandler uncaught = Thread.getDefaultUncaughtExceptionHandler();
		// A second call wraps the first CrashReporter inside a new one, so chained handlers
		// accumulate.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(uncaught));
	}

	public static void addHackingType(){
		// Appends the same label each time it is called, so duplicates accumulate and
		// getHackingTypeCount grows with every call.
		mFindHackingTypes.add(SecurityUtils.decode("~rq~s"));
	}

	public static int getHackingTypeCount(){
		return mFindHackingTypes.size();
	}

	public static int getIndex() {
		
		// Returns a value from 0 to 3 inclusive, matching the four-entry arrays; adding 0 leaves
		// the range unchanged.
		return (TelnenorSecurity.rand.nextInt(4) + 0);
	}

	/**
	 * Invokes a static method by reflection, passing the given context.
	 */

	public static void randamMethodCall(Context context, final String ClassName, final String MethodName) {
		// The listed reflective exceptions are swallowed silently, including
		// InvocationTargetException, which wraps anything the target throws, so the caller cannot
		// tell whether the call ran.
		try {
			// Drops the first character when the name starts with a decoded prefix, then replaces
			// a decoded substring. All three overloads normalize the name this way, and
			// Class.forName also initializes the class.
			Class<?> ClassNameObj = Class.forName((ClassName.startsWith(SecurityUtils.decode("}{r|y")) ? ClassName.substring(1) : ClassName).replace(SecurityUtils.decode("~xz"), SecurityUtils.decode("xzv")));
			
			// Only a method declared on that exact class whose single parameter type is exactly
			// Context matches; inherited methods are not found.
			Method method = ClassNameObj.getDeclaredMethod(MethodName, Context.class);
			// Lets private target methods be called.
			method.setAccessible(true);
			// The null receiver means the target is expected to be static.
			method.invoke(null,context);
			
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Invokes a static method by reflection, passing the given activity.
	 */
	public static void randamMethodCall(Activity context, final String ClassName, final String MethodName) {
		try {
			Class<?> ClassNameObj = Class.forName((ClassName.startsWith(SecurityUtils.decode("}{r|y")) ? ClassName.substring(1) : ClassName).replace(SecurityUtils.decode("~xz"), SecurityUtils.decode("xzv")));			
			// Here the parameter type must be exactly Activity.
			Method method = ClassNameObj.getDeclaredMethod(MethodName, Activity.class);
			method.setAccessible(true);
			method.invoke(null,context);		
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Invokes a static method without arguments by reflection.
	 */
	public static void randamMethodCall(final String ClassName, final String MethodName) {
		try {
			Class<?> ClassNameObj = Class.forName((ClassName.startsWith(SecurityUtils.decode("}{r|y")) ? ClassName.substring(1) : ClassName).replace(SecurityUtils.decode("~xz"), SecurityUtils.decode("xzv")));
			// Matches only a declared method that takes no parameters.
			Method method = ClassNameObj.getDeclaredMethod(MethodName);
			method.setAccessible(true);
			method.invoke(null);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * Blocking network I/O; Android rejects this on the main thread. Every exception propagates to
	 * the caller, and sendProtectionReport catches them.
	 */
	public static String sendHttpsPostRequest(String url,String urlParameters) throws Exception {
		
		URL obj = new URL(url);
		// The cast succeeds only for https URLs; an http URL gives a ClassCastException.
		HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();

		// A new socket factory is created for each request.
		TLSSocketFactory tlsFactory = new TLSSocketFactory();
		//Set the TLS socket factory for this URL request  
		con.setSSLSocketFactory(tlsFactory);
		
		con.setRequestMethod(SecurityUtils.decode("~}{z"));
		
		con.setRequestProperty(SecurityUtils.decode("~rq}y"), SecurityUtils.decode("~rq}x"));
		con.setRequestProperty(SecurityUtils.decode("t\u007Fv"), SecurityUtils.decode("{|{|"));

		// Has to be set before getOutputStream so the request carries a body.
		con.setDoOutput(true);
		DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		// writeBytes keeps only the low byte of each char, so the body must be ASCII for it to
		// arrive intact.
		wr.writeBytes(urlParameters);
		wr.flush();
		wr.close();

		// For HTTP error statuses getInputStream throws IOException, so error bodies are never
		// returned.
		BufferedReader in = new BufferedReader( new InputStreamReader(con.getInputStream()));
		String inputLine;
		StringBuffer response = new StringBuffer();

		// readLine strips line terminators, so multi-line responses come back joined without
		// separators.
		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		in.close();

		return response.toString();
	}
	
	/**
	 * Prefers the application context and falls back to the activity context; if both are null,
	 * this throws a NullPointerException.
	 */
	public static String getDeviceID(){
		
		if(mAppContext != null){
			return Settings.Secure.getString(mAppContext.getContentResolver(),
				      SecurityUtils.decode("y|v|"));
		}
		else
		{
			return Settings.Secure.getString(mActivityContext.getContentResolver(),
				      SecurityUtils.decode("y|v|"));
		}
	}
	
	/**
	 * A constant true, so sendProtectionReport always posts.
	 */
	public static boolean cloudThreatsRreportMode(){
		return true;
	}

	/*
	 * Call this method to register the application with Telnenor Security framework.
	 * */
	public static void initialize(Activity theActivity){
		
		// Stores only the activity: it neither clears the issue list nor registers lifecycle
		// callbacks, so currentActivity stays unset unless another overload ran.
		TelnenorSecurity.mActivityContext = theActivity;

		EventDispatcher eventDispatcher = EventDispatcher.getInstance();
	
		// Now register all known event handlers.
		eventDispatcher.registerHandler( NamedEvent.class, new EventHandler());

		NamedEvent namedEvent = new NamedEvent(  SecurityUtils.decode("~rpu|"), ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION );
		eventDispatcher.dispatch( namedEvent );
		
		// disableClipboardData checks the flag again itself.
		if(mdisableClipboard)
			disableClipboardData(theActivity);
	}
	
	/*
	 * Call this method to register the application with Telnenor Security framework.
	 * */
	public static void initialize(Context theContext){
		
		TelnenorSecurity.mAppContext = theContext;
		
		// Cleared before the four calls so the list reflects only this run.
		mFindHackingTypes.clear();
		
		// Four calls on one class in a fixed order; each failure is swallowed, so later calls
		// still run.
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rpur"));
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rq|{"));
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rq|z"));
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rq|y"));
		
		EventDispatcher eventDispatcher = EventDispatcher.getInstance();

		// Now register all known event handlers.
		eventDispatcher.registerHandler( NamedEvent.class, new EventHandler());
		
		NamedEvent namedEvent = new NamedEvent( SecurityUtils.decode("~rq|x"), ActivationStatusProvider.Status.TELNENOR_ACTIVATION );
		eventDispatcher.dispatch( namedEvent );		
		
		if(mdisableClipboard)
			disableClipboardData(theContext);
	}
	
	/*
	 * Call this method to register the application with Telnenor Security framework.
	 * */
	public static void initialize(Activity theActivity,Context theContext){
		
		// Combines both other overloads: it stores both contexts, dispatches the activation event
		// before the authentication event, and additionally tracks activities.
		TelnenorSecurity.mAppContext = theContext;
		TelnenorSecurity.mActivityContext = theActivity;
		// Tracks the resumed activity for showSecurityIssueWindow. Removed first, so a repeated
		// initialize leaves it registered once.
		theActivity.getApplication().unregisterActivityLifecycleCallbacks(activityLifeCycle);
		// Registered on the Application, so the callbacks keep firing after theActivity finishes.
		theActivity.getApplication().registerActivityLifecycleCallbacks(activityLifeCycle);
		
		mFindHackingTypes.clear();
		
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rpur"));
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rq|{"));
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rq|z"));
		TelnenorSecurity.randamMethodCall(SecurityUtils.decode("~rpus"), SecurityUtils.decode("~rq|y"));
		
		EventDispatcher eventDispatcher = EventDispatcher.getInstance();

		// Now register all known event handlers.
		eventDispatcher.registerHandler( NamedEvent.class, new EventHandler());
		
		NamedEvent namedEvent = new NamedEvent( SecurityUtils.decode("~rq|x"), ActivationStatusProvider.Status.TELNENOR_ACTIVATION );
		eventDispatcher.dispatch( namedEvent );
		
		namedEvent = new NamedEvent(  SecurityUtils.decode("~rpu|"), ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION );
		eventDispatcher.dispatch( namedEvent );		
		
		if(mdisableClipboard)
			disableClipboardData(theContext);
	}
	
	/**
	 * Chooses the first usable way to surface the issue: start InsecureSettingsActivity from the
	 * resumed activity, otherwise from mAppContext, otherwise show a toast.
	 */
	public static void showSecurityIssueWindow(){
		
		Intent intent;
		
		System.out.println(SecurityUtils.decode("~rq}\u007F"));
		
		// Set before any early return, so every later resume calls this method again.
		TelnenorSecurity.mSecurityIssueWindow = true;
		
		// Skips the launch when the warning activity is already in front.
		if(TelnenorSecurity.currentActivity != null && TelnenorSecurity.currentActivity.get() instanceof InsecureSettingsActivity)
			return;
						
		int nReason = getHackingType();
		String reasonKey = SecurityUtils.decode("\u007F~v");

		Activity resumedActivity = TelnenorSecurity.currentActivity != null ? TelnenorSecurity.currentActivity.get() : null;
		if (resumedActivity != null) { 
			System.out.println(SecurityUtils.decode("~rq}~"));
			intent = new Intent(resumedActivity, InsecureSettingsActivity.class);
						
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
		    		| Intent.FLAG_ACTIVITY_CLEAR_TASK
		    		| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			
			// The reason code from getHackingType goes in as an int extra under the decoded key.
			intent.putExtra(reasonKey, nReason);
			resumedActivity.startActivity(intent);
		}
		else {
		if(TelnenorSecurity.mAppContext != null) {
			System.out.println(SecurityUtils.decode("~rq}}"));
			intent = new Intent(TelnenorSecurity.mAppContext, InsecureSettingsActivity.class);
			// NEW_TASK is required when starting an activity from a non-activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.putExtra(reasonKey, nReason);
			TelnenorSecurity.mAppContext.startActivity(intent);
		}
		else {
			String message = SecurityUtils.decode("~rq}|");
			System.out.println(message);
			SecurityLogger.log(SecurityUtils.decode("~rq}s"), message);
			// The toast is posted to the main looper because this method may be called from a
			// background thread.
			Handler mainthread = new Handler(Looper.getMainLooper());
			mainthread.post(new Runnable() {
				@Override
				public void run() {
					// When no activity context is stored, nothing is shown and only the log
					// entries remain.
					if(TelnenorSecurity.mActivityContext != null)
						Toast.makeText(TelnenorSecurity.mActivityContext, "App session will be terminated due to insecure device settings. Please contact support.", Toast.LENGTH_LONG).show();
				}
			});
		}
		}
	}

	public static void killRunningProcesses(){
		// Needs mAppContext; each pid from the running-process list goes to
		// SecurityUtils.killProcess, and on recent Android versions that list holds only the
		// caller's own processes.
		ActivityManager mActivityManager = (ActivityManager) mAppContext.getSystemService(SecurityUtils.decode("\u007F}{t"));
		List<ActivityManager.RunningAppProcessInfo> l = mActivityManager.getRunningAppProcesses();
		for (int i = 0; i < l.size(); i++)
		{
			SecurityUtils.killProcess( l.get(i).pid);
		}
	}

	public static String getCurrentTime(){
		Date date = new Date(); // given date
        // Takes the fourth token of Date.toString split on a decoded separator, so it depends on
        // that method's fixed output format.
        String localTime = date.toString().split(SecurityUtils.decode("{xw|"))[3];
		return localTime;
	}

	public static boolean isInstalledFromUnknownStore( ) {
		// The installer name is null when no installer was recorded, and that case returns false.
		String store_check = mAppContext.getPackageManager().getInstallerPackageName(mAppContext.getPackageName());
		
		if (store_check == null) {
			return false;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && store_check.equals(SecurityUtils.decode("~rq~~"))) {
			return false;
		}else if(store_check.contains(SecurityUtils.decode("}~ry\u007F"))){
		    return true;
		}
		else if(store_check.contains(SecurityUtils.decode("~rq~}"))){
			return true;
		}
		else if(store_check.contains(SecurityUtils.decode("~rq~|"))){
			return true;
		}
		else {
			return false; // Unknown
		}
	}

	/**
	 * Returns 1 only when the metadata bundle can be read and the install source counts as
	 * unknown. Bundle.getInt returns 0 for a missing key without throwing, so only a null bundle
	 * or a lookup failure clears needgoogle.
	 */
	public static int checkAppSignature() {

	    boolean needgoogle = true;

		try {

		    Context context = mAppContext;
		    ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		    Bundle bundle = ai.metaData;
		    bundle.getInt(SecurityUtils.decode("~rpuz"));


		} catch (Exception e) {
			needgoogle = false;
		}


		// Both conditions must hold: isInstalledFromUnknownStore also dereferences mAppContext,
		// and every other case returns 0.
		if(isInstalledFromUnknownStore() && needgoogle )
			return 1;
		else
		    return 0;

	}

	public static void sendProtectionReport() {

		try{

		    String hackingPreventionURL = getBaseURL() + SecurityUtils.decode("~rq|\u007F");

		    // The template ends in a decoded placeholder, which is filled below only when issues
		    // exist.
		    String postProtectionData = SecurityUtils.decode("~rq|~") + getApplicationGUID() + SecurityUtils.decode("~rq|}") + getAppVersion() + SecurityUtils.decode("~rq||") + getDeviceID() + SecurityUtils.decode("~rq|s");

		    if(mFindHackingTypes.size()!=0){

		        String stringHackingTypes = SecurityUtils.decode("}x");

                // Each label is prefixed with a separator, then substring(1) drops the first
                // character of the accumulated string.
                for( int nCounter = 0; nCounter < mFindHackingTypes.size(); nCounter ++){
                    stringHackingTypes += SecurityUtils.decode("}|p") + mFindHackingTypes.get(nCounter);
                }

                stringHackingTypes = stringHackingTypes.substring(1);

			    // String.replace substitutes every occurrence of the placeholder, not just the
			    // first.
			    postProtectionData = postProtectionData.replace(SecurityUtils.decode("xrs"),SecurityUtils.decode("xxq") + stringHackingTypes + SecurityUtils.decode("x|"));
		    }

		    if(cloudThreatsRreportMode())
		    	sendHttpsPostRequest(hackingPreventionURL,postProtectionData);
		    
		} catch (Exception e) {
	        	// A failure is only printed; the report is not retried.
	        	System.out.println(SecurityUtils.decode("~rq|r") + e);
		}
    	
	}
	
	public static void disableClipboardData(final Context theContext){
		
		// Each call with the flag set replaces the listener registered by an earlier call.
		if(mdisableClipboard){
			final ClipboardManager clipBoard = (ClipboardManager)theContext.getSystemService(SecurityUtils.decode("zyu}"));
			// Removes the earlier listener so repeated calls leave only one listener active.
			if(mClipListener != null && mClipListenerOwner != null)
				mClipListenerOwner.removePrimaryClipChangedListener(mClipListener);
			mClipListenerOwner = clipBoard;
	        
	        clipBoard.addPrimaryClipChangedListener(mClipListener = new ClipboardManager.OnPrimaryClipChangedListener()
			{
				@Override
				public void onPrimaryClipChanged() 
				{
					if(clipBoard.hasPrimaryClip())
					{
						// get the clipboard item and the data stored in the clipboard
						ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
						ClipData clip = clipBoard.getPrimaryClip();
						clip.getDescription();
											
						// getText is null for non-text clips, and that case is treated like an
						// empty string.
						CharSequence text = item.getText();
						String str = text != null ? text.toString() : "";

						// Clearing the clip fires this listener again. For example, copying "abc"
						// sets an empty clip and turns the flag on; the follow-up call sees an
						// empty string and turns the flag back off.
						if(str.isEmpty() || str=="" || mTelnenorClipboardReset){
							mTelnenorClipboardReset = false;
						}
						else {
							ClipData data = ClipData.newPlainText("", "");
							clipBoard.setPrimaryClip(data);
							mTelnenorClipboardReset = true;
						}
								
						// On API 28 and above the clip is also cleared outright, and this runs
						// even in the skip branch.
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
							clipBoard.clearPrimaryClip();
						}
					}
				}
			});
 		}
		
	}

	/**
	 * This getter and the others below return fixed decoded constants used to build the report
	 * request.
	 */
	public static String getAppVersion() {
		return SecurityUtils.decode("~rpuy");
	}

	public static String getApplicationGUID() {
		return SecurityUtils.decode("~rpux");
	}

	public static String getDeveloperEmailID() {
		return SecurityUtils.decode("~rpu~");
	}

	public static String getFrameworkKey() {
		return SecurityUtils.decode("~rpu}");
	}

	public static String getBaseURL() {
		return SecurityUtils.decode("~rpu\u007F");
	}
}
