/*
 * Maps between list positions and section indexes for an indexed list, given each section's title
 * and item count. The constructor turns the counts into each section's start position by a running
 * sum. Both lookups read that array and return -1 outside the valid range.
 */
package im.ui.contact;

import android.widget.SectionIndexer;

import im.common.utils.LogUtil;

import java.util.Arrays;

public class CustomSectionIndexer implements SectionIndexer {

    private final String[] mSections;
    private final int[] mPositions;
    private final int mCount;

    /**
     * Null or mismatched arrays are rejected. The sections array is changed in place, with nulls
     * becoming empty and the rest trimmed, and getSections returns that same array.
     */
    public CustomSectionIndexer(String[] sections, int[] counts) {
        if (sections == null || counts == null) {
            throw new NullPointerException();
        }
        if (sections.length != counts.length) {
            throw new IllegalArgumentException(
                    "The sections and counts arrays must have the same length");
        }
        mSections = sections;
        mPositions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {

            if (mSections[i] == null) {
                mSections[i] = "";
            } else {
                mSections[i] = mSections[i].trim();
            }
            // Example: counts {2, 0, 3} give starts {0, 2, 2} and mCount 5.
            mPositions[i] = position;
            position += counts[i];
            LogUtil.i("MySectionIndexer", "counts[" + i + "]:" + counts[i]);
        }
        mCount = position;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    @Override
    public int getPositionForSection(int section) {

        if (section < 0 || section >= mSections.length) {
            return -1;
        }
        return mPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {

        // mCount is the sum of all counts, so valid positions run from 0 to mCount - 1.
        if (position < 0 || position >= mCount) {
            return -1;
        }
        int index = Arrays.binarySearch(mPositions, position);
        // On a miss, binarySearch returns -(insertion point)-1, so -index-2 is the section
        // starting before position. Example: position 3 in {0,2,2} gives -4, so section 2. With
        // empty sections, equal starts are resolved to the last one, which holds the item.
        while (index >= 0 && index + 1 < mPositions.length && mPositions[index + 1] == position) {
            index++;
        }
        return index >= 0 ? index : -index - 2;
    }

}
