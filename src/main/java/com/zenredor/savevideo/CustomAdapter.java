/*
 * Shows a list of image paths as a grid of image views and, in mode 1, opens the ImageFull viewer
 * at the tapped position. It also provides the item holder and the click-listener interface that
 * Adapter_VideoFolder reuses. The one-argument constructor starts with an empty list in mode 0,
 * where taps do nothing.
 */
package com.zenredor.savevideo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of images, each shown from its file path. In mode 1 a tap opens ImageFull at that
 * position.
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped item's adapter position and its view; Adapter_VideoFolder calls it
     * before saving.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position, View v);
    }

    Context context;
    ArrayList<ImagePathModel> imagePathModelArrayList;
    int mode;

    public CustomAdapter(Context context) {
        this(context, new ArrayList<ImagePathModel>(), 0);
    }

    public CustomAdapter(Context context, ArrayList<ImagePathModel> imagePathModelArrayList, int mode) {
        this.context = context;
        this.imagePathModelArrayList = imagePathModelArrayList;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return thumbnailHolder(parent);
    }

    // Both grids show each item as one image view of item_thumbnail.
    static RecyclerView.ViewHolder thumbnailHolder(ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView add the view itself, while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false);
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; it
        // needs no fields because the item view is itself the ImageView.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageURI(Uri.fromFile(
                new File(imagePathModelArrayList.get(position).getAbsoluteImagePath())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    // Only the index travels in the extra, so the viewer resolves it against the
                    // list it builds for itself.
                    context.startActivity(new Intent(context, ImageFull.class)
                            .putExtra("position", holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePathModelArrayList.size();
    }
}
