/*
 * Supplies three hard grids through get, which passes them to Levels.next as LevelEasy and
 * LevelNormal do with theirs. Each spike row is all code 1 except for one gap of exactly three
 * cells, and the gap moves from row to row. For example, the first layout has gaps at columns 2 to
 * 4 in row 2 and columns 5 to 7 in row 9.
 */
package com.melrito.madjumper.levels;

/**
 * Hard layouts, in the same form as LevelEasy's: rows of spikes with gaps to jump through, and
 * every kind of hazard.
 */
public class LevelHard {
	/**
	 * Taken from LevelEasy so that all three tables use one empty-cell code.
	 */
	private static final int N = LevelEasy.N;

	/**
	 * Every three-cell gap has a 7 in its columns no more than two rows away, such as row 3,
	 * column 4 under the first gap; a new spike row keeps that pairing.
	 */
	static final int[][][] layouts = {
			{
					{ N, N, N, 7, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ 1, 1, N, N, N, 1, 1, 1, 1, 1 },
					{ N, N, N, N, 7, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 9, N },
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, 2, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, 7, N, N },
					{ 1, 1, 1, 1, 1, N, N, N, 1, 1 },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 7, N, N, N, N },
					{ N, N, 8, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, 7, N, N, N, N, 2, N } },
			{
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ 1, 1, 1, 1, N, N, N, 1, 1, 1 },
					{ N, N, N, N, N, 7, N, N, N, N },
					{ N, 9, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, 2, N, N },
					{ N, N, N, 7, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ 1, N, N, N, 1, 1, 1, 1, 1, 1 },
					{ N, N, 7, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 8, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, 7, N, N, N } },
			{
					{ N, N, N, N, 7, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ 1, 1, 1, N, N, N, 1, 1, 1, 1 },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, 2, N },
					{ N, 2, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, N, N, N, N, N, N, N, N, 9 },
					{ N, N, N, N, 10, N, N, N, N, N },
					{ 1, 1, 1, 1, 1, 1, N, N, N, 1 },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, 7, N, N },
					{ N, N, N, 8, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 7, N, N, N, N } } };

	/**
	 * Levels.next decides which of the three grids comes back.
	 */
	public int[][] get() {
		return Levels.next(layouts);
	}
}
