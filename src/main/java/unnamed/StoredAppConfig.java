package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An app's config as the config store keeps it: its numeric version (field 1) and version label
 * (field 2), its settings (field 3), tags (field 4), event rules (field 5), audience filter batches
 * (field 6), programs (field 7), version info (field 8) and whether it is active (field 9). The
 * code gives no schema of the server's config, so these field numbers are this file's own;
 * a config stored by the config store reads back the same.
 */
public final class StoredAppConfig {
    public static final StoredAppConfig DEFAULT_INSTANCE = new SettingsBuilder().build();
    public final Long numericVersion;
    public final String versionLabel;
    public final List<SettingEntry> entries;
    public final List<TagEntry> tagEntries;
    public final List<EventRule> rules;
    public final List<EventBatch> bundles;
    public final List<Program> programs;
    public final String versionInfo;
    public final boolean active;
    public final UnknownFieldSet unknownFields;

    public StoredAppConfig(SettingsBuilder builder) {
        this.numericVersion = builder.numericVersion;
        this.versionLabel = builder.versionLabel;
        this.entries = Collections.unmodifiableList(new ArrayList<>(builder.entries));
        this.tagEntries = Collections.unmodifiableList(new ArrayList<>(builder.tagEntries));
        this.rules = Collections.unmodifiableList(new ArrayList<>(builder.rules));
        this.bundles = Collections.unmodifiableList(new ArrayList<>(builder.bundles));
        this.programs = Collections.unmodifiableList(new ArrayList<>(builder.programs));
        this.versionInfo = builder.versionInfo;
        this.active = builder.active;
        this.unknownFields = builder.unknownFields;
    }

    public static StoredAppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsBuilder newBuilder() {
        return new SettingsBuilder();
    }

    public SettingsBuilder toBuilder() {
        return new SettingsBuilder(this);
    }

    public List getEntries() {
        return entries;
    }

    public boolean isActive() {
        return active;
    }

    public int getProgramCount() {
        return programs.size();
    }

    public List getPrograms() {
        return programs;
    }

    public boolean hasNumericVersion() {
        return numericVersion != null;
    }

    public long getNumericVersion() {
        return numericVersion == null ? 0L : numericVersion;
    }

    public boolean hasVersionLabel() {
        return versionLabel != null;
    }

    public String getVersionLabel() {
        return versionLabel == null ? "" : versionLabel;
    }

    public static StoredAppConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return new SettingsBuilder().parseFrom(bytes).build();
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writeTo(out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException("writing to a byte array failed", e);
        }
        return bytes.toByteArray();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (numericVersion != null) {
            output.writeInt64(1, numericVersion);
        }
        if (versionLabel != null) {
            output.writeString(2, versionLabel);
        }
        for (SettingEntry entry : entries) {
            output.writeByteArray(3, entry.toByteArray());
        }
        for (TagEntry entry : tagEntries) {
            output.writeByteArray(4, entry.toByteArray());
        }
        for (EventRule rule : rules) {
            output.writeByteArray(5, rule.toByteArray());
        }
        for (EventBatch bundle : bundles) {
            output.writeByteArray(6, bundle.toByteArray());
        }
        for (Program program : programs) {
            output.writeByteArray(7, program.toByteArray());
        }
        if (!versionInfo.isEmpty()) {
            output.writeString(8, versionInfo);
        }
        if (active) {
            output.writeBool(9, true);
        }
    }
}
