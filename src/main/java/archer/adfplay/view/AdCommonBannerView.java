package archer.adfplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import archer.adfplay.R;
import archer.adfplay.model.AdConfig;
import archer.adfplay.model.AdSlot;
import archer.adfplay.network.AdManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
   Manage and control Ad Banner view.
*/
public class AdCommonBannerView extends RelativeLayout {
	AdFplayBannerView fplayView;
	AdView adView;
	private CopyOnWriteArrayList<AdSlot> slots = new CopyOnWriteArrayList<AdSlot>();
	private String sizeType = null;

	/**
	   Constructor of AdCommonBannerView.
	   
		 @param context A context which AdCommonBannerView is hosted.
	*/
	public AdCommonBannerView(Context context) {
		super(context);
		setup(context);
	}

	/**
	   Constructor of AdCommonBannerView showing Ad banner view.
		 Set parameter of "sizetype" to application's xml add like following example below.
		 <p/>
		 <u>xml:</u>
		 <p/>&nbsp;&nbsp;&nbsp;&nbsp;&lt;archer.adfplay.view.AdCommonBannerView
		 <p/>&nbsp;&nbsp;&nbsp; sizetype=&quot;BANNER&quot;
		 <p/>&nbsp;&gt;
		 <p/>&nbsp;&lt;/archer.adfplay.view.AdCommonBannerView&gt;

		 <p/>
	   @param context    Context which the AdCommonBannerView is hosted.
	   @param attributes The AttributeSet which has its setting values. 
	*/
	public AdCommonBannerView(Context context, AttributeSet attributes) {
		super(context, attributes);
		sizeType = attributes.getAttributeValue(null, "sizetype");
		setup(context);
	}

	/**
	   Setup the AdCommonBanner view.
	   1. Inflate the "common_banner_view" layout into this view.<br />
	   2. Create the AdView, set its size and ad unit id.<br />
	   3. Add the AdView and the own banner view as hidden children.

	   @param context A context to add child ad views.
	*/
	private void setup(Context context) {
		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);

		inflater.inflate(R.layout.common_banner_view, this, true);
		adView = new AdView(context);
		if (sizeType != null) {
			if (sizeType.equals("BANNER")){
				adView.a(com.google.android.gms.ads.d.a);
			} else {
				adView.a(com.google.android.gms.ads.d.g);
			}
		} else {
			adView.a(com.google.android.gms.ads.d.g);
		}
		
		if (AdManager.loadConfig() != null) {
			if (AdManager.loadConfig().getData() != null) {
				adView.a(AdManager.loadConfig().getData().getBannerAdUnitId());
			} 
		} else { 
			adView.a("YOUR_BANNER_AD_UNIT_ID");
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		addView(adView, params);
		adView.setVisibility(View.GONE);

		fplayView = new AdFplayBannerView(context);
		fplayView.setVisibility(View.GONE);

		if (sizeType != null) {
			if (sizeType.equals("BANNER")){
				params = new RelativeLayout.LayoutParams(dpToPx(320), dpToPx(50));
				params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				fplayView.setLayoutParams(params);
			}
		}

		addView(fplayView, params);
		setVisibility(View.GONE);
	}

	/**
	   Convert DP to pixels.
		 It depends on a screen density.
		 
	   @param dp    The number of DP to be converted.
		 @return      The converted number of pixels.
	*/
	private int dpToPx(int dp) { 
		float density = getContext().getResources().getDisplayMetrics().density; 
		return (int) (dp * density + 0.5f);
	}

/**
	   Display a randomly chosen ad banner in the AdCommonBannerView.
	   
	   1. Check that the banner is enabled in the configuration.<br />
	   2. Choose the ad banner randomly by the weights of the configuration.<br />
	   3. Either load a Google ad into adView or start showing the own banners.<br />
	   <br />
	   @see      AdManager#fetchBanner
	   @see      BannerAdListener
	*/
	public final void showRandomAd() {
		AdConfig config = AdManager.loadConfig();
		if(config != null && config.getData() != null && config.getData().getBannerEnabled().intValue() == 1) {
			Integer showWeight = config.getData().getShowWeight() ==null ? 0 : config.getData().getShowWeight();
			Integer hideWeight = config.getData().getHideWeight() ==null ? 0 : config.getData().getHideWeight();
			Integer valueA = showWeight;
			Integer valueB = hideWeight;
			Integer valueSum = (valueA + valueB);
			Integer randomNumber = valueSum > 0 ? new Random().nextInt(valueSum) : 0;
			if(randomNumber < showWeight) {
				fplayView.changed = true;
				fplayView.setVisibility(View.GONE);
				b_2 adRequest = new com.google.android.gms.ads.c().a();
				adView.a(adRequest);
				adView.a(new BannerAdListener(this));
			} else {
				fplayView.changed = true;
				showFplayBanner();
			}
		}
	}

	/**
	   Display the own image banners.
	   
	   1. Hide adView and show fplayView and this view.<br />
	   2. Get the interval period from the configuration.<br />
	   3. Drop stopped slots and ask the running ones to stop.<br />
	   4. Start to show image banners with a new thread.

		 @see AdSlot
		 @see BannerRotator
	*/
	private void showFplayBanner() {
		adView.setVisibility(View.GONE);
		fplayView.setVisibility(View.VISIBLE);
		setVisibility(View.VISIBLE);
		if (AdManager.loadConfig() != null) {
			Integer intervalSeconds = AdManager.loadConfig().getData().getIntervalSeconds();
			for (AdSlot slot : slots) {
				if (slot.state.intValue() == 2) {
					slots.remove(slot);
				}
			}
			Iterator<AdSlot> iterator = slots.iterator();
			while (iterator.hasNext()) {
				iterator.next().state = 0;
			}
			AdSlot slot = new  AdSlot(1);
			Thread thread =  new Thread(new BannerRotator(this, slot, intervalSeconds));
			thread.start();
			slot.thread = thread;
			slots.add(slot); 
		}
	}
}
