/*
 * Fills a RecyclerView with quiz units and puts a native ad row after every six units, so
 * positions 6, 13, 20 and so on are ads and every other position maps back to an index in
 * quizUnits. getItemViewType picks the row kind from the position alone. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder either fills a unit row or starts a new ad
 * load for an ad row. Tapping a unit row hands that unit's list index to the hosting
 * QuizUnitActivity. getItemCount, getItemViewType and the index mapping all rest on
 * ITEM_FEED_COUNT, so changing it changes all three together.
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

import com.telridor.smartphonesoftware.Model.QuizUnit;
import com.telridor.smartphonesoftware.QuizUnitActivity;
import com.telridor.smartphonesoftware.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class QuizUnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    /**
     * Length of one block of rows: a position whose successor is a multiple of seven is an ad, so
     * each block is six units then one ad.
     */
    private static final int ITEM_FEED_COUNT = 7;
    private ArrayList<QuizUnit> quizUnits;

    public QuizUnitAdapter(ArrayList<QuizUnit> quizUnitsList, Activity activity){
        this.quizUnits = quizUnitsList;
        this.activity = activity;
    }

    public class QuizViewHolder extends RecyclerView.ViewHolder{
        TextView quizUnitName, quizUnit, quizCount;

        public QuizViewHolder(View view){
            super(view);
            quizUnitName = view.findViewById(R.id.quizunitname);
            quizUnit = view.findViewById(R.id.quizUnit);
            quizCount = view.findViewById(R.id.quizCount);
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
        // Stays null only for a view type other than the two below, and getItemViewType returns no
        // other.
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(activity);

        if (viewType == ITEM_VIEW){
            View v = inflater.inflate(R.layout.quiz_unit_grid_item, parent, false);
            vh = new QuizViewHolder(v);
        } else if (viewType == AD_VIEW) {
            View view = inflater.inflate(R.layout.native_ad_layout, parent, false);
            vh = new AdViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if(holder.getItemViewType() == ITEM_VIEW){
            // Row 0 has no ad above it, and the general mapping below would also give 0 - 0 / 7 =
            // 0, so both branches bind the same unit.
            if(position == 0){

                QuizViewHolder quizViewHolder = (QuizViewHolder) holder;

                quizViewHolder.quizUnitName.setText(String.valueOf(quizUnits.get(position).getUnitName()));
                quizViewHolder.quizUnit.setText(String.valueOf(quizUnits.get(position).getUnitIndex()));
                quizViewHolder.quizCount.setText(String.valueOf(quizUnits.get(position).getQuizCount()));

                quizViewHolder.itemView.setOnClickListener(view -> {
                    if (activity instanceof QuizUnitActivity){
                        ((QuizUnitActivity) activity).startActivity(position);
                    }
                });
            } else {
                // Skip the ad slots that come before this position
                int pos = position - Math.round(position / ITEM_FEED_COUNT);
                // position / ITEM_FEED_COUNT is integer division and equals the number of ads
                // above this row, so the rounding leaves it unchanged. Position 7 gives 7 - 1 = 6,
                // the seventh unit, and position 14 gives 14 - 2 = 12, past the ads at 6 and 13.
                QuizViewHolder quizViewHolder = (QuizViewHolder) holder;

                quizViewHolder.quizUnitName.setText(String.valueOf(quizUnits.get(pos).getUnitName()));
                quizViewHolder.quizUnit.setText(String.valueOf(quizUnits.get(pos).getUnitIndex()));
                quizViewHolder.quizCount.setText(String.valueOf(quizUnits.get(pos).getQuizCount()));


                // Hands over the list index pos, not the adapter position, so the activity gets
                // the unit's place in quizUnits.
                quizViewHolder.itemView.setOnClickListener(view -> {
                    if (activity instanceof QuizUnitActivity){
                        ((QuizUnitActivity) activity).startActivity(pos);
                    }
                });
            }
        } else if (holder.getItemViewType() == AD_VIEW){
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A new AdLoader and request are made on every bind of an ad row, so each bind of such
            // a row starts another load.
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
                        // Clearing first keeps a single template in the frame when a later ad
                        // replaces an earlier one.
                        adViewHolder.frameLayout.removeAllViews();
                        adViewHolder.frameLayout.addView(inflatedView);
                    }


                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed load goes only to the base listener, so nothing is retried and the
                    // frame keeps what it held.
                    super.onAdFailedToLoad(loadAdError);
                }
            }).build();

            // loadAd returns at once; the listener above runs later, when an ad arrives.
            adViewHolder.adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        if (quizUnits.size() > 0) {
            // An ad follows every six units, never after the last. For example, 14 units give
            // 14 + 13 / 6 = 16 rows, with ads at 6 and 13, and 13 units give 15, the last a unit.
            return quizUnits.size() + (quizUnits.size() - 1) / (ITEM_FEED_COUNT - 1);

        }else {
            return quizUnits.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on position, so ads sit at 6, 13, 20 whatever the list holds; getItemCount
        // decides how many of these rows exist.
        if ((position + 1) % ITEM_FEED_COUNT == 0) {
            return AD_VIEW;
        }else {
            return ITEM_VIEW;
        }
    }

    /**
     * Applies a white main background style to the TemplateView in the inflated ad template and
     * hands it the ad; the caller then places the view in the row's frame.
     */
    private void populateNativeADView(NativeAd nativeAd, View adView) {
        TemplateView template = adView.findViewById(R.id.id_ad_template_view);
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.
                WHITE)).build();
        template.setStyles(styles);
        template.setNativeAd(nativeAd);
    }

}
