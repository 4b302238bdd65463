package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The JSON type of the admin list the server answers. */
public class AdminListTypeToken extends TypeToken<List<AdminInfo>> {
    public final CityDataManager manager;

    public AdminListTypeToken(CityDataManager manager) {
        this.manager = manager;
    }
}
