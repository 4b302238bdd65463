package unnamed;

/** Builder of a ResultBatch. */
public final class ResultBatchBuilder extends GeneratedMessageBase {
    public ResultBatchBuilder() {
        super(ResultBatch.getDefaultInstance());
    }

    public ResultBatchBuilder addBundle(RecordBuilder value) {
        addField(ResultBatch.BUNDLES, value.build());
        return this;
    }

    public ResultBatchBuilder addRecord(RecordBuilder value) {
        addField(ResultBatch.BUNDLES, value.build());
        return this;
    }

    public UploadBundleFactory getBundle(int index) {
        return instance.<UploadBundleFactory>getList(ResultBatch.BUNDLES).get(index);
    }
}
