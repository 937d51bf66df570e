/*
 * Shows a list of videos as a grid of thumbnails and, in the VideoFragment.Video_FRAG mode, copies
 * a tapped video into a Status Saver folder under external storage. Item views come from
 * CustomAdapter.thumbnailHolder, and taps go first to the optional
 * CustomAdapter.OnItemClickListener and then to the save. The caller's list is read by position
 * both when an item is bound and when it is tapped, so a tap acts on whatever entry sits at the
 * holder's current position.
 */
package com.zenredor.savevideo;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of videos, each shown by its thumbnail. It keeps the caller's list object. In mode
 * VideoFragment.Video_FRAG a tap saves the status into the "Status Saver" folder.
 */
public class Adapter_VideoFolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Model_Video> al_video;
    Context context;
    int mode;
    CustomAdapter.OnItemClickListener onItemClickListener;

    public Adapter_VideoFolder(ArrayList<Model_Video> al_video, Context context, int mode) {
        this.al_video = al_video;
        this.context = context;
        this.mode = mode;
    }

    public void setOnItemClickListener(CustomAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CustomAdapter.thumbnailHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // A file the thumbnailer can't read gives null, which leaves the item plain.
        ((ImageView) holder.itemView).setImageBitmap(ThumbnailUtils.createVideoThumbnail(
                al_video.get(position).getStr_path(), MediaStore.Video.Thumbnails.MINI_KIND));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time because the one captured at bind time
                // goes stale once items shift.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position, v);
                }
                // The listener runs before the save, so a listener still hears of the tap when the
                // copy fails.
                if (mode == VideoFragment.Video_FRAG) {
                    saveStatus(new File(al_video.get(position).getStr_path()));
                }
            }
        });
    }

    // Copies the status into <external storage>/Status Saver/, which is made when missing.
    private void saveStatus(File file) {
        try {
            // Commons IO keeps the source file's name, so saving a second file with the same name
            // overwrites the earlier copy.
            FileUtils.copyFileToDirectory(file, new File(Environment.getExternalStorageDirectory(), "Status Saver"));
            Toast.makeText(context, "Status saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An I/O failure, such as a missing source or a folder that can't be written, reaches
            // the user only as this toast with its message and is not thrown on.
            Toast.makeText(context, "Status not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return al_video.size();
    }
}
