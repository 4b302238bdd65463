package unnamed;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Evaluates one stored event filter (ItemList) of an audience against one event: the event's count
 * against the count filter and its parameters against the parameter filters. The result is null
 * when the filter is left as it was; evaluate returns false when the filter can't be evaluated, which
 * fails the audience.
 */
public final class EventFilterEvaluator {
    public final AudienceFilterProcessor processor;
    public final String appId;
    public final int audienceId;
    public final ItemList filter;
    public final int filterId;
    public final boolean dynamic;
    public final boolean sequence;
    public Boolean result;
    public Long matchTime;

    public EventFilterEvaluator(AudienceFilterProcessor processor, String appId, int audienceId, ItemList filter) {
        this.processor = processor;
        this.appId = appId;
        this.audienceId = audienceId;
        this.filter = filter;
        this.filterId = filter.getId();
        this.dynamic = filter.isFlagA();
        this.sequence = filter.isFlagB();
    }

    public boolean evaluate(Long startTime, Long endTime, BatchPayload event, long eventCount, EventStat stat, boolean alreadyMatched) {
        // A filter that matched before keeps its result unless it is dynamic.
        if (alreadyMatched && !dynamic) {
            return true;
        }
        if (!filter.getName().equals(event.getName())) {
            return true;
        }
        boolean matched = true;
        if (filter.hasFilterProperty()) {
            Boolean countMatches = matchesNumber(filter.getFilterProperty(), BigDecimal.valueOf(eventCount));
            if (countMatches == null) {
                processor.services.getLogger().warn().log("Invalid event count filter. appId, audienceId, filterId", LogUtils.format(appId), audienceId, filterId);
                return false;
            }
            matched = countMatches;
        }
        for (ItemEntry entry : filter.getEntryList()) {
            if (!matched) {
                break;
            }
            if (!entry.hasName()) {
                processor.services.getLogger().warn().log("Param filter without a name. appId, audienceId", LogUtils.format(appId), audienceId);
                return false;
            }
            BatchItem param = ProtoUtils.findParam(event, entry.getName());
            Boolean paramMatches = param == null ? Boolean.FALSE : matchesParam(entry, param);
            if (paramMatches == null) {
                processor.services.getLogger().warn().log("Invalid param filter. appId, audienceId, param", LogUtils.format(appId), audienceId, entry.getName());
                return false;
            }
            matched = paramMatches;
        }
        result = matched;
        if (matched) {
            matchTime = timeOf(filter.isFlagC() ? startTime : endTime, event.getTimestamp());
        }
        return true;
    }

    /** The time in seconds: the bound of the evaluated range when there is one, else the event's own time. */
    static Long timeOf(Long bound, long eventTime) {
        return (bound != null ? bound : eventTime) / 1000L;
    }

    static Boolean matchesParam(ItemEntry entry, BatchItem param) {
        Boolean matches;
        if (entry.hasValue()) {
            matches = param.hasStringValue() ? matchesString(entry.getValueInfo(), param.getStringValue()) : Boolean.FALSE;
        } else if (entry.hasMatcher()) {
            if (param.hasLongValue()) {
                matches = matchesNumber(entry.getMatcher(), BigDecimal.valueOf(param.getLongValue()));
            } else if (param.hasDoubleValue()) {
                matches = matchesNumber(entry.getMatcher(), BigDecimal.valueOf(param.getDoubleValue()));
            } else {
                matches = Boolean.FALSE;
            }
        } else {
            return null;
        }
        return matches == null ? null : matches != entry.getNegate();
    }

    /** Null when the filter can't be applied (no type, a bad pattern). */
    static Boolean matchesString(MatchSpec spec, String value) {
        if (!spec.hasType()) {
            return null;
        }
        boolean caseSensitive = spec.getFlag();
        String text = caseSensitive ? spec.getText() : spec.getText().toUpperCase(Locale.ENGLISH);
        String subject = caseSensitive ? value : value.toUpperCase(Locale.ENGLISH);
        switch (spec.getType()) {
            case 1:
                try {
                    return Pattern.compile(spec.getText(), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE).matcher(value).matches();
                } catch (PatternSyntaxException e) {
                    return null;
                }
            case 2:
                return subject.startsWith(text);
            case 3:
                return subject.endsWith(text);
            case 4:
                return subject.contains(text);
            case 5:
                return subject.equals(text);
            case 6:
                for (String item : spec.getItemList()) {
                    if (caseSensitive ? item.equals(value) : item.equalsIgnoreCase(value)) {
                        return true;
                    }
                }
                return false;
            default:
                return null;
        }
    }

    /** Null when the filter can't be applied (no type, a bound that is not a number). */
    static Boolean matchesNumber(MatcherItem matcher, BigDecimal value) {
        if (!matcher.hasMatchType()) {
            return null;
        }
        try {
            switch (matcher.getMatchType()) {
                case 1:
                    return value.compareTo(new BigDecimal(matcher.getExpression())) < 0;
                case 2:
                    return value.compareTo(new BigDecimal(matcher.getExpression())) > 0;
                case 3:
                    return value.compareTo(new BigDecimal(matcher.getExpression())) == 0;
                case 4:
                    return value.compareTo(new BigDecimal(matcher.getValue())) >= 0 && value.compareTo(new BigDecimal(matcher.getSubValue())) <= 0;
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
