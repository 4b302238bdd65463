package unnamed;

import com.google.gson.annotations.SerializedName;

/** One downloadable file of the city data as the server lists it: its name, hash algorithm and hash. */
public class CityEntry {
    @SerializedName("fileName")
    private String fileName;

    @SerializedName("algorithm")
    private String algorithm;

    @SerializedName("hash")
    private String hash;

    public String getFileName() {
        return fileName;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getHash() {
        return hash;
    }
}
