package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.LruCache;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps per-app configuration in parallel maps keyed by app id. Each map is filled lazily from the
 * database on first use. A read reloads whenever the entry in callbacks is null, and that includes
 * the null stored after a database miss.
 */
public final class AppConfigStore extends PipelineComponent implements ConfigValueSource {
   public final Map appIds = new CompactMap<>();
   public final Map advertisingIds = new CompactMap<>();
   public final Map fgInstanceIds = new CompactMap<>();
   public final Map bgInstanceIds = new CompactMap<>();
   public final Map callbacks = new CompactMap<>();
   public final Map packageNames = new CompactMap<>();
   public final Map appVersions = new CompactMap<>();
   public final Map versionNames = new CompactMap<>();
   public final Map appInstanceIds = new CompactMap<>();
   public final LruCache listeners = new KeyLookupFunction(this, 20);
   public final ProgramLogListener metaDataListener = new MetadataCallback(this);

   public AppConfigStore(AppEventPipeline host) {
      super(host);
   }

   /**
    * Flattens the settings entries into a key-to-value map. Null settings give an empty map, and a
    * later entry with the same key overwrites an earlier one.
    */
   public static final Map fetchConfig(StoredAppConfig settings) {
      Map config = new CompactMap<>();
      if (settings != null) {
         for (SettingEntry entry : (List<SettingEntry>) settings.getEntries()) {
            config.put(entry.getKey(), entry.getValue());
         }
      }

      return config;
   }

   /**
    * Returns null when the cached settings for the app have no programs. Otherwise it rebuilds or
    * loads the runtime and then reads it from the listeners snapshot.
    */
   public static ScriptRuntime getRuntime(AppConfigStore store, String appId) {
      store.ensureInitialized();
      LooperAwarePreconditions.checkNotEmpty(appId);
      ScriptRuntime runtime;
      if (!store.hasConfig(appId)) {
         runtime = null;
      } else {
         if (store.callbacks.containsKey(appId) && store.callbacks.get(appId) != null) {
            store.setupCallbacks(appId, (StoredAppConfig) store.callbacks.get(appId));
         } else {
            store.loadFromDatabase(appId);
         }
         runtime = (ScriptRuntime) store.listeners.snapshot().get(appId);
      }
      return runtime;
   }

   public static Map getAppIds(AppConfigStore store) {
      return store.appIds;
   }

   /**
    * Rebuilds the tag, flag and limit maps for one app. A null config stores empty collections
    * rather than nulls, so it stays distinct from a database miss.
    */
   public final void processConfig(String appId, SettingsBuilder config) {
      Set tags = new HashSet<>();
      Map primaryFlags = new CompactMap<>();
      Map secondaryFlags = new CompactMap<>();
      Map limits = new CompactMap<>();
      if (config != null) {
         FlagsHolder.initialize();
         // Tags are collected only while this feature is enabled; otherwise the stored set stays
         // empty.
         boolean collectTags = this.services.getFeatureFlags().getBoolean(null, CacheSettings.COLLECT_TAGS);
         int index = 0;
         if (collectTags) {
            for (TagEntry entry : (List<TagEntry>) config.getTagEntries()) {
               tags.add(entry.getName());
            }
         }

         for (; index < config.getRuleCount(); index++) {
            RuleBuilder rule = config.getRule(index).toBuilder();
            // Rules with an empty name are skipped after a warning and add nothing to any map.
            if (rule.getName().isEmpty()) {
               this.services.getLogger().warn().log(StringDecrypter.decrypt("~xq~\u007f"));
            } else {
               String originalName = rule.getName();
               String alias = EventNameMapper.map(rule.getName());
               // a known alias replaces the rule's name in the builder
               if (!TextUtils.isEmpty(alias)) {
                  rule.setName(alias);
                  // Writes the renamed rule back so that settings built from this builder carry
                  // the alias.
                  config.setRule(index, rule);
               }

               // Primary flags are keyed by the name before aliasing, while secondary flags and
               // limits use the resolved name.
               if (rule.hasPrimaryFlag() && rule.getPrimaryFlag()) {
                  primaryFlags.put(originalName, Boolean.TRUE);
               }

               if (rule.hasSecondaryFlag() && rule.getSecondaryFlag()) {
                  secondaryFlags.put(rule.getName(), Boolean.TRUE);
               }

               if (rule.hasLimit()) {
                  // Accepted range is 2 to 65535 inclusive. A limit of 1 or 65536 is logged and
                  // dropped, so getPreviousActivities falls back to 1.
                  if (rule.getLimit() >= 2 && rule.getLimit() <= 65535) {
                     limits.put(rule.getName(), rule.getLimit());
                  } else {
                     LogChannel channel = this.services.getLogger().warn();
                     String ruleName = rule.getName();
                     Integer limit = rule.getLimit();
                     channel.log(StringDecrypter.decrypt("~xq~~"), ruleName, limit);
                  }
               }
            }
         }
      }

      // These four entries are replaced on every call, so rules from an earlier config do not
      // survive.
      this.advertisingIds.put(appId, tags);
      this.fgInstanceIds.put(appId, primaryFlags);
      this.bgInstanceIds.put(appId, secondaryFlags);
      this.appInstanceIds.put(appId, limits);
   }

