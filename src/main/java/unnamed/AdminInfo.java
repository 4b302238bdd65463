package unnamed;

/** The administrative-area archive of the city data: a file entry like a city's (name, algorithm, hash). */
public class AdminInfo extends CityEntry {
}
