package unnamed;

/** Builds an {@link EventRule}; the config store renames a rule through it. */
public final class RuleBuilder {
    public String name;
    public Boolean primaryFlag;
    public Boolean secondaryFlag;
    public Integer limit;
    private final UnknownFieldSet unknownFields;

    public RuleBuilder(EventRule rule) {
        this.name = rule.name;
        this.primaryFlag = rule.primaryFlag;
        this.secondaryFlag = rule.secondaryFlag;
        this.limit = rule.limit;
        this.unknownFields = rule.unknownFields;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        LooperAwarePreconditions.requireNonNull(name);
        this.name = name;
    }

    public boolean hasPrimaryFlag() {
        return primaryFlag != null;
    }

    public boolean getPrimaryFlag() {
        return primaryFlag != null && primaryFlag;
    }

    public boolean hasSecondaryFlag() {
        return secondaryFlag != null;
    }

    public boolean getSecondaryFlag() {
        return secondaryFlag != null && secondaryFlag;
    }

    public boolean hasLimit() {
        return limit != null;
    }

    public int getLimit() {
        return limit == null ? 0 : limit;
    }

    public EventRule build() {
        EventRule rule = new EventRule(name, primaryFlag, secondaryFlag, limit);
        rule.unknownFields = unknownFields;
        return rule;
    }
}