   /**
    * Only the first program is loaded. With zero programs the app's runtime is removed.
    */
   public final void setupCallbacks(final String appId, StoredAppConfig config) {
      if (config.getProgramCount() != 0) {
         LogChannel channel = this.services.getLogger().verbose();
         Integer config_size = config.getProgramCount();
         channel.log(StringDecrypter.decrypt("~xq~s"), config_size);
         Program program = (Program) config.getPrograms().get(0);

         try {
            ScriptRuntime runtime = new ScriptRuntime();
            runtime.register(StringDecrypter.decrypt("}}sys"), new LookupFunction(runtime.environment, appId, new AppConfigFunction(this, appId)));
            AppDataFunction dataFunction = new AppDataFunction(this, appId);
            runtime.register(StringDecrypter.decrypt("}|uz~"), dataFunction);
            PropertyMap storeFunction = new PropertyMap(this.metaDataListener);
            runtime.register(StringDecrypter.decrypt("~xq~r"), storeFunction);
            // The runtime is stored only after load succeeds. On a ScriptException any runtime
            // already stored for the app stays in place.
            runtime.load(program);
            this.listeners.put(appId, runtime);
            this.services.getLogger().verbose().log(StringDecrypter.decrypt("~xq\u007f{"), appId, program.getDefinition().getVersion());

            for (ProgramEntry entry : (List<ProgramEntry>) program.getDefinition().getEntries()) {
               this.services.getLogger().verbose().log(StringDecrypter.decrypt("~xq\u007fz"), entry.getLabel());
            }

         } catch (ScriptException e) {
            this.services.getLogger().error().log(StringDecrypter.decrypt("~xq\u007fy"), appId);
         }
      } else {
         this.listeners.remove(appId);
      }
   }

   /**
    * Only the settings entry is dropped. The next read goes back to the database, while the other
    * maps keep their values until that reload.
    */
   public final void clearConfig(String appId) {
      this.checkOnWorkerThread();
      this.callbacks.remove(appId);
   }

   /**
    * Stores null rather than removing the key.
    */
   public final void clearVersion(String appId) {
      this.checkOnWorkerThread();
      this.appVersions.put(appId, null);
   }

   public final boolean hasEnabledConfig(String appId) {
      this.checkOnWorkerThread();
      StoredAppConfig settings = this.getConfigOrNull(appId);
      return settings == null ? false : settings.isActive();
   }

   /**
    * Reads only the cached settings; unlike most readers it neither loads from the database nor
    * checks the thread.
    */
   public final boolean hasConfig(String appId) {
      if (TextUtils.isEmpty(appId)) {
         return false;
      } else {
         StoredAppConfig settings = (StoredAppConfig)this.callbacks.get(appId);
         return settings == null ? false : settings.getProgramCount() != 0;
      }
   }

