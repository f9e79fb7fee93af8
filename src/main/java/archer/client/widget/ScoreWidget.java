/*
 * Shows correct-score picks as three rows of tappable items, one row per array of score labels,
 * and keeps at most one item selected across all rows. onItemClick tracks that selection in the
 * inherited selectedRow and selectedIndex fields and restores the previously chosen item before
 * marking a new one. applyMatchResults runs each incoming Wager's outcome code through the cached
 * key table from buildCodeMap to find a row and index, then passes them to bindItem. Row numbers
 * 0, 1 and 2 pair with winRow, drawRow and loseRow and with winScores, drawScores and loseScores
 * in every method here that switches on the row.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import archer.common.model.BetOutcome;
import archer.common.model.Wager;

import java.util.List;

public class ScoreWidget extends BaseFootballWidget {

	/**
	 * Labels for row 1; position in this array is the item index, which getOdds turns into an
	 * offset from TiSo0a0.
	 */
	private String[] drawScores = { "0-0", "1-1", "2-2", "3-3",
			"4-4", "5-5" };

	/**
	 * Labels for row 0; item index i is offset i from TiSo1a0 in both getOdds and
	 * applyMatchResults, so this order must follow the declared order of those enum constants.
	 */
	private String[] winScores = { "1-0", "2-0", "2-1", "3-0", "3-1", "3-2",
			"4-0", "4-1", "4-2", "4-3", "5-0", "5-1", "5-2", "5-3", "5-4",
			"6-0", "6-1", "6-2", "6-3", "6-4", "6-5", "7-0" };
	/**
	 * Labels for row 2; item index i is offset i from TiSo0a1 in getOdds and applyMatchResults.
	 */
	private String[] loseScores = { "0-1", "0-2", "1-2", "0-3", "1-3", "2-3",
			"0-4", "1-4", "2-4", "3-4", "0-5", "1-5", "2-5", "3-5", "4-5",
			"0-6", "1-6", "2-6", "3-6", "4-6", "5-6", "0-7" };

	/**
	 * Row containers, looked up once in the constructor and chosen by row number in every switch
	 * below.
	 */
	private LinearLayout winRow;
	private LinearLayout drawRow;
	private LinearLayout loseRow;

	public ScoreWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The three row ids must exist in the inflated layout before addWidgets runs; each row
		// gets as many items as its label array holds, e.g. 22 for winRow and 6 for drawRow.
		winRow = (LinearLayout) findViewById(R.id.row_1);
		drawRow = (LinearLayout) findViewById(R.id.row_2);
		loseRow = (LinearLayout) findViewById(R.id.row_3);
		addWidgets(winScores.length, 0, winRow);
		addWidgets(drawScores.length, 1, drawRow);
		addWidgets(loseScores.length, 2, loseRow);
	}

	@Override
	protected final void onItemClick(int row, int index, View view) {
		// The clicked view is cast to KeoItemWidget; a view of any other type throws
		// ClassCastException here.
		KeoItemWidget btn = (KeoItemWidget) view;
		// Same row as the current selection: a second tap on the selected item clears it,
		// otherwise the old item in this row is restored before the new one is marked.
		if (selectedRow == row) {
			if (selectedIndex == index) {
				// Deselects and resets both indices to -1, the no-selection value the other
				// branches test.
				setItemState(btn, 0);
				activeItem = null;
				selectedRow = selectedIndex = -1;
				return;
			}

			// A selectedIndex of -1 means nothing is selected, so there is nothing to restore.
			if (selectedIndex != -1) {
				restoreSelection(row == 0 ? winRow : row == 1 ? drawRow
						: loseRow);
			}
		} else {
			// Different row: restores the previously selected row, picked from the two rows other
			// than the clicked one by selectedRow; e.g. clicking row 2 while selectedRow is 0
			// restores winRow.
			if (selectedIndex != -1) {
				switch (row) {
				case 0:
					restoreSelection(selectedRow == 1 ? drawRow : loseRow);
					break;
				case 1:
					restoreSelection(selectedRow == 0 ? winRow : loseRow);
					break;
				case 2:
					restoreSelection(selectedRow == 0 ? winRow : drawRow);
					break;
				}
			}
		}

		// Marks the clicked item and records its position so the next click can find and restore
		// it.
		setItemState(btn, 1);
		selectedRow = row;
		selectedIndex = index;
	}

	@Override
	protected final void restoreSelection(LinearLayout row) {
		// restoreSelection receives the previously selected row; selectedIndex reaches the base
		// only when it is below that row's child count, so an index past the row's last item is
		// skipped.
		if (selectedIndex < row.getChildCount()) {
			super.restoreSelection(row);
		}
	}

	/**
	 * Entries whose key falls outside the score ranges are skipped; an outcome code that is not a
	 * valid BetOutcome ordinal throws ArrayIndexOutOfBoundsException at values()[code].
	 */
	public final void applyMatchResults(List<Wager> results) {
		for (Wager result : results) {
			int code = result.getLines();
			int row = -1;
			int index = -1;
			// values()[code].ordinal() equals code itself, so this reads the key buildCodeMap
			// stored for that ordinal; keys 21–61 are the score outcomes, and every other key,
			// including 0 for unlisted constants, reaches default.
			switch (buildCodeMap()[BetOutcome.values()[code].ordinal()]) {
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
				// win
				row = 0;
				// Keys 21–38 start at TiSo1a0, so the index is the constant's ordinal offset from
				// it; e.g. the constant one place after TiSo1a0 gives index 1, the second
				// winScores label.
				index = code - BetOutcome.TiSo1a0.ordinal();
				break;
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
				// draw
				row = 1;
				// Keys 39–43 use the same offset rule, counted from TiSo0a0 into drawRow.
				index = code - BetOutcome.TiSo0a0.ordinal();
				break;

			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
				// lose
				row = 2;
				// Keys 44–61 use the same offset rule, counted from TiSo0a1 into loseRow.
				index = code - BetOutcome.TiSo0a1.ordinal();
				break;
			default:
				continue;
			}

			// Row 0, 1 and 2 map to winRow, drawRow and loseRow, matching getItem, so bindItem
			// gets the item position the user sees.
			LinearLayout r = row == 0 ? winRow : row == 1 ? drawRow : loseRow;
			bindItem(r, index, result);
		}
	}

	@Override
	protected final String getTitle() {
		return "Tỉ số bóng";
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.view_footballscore;
	}

	@Override
	protected final String getLabel(int row, int index) {
		// A row outside 0–2 yields the empty label; an index past the end of the row's array
		// throws ArrayIndexOutOfBoundsException.
		String label = "";
		switch (row) {
		case 0:
			label = winScores[index];
			break;
		case 1:
			label = drawScores[index];
			break;
		case 2:
			label = loseScores[index];
			break;
		}

		return label;
	}

	@Override
	protected final Wager getOdds(int row, int index) {
		// Inverse of the index step in applyMatchResults: ordinal of the row's first constant plus
		// index; e.g. row 1, index 2 gives TiSo0a0.ordinal() + 2. A row outside 0–2 leaves code 0.
		int code = 0;
		switch (row) {
		case 0:
			code = BetOutcome.TiSo1a0.ordinal() + index;
			break;
		case 1:
			code = BetOutcome.TiSo0a0.ordinal() + index;
			break;
		case 2:
			code = BetOutcome.TiSo0a1.ordinal() + index;
			break;
		}

		// Each wager built here gets odds of 1; only the code differs between items.
		float odds = 1f;
		Wager result = new Wager(odds, code);
		return result;
	}

	@Override
	protected final KeoItemWidget getItem(int row, int index) {
		// Returns null for a row outside 0–2; ViewGroup.getChildAt also returns null for an index
		// outside the row's children.
		KeoItemWidget item = null;
		switch (row) {
		case 0:
			item = (KeoItemWidget) winRow.getChildAt(index);
			break;
		case 1:
			item = (KeoItemWidget) drawRow.getChildAt(index);
			break;
		case 2:
			item = (KeoItemWidget) loseRow.getChildAt(index);
			break;
		}

		return item;
	}

	public final void resetRows() {
		// Applies hideUnitItems to all three rows, in win, draw, lose order.
		hideUnitItems(winRow);
		hideUnitItems(drawRow);
		hideUnitItems(loseRow);
	}
	
	/**
	 * Cache for buildCodeMap, indexed by BetOutcome ordinal; null until the first call.
	 */
	private static int[] ordinalCodes;
	  
	  /**
	   * Builds a table from each BetOutcome ordinal to a fixed key and caches it in ordinalCodes.
	   * Constants not listed keep key 0. Each store sits in its own try, so a constant missing
	   * from the enum at run time (NoSuchFieldError) only leaves its slot at 0 instead of aborting
	   * the build. Keys 1–20 and 62–91 are stored but fall to the default branch in
	   * applyMatchResults.
	   */
	  private static int[] buildCodeMap() {
		  int[] ordinalKeys = ordinalCodes;
		  // Later calls return the cached array; no lock is taken, so concurrent first calls may
		  // each build an equal table.
		  if (ordinalKeys != null) return ordinalKeys;
		  else {
		      // Sized to the enum's length so any ordinal is a valid index.
		      ordinalKeys = new int[archer.common.model.BetOutcome.values().length];
		      
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaThangHiepMot.ordinal()] = 1;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.DoiKhachThangHiepMot.ordinal()] = 3;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.HaiDoiHoaHiepMot.ordinal()] = 2;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaThangCaTran.ordinal()] = 4;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.HaiDoiHoaCaTran.ordinal()] = 5;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.DoiKhachThangCaTran.ordinal()] = 6;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongTren0p5.ordinal()] = 7;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongTren1p5.ordinal()] = 8;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongTren2p5.ordinal()] = 9;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongTren3p5.ordinal()] = 10;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongTren4p5.ordinal()] = 11;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongTren5p5.ordinal()] = 12;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongTren6p5.ordinal()] = 13;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongDuoi0p5.ordinal()] = 14;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongDuoi1p5.ordinal()] = 15;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongDuoi2p5.ordinal()] = 16;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongDuoi3p5.ordinal()] = 17;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongDuoi4p5.ordinal()] = 18;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongDuoi5p5.ordinal()] = 19;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TongSoBongDuoi6p5.ordinal()] = 20;
			  } catch (NoSuchFieldError e) {
			  }
			  // Keys 21–38: the outcomes applyMatchResults places in winRow.
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo1a0.ordinal()] = 21;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo2a0.ordinal()] = 22;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo2a1.ordinal()] = 23;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo3a0.ordinal()] = 24;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo3a1.ordinal()] = 25;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo3a2.ordinal()] = 26;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo4a0.ordinal()] = 27;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo4a1.ordinal()] = 28;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo4a2.ordinal()] = 29;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo4a3.ordinal()] = 30;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo5a0.ordinal()] = 31;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo5a1.ordinal()] = 32;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo5a2.ordinal()] = 33;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo5a3.ordinal()] = 34;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo5a4.ordinal()] = 35;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo6a0.ordinal()] = 36;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo6a1.ordinal()] = 37;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo6a2.ordinal()] = 38;
			  } catch (NoSuchFieldError e) {
			  }
			  // Keys 39–43: the outcomes placed in drawRow.
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo0a0.ordinal()] = 39;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo1a1.ordinal()] = 40;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo2a2.ordinal()] = 41;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo3a3.ordinal()] = 42;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo4a4.ordinal()] = 43;
			  } catch (NoSuchFieldError e) {
			  }
			  // Keys 44–61: the outcomes placed in loseRow.
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo0a1.ordinal()] = 44;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo0a2.ordinal()] = 45;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo1a2.ordinal()] = 46;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo0a3.ordinal()] = 47;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo1a3.ordinal()] = 48;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo2a3.ordinal()] = 49;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo0a4.ordinal()] = 50;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo1a4.ordinal()] = 51;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo2a4.ordinal()] = 52;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo3a4.ordinal()] = 53;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo0a5.ordinal()] = 54;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo1a5.ordinal()] = 55;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo2a5.ordinal()] = 56;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo3a5.ordinal()] = 57;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo4a5.ordinal()] = 58;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo0a6.ordinal()] = 59;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo1a6.ordinal()] = 60;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.TiSo2a6.ordinal()] = 61;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren3p5.ordinal()] = 62;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren3p0.ordinal()] = 63;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren2p5.ordinal()] = 64;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren2p0.ordinal()] = 65;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren1p5.ordinal()] = 66;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren1p0.ordinal()] = 67;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren0p5.ordinal()] = 68;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaTren0p0.ordinal()] = 69;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaDuoi0p5.ordinal()] = 70;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaDuoi1p0.ordinal()] = 71;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaDuoi1p5.ordinal()] = 72;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaDuoi2p0.ordinal()] = 73;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaDuoi2p5.ordinal()] = 74;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaDuoi3p0.ordinal()] = 75;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.ChuNhaCuaDuoi3p5.ordinal()] = 76;
			  } catch (NoSuchFieldError e) {
			  }

			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren3p5.ordinal()] = 77;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren3p0.ordinal()] = 78;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren2p5.ordinal()] = 79;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren2p0.ordinal()] = 80;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren1p5.ordinal()] = 81;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren1p0.ordinal()] = 82;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren0p5.ordinal()] = 83;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaTren0p0.ordinal()] = 84;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaDuoi0p5.ordinal()] = 85;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaDuoi1p0.ordinal()] = 86;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaDuoi1p5.ordinal()] = 87;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaDuoi2p0.ordinal()] = 88;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaDuoi2p5.ordinal()] = 89;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaDuoi3p0.ordinal()] = 90;
			  } catch (NoSuchFieldError e) {
			  }
			  try {
				  ordinalKeys[archer.common.model.BetOutcome.KhachCuaDuoi3p5.ordinal()] = 91;
			  } catch (NoSuchFieldError e) {
			  }
			  
			
			// The cache is assigned only after every slot has been filled.
			ordinalCodes = ordinalKeys;
			return ordinalKeys;
	      }
	  }
	

}
