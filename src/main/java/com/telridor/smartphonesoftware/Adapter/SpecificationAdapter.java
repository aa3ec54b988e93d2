/*
 * Lists links in a RecyclerView with a native ad row after every two links, so positions 2, 5, 8
 * and so on are ads and the rest map back to indexes in urlListModels. FLAG, fixed at
 * construction, selects how a link row is filled. Mode 1 shows the title, the Arabic text in a
 * bundled font and the language. Mode 2 shows only the title and hides the rest. Every link row
 * gets visit and share buttons that hand the link to the hosting UrlActivity. Ad rows start a new
 * AdLoader on each bind, and its callback places a styled native ad template in the row's frame.
 */
package com.telridor.smartphonesoftware.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Model.UrlListModel;
import com.telridor.smartphonesoftware.R;
import com.telridor.smartphonesoftware.UrlActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class SpecificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private final Activity activity;
    /**
     * Set once per adapter, so every link row takes the same branch in onBindViewHolder; a value
     * other than 1 or 2 sets none of the row's texts, leaving them as the layout inflates them.
     */
    private final int FLAG;

    /**
     * Length of one block of rows: two links, then one ad.
     */
    private static final int ITEM_FEED_COUNT = 3;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;

    /**
     * Held as passed and read by the button listeners at the moment they are tapped.
     */
    private final ArrayList<UrlListModel> urlListModels;

    public SpecificationAdapter(Activity activity, ArrayList<UrlListModel> urlListModels, int FLAG) {
        this.urlListModels = urlListModels;
        this.activity = activity;
        this.FLAG = FLAG;
    }

    /**
     * language_title is hidden together with url_language when FLAG is 2.
     */
    public static class UrlViewHolder extends RecyclerView.ViewHolder {
        TextView url_title, arabic_text, url_language;
        LinearLayout visit_website, share_website;
        RelativeLayout language_title;

        public UrlViewHolder(View view) {
            super(view);
            url_title = view.findViewById(R.id.url_title);
            arabic_text = view.findViewById(R.id.arabic_text);
            url_language = view.findViewById(R.id.url_lanuage);
            visit_website = view.findViewById(R.id.visit_website);
            share_website = view.findViewById(R.id.share_website);
            language_title = view.findViewById(R.id.language_title);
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


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null only for a view type other than these two, and getItemViewType returns no other.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(activity);

        if (viewType == ITEM_VIEW){
            View view = inflater.inflate(R.layout.url_item, parent, false);
            viewHolder = new UrlViewHolder(view);

        }else if (viewType == AD_VIEW){
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.native_ad_layout, parent, false);
            viewHolder = new AdViewHolder(view);
        }
        return viewHolder;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_VIEW){
            // Row 0 has no ad above it; the general mapping gives the same index, 0 - 0 / 3 = 0.
            if (position == 0){
                UrlViewHolder urlViewHolder = (UrlViewHolder) holder;
                // Mode 1 fills all three texts, and arabic_text also gets the cairo_medium font,
                // loaded through ResourcesCompat on each bind.
                if (FLAG == 1){

                    urlViewHolder.url_title.setText(String.valueOf(urlListModels.get(position).getUrl_title()));
                    urlViewHolder.arabic_text.setText(String.valueOf(urlListModels.get(position).getArabic_text()));

                    Typeface newTypeface = ResourcesCompat.getFont(activity, R.font.cairo_medium);
                    urlViewHolder.arabic_text.setTypeface(newTypeface);

                    urlViewHolder.url_language.setText(String.valueOf(urlListModels.get(position).getUrl_lanuage()));

                }else if (FLAG == 2){

                    // Mode 2 shows only the title. Because FLAG never changes for this adapter, a
                    // recycled holder never needs these hidden views made visible again.
                    urlViewHolder.url_title.setText(String.valueOf(urlListModels.get(position).getUrl_title()));
                    urlViewHolder.arabic_text.setVisibility(View.GONE);
                    urlViewHolder.arabic_text.setVisibility(View.GONE);
                    urlViewHolder.url_language.setVisibility(View.GONE);
                    urlViewHolder.language_title.setVisibility(View.GONE);
                }
                // Each button reads the link from the list when tapped, using the position
                // captured when the row was bound.
                urlViewHolder.visit_website.setOnClickListener(view -> {
                    if (activity instanceof UrlActivity){
                        ((UrlActivity) activity).visitWebsite(urlListModels.get(position).getUrl_link());
                    }

                });
                urlViewHolder.share_website.setOnClickListener(view -> {
                    if (activity instanceof UrlActivity){
                        ((UrlActivity) activity).shareWebsite(urlListModels.get(position).getUrl_link());
                    }
                });
            }else {
                // Skip the ad slots that come before this position
                int pos = position - Math.round(position / ITEM_FEED_COUNT);
                // position / ITEM_FEED_COUNT is integer division counting the ads above this row.
                // Position 3 gives 3 - 1 = 2, position 4 gives 3, and position 6 gives 6 - 2 = 4,
                // past the ads at 2 and 5.
                UrlViewHolder urlViewHolder = (UrlViewHolder) holder;
                if (FLAG == 1){

                    urlViewHolder.url_title.setText(String.valueOf(urlListModels.get(pos).getUrl_title()));
                    urlViewHolder.arabic_text.setText(String.valueOf(urlListModels.get(pos).getArabic_text()));

                    Typeface newTypeface = ResourcesCompat.getFont(activity, R.font.cairo_medium);
                    urlViewHolder.arabic_text.setTypeface(newTypeface);

                    urlViewHolder.url_language.setText(String.valueOf(urlListModels.get(pos).getUrl_lanuage()));

                }else if (FLAG == 2){

                    urlViewHolder.url_title.setText(String.valueOf(urlListModels.get(pos).getUrl_title()));
                    urlViewHolder.arabic_text.setVisibility(View.GONE);
                    urlViewHolder.arabic_text.setVisibility(View.GONE);
                    urlViewHolder.url_language.setVisibility(View.GONE);
                    urlViewHolder.language_title.setVisibility(View.GONE);
                }
                // Visit and share both receive the same link, taken from pos rather than the
                // adapter position.
                urlViewHolder.visit_website.setOnClickListener(view -> {
                    if (activity instanceof UrlActivity){
                        ((UrlActivity) activity).visitWebsite(urlListModels.get(pos).getUrl_link());
                    }

                });
                urlViewHolder.share_website.setOnClickListener(view -> {
                    if (activity instanceof UrlActivity){
                        ((UrlActivity) activity).shareWebsite(urlListModels.get(pos).getUrl_link());
                    }
                });
            }

        }else if (holder.getItemViewType() == AD_VIEW){
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The ad unit id comes from string resources, and a new loader is built on each bind,
            // so every bind of an ad row requests another ad.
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
                        // Inflated without a parent so it can be added to the row's frame below.
                        View inflatedView = layoutInflater.inflate(R.layout.native_ad_template, null);
                        populateNativeADView(adViewHolder.mNativeAd, inflatedView);
                        adViewHolder.frameLayout.setVisibility(View.VISIBLE);
                        // Clearing the frame first keeps one template per row when a later ad
                        // replaces an earlier one.
                        adViewHolder.frameLayout.removeAllViews();
                        adViewHolder.frameLayout.addView(inflatedView);
                    }

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Failure is passed only to the base listener; nothing is retried and the
                    // frame is left as it was.
                    super.onAdFailedToLoad(loadAdError);
                }
            }).build();

            // The request runs asynchronously, and onNativeAdLoaded above runs once an ad arrives.
            adViewHolder.adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        // The division in the return below is integer, so Math.round receives an already truncated
        // value and leaves it unchanged.
        if (urlListModels.size() > 0) {
            // An ad follows every two links, so (size - 1) / 2 ad rows come before the last link.
            // For example, 6 links give 6 + 5 / 2 = 8 rows, with ads at 2 and 5, and 5 links give
            // 5 + 4 / 2 = 7 rows, the last link at 6.
            return urlListModels.size() + Math.round((urlListModels.size() - 1) / (ITEM_FEED_COUNT - 1));

        }else {
            return urlListModels.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by position alone, so ads sit at 2, 5, 8 whatever the list holds; getItemCount
        // decides how many exist.
        if ((position + 1) % ITEM_FEED_COUNT == 0) {
            return AD_VIEW;
        }else {
            return ITEM_VIEW;
        }
    }

    /**
     * Styles the TemplateView in the inflated ad template with a white main background and hands
     * it the ad; the caller then adds the view to the row's frame.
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
