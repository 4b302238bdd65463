package unnamed;

/**
 * Where an action happened: the page and the id of the item.
 */
public class ActionTarget {
    public int page;
    public String id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setId(String id) {
        this.id = id;
    }
}
