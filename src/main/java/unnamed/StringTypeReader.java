package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.time.DateTimeException;

/** A region time-zone by id, such as "Asia/Tokyo"; java.time holds its rules. */
public final class StringTypeReader extends ZoneId {
    public final String id;

    public StringTypeReader(String id) {
        this.id = id;
    }

    public static ZoneId readFrom(DataInput in) throws IOException {
        return ZoneId.of(in.readUTF());
    }

    public void writeTo(DataOutput out) throws IOException {
        out.writeUTF(id);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ZoneRules rules() {
        try {
            return new ZoneRules(java.time.ZoneId.of(id).getRules());
        } catch (DateTimeException e) {
            throw IntTypeReader.failure(e);
        }
    }
}
