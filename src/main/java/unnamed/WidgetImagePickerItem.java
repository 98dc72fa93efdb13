/*
 * A setting row that shows every image in the crop folder as a horizontal strip and adds new ones
 * through a crop flow. bindView sets up the RecyclerView and calls setupImageList. That method
 * builds an ImageListLoader, an AsyncListUtil over the folder's decoded thumbnails, and an
 * ImageAdapter that reads from it. The loader's callbacks notify the adapter, and scrolling tells
 * the loader the visible range. Tapping add_photo starts SafActivity or GalleryActivity for a crop
 * saved into PICKER_DIR. When that crop comes back as result 329 for request 432, its path becomes
 * the widget style's image and the list is rebuilt.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row for choosing the widget's picture
 */
public class WidgetImagePickerItem extends SettingItem implements View.OnClickListener{
    /**
     * The list of images
     */
    public RecyclerView imageList;
    /**
     * Kept so the loader's range callback can ask it for the first and last visible positions;
     * bindView makes it horizontal.
     */
    public LinearLayoutManager layoutManager;

    public WidgetImagePickerItem(DesignPage.TabGroup hostRef) {
        super(hostRef);
    }

    /**
     * Loads the list of images
     */
    public final void setupImageList() {
        // The loader scans the picker folder while being built, so every call here rereads all
        // files. The scroll listener of the loader built before is dropped, so only the new one
        // refreshes.
        imageList.clearOnScrollListeners();
        ImageListLoader loader = new ImageListLoader(imageList, layoutManager);
        // A new adapter replaces the old one, so the previous loader is no longer read.
        imageList.setAdapter(new ImageAdapter(loader));
    }

    /**
     * The adapter of the image list
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        /**
         * Every item the adapter binds is read from this loader by position.
         */
        public ImageListLoader loader;

