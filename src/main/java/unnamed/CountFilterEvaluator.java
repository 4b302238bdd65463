package unnamed;

import java.math.BigDecimal;

/**
 * Evaluates one stored user property filter (PropertyItem) of an audience against a user
 * property of the upload. The result is null when the filter is left as it was; evaluate returns
 * false when the filter can't be evaluated, which fails the audience.
 */
public final class CountFilterEvaluator {
    public final AudienceFilterProcessor processor;
    public final String appId;
    public final int audienceId;
    public final PropertyItem filter;
    public final int filterId;
    public final boolean dynamic;
    public Boolean result;
    public Long matchTime;

    public CountFilterEvaluator(AudienceFilterProcessor processor, String appId, int audienceId, PropertyItem filter) {
        this.processor = processor;
        this.appId = appId;
        this.audienceId = audienceId;
        this.filter = filter;
        this.filterId = filter.getId();
        this.dynamic = filter.isFlagA();
    }

    public boolean evaluate(Long startTime, Long endTime, ConfigMessage property, boolean alreadyMatched) {
        if (alreadyMatched && !dynamic) {
            return true;
        }
        ItemEntry entry = filter.getValue();
        Boolean matches;
        if (entry.hasValue()) {
            matches = property.hasStringValue() ? EventFilterEvaluator.matchesString(entry.getValueInfo(), property.getStringValue()) : Boolean.FALSE;
        } else if (entry.hasMatcher()) {
            if (property.hasLongValue()) {
                matches = EventFilterEvaluator.matchesNumber(entry.getMatcher(), BigDecimal.valueOf(property.getLongValue()));
            } else if (property.hasDoubleValue()) {
                matches = EventFilterEvaluator.matchesNumber(entry.getMatcher(), BigDecimal.valueOf(property.getDoubleValue()));
            } else {
                matches = Boolean.FALSE;
            }
        } else {
            matches = null;
        }
        if (matches == null) {
            processor.services.getLogger().warn().log("Invalid user property filter. appId, audienceId, filterId", LogUtils.format(appId), audienceId, filterId);
            return false;
        }
        result = matches != entry.getNegate();
        if (result) {
            matchTime = EventFilterEvaluator.timeOf(filter.isFlagC() ? startTime : endTime, property.getTimestamp());
        }
        return true;
    }
}
