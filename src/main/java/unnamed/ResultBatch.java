package unnamed;

import java.util.List;

/** An upload: the bundles of one or more apps. */
public final class ResultBatch extends WireMessage {
    public static final int BUNDLES = 1;
    private static final Schema SCHEMA = new Schema(repeated(UploadBundleFactory::new));

    @Override
    public Schema schema() {
        return SCHEMA;
    }

    @Override
    public GeneratedMessageBase newBuilderForType() {
        return new ResultBatchBuilder();
    }

    public static ResultBatch getDefaultInstance() {
        return new ResultBatch();
    }

    public static ResultBatchBuilder newBuilder() {
        return new ResultBatchBuilder();
    }

    public List<UploadBundleFactory> getUploadBundles() {
        return getList(BUNDLES);
    }
}
