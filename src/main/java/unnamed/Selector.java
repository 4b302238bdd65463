/*
 * Picks a camera size from a list by passing a stored reference size to a replaceable scoring
 * strategy, which also computes the frame rectangle.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public class Selector
{
	public int id;
	public SizeScoringStrategy strategy;
	public CameraSize candidate;
	public boolean dirty = false;

	public Selector(int selectorId, CameraSize candidate)
	{
		this.strategy = new DefaultSelectionStrategy();
		this.id = selectorId;
		this.candidate = candidate;
	}

	public CameraSize chooseBest(List<CameraSize> sizes, boolean isHdr)
	{
		CameraSize resolved = this.resolveCandidate(isHdr);
		return this.strategy.select(sizes, resolved);
	}

	public CameraSize resolveCandidate(boolean isHdr)
	{
		// A null candidate stays null; when isHdr is true the strategy gets candidate.rotate()
		// instead of the candidate.
		return this.candidate == null ? null : (isHdr ? this.candidate.rotate() : this.candidate);
	}

	public int getId()
	{
		return this.id;
	}

	public Rect computeBounds(CameraSize size)
	{
		// Uses the candidate as stored, without the HDR rotation.
		return this.strategy.getFrame(size, this.candidate);
	}

	public void setStrategy(SizeScoringStrategy strategy)
	{
		this.strategy = strategy;
	}
}
