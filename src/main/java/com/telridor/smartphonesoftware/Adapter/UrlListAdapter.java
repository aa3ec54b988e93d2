/*
 * Shows a list of UrlListModel entries in a RecyclerView, with a native ad as every fourth row.
 * getItemCount and getItemViewType decide which rows are items and which are ads, and
 * onBindViewHolder finds each item row's list index by subtracting the ad rows before it. FLAG is
 * fixed for the adapter and chooses whether rows show the title, Arabic text and language, or just
 * the title. Each bind of an ad row builds an AdLoader, keeps it and the latest NativeAd in the
 * holder, and puts a styled template view in the row's frame once loading ends. Visit and share
 * taps go to UrlActivity's visitWebsite and shareWebsite when the host activity is a UrlActivity.
 */
package com.telridor.smartphonesoftware.Adapter;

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

public class UrlListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating views, fonts, resources and ad loading, and cast to UrlActivity to handle
     * taps.
     */
    private final Activity activity;
    /**
     * Holds only the items, not the ad rows, which are worked out from positions; the list passed
     * in is kept as is and read by index on each bind and tap.
     */
    private final ArrayList<UrlListModel> urlListModels;
    /**
     * 1 shows title, Arabic text and language; 2 shows only the title and hides the rest. FLAG
     * never changes, so a recycled item holder never needs hidden views made visible again.
     */
    private final int FLAG;

    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    /**
     * Size of each group of rows; the last row of every group is an ad, so each full group holds
     * three items and one ad.
     */
    private static final int ITEM_FEED_COUNT = 4;

    public UrlListAdapter(Activity activity, ArrayList<UrlListModel> urlListModels, int FLAG) {
        this.urlListModels = urlListModels;
        this.activity = activity;
        this.FLAG = FLAG;
    }

    /**
     * Inflates the layout for the view type without attaching it, since RecyclerView adds the row
     * to parent itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == ITEM_VIEW) {

            View view = inflater.inflate(R.layout.url_item, parent, false);
            return new UrlViewHolder(view);

        } else if (viewType == AD_VIEW) {

            View view = inflater.inflate(R.layout.native_ad_layout, parent, false);
            return new AdViewHolder(view);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Worked mapping: position 5 gives 5 - 5/4 = 4 and position 8 gives 8 - 2 = 6, the items
        // after the ads at positions 3 and 7. The integer division already cuts off the fraction,
        // so Math.round changes nothing.
        if (holder.getItemViewType() == ITEM_VIEW) {

            // Skip the ad rows placed before this position
            int pos = (position - Math.round(position / ITEM_FEED_COUNT));
            UrlViewHolder urlViewHolder = (UrlViewHolder) holder;

            if (FLAG == 1) {

                urlViewHolder.url_title.setText(String.valueOf(urlListModels.get(pos).getUrl_title()));

                urlViewHolder.arabic_text.setText(String.valueOf(urlListModels.get(pos).getArabic_text()));

                // Only the Arabic text gets this font; the title and language keep the typeface
                // from the layout.
                Typeface tf = ResourcesCompat.getFont(activity, R.font.cairo_medium);
                urlViewHolder.arabic_text.setTypeface(tf);

                urlViewHolder.url_language.setText(String.valueOf(urlListModels.get(pos).getUrl_lanuage()));

            } else if (FLAG == 2) {
                urlViewHolder.url_title.setText(String.valueOf(urlListModels.get(pos).getUrl_title()));

                urlViewHolder.arabic_text.setVisibility(View.GONE);

                urlViewHolder.arabic_text.setVisibility(View.GONE);

                urlViewHolder.url_language.setVisibility(View.GONE);
                urlViewHolder.language_title.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind and capture pos, so a recycled holder acts on
            // the item it was last bound to; with any host other than UrlActivity a tap does
            // nothing.
            urlViewHolder.visit_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (activity instanceof UrlActivity) {

                        ((UrlActivity) activity).visitWebsite(urlListModels.get(pos).getUrl_link());
                    }
                }
            });

            urlViewHolder.share_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (activity instanceof UrlActivity) {

                        ((UrlActivity) activity).shareWebsite(urlListModels.get(pos).getUrl_link());
                    }
                }
            });

        } else if (holder.getItemViewType() == AD_VIEW) {

            final AdViewHolder adViewHolder = (AdViewHolder) holder;
            String adUnitId = activity.getResources().getString(R.string.admob_nativeAds);

            // The ad unit id comes from a string resource, and a new builder and loader are made
            // on every bind, including a rebind of a recycled ad row.
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

            // Each ad row's holder keeps its own loader, so the callback reads the loader built
            // last for this row.
            adViewHolder.adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    // Release the ad this row loaded before keeping the new one
                    if (adViewHolder.mNativeAd != null) {
                        adViewHolder.mNativeAd.destroy();
                    }

                    adViewHolder.mNativeAd = nativeAd;

                    // The ad is attached only when no further ads are pending for this row. The
                    // frame is cleared first so a recycled row holds a single ad view.
                    if (!adViewHolder.adLoader.isLoading()) {

                        // Inflated without a parent because it is added to the frame a few lines
                        // below.
                        View view = activity.getLayoutInflater().inflate(R.layout.native_ad_template, null);
                        populateNativeADView(adViewHolder.mNativeAd, view);

                        adViewHolder.frameLayout.setVisibility(View.VISIBLE);
                        adViewHolder.frameLayout.removeAllViews();
                        adViewHolder.frameLayout.addView(view);
                    }


                }
            }).withAdListener(new AdListener() {
                // A failed load only calls the base listener, so the frame keeps whatever it
                // showed before, or the layout's default on a new row.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
            }).build();

            // Sends one request; the ad arrives later through the listeners above, after this
            // method has returned.
            adViewHolder.adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        // An ad follows every ITEM_FEED_COUNT - 1 items, so (size - 1) / 3 ad rows come before
        // the last item: 8 items give 8 + 2 = 10 rows, 7 give 7 + 2 = 9, and fewer than 4 give no
        // ad row.
        if (urlListModels.size() > 0) {
            return (urlListModels.size() + Math.round((urlListModels.size() - 1) / (ITEM_FEED_COUNT - 1)));
        } else {
            // An empty list gives zero rows, so an ad row never appears without items.
            return urlListModels.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every fourth row is an ad
        if ((position + 1) % ITEM_FEED_COUNT == 0) {
            // Positions 3, 7, 11 and so on, the same ad rows that getItemCount adds to the count.
            return AD_VIEW;
        }
        return ITEM_VIEW;
    }

    /**
     * Puts the ad into the template's TemplateView with a white main background; adView must come
     * from native_ad_template so the id lookup finds the template.
     */
    private void populateNativeADView(NativeAd nativeAd, View adView) {

        TemplateView templateView = adView.findViewById(R.id.id_ad_template_view);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
        templateView.setStyles(styles);

        templateView.setNativeAd(nativeAd);
    }

    /**
     * Finds the url_item views once per holder, so a bind only sets text, visibility and
     * listeners; language_title is hidden along with the language in FLAG 2 rows.
     */
    public static class UrlViewHolder extends RecyclerView.ViewHolder {

        TextView url_title, arabic_text, url_language;
        LinearLayout visit_website, share_website;
        RelativeLayout language_title;

        public UrlViewHolder(@NonNull View itemView) {
            super(itemView);

            url_title = itemView.findViewById(R.id.url_title);
            arabic_text = itemView.findViewById(R.id.arabic_text);
            url_language = itemView.findViewById(R.id.url_lanuage);
            visit_website = itemView.findViewById(R.id.visit_website);
            share_website = itemView.findViewById(R.id.share_website);
            language_title = itemView.findViewById(R.id.language_title);
        }
    }

    /**
     * frameLayout is the container each loaded ad view is added to. Only one native ad is kept per
     * ad row, and it is destroyed when the row's next one loads.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frameLayout;
        LinearLayout linearLayout;
        /**
         * Loader from this row's latest bind; the load callback asks it whether more ads are still
         * pending.
         */
        AdLoader adLoader;
        NativeAd mNativeAd;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);

            frameLayout = itemView.findViewById(R.id.native_ad_frame);
            linearLayout = itemView.findViewById(R.id.native_ad_linear);
        }
    }
}
