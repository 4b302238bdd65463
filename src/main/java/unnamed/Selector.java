package unnamed;

import android.graphics.Rect;

import java.util.List;

public class Selector
{
	public int id;
	public SelectionStrategy strategy;
	public SizeCandidate candidate;
	public boolean dirty = false;

	public Selector(int selectorId, SizeCandidate candidate)
	{
		this.strategy = new DefaultSelectionStrategy();
		this.id = selectorId;
		this.candidate = candidate;
	}

	public SizeCandidate chooseBest(List<SizeCandidate> sizes, boolean isHdr)
	{
		SizeCandidate resolved = this.resolveCandidate(isHdr);
		return this.strategy.select(sizes, resolved);
	}

	public SizeCandidate resolveCandidate(boolean isHdr)
	{
		// With isHdr set the candidate's variant is used. A null candidate stays null and is
		// handed to select as is.
		return this.candidate == null ? null : (isHdr ? this.candidate.variant() : this.candidate);
	}

	public int getId()
	{
		return this.id;
	}

	public Rect computeBounds(SizeCandidate size)
	{
		// Always uses the base candidate, never the variant, whatever chooseBest was given.
		return this.strategy.bounds(size, this.candidate);
	}

	public void setStrategy(SelectionStrategy strategy)
	{
		this.strategy = strategy;
	}
}
