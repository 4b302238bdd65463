/*
 * Builds and sends location telemetry records. A caller creates a Builder, which starts a
 * ReportBuilder stamped with the app ID. The caller fills it through chained setters such as
 * setApiName, setRequest or addLocationRequest, then calls build. The resulting LocationReporter
 * finishes that same record with a result or an error code plus cost time and hands it to
 * ReportDispatcher to record and upload. Several builder methods write the ext field, so whichever
 * is called last decides its content.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.common.LocationBaseRequest;
import com.huawei.location.lite.common.report.ReportBuilder;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LocationReporter {
    public ReportBuilder report;

    public LocationReporter(ReportBuilder report) {
        this.report = report;
    }

    /**
     * Sets result and cost time before the record goes to the dispatcher. It then calls
     * setCallTime on that same record after handing it off; reportError makes no such call.
     */
    public void reportSuccess(String result) {
        this.report.setResult(result);
        this.report.setCostTime();
        ReportDispatcher.getInstance().recordReport(this.report);
        ReportDispatcher.getInstance().uploadReport(this.report);
        this.report.setCallTime();
    }

    /**
     * Same record-and-upload sequence as reportSuccess, but sets an error code instead of a
     * result.
     */
    public void reportError(String errorCode) {
        this.report.setErrorCode(errorCode);
        this.report.setCostTime();
        ReportDispatcher.getInstance().recordReport(this.report);
        ReportDispatcher.getInstance().uploadReport(this.report);
    }
    /**
     * Gathers fields into one ReportBuilder; each setter returns this for chaining.
     */
    public static class Builder {
        public ReportBuilder report;

        /**
         * Turns each Location in the batch into a map of provider, accuracy, time, a 0 or 1 flag
         * and up to four optional extras values. The list is then stored as JSON in ext, replacing
         * any earlier ext value.
         */
        public Builder addLocations(LocationBatch result) {
            ArrayList locations = (ArrayList) result.getLocations();
            // An empty batch writes a fixed marker string into ext instead of an empty JSON list.
            if (locations.size() == 0) {
                this.report.setExt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
                return this;
            } else {
                ArrayList entries = new ArrayList();
                Iterator iterator = locations.iterator();

                while (iterator.hasNext()) {
                    Location location = (Location) iterator.next();
                    HashMap entry = new HashMap();
                    String provider = location.getProvider();
                    entry.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f"), provider);
                    Float accuracy = location.getAccuracy();
                    entry.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~"), accuracy);
                    Long time = location.getTime();
                    entry.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}"), time);
                    // 1 when bit 8 of the extras flag value is set, else 0
                    Integer flag = 0;
                    if (location.getExtras() != null) {
                        BundleReader flagReader = new BundleReader(location.getExtras());
                        // Example: a flag value of 12 (binary 1100) has the 8 bit set, so the
                        // entry gets 1; a value of 4 gives 0.
                        if ((flagReader.getInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|")) & 8) == 8) {
                            flag = 1;
                        }
                    }

                    entry.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s"), flag);
                    // The extras are read again for the optional keys, and each key is copied only
                    // when present. Entries from different locations can therefore carry different
                    // key sets.
                    Bundle extras = location.getExtras();
                    BundleReader reader = new BundleReader(extras);
                    String key;
                    if (extras != null) {
                        key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}r");
                        if (reader.containsKey(key)) {
                            entry.put(key, reader.getString(key));
                        }

                        key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{");
                        if (reader.containsKey(key)) {
                            entry.put(key, reader.getInt(key));
                        }

                        key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~z");
                        if (reader.containsKey(key)) {
                            entry.put(key, reader.getString(key));
                        }

                        key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~y");
                        if (reader.containsKey(key)) {
                            entry.put(key, reader.getLong(key));
                        }
                    }

                    entries.add(entry);
                }

                // If serialization fails, the failure is logged, ext keeps its previous value and
                // the builder is still returned.
                try {
                    this.report.setExt(GsonHolder.getGson().toJson(entries));
                } catch (Exception e) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007f"));
                }

                return this;
            }
        }

        /**
         * The app ID is read from AppConfig once, when the builder is created.
         */
        public Builder() {
            this.report = new ReportBuilder();
            this.report.setAppID(AppConfig.getInstance().getAppId());
        }

        public Builder setTransactionId(String transactionId) {
            this.report.setTransactionID(transactionId);
            return this;
        }

        public Builder enableWlanScan() {
            this.report.setWLANScan();
            return this;
        }

        public Builder setExtra(String extra) {
            this.report.setExt(extra);
            return this;
        }

        /**
         * Records the request's settings as a JSON object in ext. A null request still overwrites
         * ext, with an empty JSON object, since serialization runs either way.
         */
        public Builder addLocationRequest(LocationRequest request, boolean flagged) {
            HashMap values = new HashMap();
            if (request != null) {
                Integer priority = request.getPriority();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~"), priority);
                Long interval = request.getInterval();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}"), interval);
                Long fastestInterval = request.getFastestInterval();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~|"), fastestInterval);
                Long expirationTime = request.getExpirationTime();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s"), expirationTime);
                Integer numUpdates = request.getNumUpdates();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~r"), numUpdates);
                Float smallestDisplacement = request.getSmallestDisplacement();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f{"), smallestDisplacement);
                Boolean needAddress = request.getNeedAddress();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fz"), needAddress);
                Long maxWaitTime = request.getMaxWaitTime();
                values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fy"), maxWaitTime);
                // When flagged is true, one extra key is added with value 1; when false, the key
                // is left out rather than set to 0.
                if (flagged) {
                    Integer one = 1;
                    values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx"), one);
                }

                Map extras = request.getExtras();
                // Only this one extras key is copied, and only when the request's extras map
                // contains it.
                if (extras != null && extras.containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007f"))) {
                    values.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007f"), extras.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007f")));
                }
            }

            try {
                this.report.setExt(GsonHolder.getGson().toJson(values));
            } catch (Exception e) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f~"));
            }

            return this;
        }

        /**
         * Takes the transaction ID, package name and that package's version code from the request,
         * plus the result of a secure-setting check. It overrides any earlier setTransactionId
         * value, and a null request leaves the record untouched.
         */
        public Builder setRequest(LocationBaseRequest request) {
            if (request != null) {
                this.report.setTransactionID(request.getTid());
                this.report.setLocationEnable(SystemSettingsChecker.checkSecureSetting(AppContext.getContext()));
                this.report.setPackage(request.getPackageName());
                this.report.setCpAppVersion(String.valueOf(PackageInfoCache.getVersionCodeByName(request.getPackageName())));
            }

            return this;
        }

        public Builder setApiName(String apiName) {
            this.report.setApiName(apiName);
            return this;
        }

        /**
         * The reporter shares this builder's ReportBuilder instead of a copy, so setters called
         * after build still change the record it will send.
         */
        public LocationReporter build() {
            return new LocationReporter(this.report);
        }
    }
}
