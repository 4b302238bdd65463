package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Builds an {@link StoredAppConfig}; the config store reads a stored config into it and renames its rules. */
public final class SettingsBuilder {
    public Long numericVersion;
    public String versionLabel;
    public final List<SettingEntry> entries = new ArrayList<>();
    public final List<TagEntry> tagEntries = new ArrayList<>();
    public final List<EventRule> rules = new ArrayList<>();
    public final List<EventBatch> bundles = new ArrayList<>();
    public final List<Program> programs = new ArrayList<>();
    public String versionInfo = "";
    public boolean active;
    public UnknownFieldSet unknownFields = new UnknownFieldSet();

    public SettingsBuilder() {
    }

    public SettingsBuilder(StoredAppConfig settings) {
        this.numericVersion = settings.numericVersion;
        this.versionLabel = settings.versionLabel;
        this.entries.addAll(settings.entries);
        this.tagEntries.addAll(settings.tagEntries);
        this.rules.addAll(settings.rules);
        this.bundles.addAll(settings.bundles);
        this.programs.addAll(settings.programs);
        this.versionInfo = settings.versionInfo;
        this.active = settings.active;
        this.unknownFields = settings.unknownFields;
    }

    public List getTagEntries() {
        return tagEntries;
    }

    public int getRuleCount() {
        return rules.size();
    }

    public EventRule getRule(int index) {
        return rules.get(index);
    }

    public void setRule(int index, RuleBuilder rule) {
        rules.set(index, rule.build());
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public List getBundles() {
        return bundles;
    }

    /** A config whose settings all have keys; otherwise IllegalStateException. */
    public void validate() {
        for (SettingEntry entry : entries) {
            if (entry.getKey().isEmpty()) {
                throw new IllegalStateException("A setting without a key");
            }
        }
    }

    public StoredAppConfig build() {
        return new StoredAppConfig(this);
    }

    /** Reads the fields of a stored config into this builder; repeated fields are added to. */
    public SettingsBuilder parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        try {
            CodedInputStream in = CodedInputStream.newInstance(bytes);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                if (tag == (1 << 3)) {
                    numericVersion = in.readInt64();
                } else if (tag == (2 << 3 | 2)) {
                    versionLabel = in.readStringRequireUtf8();
                } else if (tag == (3 << 3 | 2)) {
                    entries.add(SettingEntry.parseFrom(in.readByteArray()));
                } else if (tag == (4 << 3 | 2)) {
                    tagEntries.add(TagEntry.parseFrom(in.readByteArray()));
                } else if (tag == (5 << 3 | 2)) {
                    rules.add(EventRule.parseFrom(in.readByteArray()));
                } else if (tag == (6 << 3 | 2)) {
                    bundles.add((EventBatch) ((EventBatchBuilder) ProtoUtils.parseMessage(EventBatch.newBuilder(),
                            in.readByteArray())).build());
                } else if (tag == (7 << 3 | 2)) {
                    programs.add(Program.parseFrom(in.readByteArray()));
                } else if (tag == (8 << 3 | 2)) {
                    versionInfo = in.readStringRequireUtf8();
                } else if (tag == (9 << 3)) {
                    active = in.readBool();
                } else if (!KeyFormatProto.skip(in, tag, unknownFields)) {
                    break;
                }
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }
}
