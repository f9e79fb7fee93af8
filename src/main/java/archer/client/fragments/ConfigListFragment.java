/*
 * Shows a settings list whose rows are the FragmentMenuItem values, and acts on the tapped row.
 * The vibration and sound rows flip a boolean preference and redraw that row's icon and label in
 * place. The help row opens a web view at the rules page, the support row starts a mail composer,
 * and the password row opens a change-password dialog. createAdapter hands SettingsAdapter the
 * code list that loadItems builds. The dialog is kept in a field so that onStop and onDestroy can
 * dismiss it.
 */
package archer.client.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.adapter.SettingsAdapter;
import archer.client.dialog.ChangePasswordDialog;
import archer.client.dialog.DialogType;
import archer.client.utils.AppUtils;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.R;
import talmelin.gamehd.WebViewActivity;

import java.util.ArrayList;

public class ConfigListFragment extends ListViewFragment implements AdapterView.OnItemClickListener {
	
	@Override
	public void onClick(AdapterView<?> adapter, View cell, int index, long id) {
		View selView = cell;
		// The row id is used as a FragmentMenuItem ordinal. loadItems fills rows with getCode values, so
		// each code must equal its item's ordinal.
		FragmentMenuItem cfgItem = FragmentMenuItem.values()[(int)id];
		// Only the two toggle branches read these preferences.
		SharedPreferences prefs = AppUtils.getPreferences(this.getActivity());
		switch (cfgItem) {
		case VIBRATOR:
			// An unset preference reads as true, so the first tap on a fresh install stores false
			// and shows the "off" icon.
			boolean setVibrate =  prefs.getBoolean("setvibrator", true);
			// commit writes the new value before the row is redrawn, so the stored value and the
			// icon both take the negated value.
			prefs.edit().putBoolean("setvibrator", !setVibrate).commit();
			updateToggleIcon(selView, !setVibrate ,cfgItem.getCode());
			break;
		case SOUND:
			boolean isEnabled =  prefs.getBoolean("setsound", true);
			prefs.edit().putBoolean("setsound", !isEnabled).commit();
			updateToggleIcon(selView, !isEnabled ,cfgItem.getCode());
			break;
		case HELP:
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("START_PAGE_URL_KEY", WebViewActivity.getRulesIndexUrl());
			startActivity(intent);
			break;
		case SUPPORT:
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
			emailIntent.setData(Uri.parse("mailto:" + Uri.encode("support@game.example")));
			// ACTION_SENDTO with a mailto URI only reaches apps that handle mailto. If none
			// resolves, the code falls back to a generic ACTION_SEND of type message/rfc822,
			// wrapped in a chooser so the user can pick any app that accepts it.
			if (this.getActivity().getPackageManager().queryIntentActivities(emailIntent, 0).isEmpty()) {
			    emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.setType("message/rfc822");
			    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@game.example"});
			    // The cast requires the host activity to be a BaseActivity, or this branch throws
			    // ClassCastException.
			    emailIntent = Intent.createChooser(emailIntent, ((BaseActivity)this.getActivity()).getString(R.string.send_mail));
			}
			this.getActivity().startActivity(emailIntent);
			break;
		case UPDATE_PASSWORD:
			String detailMsg = this.getResources().getString(R.string.use_changepw_desc);
			this.dialog = new ChangePasswordDialog(this.getActivity(), DialogType.Confirm, detailMsg);
			// The dialog's current window attributes are copied, widened to full width with
			// content height, centred, and applied after show() is called.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(this.dialog.getWindow().getAttributes());
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			this.dialog.show();
			this.dialog.getWindow().setAttributes(params);
			break;
		default:
		}
	}
	
	@Override
	protected final BaseAdapter createAdapter() {
		return new SettingsAdapter(getActivity(), itemCodes);
	}

	@Override
	protected final void loadItems() {
		// A new list is built on every load, and its order follows the enum declaration order.
		itemCodes = new ArrayList<Integer>();
		for(FragmentMenuItem cfgItem : FragmentMenuItem.values())
			itemCodes.add(cfgItem.getCode());
	}
	
	/**
	 * code is used as a FragmentMenuItem ordinal. Only VIBRATOR and SOUND set an icon and text; other
	 * items leave both at 0.
	 */
	private static void updateToggleIcon(View cell, boolean enabled, int code){
		int icon = 0, text = 0;
		FragmentMenuItem cfgItem = FragmentMenuItem.values()[code];
		switch (cfgItem) {
		case VIBRATOR:
			if(enabled){
				icon = R.drawable.vibrate_on;
				text = R.string.vibrate_on;
			}else{
				icon = R.drawable.vibrate_off;
				text = R.string.vibrate_off;
			}
			break;
		case SOUND:
			if(enabled){
				icon = R.drawable.sound_on;
				text = R.string.sound_on;
			}else{
				icon = R.drawable.sound_off;
				text = R.string.sound_off;
			}
			break;
		}
		// The row view must contain txtLabel and imgIcon, since both are looked up relative to the
		// tapped cell.
		TextView txtLabel = (TextView)cell.findViewById(R.id.txtLabel);
		ImageView imgIcon = (ImageView)cell.findViewById(R.id.imgIcon);
		txtLabel.setText(text);
		imgIcon.setImageResource(icon);
	}
	
	private ChangePasswordDialog dialog;
	
	@Override
	public void onDestroy() {
		// The dialog field is only assigned in the password branch, so it stays null until then. A
		// shown dialog is dismissed here so it does not stay on screen after the fragment is gone.
		if(this.dialog != null && this.dialog.isShowing())
			this.dialog.dismiss();
		super.onDestroy();
	}
	
	@Override
	public void onStop() {
		if(this.dialog != null && this.dialog.isShowing())
			this.dialog.dismiss();
		super.onStop();
	}
}