   public final boolean hasTagOne(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      // Each tag check loads the config first. A missing tag set counts as false.
      return this.advertisingIds.get(appId) != null && ((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("}szyy"));
   }

   public final boolean hasPrimaryTag(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      return this.advertisingIds.get(appId) != null && (((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("}yz~|")) || ((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("~xq}s")));
   }

   public final boolean hasTagThree(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      return this.advertisingIds.get(appId) != null && ((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("~xq}r"));
   }

   public final boolean hasTagFour(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      return this.advertisingIds.get(appId) != null && ((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("~xq~{"));
   }

   public final boolean hasSecondaryTag(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      return this.advertisingIds.get(appId) != null && (((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("txsu")) || ((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("~xq}s")));
   }

   public final boolean hasTagFive(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      return this.advertisingIds.get(appId) != null && ((Set)this.advertisingIds.get(appId)).contains(StringDecrypter.decrypt("~xq~z"));
   }

   public final boolean hasTagSix(String appId) {
      // The constant's equals is used, so a missing value yields false.
      String value = this.getString(appId, StringDecrypter.decrypt("~xq}{"));
      return StringDecrypter.decrypt("\u007f\u007fv|").equals(value);
   }

   public final boolean hasTagSeven(String appId) {
      String value = this.getString(appId, StringDecrypter.decrypt("~xq}\u007f"));
      return StringDecrypter.decrypt("\u007f\u007fv|").equals(value);
   }

   public final boolean hasTagEight(String appId, String name) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      // These three names are always accepted. Any other name depends on the secondary flags,
      // which are keyed by the aliased name.
      if (StringDecrypter.decrypt("~xq}z").equals(name)) {
         return true;
      } else if (!StringDecrypter.decrypt("~xq}y").equals(name) && !StringDecrypter.decrypt("~xq}x").equals(name)) {
         Map flags = (Map)this.bgInstanceIds.get(appId);
         if (flags != null) {
            Boolean flag = (Boolean)flags.get(name);
            return flag == null ? false : flag;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   public final boolean hasTagNine(String appId, String name) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      // The two string settings can accept a name outright. Otherwise the primary flags decide,
      // keyed by the rule's name before aliasing.
      if (this.hasTagSix(appId) && EventRules.matchesPrimary(name)) {
         return true;
      } else if (this.hasTagSeven(appId) && EventRules.matchesSecondary(name)) {
         return true;
      } else {
         Map flags = (Map)this.fgInstanceIds.get(appId);
         if (flags != null) {
            Boolean flag = (Boolean)flags.get(name);
            return flag == null ? false : flag;
         } else {
            return false;
         }
      }
   }

   /**
    * Updates every in-memory map before writing to the database. A failed or missing database row
    * is only logged, and the method still returns true.
    */
   public final boolean storeConfig(final String appId, byte[] bytes, String config_version_name, String config_origin) {
      this.ensureInitialized();
      this.checkOnWorkerThread();
      LooperAwarePreconditions.checkNotEmpty(appId);
      SettingsBuilder config = this.parseConfig(appId, bytes).toBuilder();
      if (config == null) {
         return false;
      } else {
         // processConfig runs first so that the settings built afterwards carry the alias
         // rewrites.
         this.processConfig(appId, config);
         this.setupCallbacks(appId, config.build());
         this.callbacks.put(appId, config.build());
         this.packageNames.put(appId, config.getVersionInfo());
         this.appVersions.put(appId, config_version_name);
         this.versionNames.put(appId, config_origin);
         this.appIds.put(appId, fetchConfig(config.build()));
         this.pipeline.getDatabase().replaceEventBundles(appId, new ArrayList<>(config.getBundles()));

         try {
            config.validate();
            // If validation throws, bytes keeps the caller's input, and those raw bytes are stored
            // instead of the re-serialized settings.
            bytes = config.build().toByteArray();
         } catch (RuntimeException e) {
            LogChannel channel = this.services.getLogger().warn();
            Object idLabel = LogUtils.format(appId);
            channel.log(StringDecrypter.decrypt("~xq}~"), idLabel, e);
         }

         EventStore store = this.pipeline.getDatabase();
         LooperAwarePreconditions.checkNotEmpty(appId);
         store.checkOnWorkerThread();
         store.ensureInitialized();
         ContentValues values = new ContentValues();
         values.put(StringDecrypter.decrypt("}su{z"), bytes);
         values.put(StringDecrypter.decrypt("}sz|z"), config_version_name);
         boolean IS_FEATURE_ENABLED = store.services.getFeatureFlags().getBoolean(null, CacheSettings.STORE_CONFIG_ORIGIN);
         // The origin column is written only while this feature is on; loadFromDatabase reads it
         // under the same check.
         if (IS_FEATURE_ENABLED) {
            values.put(StringDecrypter.decrypt("}sz|x"), config_origin);
         }

         try {
            SQLiteDatabase database = store.openDatabase();
            String[] selectionArgs = new String[]{appId};
            // This is an update, not an insert, so a row for the app must already exist. Zero
            // updated rows is logged as an error.
            long num_updated_rows = (long)database.update(StringDecrypter.decrypt("}|s}s"), values, StringDecrypter.decrypt("}szxz"), selectionArgs);
            if (num_updated_rows == 0L) {
               store.services.getLogger().error().log(StringDecrypter.decrypt("~xq}}"), LogUtils.format(appId));
            }
         } catch (SQLiteException e) {
            LogChannel channel = store.services.getLogger().error();
            Object idLabel = LogUtils.format(appId);
            channel.log(StringDecrypter.decrypt("~xq}|"), idLabel, e);
         }

         this.callbacks.put(appId, config.build());
         return true;
      }
   }

   /**
    * Never returns null. Null input and any parse or runtime failure all give the default instance
    * after a warning.
    */
   public final StoredAppConfig parseConfig(String appId, byte[] bytes) {
      String failureMessage = StringDecrypter.decrypt("~xq~y");
      if (bytes == null) {
         return StoredAppConfig.getDefaultInstance();
      } else {
         try {
            StoredAppConfig settings = StoredAppConfig.newBuilder().parseFrom(bytes).build();
            this.services.getLogger().verbose().log(StringDecrypter.decrypt("~xq~x"),
                  settings.hasNumericVersion() ? Long.valueOf(settings.getNumericVersion()) : null,
                  settings.hasVersionLabel() ? settings.getVersionLabel() : null);
            return settings;
         } catch (InvalidProtocolBufferException e) {
            this.services.getLogger().warn().log(failureMessage, LogUtils.format(appId), e);
            return StoredAppConfig.getDefaultInstance();
         } catch (RuntimeException e) {
            this.services.getLogger().warn().log(failureMessage, LogUtils.format(appId), e);
            return StoredAppConfig.getDefaultInstance();
         }
      }
   }

   /**
    * Does nothing when settings are already cached. Otherwise it reads the app's row and fills
    * every map, or stores null in all of them when nothing usable is found.
    */
   public final void loadFromDatabase(String appId) {
      this.ensureInitialized();
      this.checkOnWorkerThread();
      LooperAwarePreconditions.checkNotEmpty(appId);
      if (this.callbacks.get(appId) == null) {
         EventStore store = this.pipeline.getDatabase();
         LooperAwarePreconditions.checkNotEmpty(appId);
         store.checkOnWorkerThread();
         store.ensureInitialized();
         Cursor cursor = null;
         ConfigRow row = null;

         try {
            SQLiteDatabase database = store.openDatabase();
            String[] columns = new String[]{StringDecrypter.decrypt("}su{z"),
                  StringDecrypter.decrypt("}sz|z"),
                  StringDecrypter.decrypt("}sz|x")};
            String[] selectionArgs = new String[]{appId};
            cursor = database.query(StringDecrypter.decrypt("}|s}s"), columns, StringDecrypter.decrypt("}szy|"), selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
               byte[] blob = cursor.getBlob(0);
               String version = cursor.getString(1);
               String origin = store.services.getFeatureFlags().getBoolean(null, CacheSettings.STORE_CONFIG_ORIGIN) ? cursor.getString(2) : null;
               // Only the first row is used. A second row is logged as an error and then ignored.
               if (cursor.moveToNext()) {
                  store.services.getLogger().error().log(StringDecrypter.decrypt("~xq~}"), LogUtils.format(appId));
               }

               // A row whose blob is null is treated the same as no row.
               if (blob != null) {
                  row = new ConfigRow(blob, version, origin);
               }
            }
         } catch (SQLiteException e) {
            store.services.getLogger().error().log(StringDecrypter.decrypt("~xq~|"), LogUtils.format(appId), e);
         } finally {
            if (cursor != null) {
               // Closed in finally so the cursor is released even when the query throws.
               cursor.close();
            }
         }

         if (row == null) {
            this.appIds.put(appId, null);
            this.fgInstanceIds.put(appId, null);
            this.advertisingIds.put(appId, null);
            this.bgInstanceIds.put(appId, null);
            this.callbacks.put(appId, null);
            this.packageNames.put(appId, null);
            this.appVersions.put(appId, null);
            this.versionNames.put(appId, null);
            this.appInstanceIds.put(appId, null);
         } else {
            SettingsBuilder config = this.parseConfig(appId, row.blob).toBuilder();
            this.processConfig(appId, config);
            this.appIds.put(appId, fetchConfig(config.build()));
            this.callbacks.put(appId, config.build());
            // Unlike storeConfig, the settings are cached before the runtime is set up.
            this.setupCallbacks(appId, config.build());
            this.packageNames.put(appId, config.getVersionInfo());
            this.appVersions.put(appId, row.version);
            this.versionNames.put(appId, row.origin);
         }
      }
   }

   public final int getPreviousActivities(String appId, String name) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      Map limits = (Map)this.appInstanceIds.get(appId);
      if (limits != null) {
         Integer limit = (Integer)limits.get(name);
         // A rule without an accepted limit, or an app without a limit map, gives 1.
         return limit == null ? 1 : limit;
      } else {
         return 1;
      }
   }

   @Override
   public final String getString(String appId, String key) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      Map values = (Map)this.appIds.get(appId);
      return values != null ? (String)values.get(key) : null;
   }

   public final StoredAppConfig getConfigOrNull(String appId) {
      this.ensureInitialized();
      this.checkOnWorkerThread();
      LooperAwarePreconditions.checkNotEmpty(appId);
      this.loadFromDatabase(appId);
      return (StoredAppConfig)this.callbacks.get(appId);
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }

   /**
    * Returns only what is cached; this getter and getVersion do not load from the database.
    */
   public final String getOrigin(String appId) {
      this.checkOnWorkerThread();
      return (String)this.versionNames.get(appId);
   }

   public final String getVersion(String appId) {
      this.checkOnWorkerThread();
      return (String)this.appVersions.get(appId);
   }

   public final String getTimestamp(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      // Returns the version info that was cached from the settings.
      return (String)this.packageNames.get(appId);
   }

   public final Set getTags(String appId) {
      this.checkOnWorkerThread();
      this.loadFromDatabase(appId);
      return (Set)this.advertisingIds.get(appId);
   }
}
