/*
 * Lists secret codes in a RecyclerView with a native ad row after every four codes, so positions
 * 4, 9, 14 and so on are ads and the remaining positions map back to indexes in secretCodeList.
 * getItemViewType picks the row kind from the position. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills a code row with its two texts or starts a new ad load for an
 * ad row. Tapping a code row passes that code's mobile code to the hosting SecretCodeActivity.
 * filterList swaps in another list and forces a full rebind, after which the count, the ad
 * positions and the index mapping all follow the new list.
 */
package com.telridor.smartphonesoftware.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Model.SecretCode;
import com.telridor.smartphonesoftware.R;
import com.telridor.smartphonesoftware.SecretCodeActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class SecretCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private final Activity activity;

    /**
     * Length of one block of rows: four codes, then one ad at the position whose successor is a
     * multiple of five.
     */
    private static final int ITEM_FEED_COUNT = 5;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;

    /**
     * Not final, because filterList replaces it; click listeners read this field when a row is
     * tapped.
     */
    private ArrayList<SecretCode> secretCodeList;

    public SecretCodeAdapter(Activity activity, ArrayList<SecretCode> secretCodeList) {
        this.secretCodeList = secretCodeList;
        this.activity = activity;
    }

    public class SecretViewHolder extends RecyclerView.ViewHolder {
        TextView arabic_mobile_code, english_mobile_code;

        public SecretViewHolder(View view) {
            super(view);
            arabic_mobile_code = view.findViewById(R.id.arabic_secret_code_item);
            english_mobile_code = view.findViewById(R.id.english_secret_code_item);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;
        LinearLayout linearLayout;
        // This row's own loader and ad, so a load for one ad row never touches another's ad.
        AdLoader adLoader;
        NativeAd mNativeAd;

        public AdViewHolder(View view) {
            super(view);
            frameLayout = view.findViewById(R.id.native_ad_frame);
            linearLayout = view.findViewById(R.id.native_ad_linear);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remains null only for a view type other than these two, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == ITEM_VIEW){
            View view = inflater.inflate(R.layout.secret_code_item, parent, false);
            viewHolder = new SecretViewHolder(view);
        }else if (viewType == AD_VIEW){
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.native_ad_layout, parent, false);
            viewHolder = new AdViewHolder(view);
        }
        return viewHolder;
    }

    @SuppressLint({"RecyclerView", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_VIEW){
            // Row 0 has no ad above it; the general mapping would give the same index, 0 - 0 / 5 =
            // 0.
            if (position == 0){

                SecretViewHolder secretViewHolder = (SecretViewHolder) holder;

                secretViewHolder.arabic_mobile_code.setText(String.valueOf(secretCodeList.get(position).getArabicItem()));
                secretViewHolder.english_mobile_code.setText(String.valueOf(secretCodeList.get(position).getEnglishItem()));

                // The list field is read when the row is tapped, not when it is bound, so a click
                // uses whichever list filterList last set, at the position captured at bind time.
                secretViewHolder.itemView.setOnClickListener(view -> {

                    if(activity instanceof SecretCodeActivity){
                        ((SecretCodeActivity) activity).startCallIntent(secretCodeList.get(position).getMobileCode());
                    }

                });
            }else {
                // Skip the ad slots that come before this position
                int pos = position - Math.round(position / ITEM_FEED_COUNT);
                // position / ITEM_FEED_COUNT is integer division and counts the ads above this
                // row. Position 5 gives 5 - 1 = 4, the fifth code, and position 10 gives 10 - 2 =
                // 8, past the ads at 4 and 9.
                SecretViewHolder secretViewHolder = (SecretViewHolder) holder;

                secretViewHolder.arabic_mobile_code.setText(String.valueOf(secretCodeList.get(pos).getArabicItem()));
                secretViewHolder.english_mobile_code.setText(String.valueOf(secretCodeList.get(pos).getEnglishItem()));

                secretViewHolder.itemView.setOnClickListener(view -> {

                    // Passes the code's mobile code, not either of the texts shown in the row.
                    if(activity instanceof SecretCodeActivity){
                        ((SecretCodeActivity) activity).startCallIntent(secretCodeList.get(pos).getMobileCode());
                    }

                });
            }
        }else if (holder.getItemViewType() == AD_VIEW){
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // Every bind of an ad row builds its own loader and request, so each bind triggers a
            // fresh load for that row.
            String idAds = activity.getResources().getString(R.string.admob_nativeAds);
            adViewHolder.adLoader = new AdLoader.Builder(activity, idAds).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    // Each ad row holds one native ad. The one it showed before is destroyed
                    // before it is replaced.
                    if (adViewHolder.mNativeAd !=null){
                        adViewHolder.mNativeAd.destroy();
                    }

                    adViewHolder.mNativeAd = unifiedNativeAd;
                    // The view is built only when the row's loader reports no further loads
                    // pending.
                    if (!adViewHolder.adLoader.isLoading()){
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        View inflatedView = layoutInflater.inflate(R.layout.native_ad_template, null);
                        populateNativeADView(adViewHolder.mNativeAd, inflatedView);
                        adViewHolder.frameLayout.setVisibility(View.VISIBLE);
                        // Emptying the frame before adding leaves exactly one template in it after
                        // each displayed ad.
                        adViewHolder.frameLayout.removeAllViews();
                        adViewHolder.frameLayout.addView(inflatedView);
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Failure ends at the base listener, with no retry and no change to the frame.
                    super.onAdFailedToLoad(loadAdError);
                }
            }).build();

            // The load runs asynchronously; onNativeAdLoaded above fires after this returns, once
            // an ad is ready.
            adViewHolder.adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        if (secretCodeList.size() > 0) {
            // An ad follows every four codes, never after the last: 10 codes give 10 + 9 / 4 = 12
            // rows, with ads at 4 and 9, and 9 codes give 11, the last a code.
            return secretCodeList.size() + (secretCodeList.size() - 1) / (ITEM_FEED_COUNT - 1);

        }else {
            return secretCodeList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by position alone, so ad rows sit at 4, 9, 14 regardless of content;
        // getItemCount limits how many appear.
        if ((position + 1) % ITEM_FEED_COUNT == 0) {
            return AD_VIEW;
        }else {
            return ITEM_VIEW;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterList(ArrayList<SecretCode> filterList){
        secretCodeList = filterList;
        notifyDataSetChanged();
    }

    private void populateNativeADView(NativeAd nativeAd, View adView) {
        // Gives the TemplateView in the inflated ad template a white main background, then
        // attaches the ad to it.
        TemplateView template = adView.findViewById(R.id.id_ad_template_view);
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.
                WHITE)).build();
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }

}
