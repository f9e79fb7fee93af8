/*
 * Backtracks over ways to split the cards into groups of three or more, each either one rank or a
 * same-suit run of consecutive ranks. hasValidSplit stops at the first split that passes the
 * special-card check. findBestSplit tries every split and stores the one with the lowest leftover
 * rank sum in each card's group field, which allAssigned and anyAssigned then read. Both searches
 * share the assignment array.
 */
package archer.common;

public final class ComboFinder extends CardList2 {

	public int bestTotal;

	/** Group assignment per card: 0 = unassigned, otherwise the group id */
	private byte[] assignment = new byte[11];
	private boolean found;

	@Override
	public final void insertSorted(Card card) {
		for (int i = 0; i < size(); i++) {
			if (get(i).rank >= card.rank) {
				add(i, card);
				return;
			}
		}
		add(card);
	}

	//#region Checking for any valid split
	public final boolean hasValidSplit() {
		for (int i = 0; i < size(); i++)
			assignment[i] = 0;
		found = false;
		searchGroups(0, 0, new ComboFinder(), 1);
		return found;
	}

	/**
	 * The open group in current must stay a set or a run. Once it reaches three cards, a new group
	 * starts after groupStart, while the loop below can still extend the open group. At a leaf,
	 * groupId is the open, unfinished group.
	 */
	private void searchGroups(int groupStart, int pos, ComboFinder current, int groupId) {
		if (found || !current.isStraight())
			return;

		if (current.size() >= 3) {
			searchGroups(groupStart + 1, groupStart + 1, new ComboFinder(), groupId + 1);
		} else if (pos >= size()) {
			recordIfValid(groupId);
			return;
		}

		boolean isLeaf = true;
		for (int i = pos; i < size(); i++) {
			if (assignment[i] != 0)
				continue;
			isLeaf = false;

			if (current.size() == 0)
				groupStart = i;

			current.add(get(i));
			assignment[i] = (byte) groupId;
			searchGroups(groupStart, i + 1, current, groupId);
			assignment[i] = 0;
			current.remove(current.size() - 1);
		}

		if (isLeaf)
			recordIfValid(groupId);
	}

	private boolean isConsistent(int lastGroup) {
		int[] xiCount = new int[5];
		for (int i = 1; i < 5; i++)
			xiCount[i] = 0;

		// every special card must sit in a completed group, at most one per group
		for (int i = 0; i < size(); i++) {
			if (get(i).pending != 1)
				continue;
			// Cards in lastGroup count as unassigned, because that group is still open.
			if (assignment[i] == 0 || assignment[i] == lastGroup)
				return false;
			xiCount[assignment[i]]++;
		}

		for (int i = 1; i < 5; i++)
			if (xiCount[i] > 1)
				return false;

		return true;
	}

	private void recordIfValid(int groupCount) {
		if (isConsistent(groupCount))
			found = true;
	}
	//#endregion

	//#region Finding best split
	public final boolean allAssigned() {
		for (int i = 0; i < size(); i++)
			if (get(i).group == 0)
				return false;
		return true;
	}

	public final boolean anyAssigned() {
		for (int i = 0; i < size(); i++)
			if (get(i).group != 0)
				return true;
		return false;
	}

	public final void findBestSplit() {
		// The assignment array has eleven slots, so bigger hands are skipped and bestTotal and the
		// card groups keep their old values.
		if (assignment.length < size())
			return;

		for (int i = 0; i < assignment.length; i++)
			assignment[i] = 0;

		// 1000 acts as a ceiling, so the first consistent split always replaces it.
		bestTotal = 1000;
		searchBest(0, 0, new ComboFinder(), 1);
	}

	private void searchBest(int groupStart, int pos, ComboFinder current, int groupId) {
		if (!current.isStraight())
			return;

		if (current.size() >= 3) {
			searchBest(groupStart + 1, groupStart + 1, new ComboFinder(), groupId + 1);
		} else if (pos >= size()) {
			recordBest(groupId);
			return;
		}

		boolean isLeaf = true;
		for (int i = pos; i < size(); i++) {
			if (assignment[i] != 0)
				continue;
			isLeaf = false;

			if (current.size() == 0)
				groupStart = i;

			current.add(get(i));
			assignment[i] = (byte) groupId;
			searchBest(groupStart, i + 1, current, groupId);
			assignment[i] = 0;
			current.remove(current.size() - 1);
		}

		if (isLeaf)
			recordBest(groupId);
	}

	private void recordBest(int groupCount) {
		if (!isConsistent(groupCount))
			return;

		// Leftovers are the unassigned cards plus the open group. For example, ranks 3, 4, 5 of
		// one suit plus a 9, split as one run, leave 9 instead of 21.
		int sum = 0;
		for (int i = 0; i < size(); i++)
			if (assignment[i] == 0 || assignment[i] == groupCount)
				sum += get(i).rank;

		if (sum < bestTotal) {
			// Open-group cards get group 0 so they read as unassigned.
			for (int i = 0; i < size(); i++)
				if (assignment[i] == groupCount)
					get(i).group = 0;
				else
					get(i).group = assignment[i];

			bestTotal = sum;
		}
	}
	//#endregion

	public final boolean isStraight() {
		// A set needs equal ranks. A run needs the same suit and each rank one above the previous,
		// so 5, 6, 7 passes and 5, 6, 8 fails.
		if (size() <= 1)
			return true;

		boolean allSame = true;
		for (int i = 1; i < size(); i++) {
			if (get(i).rank != get(i - 1).rank) {
				allSame = false;
				break;
			}
		}
		if (allSame)
			return true;

		for (int i = 1; i < size(); i++) {
			if (get(i).suit != get(i - 1).suit || get(i).rank != get(i - 1).rank + 1)
				return false;
		}
		return true;
	}
}
