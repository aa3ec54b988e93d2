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

/**
 * Lists secret codes with a native ad in every fifth row. Row positions and code indexes differ,
 * so convert through the mapping in onBindViewHolder.
 */
public class MobileCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final ArrayList<MobileSecretCode> mobileSecretCodes;
    private final Activity activity;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    private static final int ITEM_FEED_COUNT = 5;
    private AdLoader adLoader;
    private NativeAd mNativeAd;


    public MobileCodeAdapter(ArrayList<MobileSecretCode> mobileSecretCodes, Activity activity) {
        this.mobileSecretCodes = mobileSecretCodes;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than the two constants would return null, but getItemViewType only
        // ever yields those two.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        if (viewType == ITEM_VIEW) {
            View view = layoutInflater.inflate(R.layout.mobile_code_item, parent, false);
            holder = new CodeViewHolder(view);
        }
        else if (viewType == AD_VIEW) {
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
            // The division is integer division, so Math.round changes nothing. Position 7 gives 7
            // - 1 = 6, and position 10 gives 10 - 2 = 8.
            CodeViewHolder codeViewHolder = (CodeViewHolder) holder;
            codeViewHolder.arabic_mobile_code.setText(String.valueOf(mobileSecretCodes.get(codeIndex).getFisrtItem()));
            codeViewHolder.english_mobile_code.setText(String.valueOf(mobileSecretCodes.get(codeIndex).getSecondItem()));
            codeViewHolder.circleImageView.setImageDrawable(codeViewHolder.itemView.getContext().getDrawable(mobileSecretCodes.get(codeIndex).getImage()));
            codeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity receives the code index, not the row position.
                    if (activity instanceof MobileCodeActivity){
                        ((MobileCodeActivity)activity).startActivity(codeIndex);
                    }
                }
            });
        } else if (holder.getItemViewType() == AD_VIEW) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Each bind of an ad row builds a fresh loader and request, and the field keeps only
            // the latest loader.
            String adsId = activity.getResources().getString(R.string.admob_nativeAds);
            adLoader = new AdLoader.Builder(activity, adsId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            if (mNativeAd != null) {
                                mNativeAd.destroy();
                                return;
                            }
                            // The loaded ad goes into one field shared by every ad row.
                            mNativeAd = nativeAd;
                            // The ad view is filled only once the loader reports that no load is
                            // still running.
                            if (!adLoader.isLoading()) {

                                // No parent is given because the view is attached to the frame
                                // just below.
                                View adView = activity.getLayoutInflater().inflate(R.layout.native_ad_template, null);
                                populateNativeADView(mNativeAd, adView);

                                adViewHolder.frameLayout.setVisibility(View.VISIBLE);
                                // The frame is cleared first so a reused holder never stacks
                                // several ad views.
                                adViewHolder.frameLayout.removeAllViews();
                                adViewHolder.frameLayout.addView(adView);
                            }
                        }
                    })
                    .withAdListener(new AdListener() {
                        // A failed load leaves the frame as the layout set it, with no retry.
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row per full group of five codes. 12 codes give 12 + 2 = 14 rows, 4 codes give
        // 4, and an empty list gives 0.
        if (mobileSecretCodes.size() > 0) {
            return mobileSecretCodes.size() + Math.round(mobileSecretCodes.size() / ITEM_FEED_COUNT);
        }
        return mobileSecretCodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Rows 4, 9, 14 and so on are ads, because position + 1 is a multiple of 5. With 9 codes
        // there are 10 rows, and the last one, position 9, is an ad.
        if (((position + 1) % ITEM_FEED_COUNT) == 0) {
            viewType = AD_VIEW;
        } else {
            viewType = ITEM_VIEW;
        }
        return viewType;
    }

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
     * Fills the template with the ad on a white main background, setting styles before the ad.
     */
    private void populateNativeADView(NativeAd nativeAd, View adView) {
        TemplateView templateView = adView.findViewById(R.id.id_ad_template_view);
        ColorDrawable color = new ColorDrawable(Color.WHITE);
        NativeTemplateStyle style = new NativeTemplateStyle.Builder().withMainBackgroundColor(color).build();
        templateView.setStyles(style);
        templateView.setNativeAd(nativeAd);
    }

    /**
     * The ad view goes into frameLayout, which is made visible once an ad is ready.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        FrameLayout frameLayout;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.native_ad_frame);
            linearLayout = itemView.findViewById(R.id.native_ad_linear);
        }
    }
}
