/*
 * Lists Option entries as tournament_item rows showing the option's label and a logo fetched by
 * URL. The logo URL is built from ServerConfig.bongdaLogoLink and the option's value. Every
 * instance shares one static ImageLoader.
 */
package archer.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import archer.client.R;
import archer.client.utils.ImageLoader;
import archer.client.utils.ServerConfig;
import archer.common.model.Option;

public final class TournamentAdapter extends BaseAdapter {

	private List<Option> items;
	/**
	 * This field is static: the first constructor call creates it with that call's context, and
	 * every later instance reuses it.
	 */
	public static ImageLoader imageLoader;
	private LayoutInflater inflater;

	public TournamentAdapter(Context context, List<Option> items) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(context);
		}
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TournamentHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.tournament_item, null);
			holder = new TournamentHolder();
			holder.name = (TextView) view.findViewById(R.id.game_name);
			holder.logo = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			holder = (TournamentHolder) view.getTag();
		}
		holder.name = (TextView) view.findViewById(R.id.game_name);
		Option option = items.get(position);
		String name = option.getLabel();
		holder.name.setText(name);
		
		StringBuilder builder = new StringBuilder();
		// With a value of 12 the URL is bongdaLogoLink + "/giaidau/12.png".
		builder.append(String.valueOf(ServerConfig.bongdaLogoLink)).append("/giaidau/").append(String.valueOf(option.getValue())).append(".png");
		imageLoader.display(builder.toString(), holder.logo);
		return view;
	}

}
