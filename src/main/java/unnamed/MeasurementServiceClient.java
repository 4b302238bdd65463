/*
 * Manages a remote measurement service from a worker thread: most request methods build app
 * metadata, wrap the remote call in a Runnable and hand it to enqueueTask. Tasks run at once while
 * the service reference is set; otherwise they are queued (up to 1000), a timeout task is armed
 * and a bind is started. When onServiceConnected supplies the service, the flush timer restarts
 * and the queue drains; disconnection clears the reference and rebinds. checkServiceAvailable
 * decides, and caches, whether binding goes through the connection's connect path or through an
 * explicit intent to a component in this app.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.common.stats.ConnectionTracker;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementServiceClient extends BaseModule {
   /**
    * The live remote interface; null means not connected, and isServiceConnected checks only this
    * field.
    */
   public MeasurementService service;
   /**
    * Cached decision from checkServiceAvailable; it is null until first computed and is then
    * reused for the life of this object.
    */
   public volatile Boolean serviceAvailable;
   public final ScanOwner connection;
   public final ClockWrapper clock;
   /**
    * Re-armed by rescheduleFlush each time a service connects.
    */
   public final DelayedTask flushTask;
   /**
    * Armed for 60000 ms whenever a task is queued and cancelled after the queue drains.
    */
   public final DelayedTask uploadTask;
   /**
    * Runnables waiting for a connection; enqueueTask appends them and runPendingTasks runs them in
    * insertion order.
    */
   public final List pendingTasks = new ArrayList();

   public MeasurementServiceClient(MeasurementManager measurementManager) {
      super(measurementManager);
      this.clock = new ClockWrapper(measurementManager.getClock());
      this.connection = new ScanOwner(this);
      this.flushTask = new FlushTask(this, measurementManager);
      this.uploadTask = new QueueTimeoutTask(this, measurementManager);
   }

   public final Boolean getServiceAvailableFlag() {
      return this.serviceAvailable;
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }

   /**
    * Computes once whether to use the service and caches the answer. A stored true in preferences
    * skips the status check entirely, while a missing key or a stored false runs it again.
    */
   public final boolean checkServiceAvailable() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      if (this.serviceAvailable == null) {
         this.checkOnWorkerThread();
         this.ensureInitialized();
         EnginePreferences preferenceStore = this.manager.getPreferences();
         preferenceStore.ensureInitialized();
         SharedPreferences preferences = preferenceStore.getPreferences();
         String key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvzr");
         // A missing key gives a null stored value, which the status-2 branch below treats
         // differently from a stored false.
         boolean contains = preferences.contains(key);
         boolean useService = false;
         Boolean storedValue;
         if (!contains) {
            storedValue = null;
         } else {
            storedValue = preferenceStore.getPreferences().getBoolean(key, false);
         }

         // until the final assignment, this tells whether the outcome may be stored
         boolean available = true;
         // Only a stored true skips this block; in that case available stays true and becomes the
         // cached result.
         if (storedValue == null || !storedValue) {
            this.manager.getAppSettings();
            // Source flag 1 skips the status check and chooses the service, and that choice is
            // then stored.
            if (this.manager.getConfigManager().getSourceFlag() != 1) {
               this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{{"));
               // Outcomes by status: 0 and 18 choose the service and store that choice, and 1
               // stores false. Statuses 3, 9 and any unlisted code give false without storing, and
               // 2 depends on the version check below.
               int status = this.manager.getUtils().getPlayServicesAvailability(12451000);
               if (status == 0) {
                  this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{|"));
                  useService = true;
               } else if (status == 1) {
                  this.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{}"));
               } else if (status == 2) {
                  this.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{~"));
                  // At version 17443 or above, a missing stored value chooses the service and a
                  // stored false does not, and neither result is stored; below 17443, false is
                  // stored. Example: no key, status 2 and version 17500 give useService true with
                  // nothing written.
                  if (this.manager.getUtils().getGmsVersion() >= 17443) {
                     if (storedValue != null) {
                        available = false;
                     }

                     useService = available;
                     available = false;
                  }
               } else if (status == 3) {
                  this.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{\u007f"));
                  available = false;
               } else if (status == 9) {
                  this.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{x"));
                  available = false;
               } else if (status == 18) {
                  this.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{y"));
                  useService = true;
               } else {
                  LogChannel logger = this.manager.getLogger().warn();
                  Integer statusCode = status;
                  logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{z"), statusCode);
                  available = false;
               }
            } else {
               useService = true;
            }

            // When the service is not chosen and the feature flag is on, the outcome is logged and
            // not stored, so preferences keep their previous state.
            if (!useService && this.manager.getFeatureFlags().isEnabled()) {
               this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{s"));
            } else if (available) {
               EnginePreferences store = this.manager.getPreferences();
               store.ensureInitialized();
               SharedPreferences.Editor editor = store.getPreferences().edit();
               editor.putBoolean(key, useService);
               editor.apply();
            }

            // From here on, available holds the decision itself rather than whether it may be
            // stored.
            available = useService;
         }

         this.serviceAvailable = available;
      }

      return this.serviceAvailable;
   }

   /**
    * The service is set before the queue drains, so each drained task, and any task enqueued
    * during the drain, runs directly instead of being added to the list being iterated.
    */
   public final void onServiceConnected(MeasurementService connectedService) {
      this.checkOnWorkerThread();
      LooperAwarePreconditions.requireNonNull(connectedService);
      this.service = connectedService;
      this.rescheduleFlush();
      this.runPendingTasks();
   }

   /**
    * Does nothing if the client is already disconnected; otherwise it clears the reference, logs
    * the component name and starts a new bind at once.
    */
   public static void onServiceDisconnected(MeasurementServiceClient client, ComponentName name) {
      client.checkOnWorkerThread();
      if (client.service != null) {
         client.service = null;
         client.manager.getLogger().info().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvzs"), name);
         client.checkOnWorkerThread();
         client.bindToService();
      }

   }

   /**
    * Returns true when the service is not in use; otherwise the GMS version must reach the minimum
    * read from CacheSettings.
    */
   public final boolean isCompatible() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      if (this.checkServiceAvailable()) {
         return this.manager.getUtils().getGmsVersion() >= ((Integer) CacheSettings.minServiceVersion.get(null)).intValue();
      }

      return true;
   }

   /**
    * When includePair is set, the metadata carries the provider pair's second and first values
    * joined by a fixed separator. A null provider, a null pair or the EMPTY_PAIR instance leaves
    * the string null.
    */
   public final AppMetadata buildRequestInfo(boolean includePair) {
      this.manager.getAppSettings();
      AppInfoCollector collector = this.manager.getConfigManager();
      String pairValue = null;
      if (includePair) {
         CacheOwner logger = this.manager.getLogger();
         if (logger.manager.getPreferences().pairProvider != null) {
            Pair pair = logger.manager.getPreferences().pairProvider.get();
            // This is an identity comparison, so only that exact EMPTY_PAIR instance is skipped.
            if (pair != null && pair != EnginePreferences.EMPTY_PAIR) {
               String second = String.valueOf(pair.second);
               String first = (String) pair.first;
               pairValue = second + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr") + first;
            }
         }
      }

      return collector.buildMetadata(pairValue);
   }

   /**
    * With flushFirst, a marker is written to the uploader before the remote call; nothing is
    * queued when isCompatible returns false.
    */
   public final void triggerUpload(boolean flushFirst) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      if (flushFirst) {
         this.checkAppMeasurementEnabled();
         this.manager.getUploader().saveMarker();
      }

      if (this.isCompatible()) {
         AppMetadata metadata = this.buildRequestInfo(false);
         this.enqueueTask(new RemoteCallTask(this, metadata));
      }

   }

   public final void dispatchEvent(MeasurementEvent event, EventParams params, String origin) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      // Unless availability is 0, the event is answered at once with an empty byte array instead
      // of being queued.
      if (this.manager.getUtils().getPlayServicesAvailability(12451000) != 0) {
         this.manager.getLogger().warn().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvtx"));
         this.manager.getUtils().replyByteArray(event, new byte[0]);
      } else {
         this.enqueueTask(new DispatchEventTask(this, params, origin, event));
      }

   }

   /**
    * Saves the event locally first; the task then receives the save result, a copy made before
    * queuing, and the original event.
    */
   public final void sendEvent(EventRecord event) {
      LooperAwarePreconditions.requireNonNull(event);
      this.checkOnWorkerThread();
      this.ensureInitialized();
      this.manager.getAppSettings();
      boolean stored = this.manager.getUploader().saveRequest(event);
      EventRecord copy = new EventRecord(event);
      AppMetadata metadata = this.buildRequestInfo(true);
      this.enqueueTask(new SendEventTask(this, true, metadata, stored, copy, event));
   }

   /**
    * Drains stored records in batches of 100 and replays each item by type on the given service,
    * then sends pendingItem with the final, short batch. Example: 250 stored records give rounds
    * of 100, 100 and 50, with pendingItem sent after the 50.
    */
   public final void sendBatch(MeasurementService remoteService, Parcelable pendingItem, AppMetadata metadata) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      this.checkAppMeasurementEnabled();
      this.manager.getFeatureFlags();

      int batchSize = 100;
      // The loop continues only while the previous drain returned exactly 100 items, and it stops
      // after at most 1001 rounds.
      for (int round = 0; round < 1001 && batchSize == 100; ++round) {
         List items = new ArrayList();
         List batch = this.manager.getUploader().drainRecords(100);
         if (batch != null) {
            items.addAll(batch);
            batchSize = batch.size();
         } else {
            batchSize = 0;
         }

         // pendingItem is added only in a round whose drain came back short, which is also the
         // last round; a null drain counts as zero items.
         if (pendingItem != null && batchSize < 100) {
            items.add(pendingItem);
         }

         int size = items.size();

         for (int index = 0; index < size; ++index) {
            Parcelable item = (Parcelable) items.get(index);
            if (item instanceof EventParams) {
               // Each item's RemoteException is logged and the loop moves on, so one failure does
               // not drop the rest of the batch.
               try {
                  remoteService.registerAppInfo((EventParams) item, metadata);
               } catch (RemoteException exception) {
                  this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvt\u007f"), exception);
               }
            } else if (item instanceof UserAttribute) {
               try {
                  remoteService.storeUserProperty((UserAttribute) item, metadata);
               } catch (RemoteException exception) {
                  this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvt~"), exception);
               }
            } else if (item instanceof EventRecord) {
               try {
                  remoteService.storeEvent((EventRecord) item, metadata);
               } catch (RemoteException exception) {
                  this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvt}"), exception);
               }
            } else {
               // Items of any other type are logged and skipped.
               this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvt|"));
            }
         }
      }

   }

   /**
    * Builds the metadata before writing the marker, then queues the upload task.
    */
   public final void flushBuffer() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      this.checkAppMeasurementEnabled();
      this.manager.getUploader().saveMarker();
      this.enqueueTask(new ServiceUploadTask(this, metadata));
   }

   public final void queueUpload() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(true);
      this.enqueueTask(new QueueUploadTask(this, metadata));
   }

   public final void queueTimedEntry(TimedEntry entry) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      this.enqueueTask(new QueueTimedEntryTask(this, entry));
   }

   public final void getEvent(MeasurementEvent event) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      this.enqueueTask(new GetEventTask(this, metadata, event));
   }

   public final void getUserProperties(AtomicReference reference) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      this.enqueueTask(new GetUserPropertiesTask(this, reference, metadata));
   }

   public final void queueBundle(Bundle bundle) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      this.enqueueTask(new QueueBundleTask(this, metadata, bundle));
   }

   public final void logEvent(EventParams params, String origin) {
      LooperAwarePreconditions.requireNonNull(params);
      this.checkOnWorkerThread();
      this.ensureInitialized();
      this.checkAppMeasurementEnabled();
      boolean stored = this.manager.getUploader().saveState(params);
      AppMetadata metadata = this.buildRequestInfo(true);
      this.enqueueTask(new LogEventTask(this, true, metadata, stored, params, origin));
   }

   public final void setUserProperty(UserAttribute attribute) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      this.checkAppMeasurementEnabled();
      boolean stored = this.manager.getUploader().saveConfig(attribute);
      AppMetadata metadata = this.buildRequestInfo(true);
      this.enqueueTask(new SetUserPropertyTask(this, metadata, stored, attribute));
   }

   public final void getUserPropertiesByOrigin(AtomicReference reference, String appId, String origin, String prefix) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      // The task receives null in the appId position; the appId argument is not passed on.
      this.enqueueTask(new GetUserPropertiesByOriginTask(this, reference, null, origin, prefix, metadata));
   }

   public final void getUserPropertiesFiltered(MeasurementEvent event, String origin, String prefix, boolean includeInternal) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      this.enqueueTask(new GetUserPropertiesFilteredTask(this, origin, prefix, metadata, includeInternal, event));
   }

   public final void getUserPropertiesFilteredByOrigin(AtomicReference reference, String appId, String origin, String prefix, boolean includeInternal) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      this.enqueueTask(new GetUserPropertiesFilteredByOriginTask(this, reference, null, origin, prefix, metadata, includeInternal));
   }

   public final void getConditionalUserProperties(MeasurementEvent event, String origin, String prefix) {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(false);
      this.enqueueTask(new GetConditionalUserPropertiesTask(this, origin, prefix, metadata, event));
   }

   /**
    * Runs the task on this thread if connected; otherwise it queues the task, arms the timeout
    * task and starts a bind.
    */
   public final void enqueueTask(Runnable task) throws IllegalStateException {
      this.checkOnWorkerThread();
      if (this.isServiceConnected()) {
         task.run();
      } else {
         int size = this.pendingTasks.size();
         this.manager.getFeatureFlags();
         // With 1000 tasks already queued, a new task is logged and dropped without ever running.
         if ((long) size >= 1000L) {
            this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvtz"));
            return;
         }

         this.pendingTasks.add(task);
         this.uploadTask.schedule(60000L);
         this.bindToService();
      }

   }

   /**
    * Runs each queued task, logging any RuntimeException so that the remaining tasks still run,
    * then empties the queue and cancels the timeout armed by enqueueTask.
    */
   public final void runPendingTasks() {
      this.checkOnWorkerThread();
      LogChannel logger = this.manager.getLogger().info();
      Integer count = this.pendingTasks.size();
      logger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yv{r"), count);

      for (Runnable task : (List<Runnable>) this.pendingTasks) {
         try {
            task.run();
         } catch (RuntimeException exception) {
            this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvt{"), exception);
         }
      }

      // The list is cleared once after the loop rather than per task, which keeps the iteration
      // valid.
      this.pendingTasks.clear();
      this.uploadTask.cancel();
   }

   /**
    * Does nothing while connected. If the service is chosen, the connection's connect path is
    * used; otherwise, unless the feature flag is on, this app's own component is resolved and
    * bound with an explicit intent.
    */
   public final void bindToService() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      if (!this.isServiceConnected()) {
         if (this.checkServiceAvailable()) {
            this.connection.connect();
         } else if (!this.manager.getFeatureFlags().isEnabled()) {
            this.manager.getAppSettings();
            PackageManager packageManager = this.manager.getContext().getPackageManager();
            Intent intent = new Intent();
            Context context = this.manager.getContext();
            String className = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~ut}");
            // setClassName with the app context targets this app's own package; the query only
            // confirms that the component resolves before any bind is attempted.
            List<ResolveInfo> services = packageManager.queryIntentServices(intent.setClassName(context, className), PackageManager.MATCH_DEFAULT_ONLY);
            if (services != null && !services.isEmpty()) {
               String action = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~x");
               Intent bindIntent = new Intent(action);
               Context bindContext = this.manager.getContext();
               this.manager.getAppSettings();
               // The bind intent carries both the action and the explicit component, so it goes to
               // the class resolved above.
               bindIntent.setComponent(new ComponentName(bindContext, className));
               this.connection.bindToService(bindIntent);
            } else {
               // If no component resolves, the failure is logged, nothing is bound and queued
               // tasks stay queued.
               this.manager.getLogger().error().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yvty"));
            }
         }

      }
   }

   public final boolean isServiceConnected() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      return this.service != null;
   }

   /**
    * Disconnects, then unbinds through ConnectionTracker; both caught exception types are ignored,
    * so the service reference is cleared in every case.
    */
   public final void unbindService() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      this.connection.disconnect();

      try {
         ConnectionTracker tracker = ConnectionTracker.getInstance();
         tracker.unbindService(this.manager.getContext(), this.connection);
      } catch (IllegalArgumentException ignored) {
      } catch (IllegalStateException ignored) {
      }

      this.service = null;
   }

   /**
    * Clears the uploader's stored data before queuing the task.
    */
   public final void fetchConfig() {
      this.checkOnWorkerThread();
      this.ensureInitialized();
      AppMetadata metadata = this.buildRequestInfo(true);
      this.manager.getUploader().clear();
      this.enqueueTask(new ServiceTaskRunnable(this, metadata));
   }

   /**
    * Always returns true after touching app settings; the callers in this class discard the
    * result.
    */
   public final boolean checkAppMeasurementEnabled() {
      this.manager.getAppSettings();
      return true;
   }

   /**
    * Static helpers that expose the service, the connection and two internal steps to code that
    * holds only a client instance.
    */
   public static MeasurementService access$getService$p(MeasurementServiceClient client) {
      return client.service;
   }

   // clears the service reference; the argument is not used
   public static void access$setService$p(MeasurementServiceClient client, MeasurementService ignoredService) {
      client.service = null;
   }

   public static ScanOwner access$getConnection$p(MeasurementServiceClient client) {
      return client.connection;
   }

   public static void access$runPendingTasks(MeasurementServiceClient client) {
      client.runPendingTasks();
   }

   public static void access$rescheduleFlush(MeasurementServiceClient client) {
      client.rescheduleFlush();
   }

   /**
    * Resets the clock wrapper and re-arms flushTask with the delay read from CacheSettings.
    */
   public final void rescheduleFlush() {
      this.checkOnWorkerThread();
      this.clock.reset();
      DelayedTask task = this.flushTask;
      this.manager.getFeatureFlags();
      task.schedule((Long) CacheSettings.fiveSecondSetting.get(null));
   }
}
