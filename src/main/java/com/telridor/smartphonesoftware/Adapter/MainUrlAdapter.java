/*
 * Fills rows from a list of MainItemModel with two titles and an image, using the same row layout
 * as MainItemAdapter, and sends the tapped row's index to MainUrlActivity. The host activity is
 * cast without a check on each tap, so the adapter must be built with a MainUrlActivity or a tap
 * throws ClassCastException.
 */
package com.telridor.smartphonesoftware.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.MainUrlActivity;
import com.telridor.smartphonesoftware.Model.MainItemModel;
import com.telridor.smartphonesoftware.R;

import java.util.List;

public class MainUrlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as the caller's list, not a copy. getItemCount and each bind read it directly.
     */
    private final List<MainItemModel> mainItemModels;
    private final Activity activity;

    public MainUrlAdapter(Activity activity, List<MainItemModel> mainItemModels) {
        this.mainItemModels = mainItemModels;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.main_activity_item, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MainViewHolder mainViewHolder = (MainViewHolder) holder;
        mainViewHolder.arabic_main_title.setText(String.valueOf(mainItemModels.get(position).getArabic_main_title()));
        mainViewHolder.english_main_title.setText(String.valueOf(mainItemModels.get(position).getEnglish_main_title()));
        mainViewHolder.main_image.setImageResource(mainItemModels.get(position).getMain_image());
        // MainUrlActivity.startActivity gets only an index, so it must read entries in the same
        // order as mainItemModels.
        mainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainUrlActivity)activity).startActivity(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mainItemModels.size();
    }

    /**
     * Caches the row's two title views and its image view, looked up by id once per created view.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView arabic_main_title;
        TextView english_main_title;
        ImageView main_image;
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            arabic_main_title = itemView.findViewById(R.id.arabic_main_title);
            english_main_title = itemView.findViewById(R.id.english_main_title);
            main_image = itemView.findViewById(R.id.main_image);
        }
    }
}
