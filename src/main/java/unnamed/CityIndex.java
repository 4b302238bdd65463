package unnamed;

import java.util.List;

/** The file entries of one city, kept as JSON under the city's code. */
public class CityIndex {
    private final String cityCode;
    private final List<CityEntry> entries;

    public CityIndex(String cityCode, List<CityEntry> entries) {
        this.cityCode = cityCode;
        this.entries = entries;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<CityEntry> getEntries() {
        return entries;
    }
}