        public ImageAdapter(ImageListLoader loader) {
            this.loader = loader;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // Inflated without a parent; the holder is built from the root of item_imagegrid.
            View view = View.inflate(parent.getContext(), R.layout.item_imagegrid, null);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            ImageHolder holder = (ImageHolder) h;
            // AsyncListUtil returns null for a position whose tile is not loaded yet. onItemLoaded
            // later rebinds that position, replacing the caption with the thumbnail.
            ImageItem item = loader.getItem(position);
            // A missing or undecodable image shows the caption and returns before any click
            // listeners are attached; a recycled holder drops those of the item it showed before.
            if (item == null || item.bitmap == null) {
                holder.thumbnail.setImageDrawable(null);
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
                holder.caption.setVisibility(View.VISIBLE);
                return;
            }
            holder.thumbnail.setImageBitmap(item.bitmap);
            holder.caption.setVisibility(View.GONE);
            // Fresh listeners are made on each bind, so each one captures the item this holder now
            // shows.
            holder.itemView.setOnClickListener(new ImageClickListener(this, item));
            holder.itemView.setOnLongClickListener(new ImageLongClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            // The count comes from the loader, not from the adapter.
            return loader.getItemCount();
        }

        /**
         * Gives code that holds only the adapter a way back to the enclosing row.
         */
        public WidgetImagePickerItem fragment() {
            return WidgetImagePickerItem.this;
        }

        /**
         * The holder of one image's view in the image list
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            public TextView caption;
            public ImageView thumbnail;

            public ImageHolder(View itemView) {
                super(itemView);
                // Both views are looked up once per holder and reused on every bind.
                thumbnail = itemView.findViewById(R.id.thumbnail);
                caption = itemView.findViewById(R.id.caption);
            }
        }
    }

    /**
     * The loader of the images and their access layer
     */
    public static class ImageListLoader extends AsyncListUtil<ImageItem> {

        public ImageListLoader(final RecyclerView recyclerView, LinearLayoutManager lm) {
            // Tiles hold 4 items: AsyncListUtil asks fillData for blocks of up to 4 positions
            // around the visible range reported by getItemRangeInto.
            super(ImageItem.class, 4,
                    new DataCallback<ImageItem>() {

                        // Filled once by the initializer below and never reassigned, so
                        // refreshData and fillData read a fixed list.
                        public List<ImageItem> items;

                        {
                            // Runs once when the loader is built, on the calling thread, and
                            // decodes every file in the folder before the list appears.
                            List<ImageItem> imageItems = new ArrayList<>();
                            // CropConstants.PICKER_DIR is the same folder that onClick saves crops
                            // into.
                            File pickerDir = new File(CropConstants.PICKER_DIR);
                            // Creating the folder first means the listing below reads an existing
                            // directory.
                            if (!pickerDir.exists())
                                pickerDir.mkdirs();
                            File[] files = pickerDir.listFiles();
                            // A folder that cannot be created or read lists as null: no images.
                            if (files == null)
                                files = new File[0];
                            for (File f : files) {
                                // BitmapFactory returns null for files it cannot decode; such
                                // items are bound with the caption shown.
                                Bitmap img = ColorUtils.prepareThumbnail(BitmapFactory.decodeFile(f.getAbsolutePath()));
                                // Each entry is kept as an item even when decoding fails, so the
                                // list count equals the number of entries the folder lists.
                                imageItems.add(new ImageItem(img, f.getAbsolutePath()));
                            }
                            items = imageItems;
                        }

                        @Override
                        public int refreshData() {
                            // AsyncListUtil calls this on its background thread to learn the item
                            // count; for example, a folder of 7 files gives positions 0 to 6.
                            return items.size();
                        }

                        @Override
                        public void fillData(ImageItem[] array, int pos, int count) {
                            // Copies count items starting at pos: with pos 4 and count 4, array
                            // gets items 4 to 7.
                            for (int i = 0; i < count; i++) {
                                try {
                                    // Positions past the end of the list become null instead of
                                    // failing the whole copy.
                                    array[i] = items.get(i + pos);
                                } catch (Exception e) {
                                    array[i]=null;
                                }
                            }
                        }
                    }, new ViewCallback() {
                        @Override
                        public void onDataRefresh() {
                            // After a refresh the count may have changed, so the whole adapter is
                            // redrawn.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        @Override
                        public void onItemLoaded(int position) {
                            // Only rebinds that one position; the list is not moved.
                            recyclerView.getAdapter().notifyItemChanged(position);
                        }

                        @Override
                        public void getItemRangeInto(int[] offsets) {
                            // Fills the two offsets from the layout manager, in this order.
                            offsets[0] = lm.findFirstVisibleItemPosition();
                            // LinearLayoutManager returns -1 for either end when nothing is laid
                            // out yet.
                            offsets[1] = lm.findLastVisibleItemPosition();
                        }
                    });
            // The listener belongs to imageList, not to the loader, so it outlives the loader
            // unless it is removed.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Every scroll step tells the loader that the visible range may have changed.
                    onRangeChanged();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_picker;
    }

    @Override
    public void bindView(View v) {
        // add_photo is the only view routed to onClick; the switch there ignores any other id.
        v.findViewById(R.id.add_photo).setOnClickListener(this);
        imageList = v.findViewById(R.id.contentList);
        layoutManager = new LinearLayoutManager(getContext());
        // Because the list is horizontal, onScrolled fires on sideways scrolling (dx) and the
        // visible range runs left to right.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(layoutManager);
        // Must run after the layout manager is set, because the scroller keeps the one created
        // above.
        setupImageList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 432 is the crop request started in onClick, 329 its success result
        if (requestCode == 432) {
            // Any other result code, including a cancel, leaves the style and the list as they
            // are.
            if (resultCode == 329) {
                // The path of the cropped file becomes the widget image, is saved, then shown in
                // the preview.
                String cropPath = data.getStringExtra("INTENT_CROP_FILE_PATH");
                WidgetStyle style = WidgetDesignActivity.instance.getWidgetStyle();
                style.setImgPath(cropPath);
                style.update(style.getId());
                refresh();
                // The crop is told to write into PICKER_DIR, so rebuilding the list picks up the
                // new file.
                setupImageList();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo:
                // the page forwards the crop result back to this row
                host.page.pendingItem = this;

                // A new CropOptions is made on each tap, so settings never carry over from one
                // crop to the next.
                CropOptions cropOptions = new CropOptions();
                cropOptions.ratio = true;
                // Crops are square, 180 by 180.
                cropOptions.outputWidth = 180;
                cropOptions.outputHeight = 180;
                cropOptions.saveDir = CropConstants.PICKER_DIR;
                // The fragment that hosts this row starts the crop, so it is the one that first
                // receives the result.
                Fragment hostFragment = getFragment();
                SharedPreferences preferences = App.context.getSharedPreferences(CropConstants.PREFS_NAME, Context.MODE_PRIVATE);
                // Uses SafActivity unless the preference has been set to false.
                boolean useSaf = preferences.getBoolean("use_saf", true);
                // requireContext throws if the host fragment is not attached.
                Context context = hostFragment.requireContext();
                // Only when PICKER_DIR is null or empty does the output fall back to the app's
                // external Pictures folder.
                if (TextUtils.isEmpty(cropOptions.saveDir)) {
                    File pictureDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    cropOptions.saveDir = pictureDir.getAbsolutePath();
                }
                // The intent names the activity class directly and carries the options under
                // CROP_CONFIG_KEY.
                Intent intent = new Intent();
                if (useSaf) {
                    intent.setClass(hostFragment.requireContext(), SafActivity.class);
                } else {
                    intent.setClass(hostFragment.requireContext(), GalleryActivity.class);
                }
                intent.putExtra("CROP_CONFIG_KEY", cropOptions);
                // Started from the host fragment with request code 432, the code checked in
                // onActivityResult.
                hostFragment.startActivityForResult(intent, 432);
                break;
        }
    }

    /**
     * A thumbnail plus the absolute path of the file it came from.
     */
    public static class ImageItem {
        /**
         * May be null, in which case the adapter shows the caption instead of a thumbnail.
         */
        public Bitmap bitmap;
        public String path;
        public ImageItem(Bitmap b, String p) {
            bitmap = b;
            path = p;
        }
    }
}
