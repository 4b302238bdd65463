package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The JSON type of a city's index of file entries. */
public class CityIndexListTypeToken extends TypeToken<List<CityEntry>> {
    public final CityDataManager manager;

    public CityIndexListTypeToken(CityDataManager manager) {
        this.manager = manager;
    }
}
