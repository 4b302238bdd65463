package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one audience while AudienceFilterProcessor evaluates it: which of its filters
 * matched, which were evaluated, the time (in seconds) each filter first matched and the last time
 * of each sequence filter. The passed evaluators are folded in, and buildResult gives the outcome
 * that is uploaded and stored.
 */
public final class FilterState {
    public final AudienceFilterProcessor processor;
    public final String appId;
    public final FilterMessage stored;
    public final BitSet resultBits;
    public final BitSet evaluatedBits;
    public final Map<Integer, Long> firstMatchTimes;
    public final Map<Integer, Long> lastMatchTimes;

    public FilterState(AudienceFilterProcessor processor, String appId, FilterMessage stored) {
        this(processor, appId, stored, new BitSet(), new BitSet(), new HashMap<>(), new HashMap<>(), null);
    }

    public FilterState(AudienceFilterProcessor processor, String appId, FilterMessage stored, BitSet resultBits, BitSet evaluatedBits, Map firstMatchTimes, Map lastMatchTimes, Object unused) {
        this.processor = processor;
        this.appId = appId;
        this.stored = stored;
        this.resultBits = resultBits;
        this.evaluatedBits = evaluatedBits;
        this.firstMatchTimes = firstMatchTimes;
        this.lastMatchTimes = lastMatchTimes;
    }

    public static BitSet getResultBits(FilterState state) {
        return state.resultBits;
    }

    public void addEvaluator(EventFilterEvaluator evaluator) {
        merge(evaluator.filterId, evaluator.result, evaluator.dynamic, evaluator.matchTime, evaluator.sequence);
    }

    public void addEvaluator(CountFilterEvaluator evaluator) {
        merge(evaluator.filterId, evaluator.result, evaluator.dynamic, evaluator.matchTime, false);
    }

    /**
     * A null result leaves the filter as it was. A filter that matched stays matched unless it is
     * dynamic, whose bit follows each new result.
     */
    private void merge(int filterId, Boolean result, boolean dynamic, Long matchTime, boolean sequence) {
        if (result == null) {
            return;
        }
        evaluatedBits.set(filterId);
        if (result) {
            resultBits.set(filterId);
            if (matchTime != null) {
                if (!firstMatchTimes.containsKey(filterId) || firstMatchTimes.get(filterId) == null) {
                    firstMatchTimes.put(filterId, matchTime);
                }
                if (sequence) {
                    lastMatchTimes.put(filterId, matchTime);
                }
            }
        } else if (dynamic) {
            resultBits.clear(filterId);
        }
    }

    /** The outcome of the audience: new when nothing was stored for it, with the stored state as its previous one. */
    public RuleMessage buildResult(Integer audienceId) {
        FilterMessageBuilder current = FilterMessage.newBuilder();
        current.addAllResultBits(ProtoUtils.toLongList(resultBits));
        current.addAllExcludedBits(ProtoUtils.toLongList(evaluatedBits));
        List<IntClause> numeric = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : firstMatchTimes.entrySet()) {
            IntClause clause = new IntClause();
            clause.set(IntClause.FIELD_ID, entry.getKey());
            if (entry.getValue() != null) {
                clause.set(IntClause.LONG_VALUE, entry.getValue());
            }
            numeric.add(clause);
        }
        current.addAllNumeric(numeric);
        List<LongClause> sequences = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : lastMatchTimes.entrySet()) {
            LongClause clause = new LongClause();
            clause.set(LongClause.FIELD_ID, entry.getKey());
            if (entry.getValue() != null) {
                clause.add(LongClause.VALUES, entry.getValue());
            }
            sequences.add(clause);
        }
        current.addAllBoolean(sequences);
        RuleMessage result = new RuleMessage();
        result.set(RuleMessage.RULE_ID, audienceId);
        result.set(RuleMessage.ENABLED, stored == null);
        result.set(RuleMessage.PRIMARY_FILTER, current.build());
        if (stored != null) {
            result.set(RuleMessage.SECONDARY_FILTER, stored);
        }
        return result;
    }
}
