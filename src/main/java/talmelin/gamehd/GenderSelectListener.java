/*
 * Stores the chosen index as the fragment's gender byte and shows its text: 0 male, 1 female, and
 * any other index the secret label.
 */
package talmelin.gamehd;

import archer.client.dialog.ChoiceCallback;

final class GenderSelectListener implements ChoiceCallback {
	final ProfileInfoFragment fragment;
	GenderSelectListener(ProfileInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(int index) {
		fragment.gender = (byte) index;
		if (index == 0) {
			fragment.genderView.setText(R.string.male);
		} else if (index == 1) {
			fragment.genderView.setText(R.string.female);
		} else {
			fragment.genderView.setText(R.string.gender_secret);
		}
	}

}
