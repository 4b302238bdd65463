/*
 * Converts analytics event data between Android Bundles, plain maps and builder-style messages,
 * and renders upload batches, filters and property records as indented text for logging. Instance
 * methods reach the shared clock, logger, feature flags and event-name formatter through the
 * inherited services field, while the static helpers need only their arguments. The text renderers
 * share one StringBuilder: toProtoString, eventToString and propertyToString write a header and
 * then hand the builder down to appendField, appendParams, appendFilterData, appendMatcher and
 * appendProperty, which indent by nesting depth. Other helpers pack and clear flags in lists of
 * 64-bit words, gzip payloads and hash bytes to a long.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class ProtoUtils extends PipelineComponent {

    public ProtoUtils(AppEventPipeline appEventPipeline) {
        super(appEventPipeline);
    }

    /**
     * The result is fixed at false and reads no state.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * A null name fails first, so the regex never sees null. String.matches must match the whole
     * name, not a part of it, and the name must also be at most 310 characters long.
     */
    public static boolean isValidParamName(String name) {
        int length = 310;
        return name != null && name.matches(StringDecrypter.decrypt("~~q{{")) && name.length() <= length;
    }

    
    /**
     * When a shared extension registry exists, it is passed to parseFrom so that extension fields
     * are read; otherwise the plain parse is used. Parse failures surface as ProtoException.
     */
    public static ProtoMessage parseMessage(ProtoMessage message, byte[] array) throws ProtoException {
        RegistryHolder extensionRegistry = RegistryHolder.get();
        if (extensionRegistry != null) {
            return message.parseFrom(array, extensionRegistry);
        }
        return message.parseFrom(array);
    }

    
    // Packs the bits into 64-bit words, lowest bit first.
    public static List<Long> toLongList(BitSet bitSet) {
        int bitSetLength = bitSet.length();
        // Ceiling division gives the word count. A length of 65 needs (65 + 63) / 64 = 2 words,
        // and an empty set has length 0, so the list comes back empty. BitSet.length() is the
        // highest set bit plus one, so the last word always holds at least one set bit.
        int size = (bitSetLength + 64 - 1) / 64;
        ArrayList arrayList = new ArrayList(size);
        int i = 0;
        int i2 = 0;
        while (i < size) {
            long j = 64;
            int i3 = i + 1;
            int i4 = 0;
            long j2 = 0;
            // Bit number i*64 + i4 lands at position i4 of word i. The check against bitSetLength
            // stops the last, partial word at the end of the set. Example: bits {0, 65} give
            // length 66 and two words, word 0 = 1 and word 1 = 2.
            while (i4 < j && ((i2 = (i * 64) + i4) < bitSetLength)) {
                if (bitSet.get(i2)) {
                    // The long literal 1L is required, because an int shift would wrap for
                    // positions 32 and up.
                    j2 |= 1L << i4;
                }
                i4++;
            }
            arrayList.add(Long.valueOf(j2));
            i = i3;
        }
        return arrayList;
    }

    
    /**
     * Reads a bit from the word list that toLongList builds. Index 70 checks bit 6 of word 1. Any
     * index at or past list.size() * 64 returns false instead of reading outside the list.
     */
    public static boolean isBitSet(List<Long> list, int i) {
        if (i < list.size() * 64 && (((1L << (i % 64)) & list.get(i / 64).longValue()) != 0)) {
            return true;
        }
        return false;
    }

    
    /**
     * A linear scan finds the first item whose key equals str. That item is replaced in place by a
     * fresh item, and if no item matches, the new item is appended. Only a Long value is copied
     * into the new item, so for any other object the item carries just the key, and any other
     * fields of a replaced item are dropped.
     */
    public static final void upsertParam(EventBundle eventBundle, String str, Object obj) {
        int indexOfName;
        List itemList = eventBundle.getItemList();
        int i = 0;
        while (true) {
            if (i >= itemList.size()) {
                indexOfName = -1;
                break;
            } else if (str.equals(((BatchItem) itemList.get(i)).getKey())) {
                indexOfName = i;
                break;
            } else {
                i++;
            }
        }
        BatchItemBuilder newBuilder = BatchItem.newBuilder();
        newBuilder.setKey(str);
        if (obj instanceof Long) {
            newBuilder.setLongValue(((Long) obj).longValue());
        }
        if (indexOfName >= 0) {
            eventBundle.setItem(indexOfName, newBuilder);
        } else {
            eventBundle.addItem(newBuilder);
        }
    }

    
    /**
     * Returns the first item whose key equals str, or null when none does. With a null str, equals
     * never matches, so the result is null.
     */
    public static final BatchItem findParam(BatchPayload batchPayload, String str) {
        for (BatchItem batchItem : batchPayload.getItemList()) {
            if (batchItem.getKey().equals(str)) {
                return batchItem;
            }
        }
        return null;
    }

    
    /**
     * Value kinds are tried in a fixed order (string, then long, then double, then nested), and
     * the first present kind wins. A nested value becomes a Bundle[] in which each nested item's
     * children are flattened into one Bundle. Children without a value are skipped and empty
     * bundles are dropped, so the array can be shorter than the nested list, or empty. Null is
     * returned when the key is missing or the item holds no value of any kind.
     */
    public static final Object getParamValue(BatchPayload batchPayload, String str) {
        BatchItem batchItem = findParam(batchPayload, str);
        if (batchItem != null) {
            if (batchItem.hasStringValue()) {
                return batchItem.getStringValue();
            }
            if (batchItem.hasLongValue()) {
                return Long.valueOf(batchItem.getLongValue());
            }
            if (batchItem.hasDoubleValue()) {
                return Double.valueOf(batchItem.getDoubleValue());
            }
            if (batchItem.getNestedCount() > 0) {
                List<BatchItem> nestedList = batchItem.getNestedList();
                ArrayList arrayList = new ArrayList();
                for (BatchItem nestedItem : nestedList) {
                    if (nestedItem != null) {
                        Bundle bundle = new Bundle();
                        for (BatchItem childItem : nestedItem.getNestedList()) {
                            if (childItem.hasStringValue()) {
                                bundle.putString(childItem.getKey(), childItem.getStringValue());
                            } else if (childItem.hasLongValue()) {
                                bundle.putLong(childItem.getKey(), childItem.getLongValue());
                            } else if (childItem.hasDoubleValue()) {
                                bundle.putDouble(childItem.getKey(), childItem.getDoubleValue());
                            }
                        }
                        if (!bundle.isEmpty()) {
                            arrayList.add(bundle);
                        }
                    }
                }
                return (Bundle[]) arrayList.toArray(new Bundle[arrayList.size()]);
            }
        }
        return null;
    }

    
    /**
     * A zero timestamp j or a non-positive window j2 always counts as expired. Because of
     * Math.abs, a timestamp in the future by more than the window also counts. Example: now 10000,
     * j 4000, j2 5000 gives a gap of 6000, which is more than 5000, so the result is true.
     */
    public final boolean isExpired(long j, long j2) {
        return j == 0 || j2 <= 0 || Math.abs(services.getClock().currentTimeMillis() - j) > j2;
    }

    
    /**
     * Both arguments must be non-null. The result depends only on the metadata: it is true when
     * either of its two id fields is non-empty.
     */
    public static final boolean hasIdentity(EventParams eventParams, AppMetadata appMetadata) {
        Checks.checkNotNull(eventParams);
        Checks.checkNotNull(appMetadata);
        return !TextUtils.isEmpty(appMetadata.appId) || !TextUtils.isEmpty(appMetadata.adminAppId);
    }

    
    /**
     * Appends one fixed fragment for each true flag, in argument order. All-false input yields an
     * empty string, which the callers test to leave the flags field out.
     */
    public static final String formatFlags(boolean z, boolean z2, boolean z3) {
        StringBuilder sb = new StringBuilder();
        if (z) {
            sb.append(StringDecrypter.decrypt("~~q{z"));
        }
        if (z2) {
            sb.append(StringDecrypter.decrypt("~~q{y"));
        }
        if (z3) {
            sb.append(StringDecrypter.decrypt("~~q{x"));
        }
        return sb.toString();
    }

    
    /**
     * Builds one message carrying the event name and one item per parameter key. The items follow
     * the order of KeySetIterator. Every parameter value must be non-null, and setParamValue then
     * picks the value slot from the value's runtime type.
     */
    public final BatchPayload toProtoEvent(SessionContext eventParams) {
        EventBundle newBuilder = BatchPayload.newBuilder();
        newBuilder.setName(eventParams.name);
        KeySetIterator it = new KeySetIterator(eventParams.params);
        while (it.hasNext()) {
            String next = it.next();
            BatchItemBuilder newBuilder2 = BatchItem.newBuilder();
            newBuilder2.setKey(next);
            Object j = eventParams.params.get(next);
            Checks.checkNotNull(j);
            setParamValue(newBuilder2, j);
            newBuilder.addItem(newBuilder2);
        }
        return (BatchPayload) newBuilder.build();
    }

    
    public final EventParams toEvent(FilterEvent rawEvent) {
        // Passing true keeps one level of nested bundle lists in the converted parameters.
        Bundle mapToBundle = mapToBundle(rawEvent.getParams(), true);
        String paramKey = StringDecrypter.decrypt("}|puy");
        String paramValue = StringDecrypter.decrypt("tsrt");
        // One designated key supplies the third constructor argument. If the key is absent or maps
        // to null, the fixed default assigned above is kept.
        if (mapToBundle.containsKey(paramKey)) {
            Object obj = mapToBundle.get(paramKey);
            if (obj != null) {
                paramValue = obj.toString();
            }
        }
        String name = rawEvent.getName();
        // When CodeCipher.decodeName returns null, the raw name is kept unchanged.
        String decodeName = CodeCipher.decodeName(name);
        if (decodeName != null) {
            name = decodeName;
        }
        return new EventParams(name, new EventParamBundle(mapToBundle), paramValue, rawEvent.getTimestamp());
    }

    
    /**
     * Compresses the whole array in memory. On IOException the error is logged and then rethrown,
     * so callers still see the failure.
     */
    public final byte[] gzip(byte[] bArr) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bArr);
            // Closing the GZIP stream finishes the deflater and writes the trailer. Reading
            // toByteArray before this close would return incomplete output.
            gZIPOutputStream.close();
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("~~v~r"), e);
            throw e;
        }
    }

    
    /**
     * A null batch yields a fixed placeholder. Each non-null bundle opens at indent 1 with its
     * fields at indent 2. Config, rule and event entries open at indent 2 with their fields at
     * indent 3, and every block ends with the same closing marker. Optional numeric and boolean
     * fields are read only when their has-check passes, so unset fields are left out rather than
     * printed as defaults.
     */
    public final String toProtoString(ResultBatch resultBatch) {
        if (resultBatch == null) {
            return StringDecrypter.decrypt("}x");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecrypter.decrypt("~~qts"));
        for (UploadBundleFactory uploadBundleFactory : resultBatch.getUploadBundles()) {
            if (uploadBundleFactory != null) {
                appendIndent(sb, 1);
                sb.append(StringDecrypter.decrypt("~~qtr"));
                if (uploadBundleFactory.hasVersion()) {
                    Integer version = uploadBundleFactory.getVersion();
                    appendField(sb, 1, StringDecrypter.decrypt("u~px"), version);
                }
                // Flag initialization comes right before every feature-flag read in this class,
                // here and in bundleToMap and mapToBundle.
                FlagsHolder.initialize();
                // The label is printed only when the feature flag is on and the bundle actually
                // has a label.
                if (services.getFeatureFlags().getBoolean(null, CacheSettings.uploadLabelSetting) && uploadBundleFactory.hasLabel()) {
                    String label = uploadBundleFactory.getLabel();
                    appendField(sb, 1, StringDecrypter.decrypt("}sz|~"), label);
                }
                String kind = uploadBundleFactory.getKind();
                appendField(sb, 1, StringDecrypter.decrypt("}zrxz"), kind);
                if (uploadBundleFactory.hasUploadTime()) {
                    Long uploadTime = uploadBundleFactory.getUploadTime();
                    appendField(sb, 1, StringDecrypter.decrypt("}suy}"), uploadTime);
                }
                if (uploadBundleFactory.hasStartTime()) {
                    Long startTime = uploadBundleFactory.getStartTime();
                    appendField(sb, 1, StringDecrypter.decrypt("~~qu{"), startTime);
                }
                if (uploadBundleFactory.hasEndTime()) {
                    Long endTime = uploadBundleFactory.getEndTime();
                    appendField(sb, 1, StringDecrypter.decrypt("}suu~"), endTime);
                }
                if (uploadBundleFactory.hasPreviousStartTime()) {
                    Long previousStartTime = uploadBundleFactory.getPreviousStartTime();
                    appendField(sb, 1, StringDecrypter.decrypt("~~quz"), previousStartTime);
                }
                String osVersion = uploadBundleFactory.getOsVersion();
                appendField(sb, 1, StringDecrypter.decrypt("}szyx"), osVersion);
                String deviceModel = uploadBundleFactory.getDeviceModel();
                appendField(sb, 1, StringDecrypter.decrypt("}ss\u007fx"), deviceModel);
                String appStore = uploadBundleFactory.getAppStore();
                appendField(sb, 1, StringDecrypter.decrypt("txp~"), appStore);
                String appVersion = uploadBundleFactory.getAppVersion();
                appendField(sb, 1, StringDecrypter.decrypt("}yz\u007fz"), appVersion);
                if (uploadBundleFactory.hasOffset()) {
                    Integer offset = uploadBundleFactory.getOffset();
                    appendField(sb, 1, StringDecrypter.decrypt("~~quy"), offset);
                }
                String appId = uploadBundleFactory.getAppId();
                appendField(sb, 1, StringDecrypter.decrypt("}su{r"), appId);
                if (uploadBundleFactory.hasPreviousEndTime()) {
                    Long previousEndTime = uploadBundleFactory.getPreviousEndTime();
                    appendField(sb, 1, StringDecrypter.decrypt("}suys"), previousEndTime);
                }
                String advertisingId = uploadBundleFactory.getAdvertisingId();
                appendField(sb, 1, StringDecrypter.decrypt("}suy\u007f"), advertisingId);
                if (uploadBundleFactory.hasClientVersion()) {
                    Long clientVersion = uploadBundleFactory.getClientVersion();
                    appendField(sb, 1, StringDecrypter.decrypt("~~qux"), clientVersion);
                }
                if (uploadBundleFactory.hasSettingValue()) {
                    Long settingValue = uploadBundleFactory.getSettingValue();
                    appendField(sb, 1, StringDecrypter.decrypt("~~qu\u007f"), settingValue);
                }
                if (uploadBundleFactory.hasUploadSetting()) {
                    Long uploadSetting = uploadBundleFactory.getUploadSetting();
                    appendField(sb, 1, StringDecrypter.decrypt("~~qu~"), uploadSetting);
                }
                if (uploadBundleFactory.hasUploadTimestamp()) {
                    Long uploadTimestamp = uploadBundleFactory.getUploadTimestamp();
                    appendField(sb, 1, StringDecrypter.decrypt("~~qu}"), uploadTimestamp);
                }
                if (uploadBundleFactory.hasBundleHash()) {
                    Long bundleHash = uploadBundleFactory.getBundleHash();
                    appendField(sb, 1, StringDecrypter.decrypt("~~qu|"), bundleHash);
                }
                String primaryId = uploadBundleFactory.getPrimaryId();
                appendField(sb, 1, StringDecrypter.decrypt("}szyy"), primaryId);
                String secondaryId = uploadBundleFactory.getSecondaryId();
                appendField(sb, 1, StringDecrypter.decrypt("~~qus"), secondaryId);
                String preferredToken = uploadBundleFactory.getPreferredToken();
                appendField(sb, 1, StringDecrypter.decrypt("~~qur"), preferredToken);
                if (uploadBundleFactory.hasAdTracking()) {
                    Boolean adTracking = uploadBundleFactory.getAdTracking();
                    appendField(sb, 1, StringDecrypter.decrypt("~~v|{"), adTracking);
                }
                String fallbackToken = uploadBundleFactory.getFallbackToken();
                appendField(sb, 1, StringDecrypter.decrypt("txsu"), fallbackToken);
                String consent = uploadBundleFactory.getConsent();
                appendField(sb, 1, StringDecrypter.decrypt("}yz~|"), consent);
                String instanceId = uploadBundleFactory.getInstanceId();
                appendField(sb, 1, StringDecrypter.decrypt("~~v|z"), instanceId);
                if (uploadBundleFactory.hasVersionCode()) {
                    Integer versionCode = uploadBundleFactory.getVersionCode();
                    appendField(sb, 1, StringDecrypter.decrypt("~~v|y"), versionCode);
                }
                if (uploadBundleFactory.hasSequence()) {
                    Integer sequence = uploadBundleFactory.getSequence();
                    appendField(sb, 1, StringDecrypter.decrypt("~~v|x"), sequence);
                }
                if (uploadBundleFactory.hasServiceUpload()) {
                    Boolean serviceUpload = uploadBundleFactory.getServiceUpload();
                    appendField(sb, 1, StringDecrypter.decrypt("~~v|\u007f"), serviceUpload);
                }
                String loggingHint = uploadBundleFactory.getLoggingHint();
                appendField(sb, 1, StringDecrypter.decrypt("~xs~}"), loggingHint);
                if (uploadBundleFactory.hasRetryCount()) {
                    Integer retryCount = uploadBundleFactory.getRetryCount();
                    appendField(sb, 1, StringDecrypter.decrypt("~~v|~"), retryCount);
                }
                if (uploadBundleFactory.hasHealthTag()) {
                    String healthTag = uploadBundleFactory.getHealthTag();
                    appendField(sb, 1, StringDecrypter.decrypt("~~v|}"), healthTag);
                }
                List<ConfigMessage> configList = uploadBundleFactory.getConfigList();
                if (configList != null) {
                    for (ConfigMessage configMessage : configList) {
                        if (configMessage != null) {
                            appendIndent(sb, 2);
                            sb.append(StringDecrypter.decrypt("~~v||"));
                            // Unset optional values are turned into null so that appendField
                            // leaves the line out.
                            Long valueOf = configMessage.hasTimestamp() ? Long.valueOf(configMessage.getTimestamp()) : null;
                            appendField(sb, 2, StringDecrypter.decrypt("~~v|s"), valueOf);
                            // Names go through the event buffer's format call before printing, and
                            // this applies to config, event and parameter names alike.
                            appendField(sb, 2, StringDecrypter.decrypt("x\u007ft"), services.getEventBuffer().format(configMessage.getName()));
                            String valueString = configMessage.hasStringValue() ? configMessage.getStringValue() : null;
                            appendField(sb, 2, StringDecrypter.decrypt("~~v|r"), valueString);
                            Long valueOf2 = configMessage.hasLongValue() ? Long.valueOf(configMessage.getLongValue()) : null;
                            appendField(sb, 2, StringDecrypter.decrypt("~~v}{"), valueOf2);
                            Double valueOf3 = configMessage.hasDoubleValue() ? Double.valueOf(configMessage.getDoubleValue()) : null;
                            appendField(sb, 2, StringDecrypter.decrypt("~~v}z"), valueOf3);
                            appendIndent(sb, 2);
                            sb.append(StringDecrypter.decrypt("}spy{"));
                        }
                    }
                }
                List<RuleMessage> rulesList = uploadBundleFactory.getRulesList();
                if (rulesList != null) {
                    for (RuleMessage ruleMessage : rulesList) {
                        if (ruleMessage != null) {
                            appendIndent(sb, 2);
                            sb.append(StringDecrypter.decrypt("~~v}y"));
                            if (ruleMessage.hasRuleId()) {
                                Integer ruleId = ruleMessage.getRuleId();
                                appendField(sb, 2, StringDecrypter.decrypt("}s{|\u007f"), ruleId);
                            }
                            if (ruleMessage.hasEnabled()) {
                                Boolean enabled = ruleMessage.getEnabled();
                                appendField(sb, 2, StringDecrypter.decrypt("~~v}x"), enabled);
                            }
                            FilterMessage primaryFilter = ruleMessage.getPrimaryFilter();
                            // The primary filter is passed without a presence check, because
                            // appendFilterData writes nothing for null.
                            appendFilterData(sb, 2, StringDecrypter.decrypt("~~v}\u007f"), primaryFilter);
                            if (ruleMessage.hasSecondaryFilter()) {
                                FilterMessage secondaryFilter = ruleMessage.getSecondaryFilter();
                                appendFilterData(sb, 2, StringDecrypter.decrypt("~~v}~"), secondaryFilter);
                            }
                            appendIndent(sb, 2);
                            sb.append(StringDecrypter.decrypt("}spy{"));
                        }
                    }
                }
                List<BatchPayload> eventsList = uploadBundleFactory.getEventsList();
                if (eventsList != null) {
                    for (BatchPayload batchPayload2 : eventsList) {
                        if (batchPayload2 != null) {
                            appendIndent(sb, 2);
                            sb.append(StringDecrypter.decrypt("~~v}}"));
                            appendField(sb, 2, StringDecrypter.decrypt("x\u007ft"), services.getEventBuffer().format(batchPayload2.getName()));
                            if (batchPayload2.hasTimestamp()) {
                                Long timestamp2 = batchPayload2.getTimestamp();
                                appendField(sb, 2, StringDecrypter.decrypt("~~v}|"), timestamp2);
                            }
                            if (batchPayload2.hasPreviousTime()) {
                                Long duration2 = batchPayload2.getPreviousTime();
                                appendField(sb, 2, StringDecrypter.decrypt("~~v}s"), duration2);
                            }
                            if (batchPayload2.hasCount()) {
                                Integer count = batchPayload2.getCount();
                                appendField(sb, 2, StringDecrypter.decrypt("\u007fys\u007f"), count);
                            }
                            // Parameter items are rendered only when there are some. appendParams
                            // places them one level deeper than the event block.
                            if (batchPayload2.getItemCount() != 0) {
                                appendParams(sb, 2, batchPayload2.getItemList());
                            }
                            appendIndent(sb, 2);
                            sb.append(StringDecrypter.decrypt("}spy{"));
                        }
                    }
                }
                appendIndent(sb, 1);
                sb.append(StringDecrypter.decrypt("}spy{"));
            }
        }
        // The outer closing marker is written even when the batch has no bundles.
        sb.append(StringDecrypter.decrypt("}spy{"));
        return sb.toString();
    }

    
    /**
     * A null record yields a fixed placeholder. Fields are written at depth 0, which appendField
     * turns into one indent step. The matcher goes at depth 1 and each entry at depth 2, and the
     * record closes at indent 1.
     */
    public final String eventToString(ItemList itemList) {
        if (itemList == null) {
            return StringDecrypter.decrypt("\u007fzp~");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecrypter.decrypt("~~v}r"));
        if (itemList.hasId()) {
            Integer id = itemList.getId();
            appendField(sb, 0, StringDecrypter.decrypt("}s{|x"), id);
        }
        String eventName = services.getEventBuffer().format(itemList.getName());
        appendField(sb, 0, StringDecrypter.decrypt("}s{|}"), eventName);
        String formatFlags = formatFlags(itemList.isFlagA(), itemList.isFlagB(), itemList.isFlagC());
        // An empty result from formatFlags means no flag is set, so the field is skipped.
        if (!formatFlags.isEmpty()) {
            appendField(sb, 0, StringDecrypter.decrypt("~~v~{"), formatFlags);
        }
        if (itemList.hasFilterProperty()) {
            MatcherItem filterProperty = itemList.getFilterProperty();
            appendMatcher(sb, 1, StringDecrypter.decrypt("~~v~z"), filterProperty);
        }
        if (itemList.getEntryCount() > 0) {
            sb.append(StringDecrypter.decrypt("~~v~y"));
            for (ItemEntry itemEntry : itemList.getEntryList()) {
                appendProperty(sb, 2, itemEntry);
            }
        }
        appendIndent(sb, 1);
        sb.append(StringDecrypter.decrypt("~~v~x"));
        return sb.toString();
    }

    
    /**
     * A null value writes nothing, which is why callers pass null for unset fields. Output goes
     * one step deeper than the depth given: depth 2 gives three indent units, then the label, a
     * separator, the value's string form and a newline.
     */
    public static final void appendField(StringBuilder sb, int i, String str, Object obj) {
        if (obj == null) {
            return;
        }
        appendIndent(sb, i + 1);
        sb.append(str);
        sb.append(StringDecrypter.decrypt("{y"));
        sb.append(obj);
        sb.append('\n');
    }

    
    /**
     * A null entry writes nothing. The header sits at depth i and its fields one step deeper. An
     * optional value block opens at i+1 with its fields at i+2 and any list items at i+3, each
     * item followed by a fixed suffix. The matcher goes at i+1, and the closing marker is back at
     * depth i.
     */
    public final void appendProperty(StringBuilder sb, int i, ItemEntry itemEntry) {
        MatchSpec matchSpec;
        if (itemEntry == null) {
            return;
        }
        appendIndent(sb, i);
        sb.append(StringDecrypter.decrypt("~~v\u007fz"));
        if (itemEntry.hasNegate()) {
            Boolean negate = itemEntry.getNegate();
            appendField(sb, i, StringDecrypter.decrypt("~~v\u007fy"), negate);
        }
        if (itemEntry.hasName()) {
            String paramName = services.getEventBuffer().format(itemEntry.getName());
            appendField(sb, i, StringDecrypter.decrypt("~~v\u007fx"), paramName);
        }
        // The value block is written only when the entry reports a value and the value object is
        // non-null. The assignment inside the condition runs only after hasValue passes.
        if (itemEntry.hasValue() && (matchSpec = itemEntry.getValueInfo()) != null) {
            int i2 = i + 1;
            appendIndent(sb, i2);
            sb.append(StringDecrypter.decrypt("~~v\u007f\u007f"));
            if (matchSpec.hasType()) {
                String typeName;
                // Codes 1 to 6 each map to their own label. Any other code, including 0 or a
                // negative number, gets the default label.
                switch (matchSpec.getType()) {
                    case 1:
                        typeName = StringDecrypter.decrypt("~~vxz");
                        break;
                    case 2:
                        typeName = StringDecrypter.decrypt("~~vx{");
                        break;
                    case 3:
                        typeName = StringDecrypter.decrypt("~~v\u007fr");
                        break;
                    case 4:
                        typeName = StringDecrypter.decrypt("~~v\u007fs");
                        break;
                    case 5:
                        typeName = StringDecrypter.decrypt("~~v\u007f|");
                        break;
                    case 6:
                        typeName = StringDecrypter.decrypt("~~v\u007f}");
                        break;
                    default:
                        typeName = StringDecrypter.decrypt("~~v\u007f~");
                        break;
                }
                appendField(sb, i2, StringDecrypter.decrypt("~~vxy"), typeName);
            }
            if (matchSpec.hasText()) {
                String text = matchSpec.getText();
                appendField(sb, i2, StringDecrypter.decrypt("~~vxx"), text);
            }
            if (matchSpec.hasFlag()) {
                Boolean flag = matchSpec.getFlag();
                appendField(sb, i2, StringDecrypter.decrypt("~~vx\u007f"), flag);
            }
            if (matchSpec.getItemCount() > 0) {
                appendIndent(sb, i2 + 1);
                sb.append(StringDecrypter.decrypt("~~vx~"));
                // The list items are written one per line and share a single closing marker after
                // the loop.
                for (String str : matchSpec.getItemList()) {
                    appendIndent(sb, i2 + 2);
                    sb.append(str);
                    sb.append(StringDecrypter.decrypt("uxs"));
                }
                sb.append(StringDecrypter.decrypt("}spy{"));
            }
            appendIndent(sb, i2);
            sb.append(StringDecrypter.decrypt("}spy{"));
        }
        if (itemEntry.hasMatcher()) {
            MatcherItem matcher = itemEntry.getMatcher();
            appendMatcher(sb, i + 1, StringDecrypter.decrypt("~~vx}"), matcher);
        }
        appendIndent(sb, i);
        sb.append(StringDecrypter.decrypt("}spy{"));
    }

    
    // Clears the given bit indexes and drops trailing zero words.
    public final List<Long> removeBits(List<Long> list, List<Integer> list2) {
        // The input list is copied, so clearing bits never changes the caller's list.
        ArrayList arrayList = new ArrayList(list);
        for (Integer num : list2) {
            // Negative indexes are logged at debug level and skipped, not thrown.
            if (num.intValue() < 0) {
                services.getLogger().debug().log(StringDecrypter.decrypt("~~v~~"), num);
            } else {
                int intValue = num.intValue() / 64;
                // An index past the last word is logged with the current word count and skipped.
                if (intValue >= arrayList.size()) {
                    services.getLogger().debug().log(StringDecrypter.decrypt("~~v~}"), num, Integer.valueOf(arrayList.size()));
                } else {
                    // Clears bit num % 64 of word num / 64. For example, index 70 clears bit 6 of
                    // word 1, and the other bits are left as they were.
                    arrayList.set(intValue, Long.valueOf(((Long) arrayList.get(intValue)).longValue() & (~(1L << (num.intValue() % 64)))));
                }
            }
        }
        int size = arrayList.size();
        int size2 = arrayList.size() - 1;
        // Trailing all-zero words are trimmed from the end. [5, 0, 0] comes back as [5], and a
        // list of only zeros comes back empty. The result is a subList view of the local copy.
        while (size2 >= 0 && ((Long) arrayList.get(size2)).longValue() == 0) {
            size = size2;
            size2--;
        }
        return arrayList.subList(0, size);
    }

    
    /**
     * A null property yields a fixed placeholder. The header fields are written at depth 0. The
     * value entry follows at depth 1 through appendProperty, which writes nothing when the value
     * is null.
     */
    public final String propertyToString(PropertyItem propertyItem) {
        if (propertyItem == null) {
            return StringDecrypter.decrypt("\u007fzp~");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecrypter.decrypt("~~v~\u007f"));
        if (propertyItem.hasId()) {
            Integer id = propertyItem.getId();
            appendField(sb, 0, StringDecrypter.decrypt("}s{|x"), id);
        }
        String propertyName = services.getEventBuffer().format(propertyItem.getName());
        appendField(sb, 0, StringDecrypter.decrypt("}s{}{"), propertyName);
        String formatFlags = formatFlags(propertyItem.isFlagA(), propertyItem.isFlagB(), propertyItem.isFlagC());
        if (!formatFlags.isEmpty()) {
            appendField(sb, 0, StringDecrypter.decrypt("~~v~{"), formatFlags);
        }
        appendProperty(sb, 1, propertyItem.getValue());
        sb.append(StringDecrypter.decrypt("}spy{"));
        return sb.toString();
    }

    
    /**
     * Plain values are copied as they are, and null values are left out. Nested values (a bundle,
     * an ArrayList, or an array) become a list of maps, but only when z is true; with z false they
     * are dropped. The recursive calls pass false, so nested values inside nested bundles are
     * always dropped and only one level of nesting survives.
     */
    public final Map<String, Object> bundleToMap(Bundle bundle, boolean z) {
        HashMap hashMap = new HashMap();
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            FlagsHolder.initialize();
            // The feature flag widens the nested test from Bundle[] to any Parcelable[]. With the
            // flag off, a Parcelable array that is not a Bundle[] falls through here and is stored
            // unchanged as a plain value.
            if (!services.getFeatureFlags().getBoolean(null, CacheSettings.parcelableArraySetting) ? !(obj instanceof Bundle[]) && !(obj instanceof ArrayList) && !(obj instanceof Bundle) : !(obj instanceof Parcelable[]) && !(obj instanceof ArrayList) && !(obj instanceof Bundle)) {
                if (obj != null) {
                    hashMap.put(str, obj);
                }
                continue;
            }
            if (z) {
                ArrayList arrayList = new ArrayList();
                // A Bundle[] is also a Parcelable[], so this branch handles both array kinds.
                // Array elements that are not bundles are skipped.
                if (obj instanceof Parcelable[]) {
                    for (Parcelable parcelable : (Parcelable[]) obj) {
                        if (parcelable instanceof Bundle) {
                            arrayList.add(bundleToMap((Bundle) parcelable, false));
                        }
                    }
                } else if (obj instanceof ArrayList) {
                    ArrayList arrayList2 = (ArrayList) obj;
                    int size = arrayList2.size();
                    for (int i = 0; i < size; i++) {
                        Object obj2 = arrayList2.get(i);
                        if (obj2 instanceof Bundle) {
                            arrayList.add(bundleToMap((Bundle) obj2, false));
                        }
                    }
                } else if (obj instanceof Bundle) {
                    arrayList.add(bundleToMap((Bundle) obj, false));
                }
                // The key is stored even if no element converted, in which case it maps to an
                // empty list.
                hashMap.put(str, arrayList);
            }
        }
        return hashMap;
    }

    
    /**
     * Each nesting level indents one step deeper, through recursion. The name is printed only when
     * the item has one. Each value kind is printed only when present, so an item can show
     * several kinds or none.
     */
    public final void appendParams(StringBuilder sb, int i, List<BatchItem> list) {
        if (list == null) {
            return;
        }
        int i2 = i + 1;
        for (BatchItem batchItem : list) {
            if (batchItem != null) {
                appendIndent(sb, i2);
                sb.append(StringDecrypter.decrypt("~~v\u007f{"));
                // The name line appears only when the item has a name. Otherwise null is passed,
                // and appendField writes nothing.
                String paramName = batchItem.hasName() ? services.getEventBuffer().format(batchItem.getKey()) : null;
                appendField(sb, i2, StringDecrypter.decrypt("x\u007ft"), paramName);
                String stringValue = batchItem.hasStringValue() ? batchItem.getStringValue() : null;
                appendField(sb, i2, StringDecrypter.decrypt("~~v|r"), stringValue);
                Long valueOf = batchItem.hasLongValue() ? Long.valueOf(batchItem.getLongValue()) : null;
                appendField(sb, i2, StringDecrypter.decrypt("~~v}{"), valueOf);
                Double valueOf2 = batchItem.hasDoubleValue() ? Double.valueOf(batchItem.getDoubleValue()) : null;
                appendField(sb, i2, StringDecrypter.decrypt("~~v}z"), valueOf2);
                // Nested items recurse with i2 as the base depth, so each level sits one step
                // deeper than its parent.
                if (batchItem.getNestedCount() > 0) {
                    appendParams(sb, i2, batchItem.getNestedList());
                }
                appendIndent(sb, i2);
                sb.append(StringDecrypter.decrypt("}spy{"));
            }
        }
    }

    
    /**
     * A null filter writes nothing. The header and closer are always at three indent steps and
     * each list line at four, regardless of the depth argument. In each list, a running counter
     * puts the separator before every element except the first.
     */
    public static final void appendFilterData(StringBuilder sb, int i, String str, FilterMessage filterData) {
        if (filterData == null) {
            return;
        }
        appendIndent(sb, 3);
        sb.append(str);
        sb.append(StringDecrypter.decrypt("~~q{\u007f"));
        if (filterData.getResultBits().size() != 0) {
            appendIndent(sb, 4);
            sb.append(StringDecrypter.decrypt("~~q{~"));
            int i2 = 0;
            for (Long l : filterData.getResultBits()) {
                int i3 = i2 + 1;
                if (i2 != 0) {
                    sb.append(StringDecrypter.decrypt("x}"));
                }
                sb.append(l);
                i2 = i3;
            }
            sb.append('\n');
        }
        if (filterData.getBitsCount() != 0) {
            appendIndent(sb, 4);
            sb.append(StringDecrypter.decrypt("~~q{}"));
            int i4 = 0;
            for (Long l2 : filterData.getExcludedBits()) {
                int i5 = i4 + 1;
                if (i4 != 0) {
                    sb.append(StringDecrypter.decrypt("x}"));
                }
                sb.append(l2);
                i4 = i5;
            }
            sb.append('\n');
        }
        if (filterData.getNumericCount() != 0) {
            appendIndent(sb, 4);
            sb.append(StringDecrypter.decrypt("~~q{|"));
            int i6 = 0;
            for (IntClause rangeItem : filterData.getNumericList()) {
                int i7 = i6 + 1;
                if (i6 != 0) {
                    sb.append(StringDecrypter.decrypt("x}"));
                }
                // A missing part of the pair is appended as null, which StringBuilder prints as
                // the text null.
                sb.append(rangeItem.hasValue() ? Integer.valueOf(rangeItem.getFieldId()) : null);
                sb.append(StringDecrypter.decrypt("x\u007fr"));
                sb.append(rangeItem.hasLongValue() ? Long.valueOf(rangeItem.getLongValue()) : null);
                i6 = i7;
            }
            sb.append(StringDecrypter.decrypt("}spy{"));
        }
        if (filterData.getBooleanCount() != 0) {
            appendIndent(sb, 4);
            sb.append(StringDecrypter.decrypt("~~q{s"));
            int i8 = 0;
            for (LongClause bucketItem : filterData.getBooleanList()) {
                int i9 = i8 + 1;
                if (i8 != 0) {
                    sb.append(StringDecrypter.decrypt("x}"));
                }
                // Each bucket prints its id, a fixed joiner, its values separated the same way as
                // the outer list, and then a fixed closing fragment.
                sb.append(bucketItem.hasCount() ? Integer.valueOf(bucketItem.getFieldId()) : null);
                sb.append(StringDecrypter.decrypt("~~q{r"));
                int i10 = 0;
                for (Long l3 : bucketItem.getValuesList()) {
                    long longValue = l3.longValue();
                    int i11 = i10 + 1;
                    if (i10 != 0) {
                        sb.append(StringDecrypter.decrypt("x}"));
                    }
                    sb.append(longValue);
                    i10 = i11;
                }
                sb.append(StringDecrypter.decrypt("x|"));
                i8 = i9;
            }
            sb.append(StringDecrypter.decrypt("}spy{"));
        }
        appendIndent(sb, 3);
        sb.append(StringDecrypter.decrypt("}spy{"));
    }

    
    /**
     * Appends i copies of one fixed indent unit. Zero or a negative depth appends nothing.
     */
    public static final void appendIndent(StringBuilder sb, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(StringDecrypter.decrypt("\u007f\u007fzx"));
        }
    }

    
    /**
     * This is the reverse of bundleToMap. A null value is stored as a null string so that the key
     * is kept. Long and Double keep their types. ArrayList values are converted only when z is
     * true and are dropped otherwise, and any other type is stored as its toString form, so
     * Integer 5 becomes the string 5.
     */
    public final Bundle mapToBundle(Map<String, Object> map, boolean z) {
        Bundle bundle = new Bundle();
        for (String str : map.keySet()) {
            Object obj = map.get(str);
            if (obj == null) {
                bundle.putString(str, null);
            } else if (obj instanceof Long) {
                bundle.putLong(str, ((Long) obj).longValue());
            } else if (obj instanceof Double) {
                bundle.putDouble(str, ((Double) obj).doubleValue());
            } else if (obj instanceof ArrayList) {
                // Every list element is cast to Map, so the list must hold only maps. The
                // recursive calls pass false, so lists inside those maps are dropped.
                if (z) {
                    FlagsHolder.initialize();
                    // The feature flag chooses how the nested bundles are stored: as a Parcelable
                    // array when it is on, or as a Parcelable ArrayList when it is off.
                    if (services.getFeatureFlags().getBoolean(null, CacheSettings.parcelableArraySetting)) {
                        ArrayList arrayList = (ArrayList) obj;
                        ArrayList arrayList2 = new ArrayList();
                        int size = arrayList.size();
                        for (int i = 0; i < size; i++) {
                            arrayList2.add(mapToBundle((Map) arrayList.get(i), false));
                        }
                        bundle.putParcelableArray(str, (Parcelable[]) arrayList2.toArray(new Parcelable[0]));
                    } else {
                        ArrayList arrayList3 = (ArrayList) obj;
                        ArrayList arrayList4 = new ArrayList();
                        int size2 = arrayList3.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            arrayList4.add(mapToBundle((Map) arrayList3.get(i2), false));
                        }
                        bundle.putParcelableArrayList(str, arrayList4);
                    }
                }
            } else {
                bundle.putString(str, obj.toString());
            }
        }
        return bundle;
    }

    
    /**
     * All four value kinds are cleared first, so a reused builder ends up with at most one kind
     * set. A Bundle[] becomes nested items: each non-null bundle turns into one item whose
     * children are its Long, String and Double entries, and other entry types are skipped. A
     * bundle with no usable entries is left out. Any other value type is logged, and the builder
     * is left with no value.
     */
    public final void setParamValue(BatchItemBuilder batchItemBuilder, Object obj) {
        Checks.checkNotNull(obj);
        batchItemBuilder.clearLongValue();
        batchItemBuilder.clearStringValue();
        batchItemBuilder.clearDoubleValue();
        batchItemBuilder.clearNestedValues();
        if (obj instanceof String) {
            batchItemBuilder.setStringValue((String) obj);
        } else if (obj instanceof Long) {
            batchItemBuilder.setLongValue(((Long) obj).longValue());
        } else if (obj instanceof Double) {
            batchItemBuilder.setDoubleValue(((Double) obj).doubleValue());
        } else if (obj instanceof Bundle[]) {
            Bundle[] bundleArr = (Bundle[]) obj;
            ArrayList arrayList = new ArrayList();
            for (Bundle bundle : bundleArr) {
                if (bundle != null) {
                    BatchItemBuilder newBuilder = BatchItem.newBuilder();
                    for (String str : bundle.keySet()) {
                        BatchItemBuilder newBuilder2 = BatchItem.newBuilder();
                        newBuilder2.setKey(str);
                        Object obj2 = bundle.get(str);
                        if (obj2 instanceof Long) {
                            newBuilder2.setLongValue(((Long) obj2).longValue());
                        } else if (obj2 instanceof String) {
                            newBuilder2.setStringValue((String) obj2);
                        } else if (obj2 instanceof Double) {
                            newBuilder2.setDoubleValue(((Double) obj2).doubleValue());
                        } else {
                            continue;
                        }
                        newBuilder.addNested(newBuilder2);
                    }
                    if (newBuilder.getNestedCount() > 0) {
                        arrayList.add((BatchItem) newBuilder.build());
                    }
                }
            }
            batchItemBuilder.setNestedValues(arrayList);
        } else {
            services.getLogger().error().log(StringDecrypter.decrypt("~~v~|"), obj);
        }
    }

    
    /**
     * Works like setParamValue but without nested values. The three slots are cleared first, and
     * an unsupported type is logged and leaves all of them empty.
     */
    public final void setUserPropValue(ConfigBuilder configBuilder, Object obj) {
        Checks.checkNotNull(obj);
        configBuilder.clearStringValue();
        configBuilder.clearLongValue();
        configBuilder.clearDoubleValue();
        if (obj instanceof String) {
            configBuilder.setStringValue((String) obj);
        } else if (obj instanceof Long) {
            configBuilder.setLongValue(((Long) obj).longValue());
        } else if (obj instanceof Double) {
            configBuilder.setDoubleValue(((Double) obj).doubleValue());
        } else {
            services.getLogger().error().log(StringDecrypter.decrypt("~~v~s"), obj);
        }
    }

    
    /**
     * Null input returns null without taking a Parcel.
     */
    public final Parcelable parseParcelable(byte[] bArr, Parcelable.Creator creator) {
        if (bArr == null) {
            return null;
        }
        Parcel obtain = Parcel.obtain();
        try {
            obtain.unmarshall(bArr, 0, bArr.length);
            // unmarshall leaves the read position at the end of the data. Rewinding to 0 lets the
            // creator read from the start.
            obtain.setDataPosition(0);
            return (Parcelable) creator.createFromParcel(obtain);
        } catch (SafeParcelReader.ParseException e) {
            services.getLogger().error().log(StringDecrypter.decrypt("~~vxs"));
            return null;
        } finally {
            obtain.recycle();
        }
    }

    
    /**
     * A null matcher writes nothing. The header and closing marker sit at depth i, and the fields
     * go one step deeper through appendField. Match types 1 to 4 get their own labels, and any
     * other type gets the default label.
     */
    public static final void appendMatcher(StringBuilder sb, int i, String str, MatcherItem matcherItem) {
        String str2;
        if (matcherItem == null) {
            return;
        }
        appendIndent(sb, i);
        sb.append(str);
        sb.append(StringDecrypter.decrypt("~~q{\u007f"));
        if (matcherItem.hasMatchType()) {
            int matchType = matcherItem.getMatchType();
            String matchTypeLabel = StringDecrypter.decrypt("~~qtx");
            if (matchType == 1) {
                str2 = StringDecrypter.decrypt("~~qty");
            } else if (matchType == 2) {
                str2 = StringDecrypter.decrypt("~yu}s");
            } else if (matchType == 3) {
                str2 = StringDecrypter.decrypt("~yu}x");
            } else if (matchType != 4) {
                str2 = StringDecrypter.decrypt("~~qt{");
            } else {
                str2 = StringDecrypter.decrypt("~~qtz");
            }
            appendField(sb, i, matchTypeLabel, str2);
        }
        if (matcherItem.hasNegate()) {
            Boolean negate = matcherItem.getNegate();
            appendField(sb, i, StringDecrypter.decrypt("~~qt\u007f"), negate);
        }
        if (matcherItem.hasExpression()) {
            String expression = matcherItem.getExpression();
            appendField(sb, i, StringDecrypter.decrypt("~~qt~"), expression);
        }
        if (matcherItem.hasValue()) {
            String value = matcherItem.getValue();
            appendField(sb, i, StringDecrypter.decrypt("~~qt}"), value);
        }
        if (matcherItem.hasSubValue()) {
            String subValue = matcherItem.getSubValue();
            appendField(sb, i, StringDecrypter.decrypt("~~qt|"), subValue);
        }
        appendIndent(sb, i);
        sb.append(StringDecrypter.decrypt("}spy{"));
    }

    
    /**
     * Returns 0 when no digest is available, so 0 also stands for failure. The caller must be on the
     * worker thread, which is checked before hashing on every call, including the failing one.
     */
    public final long md5Hash64(byte[] bArr) {
        Checks.checkNotNull(bArr);
        checkOnWorkerThread();
        // If no digest instance is available, an error is logged and 0 is returned.
        MessageDigest digest = EventParamHelper.getDigest();
        if (digest == null) {
            services.getLogger().error().log(StringDecrypter.decrypt("~~vx|"));
            return 0;
        }
        // The full digest output is reduced to a long by the helper.
        return EventParamHelper.bytesToLong(digest.digest(bArr));
    }

    
    /**
     * Returns the index of the first item whose name equals str. A null builder, or no match,
     * gives -1. If the builder has items, str must be non-null, because str.equals is called on
     * it.
     */
    public static int indexOfName(RecordBuilder builder, String str) {
        if (builder != null) {
            for (int i = 0; i < builder.getCount(); i++) {
                if (str.equals(builder.getItemAt(i).getName())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
