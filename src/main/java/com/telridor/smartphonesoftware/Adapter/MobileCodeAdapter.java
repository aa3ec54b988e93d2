/*
 * Lays out a list of mobile codes with a native ad row after every four codes, so row positions
 * and code indexes differ. getItemCount and getItemViewType decide which positions are ads, and
 * onCreateViewHolder picks the layout from that type. onBindViewHolder turns a code row's position
 * back into a code index before filling the row. An ad row builds its own AdLoader on bind, and
 * when an ad arrives it is rendered through populateNativeADView into the row's frame. Taps on
 * code rows pass the code index, not the row position, to MobileCodeActivity.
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

import com.telridor.smartphonesoftware.MobileCodeActivity;
import com.telridor.smartphonesoftware.Model.MobileSecretCode;
import com.telridor.smartphonesoftware.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MobileCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Indexed by code index, which differs from row position once ad rows are counted.
     */
    private final ArrayList<MobileSecretCode> mobileSecretCodes;
    private final Activity activity;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    /**
     * Row period: every fifth row is an ad, which is why getItemCount divides by one less than
     * this.
     */
    private static final int ITEM_FEED_COUNT = 5;


    public MobileCodeAdapter(ArrayList<MobileSecretCode> mobileSecretCodes, Activity activity) {
        this.mobileSecretCodes = mobileSecretCodes;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        if (viewType == ITEM_VIEW) {
            View view = layoutInflater.inflate(R.layout.mobile_code_item, parent, false);
            holder = new CodeViewHolder(view);
        }
        else if (viewType == AD_VIEW) {
            // The ad row holds an empty frame until the loader callback adds an ad view into it.
            View view = layoutInflater.inflate(R.layout.native_ad_layout, parent, false);
            holder = new AdViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Skip the ad rows placed before this position to get the code index
            final int codeIndex = position - Math.round(position / ITEM_FEED_COUNT);
            // Integer division counts the ads before this row. Position 6 follows the ad at 4,
            // giving 6 - 1 = 5, and position 10 gives 10 - 2 = 8, the ninth code.
            CodeViewHolder codeViewHolder = (CodeViewHolder) holder;
            codeViewHolder.arabic_mobile_code.setText(String.valueOf(mobileSecretCodes.get(codeIndex).getFisrtItem()));
            codeViewHolder.english_mobile_code.setText(String.valueOf(mobileSecretCodes.get(codeIndex).getSecondItem()));
            // The code's image is a drawable resource id, resolved through the row's own context.
            codeViewHolder.circleImageView.setImageDrawable(codeViewHolder.itemView.getContext().getDrawable(mobileSecretCodes.get(codeIndex).getImage()));
            codeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // codeIndex is captured here, so the tap reports the right code even though ad
                    // rows shift positions. Hosts other than MobileCodeActivity ignore the tap.
                    if (activity instanceof MobileCodeActivity){
                        ((MobileCodeActivity)activity).startActivity(codeIndex);
                    }
                }
            });
        } else if (holder.getItemViewType() == AD_VIEW) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Each bind of an ad row builds a fresh loader and request, and the row's holder keeps
            // only its latest loader.
            String adsId = activity.getResources().getString(R.string.admob_nativeAds);
            // The ad unit id is read from the string resources.
            adViewHolder.adLoader = new AdLoader.Builder(activity, adsId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            // The ad this row showed before is released and replaced.
                            if (adViewHolder.mNativeAd != null) {
                                adViewHolder.mNativeAd.destroy();
                            }
                            adViewHolder.mNativeAd = nativeAd;
                            // The ad view is filled only once the row's loader reports that no load
                            // is still running.
                            if (!adViewHolder.adLoader.isLoading()) {

                                // Inflated with no parent, so it joins the row only through
                                // addView below.
                                View adView = activity.getLayoutInflater().inflate(R.layout.native_ad_template, null);
                                populateNativeADView(adViewHolder.mNativeAd, adView);

                                adViewHolder.frameLayout.setVisibility(View.VISIBLE);
                                // Old children are cleared first, so a recycled or re-bound row
                                // holds one ad view, not a stack of them.
                                adViewHolder.frameLayout.removeAllViews();
                                adViewHolder.frameLayout.addView(adView);
                            }
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load does nothing more, so the frame keeps whatever it
                            // showed before.
                            super.onAdFailedToLoad(loadAdError);
                        }
                    })
                    .build();
            // The load runs asynchronously, and its results reach the listeners built above.
            adViewHolder.adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        // An ad follows every four codes, never after the last: 12 codes give 12 + 11 / 4 = 14
        // rows, 9 codes give 11, 4 codes give 4, and an empty list gives 0.
        if (mobileSecretCodes.size() > 0) {
            return mobileSecretCodes.size() + (mobileSecretCodes.size() - 1) / (ITEM_FEED_COUNT - 1);
        }
        return mobileSecretCodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Rows 4, 9, 14 and so on are ads, because position + 1 is a multiple of 5. With 9 codes
        // there are 11 rows, and the last one, position 10, is a code.
        if (((position + 1) % ITEM_FEED_COUNT) == 0) {
            viewType = AD_VIEW;
        } else {
            viewType = ITEM_VIEW;
        }
        return viewType;
    }

    /**
     * Holds the two code texts and the round image of a code row.
     */
    public class CodeViewHolder extends RecyclerView.ViewHolder {
        TextView arabic_mobile_code;
        TextView english_mobile_code;
        CircleImageView circleImageView;
        public CodeViewHolder(@NonNull View itemView) {
            super(itemView);
            arabic_mobile_code = itemView.findViewById(R.id.arabic_mobile_code);
            english_mobile_code = itemView.findViewById(R.id.english_mobile_code);
            circleImageView = itemView.findViewById(R.id.secret_code_image);
        }
    }

    /**
     * Styles the TemplateView in native_ad_template with a white main background, then hands it
     * the ad to show.
     */
    private void populateNativeADView(NativeAd nativeAd, View adView) {
        TemplateView templateView = adView.findViewById(R.id.id_ad_template_view);
        ColorDrawable color = new ColorDrawable(Color.WHITE);
        NativeTemplateStyle style = new NativeTemplateStyle.Builder().withMainBackgroundColor(color).build();
        templateView.setStyles(style);
        templateView.setNativeAd(nativeAd);
    }

    /**
     * The ad view goes into frameLayout, which is made visible once an ad is ready. Each ad row
     * keeps its own loader and ad, so one row's load never touches another row's ad.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        FrameLayout frameLayout;
        AdLoader adLoader;
        /**
         * Destroyed and replaced when a newer ad for this row arrives.
         */
        NativeAd mNativeAd;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.native_ad_frame);
            linearLayout = itemView.findViewById(R.id.native_ad_linear);
        }
    }
}
