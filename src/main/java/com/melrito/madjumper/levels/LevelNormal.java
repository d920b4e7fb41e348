/*
 * Supplies three normal grids through get, which passes them to Levels.next in the same way as the
 * easy and hard tables. Unlike LevelHard, no row is filled with hazards: each non-7 code stands
 * alone in its cell, mixed in among the 7s.
 */
package com.melrito.madjumper.levels;

/**
 * Normal layouts, in the same form as LevelEasy's: more spikes and weights, and walls and
 * lightning beside the coins.
 */
public class LevelNormal {
	/**
	 * Shares LevelEasy's empty-cell code so the three tables stay in one scheme.
	 */
	private static final int N = LevelEasy.N;

	/**
	 * Three grids of 15 rows by 10 columns; the third ends on an empty row, while the other two
	 * end on a 7.
	 */
	static final int[][][] layouts = {
			{
					{ N, N, 7, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 1, N, N, N, N },
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 7, N },
					{ N, N, N, 9, N, N, N, N, N, N },
					{ N, N, N, N, N, 7, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, 7, N, N, N, N, N, 2, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, 8 },
					{ N, N, N, N, N, N, N, 7, N, N },
					{ N, N, 1, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, N, N } },
			{
					{ N, N, N, N, N, N, N, 7, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 1, N, N, N, N, N },
					{ N, N, 7, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 3, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 7, N, N, N, N },
					{ 8, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, 7, N, N },
					{ N, N, N, 2, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, 9, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, 7, N, N, N, N, N, N, N, N } },
			{
					{ N, N, N, N, 7, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, 1, N, N },
					{ N, N, N, N, N, N, 7, N, N, N },
					{ N, 0, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, 7, N, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, 2, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, N, 7, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, 9, N, N, N, N, 4, N, N },
					{ N, N, N, N, N, N, N, N, N, N },
					{ N, N, N, N, 7, N, N, N, N, N },
					{ N, N, N, N, N, N, N, N, N, N } } };

	/**
	 * Which grid is returned is decided by Levels.next.
	 */
	public int[][] get() {
		return Levels.next(layouts);
	}
}
