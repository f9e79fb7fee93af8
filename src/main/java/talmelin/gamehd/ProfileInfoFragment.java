/*
 * Shows a player's profile details and, for the viewer's own profile, lets them edit name,
 * location, mood, birthday and gender and send the result to the server. Each edit box stays
 * disabled until its row is tapped. focusInput then focuses it and opens the keyboard, and
 * onFocusChange enables it only while it holds focus. Dates come from two fields: birthDate loaded
 * by showProfile and pickedDate from the date picker, with the picked one preferred. Saving packs
 * all fields into one message and sends it through the shared GameClient.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import archer.client.dialog.GenderDialog;
import archer.client.utils.AppUtils;
import archer.client.utils.LevelTable;
import archer.common.AvatarCatalog;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.client.GameClient;
import org.game.net.message.Message2;

public class ProfileInfoFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
	private ImageView avatarView;
	private EditText locationEdit;
	private EditText nameEdit;
	private EditText moodEdit;
	private TextView surplusView;
	TextView genderView;
	private TextView rankView;
	TextView birthdayView;
	private TextView nameView;
	Date pickedDate;
	/**
	 * Gender code as mapped in showProfile: 0 is male, 1 is female, and anything else, including
	 * the default 2, is unknown.
	 */
	byte gender = 2;

	private View rootView;
	/**
	 * Holds the date loaded from the server; pickedDate, when set, takes priority over it in the
	 * picker and on save.
	 */
	private Date birthDate;
	private TableLayout infoTable;

	final boolean isSelf() {
		return ((ProfileActivity) getActivity()).isOwnProfile();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profile, container, false);
		View v = rootView;
		nameView = (TextView) v.findViewById(R.id.name_view);
		surplusView = (TextView) v.findViewById(R.id.surplus_view);
		rankView = (TextView) v.findViewById(R.id.rank_view);
		avatarView = (ImageView) v.findViewById(R.id.avatar_view);
		avatarView.setOnClickListener(new OpenAvatarSelectListener(this));
		nameEdit = (EditText) v.findViewById(R.id.nameEdit);
		locationEdit = (EditText) v.findViewById(R.id.locationEdit);
		birthdayView = (TextView) v.findViewById(R.id.birthdayEdit);
		moodEdit = (EditText) v.findViewById(R.id.moodEdit);
		genderView = (TextView) v.findViewById(R.id.genderEdit);
		LinearLayout locationLayout = (LinearLayout) v.findViewById(R.id.locationLayout);
		LinearLayout nameLayout = (LinearLayout) v.findViewById(R.id.nameLayout);
		LinearLayout moodLayout = (LinearLayout) v.findViewById(R.id.moodLayout);
		LinearLayout birthdayLayout = (LinearLayout) v.findViewById(R.id.birthdayLayout);
		LinearLayout genderLayout = (LinearLayout) v.findViewById(R.id.genderLayout);
		infoTable = (TableLayout) v.findViewById(R.id.infoTable);
		locationLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		moodLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		nameEdit.setOnFocusChangeListener(this);
		locationEdit.setOnFocusChangeListener(this);
		moodEdit.setOnFocusChangeListener(this);
		Button saveBtn = (Button) v.findViewById(R.id.saveBtn);
		saveBtn.setOnClickListener(this);
		// No edit box holds focus at the start: focus is cleared from all three and placed on the
		// table.
		clearFieldFocus();
		infoTable.requestFocus();

		// On another player's profile the edit rows are hidden but keep their space (INVISIBLE),
		// while the save button is removed from the layout entirely (GONE).
		if (!isSelf()) {
			locationLayout.setVisibility(View.INVISIBLE);
			nameLayout.setVisibility(View.INVISIBLE);
			moodLayout.setVisibility(View.INVISIBLE);
			birthdayLayout.setVisibility(View.INVISIBLE);
			genderLayout.setVisibility(View.INVISIBLE);
			saveBtn.setVisibility(View.GONE);
		}

		return rootView;
	}

	private void clearFieldFocus() {
		nameEdit.clearFocus();
		locationEdit.clearFocus();
		moodEdit.clearFocus();
	}

	/**
	 * name fills the header and name2 the editable name field; surplus supplies both the level
	 * name and the formatted amount.
	 */
	public final void showProfile(String name, int surplus, byte avatar, String name2, byte gender2, String loc, long birth, String mood) {
		nameView.setText(name);
		rankView.setText(LevelTable.getLevelName(surplus));
		surplusView.setText(AppUtils.formatWithCommas(surplus));
		avatarView.setImageDrawable(AppUtils.loadItemIcon(getActivity(), AvatarCatalog.getInstance().findById(avatar).getAvatar()));
		nameEdit.setText(name2);
		locationEdit.setText(loc);
		moodEdit.setText(mood);
		gender = gender2;
		genderView.setText(gender == 0 ? R.string.male : (gender == 1 ? R.string.female : R.string.unknown));

		// A birth value of 0 means no date: the placeholder label is shown and birthDate keeps any
		// earlier value.
		if (birth == 0) {
			birthdayView.setText(R.string.label_birthday);
		} else {
			birthDate = new Date(birth);
			birthdayView.setText(AppUtils.formatDate(birthDate));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.locationLayout:
			focusInput(locationEdit);
			break;
		case R.id.genderLayout:
			GenderDialog genderDialog = new GenderDialog(getActivity(), gender);
			genderDialog.show();
			genderDialog.setListener(new GenderSelectListener(this));
			break;
		case R.id.nameLayout:
			focusInput(nameEdit);
			break;
		case R.id.moodLayout:
			focusInput(moodEdit);
			break;
		case R.id.birthdayLayout:
			// The picker opens on pickedDate, else birthDate, else today. Calendar months are
			// zero-based, which is what DatePickerDialog expects.
			final Calendar c = Calendar.getInstance();
			if (pickedDate != null) {
				c.setTime(pickedDate);
			} else if (birthDate != null) {
				c.setTime(birthDate);
			}
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);

			new DatePickerDialog(getActivity(), dateListener, year, month, day).show();
			break;
		case R.id.saveBtn:
			clearFieldFocus();
			infoTable.requestFocus();
			String name = nameEdit.getText().toString();
			String loc = locationEdit.getText().toString();
			Calendar cal = Calendar.getInstance();
			// Stays -1 when no date was ever loaded or picked.
			long birth = -1;

			if (pickedDate != null) {
				cal.setTime(pickedDate);
				birth = cal.getTime().getTime();
			} else {
				if (birthDate != null) {
					cal.setTime(birthDate);
					birth = cal.getTime().getTime();
				}
			}

			String mood = moodEdit.getText().toString();
			// Whatever gender holds at this point: the value from showProfile, or 2 if none was
			// loaded, as possibly changed through the package-visible field.
			byte sex = gender;

			// The write order defines the request: name, gender byte, location, birth millis,
			// mood, then a literal string, all sent as command 95.
			MessageBuilder<Message2> mBuilder = new MessageBody();
			mBuilder.writeString(name);
			mBuilder.writeByte(sex);
			mBuilder.writeString(loc);
			mBuilder.writeLong(birth);
			mBuilder.writeString(mood);
			mBuilder.writeString("mood");
			Command command = CommandFactory.create(mBuilder, 95);
			GameClient.getInstance().send(command);
			break;
		}

	}

	/**
	 * Makes the box focusable and clickable, gives it focus and asks for the soft keyboard;
	 * onFocusChange then enables it for typing.
	 */
	private void focusInput(View input) {
		input.setFocusable(true);
		input.setClickable(true);
		input.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}

	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			Calendar cal = Calendar.getInstance();
			// set() changes only the date fields, so pickedDate keeps the current time of day.
			cal.set(year, month, day);
			pickedDate = cal.getTime();
			birthdayView.setText(AppUtils.formatDate(pickedDate));
		}
	};

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// A box is enabled and clickable only while it has focus, so it locks again once focus
		// moves away, for example when save moves focus to the table.
		view.setClickable(hasFocus);
		view.setEnabled(hasFocus);
	}
}
