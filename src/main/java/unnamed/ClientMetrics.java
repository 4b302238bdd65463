/*
 * A value holder for one storageMetrics Interval, which is built through a mutable Builder whose
 * build() passes the Builder's current field into a new ClientMetrics. The encoder annotations on
 * the getter map that field to the name storageMetrics and protobuf tag 1.
 */
package unnamed;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.Protobuf;

public final class ClientMetrics {

  /**
   * EMPTY is built without any setter call, so its storageMetrics is null.
   */
  public static final ClientMetrics EMPTY = ClientMetrics.builder().build();

  public final Interval storageMetrics;

  public ClientMetrics(Interval storageMetrics) {
    this.storageMetrics = storageMetrics;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Encodable.Field(name = "storageMetrics")
  @Protobuf(tag = 1)
  public Interval storageMetrics() {
    return storageMetrics;
  }

  public static final class Builder {

    public Interval storageMetrics = null;

    public ClientMetrics build() {
      return new ClientMetrics(storageMetrics);
    }

    public Builder setStorageMetrics(Interval storageMetrics) {
      this.storageMetrics = storageMetrics;
      return this;
    }
  }
}
