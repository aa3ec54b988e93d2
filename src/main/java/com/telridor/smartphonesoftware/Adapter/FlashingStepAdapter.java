/*
 * Fills each row of a list with a step's Arabic title, English title and image, and turns a tap on
 * the row into a call on the host activity. The FLAG given to the constructor picks what a tap
 * does: 0 opens the step's activity class through FlashingStepActivity, and 1 hands the step's
 * English title to FirmwareActivity.startUrlActivity. Every row uses the same layout and holder,
 * and the row count equals the list size.
 */
package com.telridor.smartphonesoftware.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.FirmwareActivity;
import com.telridor.smartphonesoftware.FlashingStepActivity;
import com.telridor.smartphonesoftware.Model.FlashingStep;
import com.telridor.smartphonesoftware.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class FlashingStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Activity activity;
        private ArrayList<FlashingStep> flashingStepList;
        private static final int ITEM_VIEW = 0;
        private static final int AD_VIEW = 1;
        private static final int ITEM_FEED_COUNT = 5;
        private AdLoader adLoader;
        private NativeAd mNativeAd;
        /**
         * Set once in the constructor. Only 0 and 1 attach a click listener, so any other value
         * leaves every row without one.
         */
        int FLAG;

        public FlashingStepAdapter(Activity activity, ArrayList<FlashingStep> flashingStepList, int FLAG) {
            this.flashingStepList = flashingStepList;
            this.activity = activity;
            this.FLAG = FLAG;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is not read, so every row inflates flashing_step_item. Passing false leaves
            // attaching the view to RecyclerView.
            View view = LayoutInflater.from(activity).inflate(R.layout.flashing_step_item, parent, false);
            return new FlashingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            FlashingViewHolder flashingViewHolder = (FlashingViewHolder) holder;

            flashingViewHolder.arabic_flashing_step_title.setText(String.valueOf(flashingStepList.get(position).getArabic_flashing_step_title()));
            flashingViewHolder.english_flashing_step_title.setText(String.valueOf(flashingStepList.get(position).getEnglish_flashing_step_title()));
            // The step supplies a drawable resource id, not a bitmap.
            flashingViewHolder.flashing_step_image.setImageResource(flashingStepList.get(position).getFlashing_step_image());

            switch (FLAG) {
                case 0:
                    // The listener is replaced on each bind, so a reused row view always acts for
                    // the step it now shows.
                    flashingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap does nothing unless the host is a FlashingStepActivity. The
                            // list is read at the bound position when the tap happens.
                            if (activity instanceof FlashingStepActivity) {
                                ((FlashingStepActivity) activity).startActivity(flashingStepList.get(position).getActivityClass());
                            }
                        }
                    });
                    break;
                case 1:
                    flashingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The step's English title, not an index, is the value
                            // startUrlActivity works from. With any other host the tap is ignored.
                            if (activity instanceof FirmwareActivity) {
                                ((FirmwareActivity) activity).startUrlActivity(flashingStepList.get(position).getEnglish_flashing_step_title());
                            }
                        }
                    });
                    break;
            }


        }

        @Override
        public int getItemCount() {
            return flashingStepList.size();
        }


        /**
         * Looks up its three views once, when the view is created, so binding only sets their
         * contents.
         */
        public static class FlashingViewHolder extends RecyclerView.ViewHolder {
            TextView arabic_flashing_step_title;
            TextView english_flashing_step_title;
            ImageView flashing_step_image;

            public FlashingViewHolder(@NonNull View itemView) {
                super(itemView);
                arabic_flashing_step_title = itemView.findViewById(R.id.arabic_flashing_step_title);
                english_flashing_step_title = itemView.findViewById(R.id.english_flashing_step_title);
                flashing_step_image = itemView.findViewById(R.id.flashing_step_image);
            }
        }
}
