/*
 * Reads the values of a column's bar runs, votes on a Region from them, and then removes runs that
 * disagree with it or sit outside its range. readVersion must produce a Region before either
 * pruning method can run, and getBlockCounts chains readVersion, pruneOutOfRangeBlocks and a
 * per-section tally. Runs are removed by nulling their slot in the array from getRuns. The two
 * pruning passes walk the slots between the section indexes of the bounding box's start and end
 * points, taking the mirrored points when mirrored is set.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class QrMatrixCorrector extends BarcodeColumn {
    public final boolean mirrored;

    public QrMatrixCorrector(ImageBounds qrCodeMatrix, boolean sectionOrder) {
        super(qrCodeMatrix);
        this.mirrored = sectionOrder;
    }

    public boolean getMirrored() {
        return this.mirrored;
    }

    public Region readVersion() {
        BarRun[] sortedRuns = this.getRuns();
        ModeCounter lengthVotes = new ModeCounter();
        ModeCounter startVotes = new ModeCounter();
        ModeCounter xVotes = new ModeCounter();
        ModeCounter yVotes = new ModeCounter();

        for (int i = 0; i < sortedRuns.length; ++i) {
            BarRun barCodeRun = sortedRuns[i];
            if (barCodeRun != null) {
                barCodeRun.resetMark();
                // Each run contributes its value mod 30; a value of 47 gives 17.
                int version = barCodeRun.getValue() % 30;
                // The shift of 2 when not mirrored changes which vote group a section feeds:
                // unmirrored section 4 becomes 6 and feeds startVotes, while mirrored section 4
                // stays 4 and feeds yVotes and xVotes.
                int section = barCodeRun.getSection() + (this.mirrored ? 0 : 2);
                switch (section % 3) {
                    case 0:
                        // With 17 this votes 52; case 1 would vote y 5 and x 2, and case 2 would
                        // vote length 18.
                        startVotes.increment(version * 3 + 1);
                        break;
                    case 1:
                        yVotes.increment(version / 3);
                        xVotes.increment(version % 3);
                        break;
                    case 2:
                        lengthVotes.increment(version + 1);
                }
            }
        }

        // Every counter needs a mode, the length mode must be positive and start plus x must lie
        // in 3..90, or no Region is returned; only the first entry of each mode array is used.
        if (lengthVotes.getModes().length != 0 && startVotes.getModes().length != 0 && xVotes.getModes().length != 0 && yVotes.getModes().length != 0 && lengthVotes.getModes()[0] > 0 && startVotes.getModes()[0] + xVotes.getModes()[0] > 2 && startVotes.getModes()[0] + xVotes.getModes()[0] <= 90) {
            Region region = new Region(lengthVotes.getModes()[0], startVotes.getModes()[0], xVotes.getModes()[0], yVotes.getModes()[0]);
            // Runs whose values disagree with the chosen Region are then nulled in place.
            this.clearMismatched(sortedRuns, region);
            return region;
        } else {
            return null;
        }
    }

    public final void resetBlockMarks() {
        BarRun[] barCodeRuns = this.getRuns();

        for (int i = 0; i < barCodeRuns.length; ++i) {
            BarRun barCodeRun = barCodeRuns[i];
            if (barCodeRun != null) {
                barCodeRun.resetMark();
            }
        }

    }

    public void pruneUnmatchedBlocks(Region version) {
        BarRun[] sortedRuns = this.getRuns();
        this.resetBlockMarks();
        this.clearMismatched(sortedRuns, version);
        ImageBounds boundingBox = this.getBoundingBox();
        Item start = this.mirrored ? boundingBox.getMirroredStart() : boundingBox.getStart();
        Item end = this.mirrored ? boundingBox.getMirroredEnd() : boundingBox.getEnd();
        // The section indexes of the bounding box's first and last rows bound the walk, and the
        // end slot itself is not visited.
        int startSectionId = this.getSectionIndex((int) start.getY());
        int endSectionId = this.getSectionIndex((int) end.getY());
        // lastPosition is the last accepted section number, count is how many runs in a row had
        // that section, and blockId is the largest such count so far.
        int lastPosition = -1;
        int count = 0;
        int blockId = 1;

        for (int sectionIndex = startSectionId; sectionIndex < endSectionId; ++sectionIndex) {
            if (sortedRuns[sectionIndex] != null) {
                BarRun sectionRun = sortedRuns[sectionIndex];
                int distance = sectionRun.getSection() - lastPosition;
                // A run that repeats the last section only extends the count.
                if (distance == 0) {
                    ++count;
                } else {
                    // A step to the next section is always accepted.
                    if (distance == 1) {
                        blockId = Math.max(blockId, count);
                        lastPosition = sectionRun.getSection();
                    } else if (distance >= 0 && sectionRun.getSection() < version.getEnd() && distance <= sectionIndex) {
                        // A jump of more than one section is kept only if the preceding available
                        // slots are empty. Example: with blockId 4 and a jump of 2, the 4 slots
                        // before are checked, and if available reaches sectionIndex the run is
                        // dropped outright.
                        int available = blockId > 2 ? distance * (blockId - 2) : distance;
                        boolean occupied = available >= sectionIndex;

                        for (int i = 1; i <= available && !occupied; ++i) {
                            occupied = sortedRuns[sectionIndex - i] != null;
                        }

                        if (occupied) {
                            sortedRuns[sectionIndex] = null;
                            continue;
                        }

                        lastPosition = sectionRun.getSection();
                    } else {
                        // Negative jumps, jumps onto a section at or past the version end, and
                        // jumps larger than sectionIndex are dropped.
                        sortedRuns[sectionIndex] = null;
                        continue;
                    }

                    // The continue statements above skip this, so a dropped run never resets the
                    // count.
                    count = 1;
                }
            }
        }

    }

    public final void pruneOutOfRangeBlocks(Region version) {
        ImageBounds boundingBox = this.getBoundingBox();
        Item start = this.mirrored ? boundingBox.getMirroredStart() : boundingBox.getStart();
        Item end = this.mirrored ? boundingBox.getMirroredEnd() : boundingBox.getEnd();
        int startSectionId = this.getSectionIndex((int) start.getY());
        int endSectionId = this.getSectionIndex((int) end.getY());
        BarRun[] sortedRuns = this.getRuns();
        int lastPosition = -1;
        int count = 0;
        int blockId = 1;

        for (int sectionIndex = startSectionId; sectionIndex < endSectionId; ++sectionIndex) {
            if (sortedRuns[sectionIndex] != null) {
                BarRun sectionRun = sortedRuns[sectionIndex];
                // Marks are reset for every visited run, kept or dropped.
                sectionRun.resetMark();
                int distance = sectionRun.getSection() - lastPosition;
                if (distance == 0) {
                    ++count;
                } else {
                    if (distance == 1) {
                        blockId = Math.max(blockId, count);
                        lastPosition = sectionRun.getSection();
                    } else {
                        // Unlike pruneUnmatchedBlocks, only a jump onto a section at or past the
                        // version end is dropped; a step of one is kept even there.
                        if (sectionRun.getSection() >= version.getEnd()) {
                            sortedRuns[sectionIndex] = null;
                            continue;
                        }

                        lastPosition = sectionRun.getSection();
                    }

                    count = 1;
                }
            }
        }

    }

    public int[] getBlockCounts() {
        Region version = this.readVersion();
        if (version == null) {
            return null;
        } else {
            this.pruneOutOfRangeBlocks(version);
            // One counter per section number below the version end, and runs in higher sections
            // are skipped by the bound check. Example: end 3 and runs in sections 0, 0, 2 and 5
            // give {2, 0, 1}.
            int[] counts = new int[version.getEnd()];
            BarRun[] runs = this.getRuns();

            for (int i = 0; i < runs.length; ++i) {
                BarRun count = runs[i];
                if (count != null) {
                    int barcodeNode = count.getSection();
                    if (barcodeNode < counts.length) {
                        ++counts[barcodeNode];
                    }
                }
            }

            return counts;
        }
    }

    public final void clearMismatched(BarRun[] sectionRuns, Region version) {
        for (int i = 0; i < sectionRuns.length; ++i) {
            BarRun sectionRun = sectionRuns[i];
            if (sectionRuns[i] != null) {
                int value = sectionRun.getValue() % 30;
                int section = sectionRun.getSection();
                // Sections above the end are removed, while a section equal to the end is still
                // checked against the values.
                if (section > version.getEnd()) {
                    sectionRuns[i] = null;
                } else {
                    if (!this.mirrored) {
                        section += 2;
                    }

                    // Uses the same mirrored shift and mod-3 grouping as readVersion, so each run
                    // is tested with the Region accessors for its group.
                    switch (section % 3) {
                        case 0:
                            if (value * 3 + 1 != version.getStart()) {
                                sectionRuns[i] = null;
                            }
                            break;
                        case 1:
                            if (value / 3 != version.getY() || value % 3 != version.getLength()) {
                                sectionRuns[i] = null;
                            }
                            break;
                        case 2:
                            ++value;
                            if (value != version.getX()) {
                                sectionRuns[i] = null;
                            }
                    }
                }
            }
        }

    }

    @Override
    public String toString() {
        // Prefixes the decoded label and the mirrored flag to the superclass text.
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("urw{") + this.mirrored + "\n" + super.toString();
    }
}
