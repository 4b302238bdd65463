package unnamed;

public final class BytesWrapper {

    public BytesWrapper(DataModel model, byte[] bytes) {
        // Reading this static field initializes BaseConverter if it has not been initialized yet.
        int count = BaseConverter.counter;
    }

}
