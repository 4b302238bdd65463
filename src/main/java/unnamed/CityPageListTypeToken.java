package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The JSON type of one page of a city's file entries. */
public class CityPageListTypeToken extends TypeToken<List<CityEntry>> {
    public final CityDataManager manager;

    public CityPageListTypeToken(CityDataManager manager) {
        this.manager = manager;
    }
}
