/*
 * Caches the name and value text views of one meal_row.
 */
package archer.client.adapter;

import android.widget.TextView;

final class MealHolder {

	TextView name, value;

	MealHolder() {
		super();
	}
}
